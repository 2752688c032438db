/*
 * Names a place with its coordinates, compared by value.
 */
package za.co.soltara.bassfishing.core

data class PlaceMatch(val name: String, val latitude: Double, val longitude: Double)
