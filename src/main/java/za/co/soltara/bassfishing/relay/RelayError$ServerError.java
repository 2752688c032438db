package za.co.soltara.bassfishing.relay;

/** Relay server error with its HTTP status. */
public final class RelayError$ServerError extends RelayError {
    public final int httpStatus;

    public RelayError$ServerError(int httpStatus, String message) {
        // A null message with status 502 gives "Relay server error (502).".
        super(message != null ? message : "Relay server error (" + httpStatus + ").", null);
        this.httpStatus = httpStatus;
    }
}
