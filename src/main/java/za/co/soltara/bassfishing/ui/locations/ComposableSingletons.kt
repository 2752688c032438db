/*
 * Holds the fixed composable pieces used by the locations screens: screen titles, back and add
 * icons, field labels and hints, button captions and delete-confirmation text. Each property wraps
 * a small content lambda in composableLambdaInstance under its own integer group key, so the
 * object builds each lambda once and every screen that reads the property shares that one
 * instance. Button captions go through rowContent first so they carry a RowScope receiver. The
 * other properties are plain no-argument composables for title, label, icon and text slots.
 * Nothing here holds state or depends on call order.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.work.Operation
import coil.ImageLoaders

/**
 * Singleton-cached Compose slot lambdas (titles, icons, field labels and button content)
 * for the locations screens, each created once with its fixed group key.
 */
internal object ComposableSingletons {
    /**
     * The first argument is the group key Compose uses to identify this lambda's composition
     * group, and no two properties here share one, so give any new entry its own key. The false
     * argument is the tracked flag, which is left off for every lambda in this object.
     */
    val locationsTitle =
        composableLambdaInstance(157153924, false) @Composable {
            androidx.compose.material3.Text(text = "Locations")
        }

    val backIcon =
        composableLambdaInstance(-738027387, false) @Composable {
            // The vector comes from ImageLoaders.getArrowBack(), and contentDescription is the
            // text accessibility services read for this icon, which has no visible label.
            androidx.compose.material3.Icon(
                imageVector = ImageLoaders.getArrowBack(),
                contentDescription = "Back",
            )
        }

    val addLocationIcon =
        composableLambdaInstance(697151053, false) @Composable {
            // This follows the back icon's pattern, with the vector taken from
            // Operation.State.getAdd() and a description naming the add action.
            androidx.compose.material3.Icon(
                imageVector = Operation.State.getAdd(),
                contentDescription = "Add location",
            )
        }

    /**
     * Passing the content through rowContent gives it a RowScope receiver, which suits a button's
     * content slot, whereas the title and label lambdas above take no receiver.
     */
    val addButton =
        composableLambdaInstance(1089932176, false, rowContent {
            androidx.compose.material3.Text(text = "Add")
        })

    /**
     * There are five separate Cancel captions (here and the dialog, delete, save and row
     * variants), each with its own key. They render the same text but are distinct instances, so
     * switching a call site from one to another also switches its group key.
     */
    val cancelButton =
        composableLambdaInstance(1373917714, false, rowContent {
            androidx.compose.material3.Text(text = "Cancel")
        })

    val newLocationTitle =
        composableLambdaInstance(-1401057577, false) @Composable {
            androidx.compose.material3.Text(text = "New location")
        }

    val searchWaterBodyLabel =
        composableLambdaInstance(695626920, false) @Composable {
            androidx.compose.material3.Text(text = "Search for water body")
        }

    val damExampleText =
        composableLambdaInstance(-1115940281, false) @Composable {
            // This is example wording for the water-body search. It is display text only, and
            // nothing in this object parses or stores it.
            androidx.compose.material3.Text(
                text = "e.g. Hartbeespoort Dam",
            )
        }

    val pickTitle =
        composableLambdaInstance(-1999890299, false) @Composable {
            androidx.compose.material3.Text(text = "Pick")
        }

    val changeButton =
        composableLambdaInstance(-1262907762, false, rowContent {
            androidx.compose.material3.Text(text = "Change")
        })

    val nameLabel =
        composableLambdaInstance(314632799, false) @Composable {
            androidx.compose.material3.Text(text = "Name")
        }

    val typeLabel =
        composableLambdaInstance(969787838, false) @Composable {
            androidx.compose.material3.Text(text = "Type")
        }

    val notesOptionalLabel =
        composableLambdaInstance(2143839136, false) @Composable {
            androidx.compose.material3.Text(text = "Notes (optional)")
        }

    /**
     * The Save and Delete captions recur later under different keys for the confirm dialog and the
     * sub-spot rows. Reuse the property already tied to a site rather than another one with the
     * same text.
     */
    val saveButton =
        composableLambdaInstance(-1059710742, false, rowContent {
            androidx.compose.material3.Text(text = "Save")
        })

    val deleteButton =
        composableLambdaInstance(852208644, false, rowContent {
            androidx.compose.material3.Text(text = "Delete")
        })

    val cancelDialogButton =
        composableLambdaInstance(-1500291347, false, rowContent {
            androidx.compose.material3.Text(text = "Cancel")
        })

    val editLocationTitle =
        composableLambdaInstance(-626987837, false) @Composable {
            androidx.compose.material3.Text(text = "Edit location")
        }

