package za.co.soltara.bassfishing.data.prefs;

/**
 * Default broadcast setting applied to new catches.
 */
public enum CatchShareDefault {
    /** Catches are not shared by default. */
    DONT_SHARE,

    /** Catches are broadcast as a catch alert by default. */
    CATCH_ALERT,
}
