/*
 * Immutable value holding a start hour, an end hour and a count, with equality and text form built
 * from all three fields; nothing checks that the hours are in range or ordered.
 */
package za.co.soltara.bassfishing.ui.trips;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

public final class TimeOfDayBucket {
    public final int endHour;
    public final int startHour;
    public final int count;

    /**
     * Arguments come in start, end, count order, unlike the field declarations, so callers must
     * not pass them in field order.
     */
    public TimeOfDayBucket(int startHour, int endHour, int count) {
        this.startHour = startHour;
        this.endHour = endHour;
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this test, so equals returns false instead of throwing.
        if (!(obj instanceof TimeOfDayBucket)) {
            return false;
        }
        TimeOfDayBucket timeOfDayBucket = (TimeOfDayBucket) obj;
        if (this.startHour != timeOfDayBucket.startHour) {
            return false;
        }
        if (this.endHour != timeOfDayBucket.endHour) {
            return false;
        }
        return this.count == timeOfDayBucket.count;
    }

    public final int hashCode() {
        // The count's hash is added to a value built from startHour's hash times 31 and endHour.
        return Integer.hashCode(this.count) + AnimationEndReason$EnumUnboxingLocalUtility.m(this.endHour, Integer.hashCode(this.startHour) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TimeOfDayBucket(startHour=");
        sb.append(this.startHour);
        sb.append(", endHour=");
        sb.append(this.endHour);
        sb.append(", count=");
        return Anchor$$ExternalSyntheticOutline0.m(this.count, ")", sb);
    }
}
