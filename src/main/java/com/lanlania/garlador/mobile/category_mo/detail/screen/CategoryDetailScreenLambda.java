/*
 * Replays a CategoryDetailScreen call with eleven captured values. These are the two view models,
 * the media list, slider helpers, media list delegation, screen configuration, three callbacks and
 * a visibility flag. The flags arrive split across two ints, and only the first receives the
 * forcing bit before both pass through updateChangedFlags.
 */
package com.lanlania.garlador.mobile.category_mo.detail.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garlador.requestmanager.MediaViewModel;
import com.lanlania.garlador.media_list_mo.adult.AdultMediaList;
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation;
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailViewModel;
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation;
import com.lanlania.garlador.mobile.slider_mo.SliderHelper;

import functions.Callback0;
import functions.ComposeFunction2;
import app.screen.ScreenConfiguration;

import kotlin.Unit;

public final class CategoryDetailScreenLambda implements ComposeFunction2 {
    public final CategoryDetailViewModel $viewModel;
    public final MediaViewModel $mediaViewModel;
    public final AdultMediaList $adultMediaList;
    public final SliderHelper $sliderHelper;
    public final SliderActionsDelegation $sliderActions;
    public final MediaListDelegation $mediaListDelegation;
    public final ScreenConfiguration $screenConfiguration;
    public final Callback0 $onBack;
    public final Callback0 $onRetry;
    public final Callback0 $onRefresh;
    public final boolean $isVisible;
    /**
     * First flags word from the original call. This is the word that gets the forced bit on
     * replay.
     */
    public final int $$changed;
    /**
     * Second flags word, needed because one int cannot hold the per-argument bits for all eleven
     * arguments. It is forwarded without any bit added.
     */
    public final int $$changed1;

    public CategoryDetailScreenLambda(CategoryDetailViewModel viewModel, MediaViewModel mediaViewModel, AdultMediaList adultMediaList, SliderHelper sliderHelper, SliderActionsDelegation sliderActions,
            MediaListDelegation mediaListDelegation, ScreenConfiguration screenConfiguration, Callback0 onBack, Callback0 onRetry, Callback0 onRefresh, boolean isVisible, int changed, int changed1) {
        this.$viewModel = viewModel;
        this.$mediaViewModel = mediaViewModel;
        this.$adultMediaList = adultMediaList;
        this.$sliderHelper = sliderHelper;
        this.$sliderActions = sliderActions;
        this.$mediaListDelegation = mediaListDelegation;
        this.$screenConfiguration = screenConfiguration;
        this.$onBack = onBack;
        this.$onRetry = onRetry;
        this.$onRefresh = onRefresh;
        this.$isVisible = isVisible;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both arguments are cast, so a null or wrongly typed changed throws before the screen is
        // reached.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Only $$changed is OR-ed with 1. For example, stored words 8 and 2 go into
        // updateChangedFlags as 9 and 2. The eleven values are forwarded in the order the
        // constructor received them.
        CategoryDetailScreenKt.CategoryDetailScreen(this.$viewModel, this.$mediaViewModel, this.$adultMediaList, this.$sliderHelper, this.$sliderActions, this.$mediaListDelegation, this.$screenConfiguration, this.$onBack, this.$onRetry, this.$onRefresh, this.$isVisible, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
    }
}
