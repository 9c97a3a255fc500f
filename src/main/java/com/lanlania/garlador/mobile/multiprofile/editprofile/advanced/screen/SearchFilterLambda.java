/*
 * Combines two large composable calls that share one set of loosely typed fields. kind 1 calls
 * SearchLargeScreenKt.SearchScaffoldContent with two modifiers, a FilterViewModel, a
 * ScreenConfiguration, a SearchViewModel, ComposableLambdaImpl list content and submit and dismiss
 * callbacks. Any other kind calls TimeLimitScreensKt.KidsTimeLimitScreen with a CornerShape, six
 * no-argument callbacks and a modifier. Each constructor fixes kind and stores each value in the
 * slot its branch later casts. For kind 0 the constructor's parameter names and the branch's local
 * names differ for the same slots, and only the position decides what is passed where.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.search_mo.SearchViewModel;
import com.lanlania.garlador.search_mo.filter.FilterViewModel;
import com.lanlania.garlador.search_mo.ui.SearchLargeScreenKt;

import functions.ComposeFunction2;

import kotlin.Unit;

import app.screen.ScreenConfiguration;

public final class SearchFilterLambda implements ComposeFunction2 {
    /**
     * Set to 0 by the constructor taking a CornerShape first and to 1 by the one taking two
     * modifiers; invoke sends every value other than 1 to the time limit screen.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds the CornerShape for kind 0 and the main Modifier for kind 1.
     */
    public final Object shapeOrModifier;
    /**
     * Holds a Callback0 for kind 0 and the FilterViewModel for kind 1.
     */
    public final Object filterOrAction;
    /**
     * Holds a Callback0 for kind 0 and the ScreenConfiguration for kind 1.
     */
    public final Object configOrAction;
    /**
     * Holds a Callback0 for kind 0 and the SearchViewModel for kind 1.
     */
    public final Object searchOrAction;
    /**
     * Holds a Callback0 for kind 0 and the ComposableLambdaImpl list content for kind 1; it is
     * declared as kotlin.Function so both fit.
     */
    public final kotlin.Function content;
    /**
     * The submit action for kind 1; for kind 0 it is passed second to KidsTimeLimitScreen, right
     * after the shape.
     */
    public final functions.Callback0 onFirstAction;
    public final functions.Callback0 onSecondAction;
    public final int changedFlags;

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 1:
                // Both branches set bit value 1 of changedFlags, so 6 becomes 7, before
                // updateChangedFlags, and dereference the Integer argument without using its
                // value.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier mainModifier = (Modifier) shapeOrModifier;
                SearchViewModel searchViewModel = (SearchViewModel) searchOrAction;
                ScreenConfiguration configuration = (ScreenConfiguration) configOrAction;
                ComposableLambdaImpl listContent = (ComposableLambdaImpl) content;
                functions.Callback0 onSubmitClick = onFirstAction;
                functions.Callback0 onDismissClick = onSecondAction;
                Modifier modifier2 = modifier;
                FilterViewModel filterViewModel = (FilterViewModel) filterOrAction;
                // The outer modifier goes first and the main modifier second; the view models are
                // passed as filter, configuration, search, which differs from the field
                // declaration order.
                SearchLargeScreenKt.SearchScaffoldContent(modifier2, mainModifier, filterViewModel, configuration, searchViewModel, listContent, onSubmitClick, onDismissClick, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final Modifier timeLimitModifier = modifier;
                shapes.CornerShape shape2 = (shapes.CornerShape) shapeOrModifier;
                // The slot values are forwarded in field order: shape, the first and second
                // actions, then filterOrAction, configOrAction, searchOrAction and content.
                final shapes.CornerShape cornerShape2 = shape2;
                functions.Callback0 onFirstAction = this.onFirstAction;
                functions.Callback0 onSecondAction = this.onSecondAction;
                final functions.Callback0 onSaveClick2 = (functions.Callback0) filterOrAction;
                final functions.Callback0 onRemoveClick2 = (functions.Callback0) configOrAction;
                final functions.Callback0 onStartTimeClick2 = (functions.Callback0) searchOrAction;
                final functions.Callback0 onBackPressed2 = (functions.Callback0) content;
                // Here the modifier comes after all six callbacks, whereas the search branch
                // passes its modifiers first.
                TimeLimitScreensKt.KidsTimeLimitScreen(cornerShape2, onFirstAction, onSecondAction, onSaveClick2, onRemoveClick2, onStartTimeClick2, onBackPressed2, timeLimitModifier, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * onEveryDayClick, onCustomDayClick and onNoLimitClick land in the slots invoke forwards as
     * the fourth to sixth callbacks, and onBackPressed goes into content.
     */
    public SearchFilterLambda(shapes.CornerShape shape, functions.Callback0 onFirstAction, functions.Callback0 onSecondAction, functions.Callback0 onEveryDayClick, functions.Callback0 onCustomDayClick, functions.Callback0 onNoLimitClick, functions.Callback0 onBackPressed, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.shapeOrModifier = shape;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.filterOrAction = onEveryDayClick;
        this.configOrAction = onCustomDayClick;
        this.searchOrAction = onNoLimitClick;
        this.content = onBackPressed;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1: submit and dismiss go into the two named action fields and everything else into the
     * generic slots.
     */
    public SearchFilterLambda(Modifier modifier, Modifier mainModifier, FilterViewModel filterViewModel, ScreenConfiguration configuration, SearchViewModel searchViewModel, ComposableLambdaImpl listContent, functions.Callback0 onSubmitClick, functions.Callback0 onDismissClick, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.shapeOrModifier = mainModifier;
        this.filterOrAction = filterViewModel;
        this.configOrAction = configuration;
        this.searchOrAction = searchViewModel;
        this.content = listContent;
        this.onFirstAction = onSubmitClick;
        this.onSecondAction = onDismissClick;
        this.changedFlags = changedFlags;
    }
}
