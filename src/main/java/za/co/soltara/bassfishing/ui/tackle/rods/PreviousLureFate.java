/*
 * Two-value choice, STILL_GOOD or LOST_OR_DAMAGED, with no fields or behaviour.
 */
package za.co.soltara.bassfishing.ui.tackle.rods;

public enum PreviousLureFate {
    STILL_GOOD,
    LOST_OR_DAMAGED;
}
