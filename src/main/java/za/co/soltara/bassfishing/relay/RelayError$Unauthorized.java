package za.co.soltara.bassfishing.relay;

/** 401 — bearer token rejected. */
public final class RelayError$Unauthorized extends RelayError {
    /**
     * Shared instance, so every throw carries the stack trace from class initialization.
     */
    public static final RelayError$Unauthorized INSTANCE = new RelayError$Unauthorized("Relay rejected the bearer token (401).", null);

    public RelayError$Unauthorized(String message, Throwable cause) {
        super(message, cause);
    }
}
