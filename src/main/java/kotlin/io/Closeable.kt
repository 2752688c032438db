/*
 * Provides an abstract kotlinx.serialization decoder and a companion of static helpers that share
 * no state. Boolean, float, double, char, string and enum reads cast whatever decodeValue returns,
 * while the four integer reads are left for subclasses. Element, inline and nested-structure reads
 * all fall through to those same plain reads on this one object, so a subclass must yield values
 * in exactly the order the deserializer asks for them. The companion holds range checks,
 * array-slice helpers, close-with-suppression, duration conversion, cookie expiry parsing, TLS
 * name mapping, a sequence iterator builder, relay error text, lure scoring, Task completion and
 * hex formatting. Among them, parseExpires depends on dateCharacterOffset and toHexString on
 * checkBoundsIndexes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.io

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.Closeable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.jvm.internal.Ref
import kotlin.sequences.SequenceBuilderIterator
import kotlin.sequences.SequenceScope
import kotlin.time.DurationUnit
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import okhttp3.Cookie
import okhttp3.TlsVersion
import okhttp3.internal.UTC
import okio.internal.HEX_DIGIT_CHARS
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory
import za.co.soltara.bassfishing.core.LureCatalog
import za.co.soltara.bassfishing.data.entity.CatchLog
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.relay.RelayError
import za.co.soltara.bassfishing.ui.lines.LinesViewModel
import za.co.soltara.bassfishing.ui.map.CatchesByWater
import za.co.soltara.bassfishing.ui.map.MapViewModel

/**
 * Decoder base whose untyped reads go through [decodeValue], together with shared
 * UI and helper functions.
 */
abstract class CloseableKt : Decoder, CompositeDecoder {

    /** Fallback for the untyped reads; always throws. */
    open fun decodeValue(): Any = throw SerializationException(this::class.toString() + " can't retrieve untyped values")

    /**
     * Nested structures are read from this same flat decoder rather than a child, and endStructure
     * below keeps no per-structure state to close.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * Unless a subclass overrides this, decodeNullableSerializableElement always decodes a value
     * and never yields null on its own.
     */
    override fun decodeNotNullMark(): Boolean = true

    /**
     * With the default decodeValue this throws SerializationException; a subclass returning some
     * other type gets a ClassCastException here instead.
     */
    override fun decodeBoolean(): Boolean = decodeValue() as Boolean

    /**
     * The integer reads do not go through decodeValue, so every concrete subclass must supply all
     * four of them.
     */
    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    override fun decodeFloat(): Float = decodeValue() as Float

    override fun decodeDouble(): Double = decodeValue() as Double

    override fun decodeChar(): Char = decodeValue() as Char

    override fun decodeString(): String = decodeValue() as String

    /**
     * decodeValue is expected to yield the enum's index as an Int, not a name or constant.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue() as Int

    /**
     * Every element read ignores descriptor and index and delegates to the plain read, so values
     * come out strictly in call order.
     */
    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    /**
     * Inline value classes read their single underlying value from this same decoder.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * The element's own descriptor is passed on, but decodeInline as written ignores it and
     * returns this.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    /**
     * The deserializer drives the process by calling back into this decoder's read methods.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)

    /**
     * previousValue is ignored, so each call decodes a fresh value with no merging into an
     * existing one.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    /**
     * When the deserializer's own descriptor is nullable, it is trusted to read its null itself.
     * Otherwise the not-null mark decides, and a false mark returns null without reading anything.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? = if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
        decodeSerializableValue(deserializer)
    } else {
        null
    }

    companion object {

        /**
         * Always ends by reporting klassName, taken from the input, as a subtype not registered
         * under serializer.baseClass.
         */
        @JvmStatic
        fun findPolymorphicSerializer(serializer: PolymorphicSerializer<*>, decoder: CompositeDecoder, klassName: String?) {
            decoder.serializersModule
            val baseClass = serializer.baseClass
            throwSubtypeNotRegistered(klassName, baseClass)
        }

        /**
         * Uses the value's simple name, falling back to the KClass string for classes that have no
         * simple name, such as anonymous ones.
         */
        @JvmStatic
        fun findPolymorphicSerializer(serializer: PolymorphicSerializer<*>, encoder: Encoder, value: Any) {
            encoder.serializersModule
            val baseClass = serializer.baseClass
            val valueClass = value::class
            throwSubtypeNotRegistered(valueClass.simpleName ?: valueClass.toString(), baseClass)
        }

