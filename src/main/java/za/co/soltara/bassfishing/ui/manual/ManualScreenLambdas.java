/*
 * Wraps the two shared ManualScreenLambda instances, title and back icon, as composable content,
 * each under its own fixed integer key.
 */
package za.co.soltara.bassfishing.ui.manual;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ManualScreenLambdas {
    public static final ComposableLambdaImpl titleLambda = new ComposableLambdaImpl(-1445684808, false, ManualScreenLambda.TITLE);
    public static final ComposableLambdaImpl backIconLambda = new ComposableLambdaImpl(782435991, false, ManualScreenLambda.BACK_ICON);
}
