/*
 * Pairs a hint's text with an axis label, compared by value.
 */
package za.co.soltara.bassfishing.core

data class PatternHint(val text: String, val axis: String)
