/*
 * Re-runs one of three dialog composables with the stored text and dismiss callback when invoked
 * with a composer and an int. A classId of 0 selects PhotoZoomDialog, 1 selects DisabledLanding,
 * and any other value selects OnboardingDoneDialog.
 */
package za.co.soltara.bassfishing.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import za.co.soltara.bassfishing.ui.buddies.DisabledLanding
import za.co.soltara.bassfishing.ui.buddies.OnboardingDoneDialog

// Restart lambda for dialogs taking a text and a dismiss callback; classId picks the dialog.
class PhotoZoomDialogExternalSyntheticLambda0(
    val changed: Int,
    val classId: Int,
    val text: String,
    val onDismiss: () -> Unit
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val impl = p1 as ComposerImpl
        p2 as Int
        when (classId) {
            0 -> {
                // ORing 1 into the stored flags sets bit 0 before updateChangedFlags rewrites
                // them, so the rerun gets its earlier flags with that bit forced on. The second
                // argument is cast to Int and then not used.
                val flags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                PhotoZoomDialog(text, onDismiss,
                    impl, flags)
            }
            1 -> {
                val flags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                DisabledLanding(text, onDismiss,
                    impl, flags)
            }
            else -> {
                val flags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                OnboardingDoneDialog(text, onDismiss,
                    impl, flags)
            }
        }
        // All three branches reach this line, so the caller gets Unit whichever dialog ran.
        return Unit
    }
}
