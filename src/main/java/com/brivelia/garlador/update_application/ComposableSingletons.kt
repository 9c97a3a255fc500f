/*
 * Keeps composable lambdas as properties of a singleton object, so each lambda is built once and
 * then reused: two draw a 12 dp vertical spacer inside a lazy list item, and two show
 * ReleaseNoteScreen with getReleaseNotes() data and an update click that does nothing.
 */
package com.brivelia.garlador.update_application

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    // Vertical gap between release note list items
    val releaseNoteSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    /**
     * Draws the same 12 dp gap as releaseNoteSpacerItem.
     */
    val releaseNoteSpacerItemLambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    // Screen with sample release notes and a no-op click handler
    val releaseNoteScreenLambda3: @Composable () -> Unit = {
        ReleaseNoteScreen(releaseNotes = getReleaseNotes(), onUpdateClick = {})
    }

    /**
     * Shows the same screen as releaseNoteScreenLambda3.
     */
    val releaseNoteScreenLambda4: @Composable () -> Unit = {
        ReleaseNoteScreen(releaseNotes = getReleaseNotes(), onUpdateClick = {})
    }
}
