package za.co.soltara.bassfishing.ui.catchentry;

/**
 * Per-catch broadcast mode.
 */
public enum CatchShareMode {
    /**
     * Same constant names as CatchShareDefault, kept as a separate per-catch type.
     */
    DONT_SHARE,
    CATCH_ALERT,
}
