package za.co.soltara.bassfishing.relay;

/** 413 — payload too large for the relay. */
public final class RelayError$TooLarge extends RelayError {
    /**
     * Message and cause are stored unchanged; no default message is supplied.
     */
    public RelayError$TooLarge(String message, Throwable cause) {
        super(message, cause);
    }
}
