package za.co.soltara.bassfishing.ui.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable map marker: a center position and the pins gathered at it.
 */
public final class MutableMapMarker {
    public final long center;
    public final List pins;

    public MutableMapMarker(long center, ArrayList pins) {
        this.center = center;
        // Stores the caller's list itself, so later changes to it show here.
        this.pins = pins;
    }
}
