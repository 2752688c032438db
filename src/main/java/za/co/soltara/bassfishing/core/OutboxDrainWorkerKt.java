/*
 * Holds one shared serializer for lists of strings, built once at class load from the built-in
 * string serializer.
 */
package za.co.soltara.bassfishing.core;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public abstract class OutboxDrainWorkerKt {
    public static final ArrayListSerializer StringListSerializer;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        StringListSerializer = new ArrayListSerializer(stringSerializer);
    }
}
