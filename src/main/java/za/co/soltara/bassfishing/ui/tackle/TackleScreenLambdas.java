/*
 * Wraps the three shared TackleScreenLambda instances (title, back icon, add icon) as composable
 * content held in static fields, each with its own fixed integer key.
 */
package za.co.soltara.bassfishing.ui.tackle;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TackleScreenLambdas {
    public static final ComposableLambdaImpl titleLambda = new ComposableLambdaImpl(-561250896, TackleScreenLambda.TITLE, false);
    public static final ComposableLambdaImpl backIconLambda = new ComposableLambdaImpl(1666869903, TackleScreenLambda.BACK_ICON, false);
    public static final ComposableLambdaImpl addIconLambda = new ComposableLambdaImpl(-1248709689, TackleScreenLambda.ADD_ICON, false);
}
