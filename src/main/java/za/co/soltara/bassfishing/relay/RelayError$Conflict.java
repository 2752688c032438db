package za.co.soltara.bassfishing.relay;

/** 409 — the request conflicts with the current state on the relay. */
public final class RelayError$Conflict extends RelayError {
    /**
     * Message and cause are stored as given; neither is defaulted here.
     */
    public RelayError$Conflict(String message, Throwable cause) {
        super(message, cause);
    }
}
