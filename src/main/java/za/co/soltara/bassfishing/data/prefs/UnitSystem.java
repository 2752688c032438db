package za.co.soltara.bassfishing.data.prefs;

/**
 * Unit-system preference for measurements shown in the app.
 */
public enum UnitSystem {
    /**
     * Metric units only; MIXED covers combinations of metric and imperial.
     */
    METRIC,

    IMPERIAL,

    /** A mix of metric and imperial units. */
    MIXED,
}
