/*
 * Holds a span between two instants.
 */
package za.co.soltara.bassfishing.core

import java.time.Instant

data class TimeWindow(val start: Instant, val end: Instant)
