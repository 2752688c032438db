/*
 * Holds the fixed text labels and icons used by the Buddies screen as prebuilt composable lambdas,
 * grouped in one nested object that callers pass into slots instead of writing the content inline.
 * Each field is a parameterless lambda built once when BuddiesScreenKt is first accessed, so it
 * always shows the same hardcoded string or icon. Two icons are drawn from path data and share a
 * build-once pattern: a private nullable field acts as a cache that the lambda fills on first use.
 * Lambdas with a RowScope or ColumnScope receiver can only be invoked where the caller provides
 * that scope.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas used by the Buddies screen, kept as stable
 * singletons so they are not re-created on every recomposition.
 */
object ComposableSingletons {
    /**
     * Internal limits access to this module; all lambdas below are fields of this single object,
     * so each is one shared instance.
     */
    internal object BuddiesScreenKt {
        // Icon vectors are built on first use and reused afterwards.
        private var _moreVertIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
        /**
         * Only lambda_3 reads and sets this field, and only lambda_12 uses the one above it; both
         * stay null until their icon is first composed.
         */
        private var _refreshIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

        @JvmField
        val lambda_1: @Composable () -> Unit = @Composable {
            androidx.compose.material3.Text(text = "Buddies")
        }

        @JvmField
        val lambda_2: @Composable () -> Unit = @Composable {
            // Taking ArrowBack from AutoMirrored lets the icon flip in right-to-left layouts.
            androidx.compose.material3.Icon(
                imageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
            )
        }

        @JvmField
        val lambda_3: @Composable () -> Unit = @Composable {
            // On the first call the cache is null, so the Elvis branch builds the vector and
            // stores it through also; later calls return the stored vector and skip the builder.
            androidx.compose.material3.Icon(
                imageVector = _refreshIcon ?: androidx.compose.ui.graphics.vector.ImageVector.Builder(
                    name = "Filled.Refresh",
                    defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f, viewportHeight = 24.0f,
                ).apply {
                    // Coordinates are in the 24 by 24 viewport declared above; the plain commands
                    // are absolute, and the Relative ones are offsets from the current point.
                    androidx.compose.ui.graphics.vector.PathBuilder().apply {
                        moveTo(17.65f, 6.35f)
                        curveTo(16.2f, 4.9f, 14.21f, 4f, 12f, 4f)
                        curveToRelative(-4.42f, 0f, -7.99f, 3.58f, -7.99f, 8f)
                        // The reflective curve mirrors the previous curve's second control point
                        // to get its first one, so only one control point and the end offset are
                        // given.
                        reflectiveCurveToRelative(3.57f, 8f, 7.99f, 8f)
                        curveToRelative(3.73f, 0f, 6.84f, -2.55f, 7.73f, -6f)
                        // Tracing the points so far: start (17.65, 6.35), then (12, 4), then
                        // (4.01, 12), then (12, 20), then (19.73, 14); this step moves 2.08 left
                        // to (17.65, 14).
                        horizontalLineToRelative(-2.08f)
                        curveToRelative(-0.82f, 2.33f, -3.04f, 4f, -5.65f, 4f)
                        curveToRelative(-3.31f, 0f, -6f, -2.69f, -6f, -6f)
                        reflectiveCurveToRelative(2.69f, -6f, 6f, -6f)
                        curveToRelative(1.66f, 0f, 3.14f, 0.69f, 4.22f, 1.78f)
                        lineTo(13f, 11f)
                        horizontalLineToRelative(7f)
                        // After lineTo(13, 11) and seven units right to (20, 11), this goes up to
                        // (20, 4); the next step, (-2.35, 2.35), lands back on the starting point
                        // (17.65, 6.35).
                        verticalLineTo(4f)
                        lineToRelative(-2.35f, 2.35f)
                        close()
                    }.let {
                        // The path's node list becomes the only path in the vector, filled with
                        // opaque black; the Material Icon's default tint replaces that color when
                        // drawn.
                        addPath(pathData = it.nodes, fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(0xFF000000)))
                    }
                }.build().also { _refreshIcon = it },
                contentDescription = "Refresh",
            )
        }

        /**
         * A RowScope receiver fits slots such as Material3 button content, which lays out its
         * children in a row.
         */
        @JvmField
        val lambda_4: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Disable") }

        @JvmField
        val lambda_5: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Cancel") }

        @JvmField
        val lambda_6: @Composable () -> Unit = @Composable {
            androidx.compose.material3.Text(text = "Disable Buddies?")
        }

        @JvmField
        val lambda_7: @Composable () -> Unit = @Composable {
            androidx.compose.material3.Text(text = "This wipes your handle, buddy list, inbox, and all queued shares — both on this device and on the relay. You can re-enable later but you'll get a new handle and have to re-exchange invite codes.")
        }

        /**
         * Although it receives a ColumnScope, it nests its own Column so both texts share a 16.dp
         * inset and a 4.dp gap.
         */
        @JvmField
        val lambda_8: @Composable ColumnScope.() -> Unit = @Composable {
            Column(
                modifier = androidx.compose.ui.Modifier.padding(16.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp),
            ) {
                // The typography is read from MaterialTheme during composition, so both texts
                // follow the current theme.
                androidx.compose.material3.Text(
                    text = "Set your owner name first",
                    style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
                )
                androidx.compose.material3.Text(
                    text = "Settings → Owner → Display name. Buddies see this name on every share.",
                    style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                )
            }
        }

