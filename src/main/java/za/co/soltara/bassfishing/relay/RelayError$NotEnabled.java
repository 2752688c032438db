package za.co.soltara.bassfishing.relay;

/** Local feature is disabled because there is no session token. */
public final class RelayError$NotEnabled extends RelayError {
    /**
     * Shared instance, so its stack trace is captured once, at class initialization.
     */
    public static final RelayError$NotEnabled INSTANCE = new RelayError$NotEnabled("Buddies feature is not enabled — no session token.", null);

    public RelayError$NotEnabled(String message, Throwable cause) {
        super(message, cause);
    }
}
