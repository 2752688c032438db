package za.co.soltara.bassfishing.relay;

/** 400 — relay rejected the request. */
public final class RelayError$BadRequest extends RelayError {
    /**
     * A null message falls back to the generic 400 text, without a cause.
     */
    public RelayError$BadRequest(String message) {
        super(message != null ? message : "Bad request (400).", null);
    }

    public RelayError$BadRequest(String message, Throwable cause) {
        super(message, cause);
    }
}
