/*
 * Stores every argument of one MediaDetailScreenKt.MediaDetailScreen call and reruns that call
 * with whatever Composer it is given. The stored values are a modifier, an app bar elevation,
 * several UI state objects, a composable content lambda, eight callbacks and two flag words. The
 * bridge invoke unboxes the Composer and int and delegates to the typed invoke, which passes the
 * captured values back in constructor order. Only the first flag word gets its lowest bit set, but
 * both words are re-encoded by RecomposeScopeImplKt.updateChangedFlags.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.collections.immutable.ImmutableListWithBuilder;

import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState;
import com.lanlania.garlador.mobile.singlepagesapp.adult.PurchasableMovieUiState;

import countdown.TimerState;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

import app.download.state.ActionButtonUiState;
import app.download.state.MediaDetailUiModel;

public final class ScreenContentLambda implements ComposeFunction2 {

    /**
     * Several field names do not describe what they hold: $actions holds a TimerState, $theme an
     * ImmutableListWithBuilder and $strings an UpdatablePagerState. Each value reaches
     * MediaDetailScreen by position, so keep the constructor, field and call orders aligned when
     * changing any of them.
     */
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ float $appBarElevation;
    public final /* synthetic */ MediaDetailUiModel $screenState;
    public final /* synthetic */ PurchasableMovieUiState $screenConfig;
    public final /* synthetic */ ActionButtonUiState $uiState;
    public final /* synthetic */ TimerState $actions;
    public final /* synthetic */ ImmutableListWithBuilder $theme;
    public final /* synthetic */ UpdatablePagerState $strings;
    public final /* synthetic */ ComposableLambdaImpl $content;
    public final /* synthetic */ Callback0 $onBack;
    public final /* synthetic */ Function1 $onEvent;
    public final /* synthetic */ Function1 $onRefresh;
    public final /* synthetic */ Callback0 $onRetry;
    public final /* synthetic */ Callback0 $onShare;
    public final /* synthetic */ Callback0 $onFavorite;
    public final /* synthetic */ Callback0 $onDownload;
    public final /* synthetic */ Callback0 $onPlay;
    public final /* synthetic */ Function1 $onSelect;
    public final /* synthetic */ int $$dirty;
    public final /* synthetic */ int $$releases;

    /**
     * Five Callback0 and three Function1 parameters share types. Swapping two of the same type
     * still compiles but wires the wrong handler, so the order here must match
     * MediaDetailScreen's.
     */
    public ScreenContentLambda(
        Modifier modifier, float appBarElevation, MediaDetailUiModel mediaDetail, PurchasableMovieUiState purchasableUiState,
        ActionButtonUiState buttonUiState, TimerState timerState, ImmutableListWithBuilder listWithBuilder,
        UpdatablePagerState pagerState, ComposableLambdaImpl composableLambdaImpl, Callback0 cb0,
        Function1 fn1, Function1 fn2, Callback0 cb1, Callback0 cb2, Callback0 cb3, Callback0 cb4,
        Callback0 cb5, Function1 fn3, int dirty, int releases) {
        this.$modifier = modifier;
        this.$appBarElevation = appBarElevation;
        this.$screenState = mediaDetail;
        this.$screenConfig = purchasableUiState;
        this.$uiState = buttonUiState;
        this.$actions = timerState;
        this.$theme = listWithBuilder;
        this.$strings = pagerState;
        this.$content = composableLambdaImpl;
        this.$onBack = cb0;
        this.$onEvent = fn1;
        this.$onRefresh = fn2;
        this.$onRetry = cb1;
        this.$onShare = cb2;
        this.$onFavorite = cb3;
        this.$onDownload = cb4;
        this.$onPlay = cb5;
        this.$onSelect = fn3;
        this.$$dirty = dirty;
        this.$$releases = releases;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Bridge for the untyped interface. A non-Composer p1 or non-Number p2 throws on the cast.
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // The int i passed in is ignored. $$dirty gets the lowest bit set before re-encoding,
        // while $$releases is re-encoded as captured.
        MediaDetailScreenKt.MediaDetailScreen(
            this.$modifier, this.$appBarElevation, this.$screenState, this.$screenConfig,
            this.$uiState, this.$actions, this.$theme, this.$strings, this.$content,
            this.$onBack, this.$onEvent, this.$onRefresh, this.$onRetry, this.$onShare,
            this.$onFavorite, this.$onDownload, this.$onPlay, this.$onSelect,
            composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1),
            RecomposeScopeImplKt.updateChangedFlags(this.$$releases));
        return Unit.INSTANCE;
    }
}
