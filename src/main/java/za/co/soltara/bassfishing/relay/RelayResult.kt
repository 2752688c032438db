/*
 * Sealed outcome holding either a Success value or a Failure carrying a RelayError.
 */
package za.co.soltara.bassfishing.relay

sealed class RelayResult<out T> {
    data class Success<out T>(val value: T) : RelayResult<T>()
    data class Failure(val error: RelayError) : RelayResult<Nothing>()
}
