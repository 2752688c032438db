package za.co.soltara.bassfishing.relay;

/**
 * Typed failures from the relay. Each subtype carries a human-readable
 * `getMessage()`.
 */
public abstract class RelayError extends Throwable {
    /**
     * Message and cause pass through unchanged, and a null cause is accepted.
     */
    public RelayError(String message, Throwable cause) {
        super(message, cause);
    }
}
