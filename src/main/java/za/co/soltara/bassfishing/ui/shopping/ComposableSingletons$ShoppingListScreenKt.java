/*
 * Holds eighteen ComposableLambdaImpl constants, each wrapping one shared instance of the two
 * variant classes, so the screen reuses the same lambda objects instead of allocating new ones.
 * The static initializer reads the variants' INSTANCE fields, which makes the JVM initialize those
 * classes first, so no wrapped instance is null. Each wrapper gets a distinct integer key and
 * false as its third argument. The field number does not match the instance suffix; the mapping
 * exists only in the static block.
 */
package za.co.soltara.bassfishing.ui.shopping;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Abstract and made only of static members, so it is reached through its fields and never
 * instantiated.
 */
public abstract class ComposableSingletons$ShoppingListScreenKt {
    /**
     * Each field is final and assigned once in the static block below, in numeric order; reading
     * any one of them initializes all eighteen.
     */
    public static final ComposableLambdaImpl lambda_1;
    public static final ComposableLambdaImpl lambda_2;
    public static final ComposableLambdaImpl lambda_3;
    public static final ComposableLambdaImpl lambda_4;
    public static final ComposableLambdaImpl lambda_5;
    public static final ComposableLambdaImpl lambda_6;
    public static final ComposableLambdaImpl lambda_7;
    public static final ComposableLambdaImpl lambda_8;
    public static final ComposableLambdaImpl lambda_9;
    public static final ComposableLambdaImpl lambda_10;
    public static final ComposableLambdaImpl lambda_11;
    public static final ComposableLambdaImpl lambda_12;
    public static final ComposableLambdaImpl lambda_13;
    public static final ComposableLambdaImpl lambda_14;
    public static final ComposableLambdaImpl lambda_15;
    public static final ComposableLambdaImpl lambda_16;
    public static final ComposableLambdaImpl lambda_17;
    public static final ComposableLambdaImpl lambda_18;

    static {
        // lambda_1 wraps classId 0 ("Shopping list"); the locals only name each instance before it
        // is wrapped and are gone after the block.
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 titleText = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE;
        // The first argument is a literal key chosen per wrapper, and all eighteen keys in this
        // block differ from one another.
        lambda_1 = new ComposableLambdaImpl(-1310916778, titleText, false);
        // lambda_2 and lambda_3 wrap the Back and Add item icons, which are classIds 6 and 7 of
        // the two-argument variant.
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 backIcon = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$6;
        lambda_2 = new ComposableLambdaImpl(-1927284235, backIcon, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 addIcon = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$7;
        lambda_3 = new ComposableLambdaImpl(562250029, addIcon, false);
        // From here the wrappers alternate between the two variant classes. lambda_4 and lambda_5
        // wrap the three-argument "To buy" and "Bought" section labels, so callers invoke them
        // with a receiver argument.
        ComposableSingletons$ShoppingListScreenKt$lambda_4$1 toBuyLabel = ComposableSingletons$ShoppingListScreenKt$lambda_4$1.INSTANCE;
        lambda_4 = new ComposableLambdaImpl(-1376760262, toBuyLabel, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_4$1 boughtLabel = ComposableSingletons$ShoppingListScreenKt$lambda_4$1.INSTANCE$5;
        lambda_5 = new ComposableLambdaImpl(974563121, boughtLabel, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 lowStockText = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$8;
        lambda_6 = new ComposableLambdaImpl(1257923845, lowStockText, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 addToTackleText = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$9;
        lambda_7 = new ComposableLambdaImpl(-1935209348, addToTackleText, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 removeIcon = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$10;
        lambda_8 = new ComposableLambdaImpl(-1675921462, removeIcon, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_4$1 restockButton = ComposableSingletons$ShoppingListScreenKt$lambda_4$1.INSTANCE$6;
        lambda_9 = new ComposableLambdaImpl(1029487444, restockButton, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_4$1 skipRestockButton = ComposableSingletons$ShoppingListScreenKt$lambda_4$1.INSTANCE$1;
        lambda_10 = new ComposableLambdaImpl(-1820159238, skipRestockButton, false);
        // lambda_11 and lambda_15 both show "Cancel" but wrap different three-argument instances,
        // classIds 2 and 4, under different keys.
        ComposableSingletons$ShoppingListScreenKt$lambda_4$1 cancelButton = ComposableSingletons$ShoppingListScreenKt$lambda_4$1.INSTANCE$2;
        lambda_11 = new ComposableLambdaImpl(-1219330575, cancelButton, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 boughtItText = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$1;
        lambda_12 = new ComposableLambdaImpl(-281790629, boughtItText, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 quantityBoughtText = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$2;
        lambda_13 = new ComposableLambdaImpl(534280812, quantityBoughtText, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_4$1 addButton = ComposableSingletons$ShoppingListScreenKt$lambda_4$1.INSTANCE$3;
        lambda_14 = new ComposableLambdaImpl(1434282220, addButton, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_4$1 addCancelButton = ComposableSingletons$ShoppingListScreenKt$lambda_4$1.INSTANCE$4;
        lambda_15 = new ComposableLambdaImpl(2109442346, addCancelButton, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 addToListText = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$3;
        lambda_16 = new ComposableLambdaImpl(-97190587, addToListText, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 descriptionText = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$4;
        // lambda_17 and lambda_18 pair the "Description" label with its example hint text, which
        // are classIds 4 and 5 of the two-argument variant.
        lambda_17 = new ComposableLambdaImpl(1470182666, descriptionText, false);
        ComposableSingletons$ShoppingListScreenKt$lambda_1$1 descriptionHintText = ComposableSingletons$ShoppingListScreenKt$lambda_1$1.INSTANCE$5;
        lambda_18 = new ComposableLambdaImpl(201512587, descriptionHintText, false);
    }
}
