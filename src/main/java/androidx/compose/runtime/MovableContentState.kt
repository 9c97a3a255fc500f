/*
 * Builds a nested MovableContentState for each reference whose anchor lies in this state's slot
 * table, keyed by that reference. References outside the table are dropped, and the rest are
 * sorted by anchor index. One writer then walks forward through the table. For each anchor it
 * closes finished groups, descends into the anchor's parent group, steps to the anchor and calls
 * createNested. The writer is closed in a finally block, and the close is flagged as normal only
 * after the walk completes.
 */
package androidx.compose.runtime

import androidx.collection.MutableObjectList
import androidx.collection.ObjectList
import androidx.collection.ScatterMap
import androidx.collection.emptyScatterMap
import androidx.collection.mutableScatterMapOf
import androidx.compose.runtime.collection.fastSortedBy

/**
 * Holds the slot table of movable content and extracts nested movable content states from it.
 */
internal class MovableContentState(val slotTable: SlotTable) {

    /**
     *
     * Iterates through all references and creates a nested MC instances for those that exist in
     * slot table
     */
    internal fun extractNestedStates(
        applier: Applier<*>,
        allReferences: ObjectList<MovableContentStateReference>
    ): ScatterMap<MovableContentStateReference, MovableContentState> {
        // The first pass only checks membership, so the input list is reused as is and copied only
        // when at least one anchor falls outside the table.
        val adjustedReferences = run {
            // Keep only the references whose anchors belong to this slot table
            var allInScope = true
            var i = 0
            while (i < allReferences.size) {
                if (!slotTable.containsAnchor(allReferences[i].anchor))
                    allInScope = false
                i++
            }

            if (allInScope) allReferences else {
                MutableObjectList<MovableContentStateReference>()
                    .also { list ->
                        for (index in 0 until allReferences.size) {
                            val reference = allReferences[index]
                            if (slotTable.containsAnchor(reference.anchor))
                                list.add(reference)
                        }
                    }
            }
        }

        // Sorting by anchor index lets a single forward pass reach every anchor, since these
        // helpers only move the writer forward.
        val references = adjustedReferences.fastSortedBy { slotTable.anchorIndex(it.anchor) }

        return if (references.isEmpty()) {
            // Nothing to do
            emptyScatterMap()
        } else {
            mutableScatterMapOf<MovableContentStateReference, MovableContentState>().also {
                val writer = slotTable.openWriter()
                var normalClose = false
                try {
                    for (index in 0 until references.size) {
                        val reference = references[index]
                        val anchor = reference.anchor
                        val anchorLocation = writer.anchorIndex(anchor)
                        // endLocation is the index of the group that directly contains the anchor.
                        val endLocation = writer.parent(anchorLocation)

                        // Skip all complete groups
                        skipGroupsUntil(writer, endLocation)

                        // Seek in to the group
                        seekGroup(writer, endLocation)

                        // After seekGroup the writer sits on the parent's first child. For
                        // example, with the parent at 10 and the anchor at 14, currentGroup is 11
                        // and the writer advances by 3.
                        val delta = anchorLocation - writer.currentGroup

                        writer.advance(delta)

                        // Create the nested state for this reference
                        it[reference] = createNested(
                            composition = reference.composition,
                            reference = reference,
                            writer = writer,
                            applier = applier
                        )
                    }

                    // Skip remaining groups
                    skipGroupsUntil(writer, Int.MAX_VALUE)
                    // This is reached only when no exception escaped, so close receives false
                    // whenever the loop threw.
                    normalClose = true
                } finally {
                    writer.close(normalClose)
                }
            }
        }
    }

    companion object {
        // Skip complete groups until the index
        private fun skipGroupsUntil(writer: SlotWriter, index: Int) {
            // The loop stops at the root (parentGroup -1) or at the first enclosing group that
            // still extends past the index. Passing Int.MAX_VALUE therefore ends every open group.
            while (writer.parentGroup >= 0 && writer.groupEnd <= index) {
                writer.skipToGroupEnd()
                writer.endGroup()
            }
        }

        private fun seekGroup(writer: SlotWriter, index: Int) {
            skipGroupsUntil(writer, index)
            // The writer enters a sibling whose range covers the index and skips any sibling that
            // ends before it.
            while (writer.currentGroup != index && !writer.atEnd) {
                if (index < writer.currentGroupEnd) {
                    writer.moveIntoGroup()
                } else {
                    writer.skipGroup()
                }
            }
            if (writer.currentGroup != index) composeRuntimeError("Unexpected slot table structure")
            // Entering the located group makes its children current for the advance that follows.
            writer.moveIntoGroup()
        }
    }
}
