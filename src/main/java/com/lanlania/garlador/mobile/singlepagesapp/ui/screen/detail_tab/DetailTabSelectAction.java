/*
 * Click handler bound to one gallery index. When invoked, it reads the current DetailTabUiModel
 * from the n1_2 state and passes the index and that model's galleryModel list to the stored
 * two-argument action, then returns Unit.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab;

import androidx.compose.runtime.n1_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import detail.DetailTabUiModel;
import detail.GalleryModel;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class DetailTabSelectAction implements Callback0 {

    public final /* synthetic */ ComposeFunction2 $onSelectAction;
    public final /* synthetic */ int $it;
    public final /* synthetic */ n1_2 $state$delegate;

    public DetailTabSelectAction(ComposeFunction2 action, int it, n1_2 state$delegate) {
        this.$onSelectAction = action;
        this.$it = it;
        this.$state$delegate = state$delegate;
    }

    @Override
    public final Object invoke() {
        // $it is boxed to an Integer because the ComposeFunction2 call takes objects.
        Integer valueOf = this.$it;
        // The list is read at invoke time, not at construction, so the action gets the list the
        // state holds when the click happens. getValue must return a DetailTabUiModel or the cast
        // throws.
        SnapshotStateList<GalleryModel> galleryModels = ((DetailTabUiModel) this.$state$delegate.getValue()).galleryModel;
        this.$onSelectAction.invoke(valueOf, galleryModels);
        return Unit.INSTANCE;
    }
}
