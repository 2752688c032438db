/*
 * Runs one of many fixed zero-argument actions against a bound receiver, choosing the action by
 * classId. Most cases forward to a single method on a back-press dispatcher, a Compose view, a
 * focus owner or an app view model. A few cases update a view model's transient state or form by
 * copying it. The largest case drains a focus invalidation manager in three ordered passes:
 * focus-properties nodes, then focus-event nodes, then focus targets. It then clears the manager's
 * sets and notifies the owner. The receiver's runtime type must match the type the chosen case
 * casts it to.
 */
package androidx.activity

import android.os.Build
import android.view.View
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.getFocusState
import androidx.compose.ui.focus.refreshFocusEventNodes
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.Snake
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import androidx.compose.ui.platform.coreshims.ViewCompatShims

import kotlinx.coroutines.flow.update

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

import za.co.soltara.bassfishing.ui.buddies.BuddiesViewModel
import za.co.soltara.bassfishing.ui.buddies.BuddiesViewModel.TransientState
import za.co.soltara.bassfishing.ui.buddies.OnboardingState
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailViewModel
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryViewModel
import za.co.soltara.bassfishing.ui.locations.LocationsViewModel
import za.co.soltara.bassfishing.ui.settings.SettingsViewModel

/**
 * Holds classId next to the reflection data handed to FunctionReferenceImpl. invoke reads only
 * classId and the receiver, so the owner, name and signature given to the superclass do not decide
 * which action runs.
 */
