package za.co.soltara.bassfishing.relay;

/** 429 — rate limit hit; the message falls back to 60 seconds when no retry delay is known. */
public final class RelayError$RateLimited extends RelayError {
    public final Integer retryAfterSeconds;

    public RelayError$RateLimited(Integer retryAfterSeconds) {
        // A null delay prints 60 in the message, but the field stays null.
        super("Rate limited; retry after " + (retryAfterSeconds != null ? retryAfterSeconds : 60) + "s.", null);
        this.retryAfterSeconds = retryAfterSeconds;
    }
}
