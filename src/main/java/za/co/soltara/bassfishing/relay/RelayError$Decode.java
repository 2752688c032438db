package za.co.soltara.bassfishing.relay;

/** Decode failure — the relay response couldn't be parsed. */
public final class RelayError$Decode extends RelayError {
    public RelayError$Decode(Throwable cause) {
        // cause must be non-null; a null cause message appears as "null".
        super("Could not decode relay response: " + cause.getMessage(), cause);
    }
}
