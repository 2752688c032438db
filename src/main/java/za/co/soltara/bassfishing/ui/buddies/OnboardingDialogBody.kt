/*
 * Draws the body text of the onboarding dialog as a Column node whose content depends on
 * stepIndex. It first creates or reuses the layout node and writes its measure policy, composition
 * locals, key hash and modifier, then emits the step's Text calls into it and closes the node with
 * end(true). Step 0 explains what buddies are, step 1 lists what the relay stores, and any other
 * step shows the display-name notice built from ownerName, plus errorMessage when it is not null.
 * Only that last branch reads ownerName or errorMessage.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle

class OnboardingDialogBody(
    private val stepIndex: Int,
    private val ownerName: String,
    private val errorMessage: String?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // The column is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping.
        if ((changed and 3 != 2 || !composerImpl.skipping)) {
            val stepIndex = stepIndex
            val ownerName = ownerName
            val errorMessage = errorMessage
            // Column with 12dp spacing between the step texts.
            val spacing = Arrangement.SpacedAligned(12f)
            val companion = Modifier.Companion
            // Children stack top to bottom, aligned to the start edge, 12 apart.
            val measurePolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.Start, composerImpl, 6)
            // The compound key hash identifies this position in the composition; it is written to
            // the node below.
            val compoundKeyHash = composerImpl.compoundKeyHash
            // Captures the composition locals in scope here; they are written to the node as its
            // resolved locals.
            val localMap = composerImpl.currentCompositionLocalScope()
            // Resolves the plain Modifier against this composer before it is set on the node.
            val materializedModifier = Actual_jvmKt.materializeModifier(composerImpl, companion)
            val factory = ComposeUiNode.Companion.Constructor
            // invalidApplier is called only when the applier is not an Applier, before any node is
            // created or reused.
            if (composerImpl.applier !is Applier<*>) {
                AnchoredGroupPath.invalidApplier()
            }
            // Opens the node group that end(true) closes after the texts; the two must stay
            // paired.
            composerImpl.startReusableNode()
            // On first insertion a new node comes from the factory; on recomposition the existing
            // node in the slot table is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            AnchoredGroupPath.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is written only when inserting or when the remembered hash differs, so
            // an unchanged node is not rewritten.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
            }
            AnchoredGroupPath.set_impl(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier)
            // Worked case: stepIndex 0 emits two bodyMedium texts, 1 emits five texts, and 2, 3 or
            // -1 all reach the final branch.
            if (stepIndex == 0) {
                composerImpl.startReplaceGroup(-1792733540)
                // Typography is read from LocalTypography for each Text call, so the texts follow
                // whatever typography the enclosing composition provides.
                TextKt.Text__4IGK_g(
                    "Buddies are other BassBuddy users you trust. They never see your catch log.",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (composerImpl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium,
                    composerImpl,
                    6,
                    0,
                    65534
                )
                TextKt.Text__4IGK_g(
                    "You can share specific things with them: trip invites, brag cards, real-time catches during a shared trip, and personal-best announcements. Each share is an explicit one-tap action.",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (composerImpl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium,
                    composerImpl,
                    6,
                    0,
                    65534
                )
                composerImpl.end(false)
            } else if (stepIndex == 1) {
                // The heading and the closing note get a Typography style; the three bullets
                // between them pass a null style.
                composerImpl.startReplaceGroup(-1792032196)
                TextKt.Text__4IGK_g(
                    "When you enable Buddies, the relay at relay.example stores:",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (composerImpl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium,
                    composerImpl,
                    6,
                    0,
                    65534
                )
                // With a null style, Text falls back to its default text style rather than a
                // Typography entry.
                TextKt.Text__4IGK_g(
                    "• a pseudonymous 6-character handle (no email, phone, or real name unless you set one)",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    6,
                    0,
                    131070
                )
                TextKt.Text__4IGK_g(
                    "• your buddy list + your shared items (deleted after 7 days)",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    6,
                    0,
                    131070
                )
                TextKt.Text__4IGK_g(
                    "• photo thumbnails for items that include a photo (≤300KB each)",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    6,
                    0,
                    131070
                )
                // The closing note uses bodySmall rather than bodyMedium, setting it apart from
                // the heading.
                TextKt.Text__4IGK_g(
                    "You can wipe everything any time via Disable Buddies. Full privacy policy at relay.example/privacy.",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (composerImpl.consume(TypographyKt.LocalTypography) as Typography).bodySmall,
                    composerImpl,
                    6,
                    0,
                    65534
                )
                composerImpl.end(false)
            } else {
                // Reached for any stepIndex other than 0 or 1, including 2, larger values and
                // negatives.
                composerImpl.startReplaceGroup(-1791149130)
                // ownerName is inserted between quotes; for ownerName Angler the text starts: Your
                // buddies will see your display name ("Angler") on every share.
                val text = StringBuilder()
                    .append("Your buddies will see your display name (\"")
                    .append(ownerName)
                    .append("\") on every share. You can change it in Settings → Owner at any time.")
                    .toString()
                TextKt.Text__4IGK_g(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (composerImpl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium,
                    composerImpl,
                    0,
                    0,
                    65534
                )
                // The error line appears only in this final branch and only for a non-null
                // errorMessage; the other steps never show it.
                if (errorMessage != null) {
                    val bodySmall: TextStyle = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                    // The colour comes from LocalColorScheme's error entry, paired with the
                    // bodySmall style read just above.
                    TextKt.Text__4IGK_g(
                        errorMessage,
                        null,
                        (composerImpl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodySmall,
                        composerImpl,
                        0,
                        0,
                        65530
                    )
                }
                composerImpl.end(false)
            }
            // end(true) closes the node group from startReusableNode; it must come after the
            // step's replace group has closed.
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
