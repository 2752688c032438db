/*
 * Star count, raw score and reason labels for one bite assessment.
 */
package za.co.soltara.bassfishing.core

data class BiteRating(val stars: Int, val rawScore: Int, val reasons: List<String>)