    val nameFieldLabel =
        composableLambdaInstance(-1791978286, false) @Composable {
            androidx.compose.material3.Text(text = "Name")
        }

    val typeFieldLabel =
        composableLambdaInstance(1968379132, false) @Composable {
            androidx.compose.material3.Text(text = "Type")
        }

    val notesLabel =
        composableLambdaInstance(-330031045, false) @Composable {
            androidx.compose.material3.Text(text = "Notes")
        }

    val deleteDialogButton =
        composableLambdaInstance(204397125, false, rowContent {
            androidx.compose.material3.Text(text = "Delete")
        })

    val cancelDeleteButton =
        composableLambdaInstance(-1748152829, false, rowContent {
            androidx.compose.material3.Text(text = "Cancel")
        })

    val deleteLocationMessage =
        composableLambdaInstance(-1498844450, false) @Composable {
            androidx.compose.material3.Text(text = "Delete this location?")
        }

    val deleteLocationWarning =
        composableLambdaInstance(-327635779, false) @Composable {
            // The string is split with + only for line length and renders as one paragraph. It
            // describes what deleting does to planned and past trips, but nothing in this object
            // enforces that, so changing the wording changes only what the user reads.
            androidx.compose.material3.Text(
                text =
                    "Planned trips that reference this water keep the date but clear the " +
                        "location. Past trips that reference it block the delete. This can't " +
                        "be undone.",
            )
        }

    val addMoreButton =
        composableLambdaInstance(-555951590, false, rowContent {
            // The leading plus sign is part of the caption text, not a separate icon.
            androidx.compose.material3.Text(text = "+ Add")
        })

    val saveConfirmButton =
        composableLambdaInstance(-121330672, false, rowContent {
            androidx.compose.material3.Text(text = "Save")
        })

    val deleteConfirmButton =
        composableLambdaInstance(-1424011601, false, rowContent {
            androidx.compose.material3.Text(text = "Delete")
        })

    val cancelSaveButton =
        composableLambdaInstance(-2116683094, false, rowContent {
            androidx.compose.material3.Text(text = "Cancel")
        })

    val subSpotNameLabel =
        composableLambdaInstance(-43659784, false) @Composable {
            androidx.compose.material3.Text(text = "Name")
        }

    val spotNameHint =
        composableLambdaInstance(1098687801, false) @Composable {
            androidx.compose.material3.Text(text = "e.g. East weed line, Bridge ramp")
        }

    val latitudeLabel =
        composableLambdaInstance(1779345812, false) @Composable {
            androidx.compose.material3.Text(text = "Latitude")
        }

    val longitudeLabel =
        composableLambdaInstance(-427246595, false) @Composable {
            androidx.compose.material3.Text(text = "Longitude")
        }

    val useCurrentGpsButton =
        composableLambdaInstance(1381734304, false, rowContent {
            // This is a caption only: the lambda draws text and has no click behaviour of its own.
            androidx.compose.material3.Text(text = "Use current GPS")
        })

    val depthLabel =
        composableLambdaInstance(906444833, false) @Composable {
            // The unit (metres) and the field's optional status are conveyed only through this
            // label text.
            androidx.compose.material3.Text(text = "Depth (m, optional)")
        }

    val spotTypeLabel =
        composableLambdaInstance(-108569182, false) @Composable {
            androidx.compose.material3.Text(text = "Spot type")
        }

    val accessModeLabel =
        composableLambdaInstance(-1341944501, false) @Composable {
            androidx.compose.material3.Text(text = "Access mode")
        }

    val structureNotesLabel =
        composableLambdaInstance(664747520, false) @Composable {
            androidx.compose.material3.Text(text = "Structure notes (optional)")
        }

    val subSpotNotesLabel =
        composableLambdaInstance(423050207, false) @Composable {
            androidx.compose.material3.Text(text = "Notes (optional)")
        }

    val deleteRowButton =
        composableLambdaInstance(2106159531, false, rowContent {
            androidx.compose.material3.Text(text = "Delete")
        })

    val cancelRowButton =
        composableLambdaInstance(1233748969, false, rowContent {
            androidx.compose.material3.Text(text = "Cancel")
        })

    val deleteSubSpotMessage =
        composableLambdaInstance(1475368196, false) @Composable {
            androidx.compose.material3.Text(text = "Delete this sub-spot?")
        }

    val deleteSubSpotWarning =
        composableLambdaInstance(-1108320733, false) @Composable {
            // Like the location warning, this message states the delete behaviour in text alone.
            androidx.compose.material3.Text(
                text = "Past catches at this water keep their GPS; this just removes the named marker.",
            )
        }

    /** Gives button content lambdas their RowScope receiver before they are cached. */
    private fun rowContent(content: @Composable RowScope.() -> Unit): Any = content
}
