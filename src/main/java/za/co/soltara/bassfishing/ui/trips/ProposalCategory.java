/*
 * Three fixed categories, each carrying a text label set once by its constructor.
 */
package za.co.soltara.bassfishing.ui.trips;

public enum ProposalCategory {
    PROVEN("Proven"),
    CLOSEST("Closest"),
    EXPLORE("Explore");

    public final String label;

    ProposalCategory(String label) { this.label = label; }
}
