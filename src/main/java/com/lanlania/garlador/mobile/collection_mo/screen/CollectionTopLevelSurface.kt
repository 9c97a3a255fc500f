/*
 * Builds the collection screen by handing surfaceColor and a nested chain of content lambdas to
 * h3_2.a. The outer lambda reads the window size class, creates one grid state, picks the column
 * count and keeps a CollectionItemsHolder, then wraps b_2.b around BoxWithConstraintsKt.a. Inside
 * the box the column width and item height are derived from the box scope and the styles' aspect
 * ratio, after which CollectionHeader, TopBar and a PagingComposables grid are emitted in that
 * order. The header spec and grid content are rebuilt only when their input checks return true or
 * g() returns Composer.Empty.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridStateKt
import androidx.compose.material3.h3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.e_2
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxToolbarState
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.WindowType
import com.lanlania.garlador.common_app.compose.utils.currentGridInfo
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingComposables
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import io.sentry.config.b_2
import model.CollectionItem
import model.CollectionUiState
import modifiers.ModifierHelpers

/** Top-level scaffold + parallax toolbar + PagingComposables grid. */
class CollectionTopLevelSurface(
    val surfaceColor: Long,
    val modifier: Modifier,
    val navigationDrawerType: NavigationDrawerType?,
    val pagination: PaginationImpl<Int, CollectionItem>,
    val viewModel: CollectionStyles,
    val onBack: () -> Unit,
    val onSearch: () -> Unit,
    val onRefresh: () -> Unit,
    val onItemClick: (CollectionItem) -> Unit,
    val accessTypeFilter: (ContentPlayAbleAccessType) -> Boolean,
    val params: CollectionUiState,
) : (Composer, Int) -> Unit {
    /**
     * Every callback and value used in the nested lambdas is captured from this object's
     * constructor properties.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Under mask 3 only changed equal to 2 can skip, and only if composer.t() returns true;
        // changed 3 or 0 always build the surface.
        if ((changed and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            // The caller's modifier is used here, for the header and inside CollectionGridContent,
            // so a change to it reaches all three.
            h3_2.a(
                SizeKt.d(1f, modifier),
                null,
                null,
                null,
                null,
                0,
                surfaceColor,
                0L,
                null,
                e_2.b(
                    -999534471,
                    { paddingValues: PaddingValues, contentComposer: Composer, contentChanged: Int ->
                        val contentDirty =
                            if ((contentChanged and 6) == 0) {
                                // When the caller left the bits under mask 6 unset, 4 is OR-ed in
                                // if contentComposer.L(paddingValues) returns true and 2
                                // otherwise; bits the caller already set are kept.
                                contentChanged or (if (contentComposer.L(paddingValues)) 4 else 2)
                            } else {
                                contentChanged
                            }
                        // Skipping needs mask 19 to equal 18: contentChanged 16 with L false gives
                        // 16 or 2 = 18, which can skip if t() is true, whereas L true gives 20,
                        // and 20 and 19 = 16, so the body runs.
                        if ((contentDirty and 19) == 18 && contentComposer.t()) {
                            contentComposer.v()
                        } else {
                            // The size class drives the drawer-button flag, the header spec and
                            // the grid content.
                            val screenConfig = contentComposer.x(LocalAppWindowSizeClass) as AppWindowSizeClass
                            // This one grid state instance is handed both to b_2.b and to
                            // PagingComposables, so the parallax wrapper and the grid share it.
                            val state = LazyGridStateKt.a(contentComposer)
                            // gridInfo.screenWidthInfo feeds both the column choice and
                            // horizontalPaddingFor, so columns and padding follow the same width
                            // class.
                            val gridInfo = currentGridInfo(contentComposer)
                            // Only the exact, case-sensitive string "Vertical" counts; any other
                            // value takes the one-to-three column branch.
                            val isVertical = params.orientation == "Vertical"
                            // Vertical collections use the window type's column count, others pick one to three columns.
                            val columns =
                                when {
                                    isVertical -> {
                                        gridInfo.screenWidthInfo.type
                                    }

                                    else -> {
                                        // Kotlin requires this when expression to cover every
                                        // WindowType case since it has no else, so a new entry
                                        // must be handled here; for example a SmallTablet width in
                                        // a non-vertical collection yields 2 columns.
                                        when (gridInfo.screenWidthInfo) {
                                            WindowType.Compact -> {
                                                1
                                            }

                                            WindowType.SmallTablet -> {
                                                2
                                            }

                                            WindowType.MediumTablet,
                                            WindowType.LargeTablet,
                                            -> 3

                                            // XlargeTablet also yields 3, so non-vertical grids
                                            // never exceed three columns.
                                            WindowType.XlargeTablet -> 3
                                        }
                                    }
                                }
                            contentComposer.M(185814924)
                            var rememberedHolder = contentComposer.g()
                            // A CollectionItemsHolder is created only when g() returns
                            // Composer.Empty; any other value is cast and reused, and this same
                            // holder goes into every CollectionGridContent built further down, so
                            // rebuilding the grid content does not replace it.
                            if (rememberedHolder === Composer.Empty) {
                                rememberedHolder = CollectionItemsHolder()
                                contentComposer.F(rememberedHolder)
                            }
                            val itemsHolder = rememberedHolder as CollectionItemsHolder
                            contentComposer.E()
                            // True only for a Modal drawer on a non-compact window; a null drawer
                            // type or a compact window gives false, and the flag goes to TopBar.
                            val showDrawerButton =
                                navigationDrawerType == NavigationDrawerType.Modal && !screenConfig.isCompactWindow
                            // b_2.b receives 0f, the styles' maxWidth and the shared grid state;
                            // its lambda gets a ParallaxToolbarState whose containerModifier,
                            // headerModifier, toolbarModifier, contentModifier and currentOffset
                            // shape everything below.
                            b_2.b(
                                0f,
                                viewModel.maxWidth,
                                state,
                                e_2.b(
                                    683903321,
                                    { scope: ParallaxToolbarState, parallaxComposer: Composer, parallaxChanged: Int ->
                                        val parallaxDirty =
                                            if ((parallaxChanged and 6) == 0) {
                                                parallaxChanged or (if (parallaxComposer.L(scope)) 4 else 2)
                                            } else {
                                                parallaxChanged
                                            }
                                        if ((parallaxDirty and 19) == 18 && parallaxComposer.t()) {
                                            parallaxComposer.v()
                                        } else {
                                            // The outer paddingValues are applied only here; the
                                            // grid modifier below does not add them again, though
                                            // the value is still passed to CollectionGridContent.
                                            val containerModifier =
                                                PaddingKt.f(
                                                    SizeKt.d(1f, scope.containerModifier(Modifier)),
                                                    paddingValues,
                                                )
                                            // The BoxWithConstraintsScope this lambda receives
                                            // feeds boxScope.g() and is handed to both
                                            // CollectionHeader and CollectionGridContent.
                                            BoxWithConstraintsKt.a(
                                                containerModifier,
                                                null,
                                                false,
                                                e_2.b(
                                                    -1742645457,
                                                    { boxScope: BoxWithConstraintsScope, boxComposer: Composer, boxChanged: Int ->
                                                        var boxDirty = boxChanged
                                                        // Only when boxChanged leaves the bits under mask 6
                                                        // unset does boxComposer.L(boxScope) choose between
                                                        // 4 and 2; boxChanged 0 with L true gives 4, and
                                                        // these bits are masked again for scopeChanged.
                                                        if ((boxDirty and 6) == 0) {
                                                            boxDirty = boxDirty or (if (boxComposer.L(boxScope)) 4 else 2)
                                                        }
                                                        if ((boxDirty and 19) == 18 && boxComposer.t()) {
                                                            boxComposer.v()
                                                        } else {
                                                            // The value of boxScope.g() is split evenly by
                                                            // columns before b_2.N, so every column gets the
                                                            // same width and a new column count changes it on
                                                            // this pass.
                                                            val columnWidthPx = b_2.N(boxScope.g() / columns, boxComposer)
                                                            // Item height follows the styles' aspectRatio and
                                                            // toInt drops any fraction; for example a column
                                                            // width of 301 with a ratio of 2 gives 150.
                                                            val itemHeightPx = (columnWidthPx / viewModel.aspectRatio).toInt()
                                                            // The padding helper receives only the width class,
                                                            // not the orientation or the column count.
                                                            val horizontalPadding = horizontalPaddingFor(gridInfo.screenWidthInfo)
                                                            // The caller's modifier, not a fresh Modifier, is
                                                            // the base for the header.
                                                            val headerModifier = scope.headerModifier(modifier)
                                                            boxComposer.M(830624805)
                                                            // The spec is rebuilt when
                                                            // boxComposer.L(screenConfig) returns true or g()
                                                            // returns Composer.Empty, so a new size class yields
                                                            // a new CollectionHeaderSpec.
                                                            val configChanged = boxComposer.L(screenConfig)
                                                            var rememberedSpec = boxComposer.g()
                                                            if (configChanged || rememberedSpec === Composer.Empty) {
                                                                rememberedSpec = CollectionHeaderSpec(screenConfig)
                                                                boxComposer.F(rememberedSpec)
                                                            }
                                                            val headerSpec = rememberedSpec as CollectionHeaderSpec
                                                            boxComposer.E()
                                                            // Masking with 14 keeps only the bits set for
                                                            // boxScope; boxDirty 4 gives 4, which goes to
                                                            // CollectionHeader and also forces a new grid
                                                            // content below.
                                                            val scopeChanged = boxDirty and 14
                                                            CollectionHeader(
                                                                boxScope,
                                                                headerModifier,
                                                                headerSpec,
                                                                params,
                                                                boxComposer,
                                                                scopeChanged,
                                                            )
                                                            // The toolbar starts from a fresh Modifier rather
                                                            // than the caller's, goes through withLayer with 2f,
                                                            // and scope.toolbarModifier then adds surfaceColor.
                                                            val toolbarModifier =
                                                                ModifierHelpers.withLayer(2f, SizeKt.e(1f, Modifier))
                                                            // onBack and onSearch go straight to TopBar, unlike
                                                            // onRefresh and onItemClick, which reach the grid
                                                            // only through CollectionGridContent.
                                                            TopBar(
                                                                null,
                                                                scope.toolbarModifier(toolbarModifier, surfaceColor),
                                                                null,
                                                                null,
                                                                showDrawerButton,
                                                                onBack,
                                                                onSearch,
                                                                false,
                                                                boxComposer,
                                                                6,
                                                                140,
                                                            )
                                                            // The grid modifier is derived from
                                                            // scope.currentOffset() on each pass of this lambda,
                                                            // together with surfaceColor and the styles'
                                                            // contentTopPadding, then given the width-based
                                                            // horizontal padding.
                                                            val gridModifier =
                                                                PaddingKt.i(
                                                                    SizeKt.d(
                                                                        1f,
                                                                        scope.contentModifier(
                                                                            scope.currentOffset(),
                                                                            surfaceColor,
                                                                            viewModel.contentTopPadding,
                                                                        ),
                                                                    ),
                                                                    horizontalPadding,
                                                                    0f,
                                                                    2,
                                                                )
                                                            // The per-column width handed to
                                                            // CollectionGridContent and the grid's column count
                                                            // come from the same columns value.
                                                            val gridColumns = GridCells.Fixed(columns)
                                                            boxComposer.M(830672365)
                                                            // Kotlin's infix or on Booleans does not
                                                            // short-circuit, so every check here runs on each
                                                            // pass even after one returns true; the content
                                                            // object is rebuilt if any returns true, if
                                                            // scopeChanged is 4, or if g() returns
                                                            // Composer.Empty.
                                                            val invalid =
                                                                boxComposer.L(viewModel) or
                                                                    boxComposer.L(params) or
                                                                    boxComposer.L(onRefresh) or
                                                                    boxComposer.l(screenConfig) or
                                                                    boxComposer.L(pagination) or
                                                                    boxComposer.L(paddingValues) or
                                                                    boxComposer.L(onItemClick) or
                                                                    boxComposer.L(accessTypeFilter) or
                                                                    boxComposer.i(columnWidthPx) or
                                                                    boxComposer.i(itemHeightPx) or
                                                                    (scopeChanged == 4) or
                                                                    boxComposer.i(columns) or
                                                                    boxComposer.L(modifier)
                                                            var rememberedContent = boxComposer.g()
                                                            if (invalid || rememberedContent === Composer.Empty) {
                                                                rememberedContent =
                                                                    CollectionGridContent(
                                                                        pagination,
                                                                        viewModel,
                                                                        params,
                                                                        onRefresh,
                                                                        screenConfig,
                                                                        paddingValues,
                                                                        accessTypeFilter,
                                                                        columnWidthPx,
                                                                        itemHeightPx,
                                                                        itemsHolder,
                                                                        boxScope,
                                                                        columns,
                                                                        modifier,
                                                                        onItemClick,
                                                                    )
                                                                boxComposer.F(rememberedContent)
                                                            }
                                                            val gridContent = rememberedContent as CollectionGridContent
                                                            boxComposer.E()
                                                            // PagingComposables receives the pagination source,
                                                            // fixed columns, grid modifier, the shared state,
                                                            // the styles' vertical and horizontal arrangements
                                                            // and gridContent.
                                                            PagingComposables(
                                                                pagination,
                                                                gridColumns,
                                                                gridModifier,
                                                                state,
                                                                null,
                                                                false,
                                                                viewModel.verticalArrangement,
                                                                viewModel.horizontalArrangement,
                                                                null,
                                                                false,
                                                                null,
                                                                gridContent,
                                                                boxComposer,
                                                                0,
                                                                0,
                                                                1840,
                                                            )
                                                        }
                                                    },
                                                    parallaxComposer,
                                                ),
                                                parallaxComposer,
                                                3072,
                                                6,
                                            )
                                        }
                                    },
                                    contentComposer,
                                ),
                                contentComposer,
                                3072,
                            )
                        }
                    },
                    composer,
                ),
                composer,
                805306368,
                446,
            )
        }
    }
}
