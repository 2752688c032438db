/*
 * Shares one `Comparator` class among several sorts, with `$classId` picking the ordering. Id 0
 * and any unlisted id sort `TimeWindow` objects by earliest `start`. Ids 1 to 3 sort descending by
 * score, smoothed score or the `Integer` in a `Pair`'s second slot.
 */
package za.co.soltara.bassfishing.core;

import java.util.Comparator;

import kotlin.Pair;

import okio.Okio;

public final class SolunarService$compute$$inlined$sortedBy$1 implements Comparator {
    public final /* synthetic */ int $classId;

    public /* synthetic */ SolunarService$compute$$inlined$sortedBy$1(int i) {
        this.$classId = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        int score;
        switch (this.$classId) {
            case 0:
                score = Okio.compareValues(((TimeWindow) a).start, ((TimeWindow) b).start);
                break;
            // Cases 1-3 sort in descending order
            case 1:
                // Passing `b` before `a` reverses the order: scores 3 and 7 compare as (7, 3), so
                // the score of 7 sorts first.
                score = Okio.compareValues(((CatalogSuggestionEngine$Suggestion) b).score, ((CatalogSuggestionEngine$Suggestion) a).score);
                break;
            case 2:
                score = Okio.compareValues(((LureSuggestionEngine$Suggestion) b).smoothedScore, ((LureSuggestionEngine$Suggestion) a).smoothedScore);
                break;
            case 3:
                // A `Pair` whose second value is not an `Integer` throws `ClassCastException`
                // here.
                score = Okio.compareValues((Integer) ((Pair) b).second, (Integer) ((Pair) a).second);
                break;
            default:
                score = Okio.compareValues(((TimeWindow) a).start, ((TimeWindow) b).start);
        }
        return score;
    }
}
