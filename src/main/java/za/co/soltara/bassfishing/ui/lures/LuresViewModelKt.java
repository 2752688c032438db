package za.co.soltara.bassfishing.ui.lures;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Lure actions that are expected to carry no hook.
 */
public abstract class LuresViewModelKt {
    /**
     * Read-only set of exact strings; contains() checks are case-sensitive.
     */
    public static final Set HOOKLESS_ACTIONS = SetsKt.setOf(new String[]{"Soft-plastic", "Dropshot"});
}
