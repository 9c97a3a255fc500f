/*
 * Draws the dialog body: a full-width PagingLazyColumn over pagingSource, with 20f between rows,
 * whose rows come from a PagingLazyColumnContent carrying the same six values this class holds.
 * That content builder is rebuilt only when one of those values fails its check; otherwise the
 * object returned by g() is passed on.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n1_2
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import app.collections.immutable.ImmutableListWithBuilder
import app.playlist.PlaylistChoice
import app.playlist.PlaylistItemUiModel

class DialogContentLambda(
    val loadingState: n1_2<Boolean>,
    val pagingSource: PaginationImpl,
    val dimens: AddToPlaylistDimens,
    val existsInMyList: () -> Boolean,
    val onClick: (PlaylistChoice) -> Unit,
    val recentItems: ImmutableListWithBuilder<PlaylistItemUiModel>
) : (m_2, Composer, Int) -> Unit {

    override fun invoke(containerScope: m_2, composer: Composer, changed: Int) {
        // This follows the same skip rule as the row lambdas: bits 0x11 of changed equal to 0x10
        // with composer.t() true means only composer.v() runs.
        if (changed and 0b0001_0001 == 0b0001_0000 && composer.t()) {
            composer.v()
        } else {
            val modifier = SizeKt.e(1f, Modifier)
            val verticalArrangement = f_2.g(20f)
            composer.M(-1560066659)
            val dimens = this@DialogContentLambda.dimens
            // The non-short-circuit or makes all six L calls run every time, even after one
            // returns true; switching to || would leave the later ones unevaluated.
            val anyChanged = composer.L(dimens) or
                composer.L(this@DialogContentLambda.onClick) or
                composer.L(this@DialogContentLambda.existsInMyList) or
                composer.L(this@DialogContentLambda.recentItems) or
                composer.L(this@DialogContentLambda.pagingSource) or
                composer.L(this@DialogContentLambda.loadingState)
            var content = composer.g()
            // Any true check, or Composer.Empty from g(), yields a fresh PagingLazyColumnContent;
            // otherwise the value g() returned is cast and used.
            if (anyChanged || content === Composer.Empty) {
                content = PagingLazyColumnContent(
                    this@DialogContentLambda.loadingState,
                    this@DialogContentLambda.pagingSource,
                    dimens,
                    this@DialogContentLambda.existsInMyList,
                    this@DialogContentLambda.onClick,
                    this@DialogContentLambda.recentItems
                )
                composer.F(content)
            }
            composer.E()
            // pagingSource is given to PagingLazyColumn directly as well as inside the content
            // builder, which reads itemsFlow from it.
            PagingLazyColumn(
                this@DialogContentLambda.pagingSource,
                modifier,
                null,
                null,
                false,
                verticalArrangement,
                null,
                null,
                false,
                null,
                content as (LazyListScope) -> Unit,
                composer,
                196656,
                0,
                988
            )
        }
    }

}
