/*
 * Lists the eight moon phases in cycle order, from new through waning crescent, each with a
 * readable label.
 */
package za.co.soltara.bassfishing.core;

public enum MoonPhaseLabel {
    NEW("New"),
    WAXING_CRESCENT("Waxing crescent"),
    FIRST_QUARTER("First quarter"),
    WAXING_GIBBOUS("Waxing gibbous"),
    FULL("Full"),
    WANING_GIBBOUS("Waning gibbous"),
    LAST_QUARTER("Last quarter"),
    WANING_CRESCENT("Waning crescent");
    
    /**
     * Holds the text meant for display, kept apart from the constant's name.
     */
    public final String displayName;

    private MoonPhaseLabel(String str) {
        this.displayName = str;
    }

}
