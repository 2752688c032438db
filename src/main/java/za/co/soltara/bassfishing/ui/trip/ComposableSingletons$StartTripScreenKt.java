/*
 * Wraps the shared lambda instances in eleven ComposableLambdaImpl objects that callers can reuse
 * across compositions. Each field pairs a fixed integer key with one INSTANCE of the lambda class.
 * Because the fields are static final, each wrapper is built once when the class initialises and
 * is shared by every use.
 */
package za.co.soltara.bassfishing.ui.trip;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Declared abstract and holding only static fields, so it is never instantiated and its fields are
 * read statically.
 */
public abstract class ComposableSingletons$StartTripScreenKt {
    /**
     * A field's number does not equal the classId it renders. For example, lambda_1 wraps INSTANCE
     * (id 0, "Start trip"), and lambda_2 wraps INSTANCE$3 (id 3, the back icon).
     */
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(-940542561, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE, false);
    public static final ComposableLambdaImpl lambda_2 = new ComposableLambdaImpl(-1556910018, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$3, false);
    public static final ComposableLambdaImpl lambda_3 = new ComposableLambdaImpl(171045586, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$4, false);
    public static final ComposableLambdaImpl lambda_4 = new ComposableLambdaImpl(-863323681, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$5, false);
    public static final ComposableLambdaImpl lambda_5 = new ComposableLambdaImpl(-1552316883, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$6, false);
    public static final ComposableLambdaImpl lambda_6 = new ComposableLambdaImpl(-1369267974, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$7, false);
    public static final ComposableLambdaImpl lambda_7 = new ComposableLambdaImpl(-141409280, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$8, false);
    public static final ComposableLambdaImpl lambda_8 = new ComposableLambdaImpl(-1587876616, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$9, false);
    public static final ComposableLambdaImpl lambda_9 = new ComposableLambdaImpl(-236440227, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$10, false);
    /**
     * The order wraps around here: lambda_10 wraps INSTANCE$1 (id 1) and lambda_11 wraps
     * INSTANCE$2 (id 2), after lambda_9 took INSTANCE$10.
     */
    public static final ComposableLambdaImpl lambda_10 = new ComposableLambdaImpl(78571562, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$1, false);
    public static final ComposableLambdaImpl lambda_11 = new ComposableLambdaImpl(-721913712, ComposableSingletons$StartTripScreenKt$lambda_1$1.INSTANCE$2, false);
}
