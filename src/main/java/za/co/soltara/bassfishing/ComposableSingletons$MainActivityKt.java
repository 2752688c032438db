/*
 * Builds two composable lambdas once, during static initialization. `lambda_1` holds the
 * navigation host and `lambda_2` holds the themed wrapper. `lambda_1` is assigned first, and
 * `lambda_2` reads it each time it runs.
 */
package za.co.soltara.bassfishing;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$MainActivityKt {
    public static final ComposableLambdaImpl lambda_1;
    public static final ComposableLambdaImpl lambda_2;

    static {
        ComposableSingletons$MainActivityKt$lambda_1$1 composableSingletons$MainActivityKt$lambda_1$1 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE;
        // The `false` argument turns off argument tracking for this lambda.
        lambda_1 = new ComposableLambdaImpl(-717728224, composableSingletons$MainActivityKt$lambda_1$1, false);
        ComposableSingletons$MainActivityKt$lambda_1$1 composableSingletons$MainActivityKt$lambda_1$12 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE_1;
        lambda_2 = new ComposableLambdaImpl(1932795980, composableSingletons$MainActivityKt$lambda_1$12, false);
    }
}
