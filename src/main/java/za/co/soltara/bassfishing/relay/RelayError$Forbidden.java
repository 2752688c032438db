package za.co.soltara.bassfishing.relay;

/** 403 — caller not allowed to act on this resource. */
public final class RelayError$Forbidden extends RelayError {
    /**
     * Message and cause pass through as given, with no fallback text.
     */
    public RelayError$Forbidden(String message, Throwable cause) {
        super(message, cause);
    }
}
