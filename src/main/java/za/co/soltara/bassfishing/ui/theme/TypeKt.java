package za.co.soltara.bassfishing.ui.theme;

import androidx.compose.material3.Typography;

public abstract class TypeKt {
    /**
     * Stock Material 3 typography; no text styles are overridden here.
     */
    public static final Typography AppTypography = new Typography();
}