        /**
         * The trailing ellipsis is a single Unicode character, not three dots.
         */
        @JvmField
        val lambda_9: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Enable Buddies…") }

        @JvmField
        val lambda_10: @Composable () -> Unit = @Composable {
            androidx.compose.material3.Text(text = "Add buddy")
        }

        /**
         * Same label as lambda_4 but a separate instance; the two are not interchangeable
         * references.
         */
        @JvmField
        val lambda_11: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Disable") }

        @JvmField
        val lambda_12: @Composable () -> Unit = @Composable {
            // Same build-once cache as lambda_3, using _moreVertIcon.
            androidx.compose.material3.Icon(
                imageVector = _moreVertIcon ?: androidx.compose.ui.graphics.vector.ImageVector.Builder(
                    name = "Filled.MoreVert",
                    defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f, viewportHeight = 24.0f,
                ).apply {
                    androidx.compose.ui.graphics.vector.PathBuilder().apply {
                        // Each of the three subpaths starts with moveTo and returns to it before
                        // close; this one visits (14, 6), (12, 4), (10, 6) and (12, 8), every
                        // point two units from (12, 6).
                        moveTo(12f, 8f)
                        curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
                        reflectiveCurveToRelative(-2f, 0.9f, -2f, 2f)
                        reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
                        close()
                        // Same four curves shifted down, passing (10, 12), (12, 14) and (14, 12)
                        // around (12, 12).
                        moveTo(12f, 10f)
                        curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                        reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
                        reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
                        reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
                        close()
                        // The third subpath repeats the second six units lower, around (12, 18).
                        moveTo(12f, 16f)
                        curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                        reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
                        reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
                        reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
                        close()
                    }.let {
                        // Opaque black fill as in lambda_3; tinting again decides the visible
                        // color.
                        addPath(pathData = it.nodes, fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(0xFF000000)))
                    }
                }.build().also { _moreVertIcon = it },
                contentDescription = "More",
            )
        }

        @JvmField
        val lambda_13: @Composable () -> Unit = @Composable {
            androidx.compose.material3.Text(text = "Edit alias")
        }

        @JvmField
        val lambda_14: @Composable () -> Unit = @Composable {
            // A null content description makes accessibility services skip this icon, so any
            // spoken label must come from nearby text.
            androidx.compose.material3.Icon(
                imageVector = androidx.compose.material.icons.Icons.Filled.Edit,
                contentDescription = null,
            )
        }

        @JvmField
        val lambda_15: @Composable () -> Unit = @Composable {
            androidx.compose.material3.Text(text = "Remove")
        }

        @JvmField
        val lambda_16: @Composable () -> Unit = @Composable {
            // Also has no content description, like the edit icon.
            androidx.compose.material3.Icon(
                imageVector = androidx.compose.material.icons.Icons.Filled.Delete,
                contentDescription = null,
            )
        }

        /**
         * Same text as lambda_15, but the RowScope receiver suits a row slot while lambda_15 has
         * no receiver.
         */
        @JvmField
        val lambda_17: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Remove") }

        @JvmField
        val lambda_18: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Cancel") }

        @JvmField
        val lambda_19: @Composable () -> Unit = @Composable {
            // A single Text call; a sentence this long wraps within whatever width the caller
            // gives it.
            androidx.compose.material3.Text(text = "They won't be able to send you anything new, and you won't be able to push to them.")
        }

        @JvmField
        val lambda_20: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Save") }

        @JvmField
        val lambda_21: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Cancel") }

        @JvmField
        val lambda_22: @Composable () -> Unit = @Composable {
            androidx.compose.material3.Text(text = "Local alias")
        }

        @JvmField
        val lambda_23: @Composable () -> Unit = @Composable {
            androidx.compose.material3.Text(text = "Alias")
        }

        /**
         * This and the next two are three separate labels with the same RowScope receiver.
         */
        @JvmField
        val lambda_24: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Accept") }

        @JvmField
        val lambda_25: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Maybe") }

        @JvmField
        val lambda_26: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Decline") }

        @JvmField
        val lambda_27: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Mark read") }

        @JvmField
        val lambda_28: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Dismiss") }

        @JvmField
        val lambda_29: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Generate a code") }

        @JvmField
        val lambda_30: @Composable () -> Unit = @Composable {
            // Only a label; nothing here checks the length of what is typed.
            androidx.compose.material3.Text(text = "6-character code")
        }

        @JvmField
        val lambda_31: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Enable Buddies") }

        @JvmField
        val lambda_32: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Next") }

        @JvmField
        val lambda_33: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Not now") }

        @JvmField
        val lambda_34: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Back") }

        @JvmField
        val lambda_35: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Done") }

        @JvmField
        val lambda_36: @Composable () -> Unit = @Composable {
            androidx.compose.material3.Text(text = "Buddies enabled")
        }

        @JvmField
        val lambda_37: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Copy") }

        @JvmField
        val lambda_38: @Composable RowScope.() -> Unit = @Composable { androidx.compose.material3.Text(text = "Close") }

        @JvmField
        val lambda_39: @Composable () -> Unit = @Composable {
            // The last lambda, with no receiver like the other titles, so it can go in a slot that
            // provides no layout scope.
            androidx.compose.material3.Text(text = "Your invite code")
        }
    }
}