        @JvmStatic
        fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            if (length != other.size) return false
            for (index in 0 until length) {
                if (array[offset + index] != other[index]) return false
            }
            return true
        }

        @JvmStatic
        fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Collection<*>): String {
            val sb = StringBuilder(length * 3 + 2)
            sb.append("[")
            for (index in 0 until length) {
                if (index > 0) sb.append(", ")
                val element = array[offset + index]
                if (element === thisCollection) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(element)
                }
            }
            return sb.append("]").toString()
        }

        /**
         * Relay-error formatter. Maps the sealed class to a single
         * sentence the user can read at a glance.
         */
        @JvmStatic
        fun userMessage(e: RelayError): String = when (e) {
            is RelayError.NotEnabled -> "Buddies isn't enabled."
            is RelayError.Unauthorized -> "Your session expired. Re-enable Buddies to continue."
            is RelayError.RateLimited -> "Too many requests. Try again in ${e.retryAfterSeconds ?: 60} seconds."
            is RelayError.Network -> "Couldn't reach the relay. Check your connection."
            is RelayError.Decode -> "The relay sent an unexpected response."
            is RelayError.BadRequest -> e.message ?: "Bad request."
            is RelayError.Forbidden -> e.message ?: "Not allowed."
            is RelayError.NotFound -> e.message ?: "Not found."
            is RelayError.Conflict -> e.message ?: "Conflict \u2014 already done?"
            is RelayError.Gone -> e.message ?: "That's gone."
            is RelayError.TooLarge -> "File too large (300KB max)."
            is RelayError.ServerError -> "Relay error (${e.httpStatus}). Try again later."
        }

        /**
         * A byteCount of 0 returns true. The caller must keep both ranges inside their arrays,
         * since nothing is checked here.
         */
        @JvmStatic
        fun arrayRangeEquals(aOffset: Int, a: ByteArray, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        /**
         * Range is checked before order. With size 8, start 9 and end 8 the range test passes,
         * because 8 is not above 8, and the order test throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkBoundsIndexes(startIndex: Int, endIndex: Int, size: Int) = when {
            startIndex < 0 || endIndex > size ->
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            startIndex > endIndex ->
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            else -> {}
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // OR-ing the two values is negative when either sign bit is set. Comparing size -
            // offset against byteCount avoids overflowing offset + byteCount. With size 10, offset
            // 4 and byteCount 7, 6 < 7 throws.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Same checks and order as checkBoundsIndexes, with a statement body and different message
         * wording.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        fun convertDurationUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            // TimeUnit.convert truncates, so one source unit expressed in target units is above 0
            // only when the source unit is at least as coarse. Seconds to ms gives 1000, and 2.5
            // becomes 2500. Ms to seconds gives 0, so the code divides by 1000 instead: 2500
            // becomes 2.5.
            val sourceInTarget = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit)
            return if (sourceInTarget > 0) value * sourceInTarget else value / sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit)
        }

        /**
         * Returns the index of the first character in [pos, limit) that is a date character
         * (or, with [invert], that is not one), else [limit].
         */
        @JvmStatic
        fun dateCharacterOffset(input: String, pos: Int, limit: Int, invert: Boolean): Int {
            // Control characters other than tab, characters from DEL upward, ASCII letters and
            // digits, and ':' count as date characters. Anything else, such as space, comma or
            // '-', acts as a delimiter.
            for (i in pos until limit) {
                val c = input[i]
                val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
                    c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                // With invert false this stops at the first date character; with invert true it
                // stops at the first delimiter, which ends the current token.
                if (dateCharacter == !invert) return i
            }
            return limit
        }

        /**
         * Maps JVM protocol names to TlsVersion constants; any name not listed throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun forJavaName(javaName: String): TlsVersion = when (javaName) {
            "TLSv1.3" -> TlsVersion.TLS_1_3
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1" -> TlsVersion.TLS_1_0
            "SSLv3" -> TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }

        @JvmStatic
        fun <T> iterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
            val iterator = SequenceBuilderIterator<T>()
            iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
            return iterator
        }

        /** Parses a cookie expiry date from the first [limit] characters of [s], in UTC millis. */
        @JvmStatic
        fun parseExpires(limit: Int, s: String): Long {
            // Skips leading delimiters. Each loop pass then takes one token [pos, end) and tries
            // it against the fields that are still -1.
            var pos = dateCharacterOffset(s, 0, limit, false)

            var hour = -1
            var minute = -1
            var second = -1
            var dayOfMonth = -1
            var month = -1
            var year = -1
            // One matcher is reused; usePattern swaps the pattern while keeping the region set for
            // the current token.
            val matcher = Cookie.TIME_PATTERN.matcher(s)

            while (pos < limit) {
                // Searching from pos + 1 is safe because pos is already known to be a date
                // character.
                val end = dateCharacterOffset(s, pos + 1, limit, true)
                matcher.region(pos, end)

                when {
                    // The branches are tried as time, then day, then month, then year, and each
                    // field is filled at most once. A token matching nothing, or only fields
                    // already set, is dropped.
                    hour == -1 && matcher.usePattern(Cookie.TIME_PATTERN).matches() -> {
                        hour = matcher.group(1).toInt()
                        minute = matcher.group(2).toInt()
                        second = matcher.group(3).toInt()
                    }
                    dayOfMonth == -1 && matcher.usePattern(Cookie.DAY_OF_MONTH_PATTERN).matches() -> {
                        dayOfMonth = matcher.group(1).toInt()
                    }
                    month == -1 && matcher.usePattern(Cookie.MONTH_PATTERN).matches() -> {
                        val monthString = matcher.group(1).lowercase(Locale.US)
                        // The pattern text starts with "(?i)(", so "jan" sits at index 4 and maps to 1.
                        month = Cookie.MONTH_PATTERN.pattern().indexOf(monthString) / 4
                    }
                    year == -1 && matcher.usePattern(Cookie.YEAR_PATTERN).matches() -> {
                        year = matcher.group(1).toInt()
                    }
                }

                // end is a delimiter or limit, so the next token is searched from end + 1.
                pos = dateCharacterOffset(s, end + 1, limit, false)
            }

            // Two-digit years: 70-99 are 19xx, 00-69 are 20xx.
            if (year in 70..99) year += 1900
            // After both adjustments, 69 becomes 2069 and 70 becomes 1970.
            if (year in 0..69) year += 2000

            // Any field still at -1, or out of range, fails with IllegalArgumentException. Years
            // 100 through 1600 are rejected by the 1601 floor.
            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            // Because the calendar is not lenient, an impossible date such as day 31 of a 30-day
            // month fails when timeInMillis is read, instead of rolling into the next month.
            val calendar = GregorianCalendar(UTC)
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            // Calendar months count from 0, so a parsed month of 6 is stored as 5.
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        @JvmStatic
        fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        /** Adds [points] to [score] when [entry] carries [tag]; the first matching tag is kept in [firstMatch]. */
        @JvmStatic
        fun award(entry: LureCatalog.Entry, score: Ref.DoubleRef, firstMatch: Ref.ObjectRef<String?>, tag: String, points: Double) {
            // The Ref holders let repeated calls add into one shared score. Whichever matching tag
            // is awarded first stays in firstMatch, so the order of calls decides it.
            if (entry.tags.contains(tag)) {
                score.element += points
                if (firstMatch.element == null) {
                    firstMatch.element = tag
                }
            }
        }

        @JvmStatic
        fun <T> setResultOrApiException(status: Status, result: T?, source: TaskCompletionSource<T>) {
            if (status.statusCode <= 0) {
                source.setResult(result)
                return
            }
            // A status that carries a resolution becomes a ResolvableApiException, which callers
            // can use to start that resolution; any other failure becomes a plain ApiException.
            val e = if (status.resolution != null) ResolvableApiException(status) else ApiException(status)
            source.setException(e)
        }

        @JvmStatic
        fun toHexString(value: Int): String {
            // Zero returns early; otherwise stripping leading '0' digits would leave start at 8
            // and an empty string.
            if (value == 0) return "0"
            val digits = HEX_DIGIT_CHARS
            // shr is arithmetic, but masking with 0xf keeps each nibble in 0..15. Negative values
            // therefore print all eight digits: -1 gives eight 'f'-valued digits, while 26 gives
            // two digits.
            val result = charArrayOf(
                digits[value shr 28 and 0xf],
                digits[value shr 24 and 0xf],
                digits[value shr 20 and 0xf],
                digits[value shr 16 and 0xf],
                digits[value shr 12 and 0xf],
                digits[value shr 8 and 0xf],
                digits[value shr 4 and 0xf],
                digits[value and 0xf],
            )
            // Skip leading zeroes.
            var start = 0
            // For a nonzero value, start stops between 0 and 7, so the following bounds check
            // always passes.
            while (start < 8 && result[start] == '0') start++
            checkBoundsIndexes(start, 8, 8)
            return String(result, start, 8 - start)
        }
    }
}
