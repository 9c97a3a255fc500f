/*
 * Builds the add-to-playlist dialog in one function, AddToPlaylistModal. It first folds changed
 * and a check on each argument into a dirty mask, and it draws nothing if that mask shows no new
 * values and restartComposer.t() is true. Otherwise it settles which dimens to use, derives a
 * loading state from the paging source, picks a size modifier from the window class, and hands a
 * header and a DialogContentLambda body to AppDialogContainer. Either way, if X() returns a scope,
 * it ends by storing in that scope a DownloadListComposableLambda built from the same arguments.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.internal.e_2
import androidx.compose.runtime.n1_2
import androidx.compose.ui.Modifier
import appdialog.AppDialogContainer
import appdialog.appDialogConfig
import appdialog.defaultDialogStyle
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.media_list_mo.kid.KidsContentLambda
import com.lanlania.garlador.mobile.appdownload.downloadList.screen.DownloadListComposableLambda
import dialogtokens.DialogTokens
import app.collections.immutable.ImmutableListWithBuilder
import app.playlist.PlaylistChoice
import app.playlist.PlaylistItemUiModel
import app.eldania.SwitchThunk

fun AddToPlaylistModal(
    modifier: Modifier,
    dimens: AddToPlaylistDimens,
    recentItems: ImmutableListWithBuilder<PlaylistItemUiModel>,
    pagingSource: PaginationImpl,
    existsInMyList: () -> Boolean,
    onClick: (PlaylistChoice) -> Unit,
    onClose: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.q(1628283720)

    // Track which parameters changed since the last composition
    var dirty: Int
    // Each argument owns a three-bit slot in dirty starting at bit 1; when the caller left a slot
    // zero it is filled here, with the higher value when the check on that argument returns true
    // (for modifier, 0x4 instead of 0x2).
    if ((changed and 0x6) == 0) {
        dirty = (if (restartComposer.L(modifier)) 0x4 else 0x2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // dimens gets no check: when the caller left its slot empty, the slot is always filled
        // with 0x10.
        dirty = dirty or 0x10
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.L(recentItems)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.L(pagingSource)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (restartComposer.l(existsInMyList)) 16384 else 8192
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or if (restartComposer.l(onClick)) 131072 else 65536
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or if (restartComposer.l(onClose)) 1048576 else 524288
    }

    val resolvedDimens: AddToPlaylistDimens
    // 0x92493 selects bit 0 plus the lowest bit of all seven slots, and 599186 is 0x92492, so
    // skipping needs bit 0 clear and every slot at its lower value; e.g. L(recentItems) returning
    // true puts 256 in that slot, bit 7 stays clear, and the body runs.
    if ((dirty and 0x92493) == 599186 && restartComposer.t()) {
        restartComposer.v()
        resolvedDimens = dimens
    } else {
        restartComposer.v0()
        val empty = Composer.Empty
        val modifierCompanion = Modifier
        val dirtyAfterDefaults: Int
        // With bit 0 of changed set and c0() false, the caller's dimens is kept; every other case
        // takes the stored default below.
        if ((changed and 1) != 0 && !restartComposer.c0()) {
            restartComposer.v()
            // Clearing 0x70 (bits 4 to 6) drops the dimens slot, so later slot checks see only the
            // other arguments.
            dirtyAfterDefaults = dirty and 0x70.inv()
            resolvedDimens = dimens
        } else {
            restartComposer.M(459601617)
            restartComposer.M(-1084862036)
            var rememberedDimens = restartComposer.g()
            // When g() yields Composer.Empty, a new AddToPlaylistDimens is built and handed to F;
            // otherwise the object g() returned becomes the dimens.
            if (rememberedDimens === empty) {
                rememberedDimens = AddToPlaylistDimens()
                restartComposer.F(rememberedDimens)
            }
            resolvedDimens = rememberedDimens as AddToPlaylistDimens
            restartComposer.V(false)
            restartComposer.V(false)
            dirtyAfterDefaults = dirty and 0x70.inv()
        }
        restartComposer.W()

        restartComposer.M(2135250457)
        val headerStyle = defaultDialogStyle(null, restartComposer, 15)
        restartComposer.V(false)

        // Loading indicator derived from the paging source
        restartComposer.M(1927209167)
        // 0x1c00 is the pagingSource slot; 2048 there means L(pagingSource) returned true above,
        // which forces a new loading state even when one is already stored.
        val pagingSourceChanged = (dirtyAfterDefaults and 0x1c00) == 2048
        var rememberedLoadingState = restartComposer.g()
        if (pagingSourceChanged || rememberedLoadingState === empty) {
            rememberedLoadingState = h1_2.f(SwitchThunk(pagingSource, 19))
            restartComposer.F(rememberedLoadingState)
        }
        val loadingState = rememberedLoadingState as n1_2<Boolean>
        restartComposer.V(false)

        // Fixed height on larger windows, animated full size on compact ones
        restartComposer.M(-1168160374)
        val dialogModifier = modifier.then(
            if (!isCompactWindow(restartComposer.x(WindowSizeClassLocal) as AppWindowSizeClass)) {
                SizeKt.f(resolvedDimens.contentHeight, modifierCompanion)
            } else {
                androidx.compose.animation.f_2.a(SizeKt.c(1f, modifierCompanion))
            }
        )
        restartComposer.V(false)

        restartComposer.M(1019063871)
        val dialogConfig = appDialogConfig(DialogTokens.standard, null, 20f, restartComposer, 196608, 29)
        restartComposer.V(false)

        // The body lambda receives the loadingState and resolvedDimens computed above, not the raw
        // dimens argument.
        val header = e_2.b(-214651895, KidsContentLambda(headerStyle, 1, onClose), restartComposer)
        val content = e_2.b(
            -1515585362,
            DialogContentLambda(loadingState, pagingSource, resolvedDimens, existsInMyList, onClick, recentItems),
            restartComposer
        )
        AppDialogContainer(
            dialogModifier,
            dialogConfig,
            resolvedDimens.contentWidth,
            header,
            null,
            content,
            restartComposer,
            199680,
            16
        )
    }

    val recomposeScope = restartComposer.X()
    if (recomposeScope != null) {
        // The stored lambda captures resolvedDimens in place of dimens, and the caller's original
        // changed rather than dirty.
        recomposeScope.d = DownloadListComposableLambda(
            modifier,
            resolvedDimens,
            recentItems,
            pagingSource,
            existsInMyList,
            onClick,
            onClose,
            changed
        )
    }
}
