/*
 * Packs three unrelated composable calls into one Function2: comment reactions, a category grid
 * and a cast item. Each constructor fixes mode at 0, 1 or 2 and stores its arguments in the
 * untyped data, extra and callback fields. invoke switches on mode and casts those fields back
 * before calling the target with the forced changed bit. The casts in each branch must mirror the
 * assignments in the matching constructor.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.model.comment.CommentDetailUiModel;
import detail.CastUiModel;
import ui.gallery.CastItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.lanlania.garlador.mobile.category_mo.CategoryGridInfo;
import com.lanlania.garlador.mobile.category_mo.CategoryScreenKt;
import com.lanlania.garlador.mobile.category_mo.CategoryViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens;

public final class MultiModeComposable implements Function2 {
    // Discriminator for which sub-composable this instance represents
    public final int mode;

    public final int changedFlags;

    public final Modifier modifier;

    /**
     * What data, extra and callback hold depends on mode; for example, in mode 2 callback holds
     * the CastUiModel and extra the click handler, not the other way round.
     */
    public final Object data;
    public final Object extra;
    public final Object callback;
    public final boolean flag;

    public MultiModeComposable(CommentDetailUiModel comment, Function1 onReactionClick, Function1 onDelete,
            Modifier modifier, boolean isSelected, int changedFlags) {
        this.mode = 0;
        this.data = comment;
        this.extra = onReactionClick;
        // Despite its name, onDelete is typed Function1 and reaches Reactions as its third
        // argument.
        this.callback = onDelete;
        this.modifier = modifier;
        this.flag = isSelected;
        this.changedFlags = changedFlags;
    }

    public MultiModeComposable(Modifier modifier, CategoryGridInfo gridInfo, CategoryViewModel viewModel,
            dc.q_2 content, boolean flag, int changedFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.data = gridInfo;
        this.extra = viewModel;
        this.callback = content;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    /**
     * This constructor assigns fields in a different order from the others. That has no effect,
     * because each final field is written once.
     */
    public MultiModeComposable(Modifier modifier, DetailTabDimens dimens, CastUiModel cast, boolean flag,
            Function1 onClick, int changedFlags) {
        this.mode = 2;
        this.modifier = modifier;
        this.data = dimens;
        this.callback = cast;
        this.flag = flag;
        this.extra = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;

        switch (this.mode) {
            case 0: {
                final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1);
                CommentUiKt.Reactions((CommentDetailUiModel) this.data,
                        (Function1) this.extra,
                        (Function1) this.callback,
                        this.modifier, this.flag, $composer, $dirty);
                return Unit.INSTANCE;
            }
            case 1: {
                final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1);
                CategoryScreenKt.CategoryContent(this.modifier, (CategoryGridInfo) this.data,
                        (CategoryViewModel) this.extra, (dc.q_2) this.callback, this.flag, $composer, $dirty);
                return Unit.INSTANCE;
            }
            // Constructors only produce modes 0 to 2, so this branch serves mode 2. A field
            // holding the wrong type would fail with ClassCastException here at invoke time, not
            // at construction.
            default: {
                final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1);
                CastItemKt.CastItem(this.modifier, (DetailTabDimens) this.data,
                        (CastUiModel) this.callback, this.flag, (Function1) this.extra, $composer, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
