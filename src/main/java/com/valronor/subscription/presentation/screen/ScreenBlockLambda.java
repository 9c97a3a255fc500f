/*
 * Replays one of eleven composable calls, chosen by kind, against the composer passed to invoke,
 * using four captured object slots and the stored changed flags. The slot names modifier,
 * callback, secondArg and thirdArg do not fix what the slots hold: each branch casts them to its
 * own callee's parameters in its own order, so the constructor used must put each value where the
 * matching branch reads it. Of the six constructors, four hard-code kind (10, 3, 6 and 4) and two
 * take it as an argument. Every branch sets bit 0 of the flags, passes them through Compose's
 * updateChangedFlags and returns Unit.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel;
import com.lanlania.garlador.search_mo.filter.FilterViewModel;
import com.lanlania.garlador.splash_mo.ui.SplashScreenKt;

public final class ScreenBlockLambda implements functions.ComposeFunction2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * Usually a Modifier, but kinds 3 and 8 cast it to a QuestionDetailModel and a SplashViewModel
     * instead.
     */
    public final Object modifier;
    /**
     * Holds a Callback0 in most kinds, but kind 1 reads it as a composable slot, kind 7 as a
     * Function1 and kind 9 as an ImmutableHighlightUiModel.
     */
    public final Object callback;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Flags from the original call, reused unchanged on every invoke instead of the Integer passed
     * in.
     */
    public final int changedFlags;

    /**
     * Builds the actions block: kind 10 matches no case, so invoke reaches the default branch and
     * calls ActionsContent with onRetry as the primary click, onViewSubscription as the secondary
     * click and callback as the hide click.
     */
    public ScreenBlockLambda(androidx.compose.ui.Modifier modifier, functions.Callback0 callback,
            functions.Callback0 onRetry, functions.Callback0 onViewSubscription, int changedFlags) {
        this.kind = 10;
        this.modifier = modifier;
        this.callback = callback;
        this.secondArg = onRetry;
        this.thirdArg = onViewSubscription;
        this.changedFlags = changedFlags;
    }

    /**
     * General form for kinds whose first slot is a Modifier. The caller supplies kind, and the
     * values land in secondArg, thirdArg and callback in parameter order; for kind 1 these become
     * TopAppBarLayout's first, second and third content slots in that order.
     */
    public ScreenBlockLambda(androidx.compose.ui.Modifier modifier, Object secondArg, Object thirdArg,
            Object callback, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Like the previous form, but with an untyped first slot and the callback before the last
     * object argument. Among the constructors that take kind, only this one accepts a first slot
     * that is not a Modifier, as kind 8 needs for its SplashViewModel.
     */
    public ScreenBlockLambda(Object modifier, Object secondArg, functions.Callback0 callback,
            kotlin.b_2 thirdArg, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.secondArg = secondArg;
        this.callback = callback;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the question model in the modifier slot. Case 3 reads it back from there, with the
     * skip callback from secondArg and the answer callback from thirdArg.
     */
    public ScreenBlockLambda(functions.Callback0 onClicked, QuestionDetailModel questionModel, functions.Callback0 onSkipClicked, functions.Function1 onSendAnswerClicked, int changedFlags) {
        this.kind = 3;
        this.callback = onClicked;
        this.modifier = questionModel;
        this.secondArg = onSkipClicked;
        this.thirdArg = onSendAnswerClicked;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 6, the filter panel, and keeps the argument order FilterPanel expects: view
     * model, refresh callback, configuration, modifier.
     */
    public ScreenBlockLambda(FilterViewModel filterViewModel, functions.Callback0 onRefresh, app.screen.ScreenConfiguration configuration, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.kind = 6;
        this.secondArg = filterViewModel;
        this.callback = onRefresh;
        this.thirdArg = configuration;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 4 for the picker action button; the label goes to secondArg and the style to
     * thirdArg.
     */
    public ScreenBlockLambda(String text, androidx.compose.material3.r_2 style, functions.Callback0 clicked, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.kind = 4;
        this.secondArg = text;
        this.thirdArg = style;
        this.callback = clicked;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                // Every branch takes the same flag step: bit 0 is set, so stored flags of 4 are
                // passed as updateChangedFlags(5) before the call.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.valronor.subscription.presentation.screen.DialogStyle dialogStyle = (com.valronor.subscription.presentation.screen.DialogStyle) this.thirdArg;
                functions.Callback0 callback = (functions.Callback0) this.callback;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                app.badge.SubscriptionUiStatus subscriptionUiStatus = (app.badge.SubscriptionUiStatus) this.secondArg;
                com.valronor.subscription.presentation.screen.SubscriptionScreenKt.Dialog(modifier, subscriptionUiStatus, dialogStyle, callback, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // If any of these three slots is not a ComposeFunction2, the cast throws before
                // TopAppBarLayout runs.
                functions.ComposeFunction2 secondSlot = (functions.ComposeFunction2) this.thirdArg;
                functions.ComposeFunction2 thirdSlot = (functions.ComposeFunction2) this.callback;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                functions.ComposeFunction2 firstSlot = (functions.ComposeFunction2) this.secondArg;
                com.lanlania.garlador.common_app.compose.common.TopAppBarKt.TopAppBarLayout(modifier, firstSlot, secondSlot, thirdSlot, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                functions.ComposeFunction2 content = (functions.ComposeFunction2) this.thirdArg;
                functions.Callback0 onClick = (functions.Callback0) this.callback;
                // The list object itself is passed to MenuTabs, not a copy, so MenuTabs sees the
                // same SnapshotStateList the caller holds.
                SnapshotStateList mutableList = (SnapshotStateList) this.secondArg;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                com.lanlania.garlador.media_list_mo.kid.MenuTabsKt.MenuTabs(modifier, mutableList, onClick, content, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                functions.Function1 onSendAnswerClicked = (functions.Function1) thirdArg;
                functions.Callback0 onSkipClicked = (functions.Callback0) secondArg;
                QuestionDetailModel questionModel = (QuestionDetailModel) modifier;
                functions.Callback0 onClicked = (functions.Callback0) callback;
                // Arguments go in constructor order: click, model, skip, answer.
                com.lanlania.garlador.mobile.fragments.media_question.MediaQuestionAnswersKt.QuestionSheet(onClicked, questionModel, onSkipClicked, onSendAnswerClicked, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                String label = (String) secondArg;
                androidx.compose.material3.r_2 buttonStyle = (androidx.compose.material3.r_2) thirdArg;
                functions.Callback0 clicked = (functions.Callback0) callback;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.TimePickerDialogs.PickerActionButton(label, buttonStyle, clicked, modifier, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                functions.Callback0 onSaveClicked = (functions.Callback0) callback;
                functions.Callback0 onChangeGenderClicked = (functions.Callback0) thirdArg;
                com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartFinalizeDimens dimensions = (com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartFinalizeDimens) secondArg;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                // The modifier and dimensions come first, then the save callback from the callback
                // slot and the gender callback from thirdArg.
                com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartConfirmScreen.ColdStartConfirmContent(modifier, dimensions, onSaveClicked, onChangeGenderClicked, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                app.screen.ScreenConfiguration configuration = (app.screen.ScreenConfiguration) thirdArg;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                functions.Callback0 onRefresh = (functions.Callback0) callback;
                FilterViewModel filterViewModel = (FilterViewModel) secondArg;
                com.lanlania.garlador.search_mo.ui.SearchLargeScreenKt.FilterPanel(filterViewModel, onRefresh, configuration, modifier, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.lanlania.garlador.search_mo.ui.page.history.HistoryChipConfig config = (com.lanlania.garlador.search_mo.ui.page.history.HistoryChipConfig) thirdArg;
                functions.Function1 onClicked = (functions.Function1) callback;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                String text = (String) secondArg;
                // The text comes from secondArg and the chip config from thirdArg, with the click
                // handler, a Function1, in the callback slot.
                com.lanlania.garlador.search_mo.ui.page.history.HistoryChipKt.HistoryChip(modifier, text, config, onClicked, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Here the modifier slot holds the splash view model, and baseUrl arrives as a
                // String in secondArg.
                com.lanlania.garlador.splash_mo.SplashViewModel viewModel = (com.lanlania.garlador.splash_mo.SplashViewModel) modifier;
                String baseUrl = (String) secondArg;
                functions.Callback0 onShouldCompleteMediaQuestion = (functions.Callback0) callback;
                functions.Callback0 secondCallback = (functions.Callback0) thirdArg;
                SplashScreenKt.SplashScreen(viewModel, baseUrl, onShouldCompleteMediaQuestion, secondCallback, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                com.lanlania.garlador.story.StoryActionListener storyActionListener = (com.lanlania.garlador.story.StoryActionListener) secondArg;
                com.lanlania.garlador.story.ui.HighlightScreenPadding highlightScreenPadding = (com.lanlania.garlador.story.ui.HighlightScreenPadding) thirdArg;
                // The highlight model is read from the callback slot, which does not hold a
                // callback in this kind.
                com.lanlania.garlador.story.model.ImmutableHighlightUiModel highlightUi = (com.lanlania.garlador.story.model.ImmutableHighlightUiModel) callback;
                com.lanlania.garlador.story.ui.highlight_screen.MediumHighlightScreenKt.HighlightScreen(modifier, storyActionListener, highlightScreenPadding, highlightUi, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Reached for kind 10 from the first constructor and for any other value without its
            // own case.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                functions.Callback0 onPrimaryClick = (functions.Callback0) secondArg;
                functions.Callback0 onSecondaryClick = (functions.Callback0) thirdArg;
                functions.Callback0 onHideClick = (functions.Callback0) callback;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                // ActionsContent takes the hide click before the primary and secondary clicks,
                // which are stored in the order secondArg, thirdArg, callback.
                actions.ActionsContentKt.ActionsContent(modifier, onHideClick, onPrimaryClick, onSecondaryClick, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
