package za.co.soltara.bassfishing.relay;

/** Underlying transport failure. */
public final class RelayError$Network extends RelayError {
    public RelayError$Network(Throwable cause) {
        // cause must be non-null; a null cause message appears as "null".
        super("Network failure: " + cause.getMessage(), cause);
    }
}
