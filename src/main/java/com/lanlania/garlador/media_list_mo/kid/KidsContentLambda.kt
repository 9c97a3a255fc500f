/*
 * Acts as a composable lambda whose work is chosen by kind. For kind 0, firstArg is the fragment
 * and secondArg its view model, and the kids media list content is shown inside that fragment. For
 * any other kind, firstArg is a header style and secondArg a close callback, and the
 * add-to-playlist header is rendered through ModuleRegistry.Content. The receiver argument is
 * never read.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.compose.util.ComposeHelper
import app.dialog2.AppDialogHeaderStyle
import app.registry.ModuleRegistry
import com.lanlania.garlador.playlist_dialog.playlist.add.AddToPlaylistHeader

internal class KidsContentLambda(
    private val firstArg: Any?,
    private val kind: Int,
    private val secondArg: Any?
) : (Any?, Composer, Int) -> Unit {
    // kind 0 sets the fragment's page content; any other kind fills the playlist dialog container
    override fun invoke(
        receiver: Any?,
        p: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // This reads as (changed and 17) == 16, so changed = 16 with a skipping composer
                // skips the group, while changed = 17 or 0 renders it.
                if (changed and 17 == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val mediaListViewModel = secondArg as KidMediaListViewModel
                    val fragment = firstArg as KidsMediaListFragment
                    ComposeHelper.showInFragment(
                        fragment,
                        null,
                        composableLambda(
                            p,
                            354427845,
                            true,
                            KidsMediaListContent(fragment, mediaListViewModel)
                        ),
                        p,
                        384
                    )
                }
            }
            else -> {
                if (changed and 17 == 16 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // Each kind expects different argument types, so passing kind 0's fragment and
                    // view model here fails these casts with a ClassCastException.
                    val style = firstArg as AppDialogHeaderStyle
                    val onClose = secondArg as () -> Unit
                    ModuleRegistry.Content(
                        composableLambda(
                            p,
                            618502664,
                            true,
                            AddToPlaylistHeader(style, onClose)
                        ),
                        p,
                        6
                    )
                }
            }
        }
    }
}
