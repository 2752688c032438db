package za.co.soltara.bassfishing.relay;

/** 404 — not found on the relay. */
public final class RelayError$NotFound extends RelayError {
    /**
     * Message and cause pass straight through; a null message stays null.
     */
    public RelayError$NotFound(String message, Throwable cause) {
        super(message, cause);
    }
}
