package za.co.soltara.bassfishing.relay;

/**
 * Allowed response values on an invite, each with its wire value.
 */
public enum TripInviteResponse {
    ACCEPTED("accepted"),
    DECLINED("declined"),
    MAYBE("maybe");

    /**
     * Lowercase form used on the wire; name() gives the uppercase constant instead.
     */
    public final String wireValue;

    TripInviteResponse(String wireValue) {
        this.wireValue = wireValue;
    }
}
