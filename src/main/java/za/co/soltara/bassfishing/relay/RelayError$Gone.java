package za.co.soltara.bassfishing.relay;

/** 410 — the resource is gone. */
public final class RelayError$Gone extends RelayError {
    /**
     * Message and cause are kept as passed; nothing is defaulted here.
     */
    public RelayError$Gone(String message, Throwable cause) {
        super(message, cause);
    }
}