class OnBackPressedDispatcherAddCallback1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val classId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Builds a zero-arity reference with flags 0. classId 29 is described as
     * SettingsViewModel.clearHome and every other id as CatchEntryViewModel.save, even where
     * invoke calls something else. For example, classId 7 is described as save, but invoke calls
     * showMyCode.
     */
    constructor(classId: Int, receiver: Any?) : this(
        0,
        receiver,
        if (classId == 29) SettingsViewModel::class.java else CatchEntryViewModel::class.java,
        if (classId == 29) "clearHome" else "save",
        if (classId == 29) "clearHome()V" else "save()V",
        0,
        classId
    )

    /**
     * Casts the receiver to the type its case needs and returns that case's value. Statement-style
     * cases return Unit, one-call cases return the forwarded method's result, and case 4 returns a
     * ContentCaptureSessionCompat or null.
     */
    override fun invoke(): Any? {
        // Inactive is the fallback state. It is sent to detached focus-event nodes and to event
        // nodes with no reachable target, and case 3 compares the root focus node against it.
        val focusState = FocusStateImpl.Inactive
        val receiver = this.receiver
        // Ids 0 to 28 have explicit cases. Id 29 and any other unmatched id fall to the final
        // branch, which casts the receiver to SettingsViewModel and calls clearHome.
        return when (classId) {
            // Ids 0 and 1 run the same action.
            0, 1 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
            // The order of the passes matters. Targets gathered in the first pass are what the
            // second pass checks event nodes against, and the third pass invalidates exactly those
            // targets.
            2 -> {
                // Each of the manager's queued sets is read by scanning its metadata and elements
                // arrays directly, group by group.
                val focusInvalidationManager = receiver as FocusInvalidationManager
                val focusPropertiesNodes = focusInvalidationManager.focusPropertiesNodes
                val elements = focusPropertiesNodes.elements
                val metadata = focusPropertiesNodes.metadata
                // Each metadata Long covers a group of 8 slots, and length is the index of the
                // last group read. A metadata array of size 3 gives length 1, so groups 0 and 1
                // are scanned. With fewer than 2 entries, length is negative and the scan is
                // skipped.
                val length = metadata.size - 2
                // Targets found in this pass collect here. The event pass checks against them and
                // the target pass walks them.
                val focusTargetNodes = focusInvalidationManager.focusTargetNodes
                if (length >= 0) {
                    var i = 0
                    while (true) {
                        // The Long packs one control byte per slot, lowest byte first. The inner
                        // loop shifts it right by 8 after each slot.
                        var slot = metadata[i]
                        // Skip groups whose control bytes are all empty or deleted
                        if (slot.inv() shl 7 and slot and -9187201950435737472L != -9187201950435737472L) {
                            // While i is below length, (i - length) is negative, its inverse is
                            // non-negative and the shift gives 0, so 8 slots are read. At i ==
                            // length the inverse is -1, the shift gives 1, and only 7 slots are
                            // read.
                            val slotCount = 8 - ((i - length).inv() ushr 31)
                            for (j in 0..<slotCount) {
                                // Only a slot whose low control byte is below 0x80 is treated as
                                // occupied, so only then is its element read.
                                if (slot and 0xFFL < 0x80L) {
                                    // The element index is group times 8 plus slot, so group 2,
                                    // slot 3 reads elements[19].
                                    val propertiesNode = elements[(i shl 3) + j] as FocusPropertiesModifierNode
                                    val self = propertiesNode.node
                                    // Detached properties nodes are passed over here, but they are
                                    // still dropped when the set is cleared below.
                                    if (self.isAttached) {
                                        // 0x400 marks nodes of the focus target kind
                                        var current: Modifier.Node? = self
                                        // This first walk covers the properties node itself and
                                        // its delegates. The stack is created only when a node has
                                        // two or more focus-target-kind delegates.
                                        var stack: MutableVector<Modifier.Node>? = null
                                        while (current != null) {
                                            // A FocusTargetNode is recorded and not expanded
                                            // further. The pop below moves on to the next pending
                                            // node.
                                            if (current is FocusTargetNode) {
                                                focusTargetNodes.add(current)
                                            } else if (current.kindSet and 0x400 != 0 && current is DelegatingNode) {
                                                var delegate = current.delegate
                                                var count = 0
                                                // Follows the delegate chain through child links,
                                                // counting delegates that carry the focus-target
                                                // bit.
                                                while (delegate != null) {
                                                    if (delegate.kindSet and 0x400 != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            // With exactly one match, current simply becomes
                                                            // that delegate and the outer loop continues without
                                                            // touching the stack.
                                                            current = delegate
                                                        } else {
                                                            // When a second match appears, the earlier match
                                                            // held in current and the new delegate both go on
                                                            // the stack and current is cleared. Any later
                                                            // matches are pushed as well, so every match is
                                                            // visited from the stack.
                                                            if (stack == null) {
                                                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // A single match is followed in place. Otherwise
                                                // control falls through to the pop, which supplies
                                                // the next pending node, and the walk ends when that
                                                // gives null.
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            // Also reached after recording a target or after a
                                            // node with no matching delegates.
                                            current = Snake.`_access$pop`(stack)
                                        }
                                        // This second stage searches the properties node's
                                        // descendants. It starts from the node's child link or,
                                        // when there is none, through the addLayoutNodeChildren
                                        // helper.
                                        val parent = propertiesNode.node
                                        if (!parent.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // branches is used as a stack: removeAt(size - 1) takes
                                        // the most recently pushed branch first.
                                        val branches = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                        val child = parent.child
                                        if (child == null) {
                                            Snake.`_access$addLayoutNodeChildren`(branches, parent)
                                        } else {
                                            branches.add(child)
                                        }
                                        while (branches.isNotEmpty()) {
                                            val branch = branches.removeAt(branches.size - 1)
                                            // When a branch's aggregate child kind set lacks the
                                            // focus-target bit, its child chain is not scanned.
                                            // The branch is handed to addLayoutNodeChildren
                                            // instead.
                                            if (branch.aggregateChildKindSet and 0x400 == 0) {
                                                Snake.`_access$addLayoutNodeChildren`(branches, branch)
                                                continue
                                            }
                                            // Walks down the child chain to the first node whose
                                            // kind set has the focus-target bit.
                                            var candidate: Modifier.Node? = branch
                                            while (candidate != null) {
                                                if (candidate.kindSet and 0x400 != 0) {
                                                    var found: Modifier.Node? = candidate
                                                    var foundStack: MutableVector<Modifier.Node>? = null
                                                    // Expands that node and its delegates exactly as in
                                                    // the first walk, recording each FocusTargetNode
                                                    // reached.
                                                    while (found != null) {
                                                        if (found is FocusTargetNode) {
                                                            focusTargetNodes.add(found)
                                                        } else if (found.kindSet and 0x400 != 0 && found is DelegatingNode) {
                                                            var delegate = found.delegate
                                                            var count = 0
                                                            while (delegate != null) {
                                                                if (delegate.kindSet and 0x400 != 0) {
                                                                    count++
                                                                    if (count == 1) {
                                                                        found = delegate
                                                                    } else {
                                                                        if (foundStack == null) {
                                                                            foundStack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                                        }
                                                                        if (found != null) {
                                                                            foundStack.add(found)
                                                                            found = null
                                                                        }
                                                                        foundStack.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (count == 1) {
                                                                continue
                                                            }
                                                        }
                                                        found = Snake.`_access$pop`(foundStack)
                                                    }
                                                    // After the first match on this branch, the rest of
                                                    // its child chain is not scanned.
                                                    break
                                                }
                                                candidate = candidate.child
                                            }
                                        }
                                    }
                                }
                                // Brings the next slot's control byte into the low bits.
                                slot = slot shr 8
                            }
                            // A group of fewer than 8 slots only occurs at the final index, so
                            // reaching one ends the scan.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // Stops after the group at index length has been handled.
                        if (i == length) break
                        i++
                    }
                }
                // Empties the pending properties nodes. Any node added back before the checks at
                // the end makes them throw.
                focusPropertiesNodes.clear()
                // Second pass: each pending focus-event node is sent a new state, unless one of
                // its reachable targets is already queued for the third pass.
                val focusEventNodes = focusInvalidationManager.focusEventNodes
                val elements2 = focusEventNodes.elements
                val metadata2 = focusEventNodes.metadata
                val length2 = metadata2.size - 2
                // Targets listed here have their event nodes refreshed in the third pass, even if
                // their own focus state does not change.
                val focusTargetsWithInvalidatedFocusEvents =
                    focusInvalidationManager.focusTargetsWithInvalidatedFocusEvents
                if (length2 >= 0) {
                    var i2 = 0
                    while (true) {
                        var slot = metadata2[i2]
                        if (slot.inv() shl 7 and slot and -9187201950435737472L != -9187201950435737472L) {
                            // Slots are counted exactly as in the first pass.
                            val slotCount = 8 - ((i2 - length2).inv() ushr 31)
                            for (j in 0..<slotCount) {
                                if (slot and 0xFFL < 0x80L) {
                                    // Group i2 and slot j give element index i2 times 8 plus j.
                                    val eventNode = elements2[(i2 shl 3) + j] as FocusEventModifierNode
                                    val self = eventNode.node
                                    // A detached event node is told Inactive directly, and no
                                    // target search runs for it.
                                    if (!self.isAttached) {
                                        eventNode.onFocusEvent(focusState)
                                    } else {
                                        // Becomes false once any reachable target is already in
                                        // focusTargetNodes. The notification is then left to that
                                        // target's refresh in the third pass.
                                        var requiresUpdate = true
                                        var focusTarget: FocusTargetNode? = null
                                        // Set when a target is found while another is already
                                        // stored.
                                        var hasMultipleTargets = false
                                        var current: Modifier.Node? = self
                                        var stack: MutableVector<Modifier.Node>? = null
                                        while (current != null) {
                                            // The same walk over the node and its delegates as in
                                            // the first pass, but each target found is also
                                            // checked against the queued targets.
                                            if (current is FocusTargetNode) {
                                                if (focusTarget != null) {
                                                    hasMultipleTargets = true
                                                }
                                                if (focusTargetNodes.contains(current)) {
                                                    focusTargetsWithInvalidatedFocusEvents.add(current)
                                                    requiresUpdate = false
                                                }
                                                // Remembers the most recent target, which becomes
                                                // the state source when it turns out to be the only
                                                // one.
                                                focusTarget = current
                                            } else if (current.kindSet and 0x400 != 0 && current is DelegatingNode) {
                                                var delegate = current.delegate
                                                var count = 0
                                                while (delegate != null) {
                                                    if (delegate.kindSet and 0x400 != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            current = Snake.`_access$pop`(stack)
                                        }
                                        // The descendant search mirrors the first pass, with the
                                        // same target bookkeeping for every match.
                                        val parent = eventNode.node
                                        if (!parent.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                        val child = parent.child
                                        if (child == null) {
                                            Snake.`_access$addLayoutNodeChildren`(branches, parent)
                                        } else {
                                            branches.add(child)
                                        }
                                        while (branches.isNotEmpty()) {
                                            val branch = branches.removeAt(branches.size - 1)
                                            // Branches without the focus-target bit in their
                                            // aggregate kind set are passed to
                                            // addLayoutNodeChildren instead of being scanned.
                                            if (branch.aggregateChildKindSet and 0x400 == 0) {
                                                Snake.`_access$addLayoutNodeChildren`(branches, branch)
                                            } else {
                                                var candidate: Modifier.Node? = branch
                                                while (candidate != null) {
                                                    // As in the first pass, only the first
                                                    // focus-target-kind node on each branch is expanded
                                                    // before the branch is abandoned.
                                                    if (candidate.kindSet and 0x400 != 0) {
                                                        var found: Modifier.Node? = candidate
                                                        var foundStack: MutableVector<Modifier.Node>? = null
                                                        while (found != null) {
                                                            if (found is FocusTargetNode) {
                                                                if (focusTarget != null) {
                                                                    hasMultipleTargets = true
                                                                }
                                                                if (focusTargetNodes.contains(found)) {
                                                                    focusTargetsWithInvalidatedFocusEvents.add(found)
                                                                    requiresUpdate = false
                                                                }
                                                                focusTarget = found
                                                            } else if (found.kindSet and 0x400 != 0 && found is DelegatingNode) {
                                                                var delegate = found.delegate
                                                                var count = 0
                                                                while (delegate != null) {
                                                                    if (delegate.kindSet and 0x400 != 0) {
                                                                        count++
                                                                        if (count == 1) {
                                                                            found = delegate
                                                                        } else {
                                                                            if (foundStack == null) {
                                                                                foundStack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                                            }
                                                                            if (found != null) {
                                                                                foundStack.add(found)
                                                                                found = null
                                                                            }
                                                                            foundStack.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (count == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            found = Snake.`_access$pop`(foundStack)
                                                        }
                                                        break
                                                    }
                                                    candidate = candidate.child
                                                }
                                            }
                                        }
                                        // With two or more reachable targets, the event node
                                        // computes its state through getFocusState. With one
                                        // target it takes that target's focusState, and with none
                                        // it gets Inactive.
                                        if (requiresUpdate) {
                                            eventNode.onFocusEvent(
                                                if (hasMultipleTargets) eventNode.getFocusState()
                                                else focusTarget?.focusState ?: focusState
                                            )
                                        }
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i2 == length2) break
                        i2++
                    }
                }
                // Empties the pending event nodes. Later additions trip the checks at the end.
                focusEventNodes.clear()
                // Third pass over every target gathered in the first pass.
                val elements3 = focusTargetNodes.elements
                val metadata3 = focusTargetNodes.metadata
                val length3 = metadata3.size - 2
                if (length3 >= 0) {
                    var i3 = 0
                    while (true) {
                        var slot = metadata3[i3]
                        if (slot.inv() shl 7 and slot and -9187201950435737472L != -9187201950435737472L) {
                            val slotCount = 8 - ((i3 - length3).inv() ushr 31)
                            for (j in 0..<slotCount) {
                                if (slot and 0xFFL < 0x80L) {
                                    val targetNode = elements3[(i3 shl 3) + j] as FocusTargetNode
                                    // Detached targets are neither invalidated nor refreshed.
                                    if (targetNode.isAttached) {
                                        // Captured before invalidateFocus so that any change in
                                        // state can be detected afterwards.
                                        val previousState = targetNode.focusState
                                        targetNode.invalidateFocus()
                                        // Refreshes a target's event nodes when its state changed,
                                        // or when the second pass deferred one of its event nodes
                                        // to this step.
                                        if (previousState != targetNode.focusState ||
                                            focusTargetsWithInvalidatedFocusEvents.contains(targetNode)
                                        ) {
                                            targetNode.refreshFocusEventNodes()
                                        }
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i3 == length3) break
                        i3++
                    }
                }
                // Both target sets are emptied before the owner callback runs.
                focusTargetNodes.clear()
                focusTargetsWithInvalidatedFocusEvents.clear()
                // Lets the owner react to the focus changes made above.
                focusInvalidationManager.invalidateOwnerFocusState.invoke()
                // These checks run after every pass and the owner callback. They throw if any of
                // them queued new nodes after a set had been cleared.
                if (!focusPropertiesNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (!focusEventNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (!focusTargetNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusTarget nodes")
                }
                Unit
            }

            // Calls the owner's clear-focus callback only when the root focus node is Inactive;
            // otherwise it does nothing.
            3 -> {
                val focusOwnerImpl = receiver as FocusOwnerImpl
                if (focusOwnerImpl.rootFocusNode.focusState == focusState) {
                    focusOwnerImpl.onClearFocusForOwner.invoke()
                }
                Unit
            }

            // Returns a content-capture session wrapper for the view, or null.
            4 -> {
                val view = receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // On API 30 and above, the view's content-capture importance is first set to 1.
                if (sdkInt >= 30) {
                    ViewCompatShims.Api30Impl.setImportantForContentCapture(view, 1)
                }
                // Below API 29 this returns null without reading a session. On 29 and above it
                // also returns null when the view has no session; otherwise it wraps the session
                // together with the view.
                if (sdkInt >= 29) ViewCompatShims.Api29Impl.getContentCaptureSession(view)?.let {
                    ContentCaptureSessionCompat(it, view)
                } else null
            }

            // Clears focus only when the view itself is focused or contains a focused descendant.
            5 -> {
                val view2 = receiver as AndroidComposeView
                if (view2.isFocused() || view2.hasFocus()) {
                    view2.clearFocus()
                }
                Unit
            }

            // Returns onFetchFocusRect's result unchanged.
            6 -> (receiver as AndroidComposeView).onFetchFocusRect()
            7 -> (receiver as BuddiesViewModel).showMyCode()

            // Checks the entered code's length before submitting it.
            8 -> {
                val buddiesViewModel2 = receiver as BuddiesViewModel
                val atomicReference = buddiesViewModel2.mutableTransient
                val input = (atomicReference.value as TransientState).codeEntry.input
                // An input of 5 characters stores the error "Code must be 6 characters." and does
                // not submit. Exactly 6 characters calls submitInviteCode with the state left
                // untouched.
                if (input.length != 6) {
                    // Compare-and-set loop: it rereads the current state and retries until no
                    // other write lands between the read and the swap. Only the code-entry error
                    // changes; other fields are copied over.
                    do {
                        val value2 = atomicReference.value
                    } while (!atomicReference.compareAndSet(
                            value2,
                            (value2 as TransientState).copy(
                                codeEntry = value2.codeEntry.copy(error = "Code must be 6 characters.")
                            )
                        )
                    )
                } else {
                    // The error field is not reset here, whatever value it already holds.
                    buddiesViewModel2.submitInviteCode()
                }
                Unit
            }

            // Ids 9 to 12 call onboarding back, next, confirm and dismiss. Ids 17 to 20 call the
            // same four methods in the same order.
            9 -> (receiver as BuddiesViewModel).onboardingBack()
            10 -> (receiver as BuddiesViewModel).onboardingNext()
            11 -> (receiver as BuddiesViewModel)
                .confirmEnableBuddies()

            12 -> (receiver as BuddiesViewModel)
                .dismissOnboarding()

            // Marks onboarding Done with the same retry-until-swapped update, leaving the other
            // transient fields as they were.
            13 -> {
                val atomicReference2 = (receiver as BuddiesViewModel).mutableTransient
                do {
                    val value3 = atomicReference2.value
                } while (!atomicReference2.compareAndSet(
                        value3,
                        (value3 as TransientState).copy(onboarding = OnboardingState.Done)
                    )
                )
                Unit
            }

            // Clears the notice in the same retrying way.
            14 -> {
                val atomicReference3 = (receiver as BuddiesViewModel).mutableTransient
                do {
                    val value4 = atomicReference3.value
                } while (!atomicReference3.compareAndSet(
                        value4,
                        (value4 as TransientState).copy(notice = null)
                    )
                )
                Unit
            }

            // Forwards directly to disableBuddies.
            15 -> (receiver as BuddiesViewModel)
                .disableBuddies()

            // Restarts onboarding at Step(0) with the same retrying update.
            16 -> {
                val atomicReference4 = (receiver as BuddiesViewModel).mutableTransient
                do {
                    val value5 = atomicReference4.value
                } while (!atomicReference4.compareAndSet(
                        value5,
                        (value5 as TransientState).copy(onboarding = OnboardingState.Step(0))
                    )
                )
                Unit
            }

            17 -> (receiver as BuddiesViewModel)
                .onboardingBack()

            18 -> (receiver as BuddiesViewModel)
                .onboardingNext()

            19 -> (receiver as BuddiesViewModel)
                .confirmEnableBuddies()

            20 -> (receiver as BuddiesViewModel)
                .dismissOnboarding()

            // Ids 21, 22 and 23 all dismiss the public share.
            21 -> (receiver as CatchDetailViewModel)
                .dismissPublicShare()

            22 -> (receiver as CatchDetailViewModel)
                .dismissPublicShare()

            23 -> (receiver as CatchDetailViewModel)
                .dismissPublicShare()

            // Ids 24 and 25 both call save.
            24 -> (receiver as CatchEntryViewModel)
                .save()

            25 -> (receiver as CatchEntryViewModel)
                .save()

            // Copies the previous catch's gear and conditions into the entry form.
            26 -> {
                val catchEntryViewModel = receiver as CatchEntryViewModel
                // When there is no last catch, the form is left unchanged.
                val value6 = catchEntryViewModel.lastCatch.value
                if (value6 != null) {
                    // Rod, lure, line, hook and technique are taken from the previous catch as
                    // they are. Structure, retrieve speed and water clarity keep the form's
                    // current value whenever the previous catch has none.
                    catchEntryViewModel.form.update {
                        it.copy(
                            rodId = value6.rodId,
                            lureId = value6.lureId,
                            lineId = value6.lineId,
                            hookId = value6.hookId,
                            technique = value6.technique,
                            structure = value6.structure ?: it.structure,
                            retrieveSpeed = value6.retrieveSpeed ?: it.retrieveSpeed,
                            waterClarity = value6.waterClarity ?: it.waterClarity
                        )
                    }
                }
                Unit
            }

            27 -> {
                val locationsViewModel = receiver as LocationsViewModel
                // Clears only the search error; every other search field is copied over unchanged.
                locationsViewModel.search.update { it.copy(error = null) }
                Unit
            }

            // Forwards directly to search, returning its result.
            28 -> (receiver as LocationsViewModel).search()

            else -> (receiver as SettingsViewModel).clearHome()
        }
    }
}
