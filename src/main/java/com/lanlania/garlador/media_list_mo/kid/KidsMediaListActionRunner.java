/*
 * Packs several separate screen actions into one no-argument callback. The constructor stores two
 * untyped operands and a selector, and invoke casts target and other to the types the chosen
 * branch needs. The branches show a shuffle dialog, submit a password check, request episode play
 * info, forward a value to a callback, run two callbacks in turn, confirm deletions and then
 * dismiss a dialog, or test a story. A selector paired with the wrong operand types fails with a
 * ClassCastException when invoked, not when constructed.
 */
package com.lanlania.garlador.media_list_mo.kid;

import androidx.compose.runtime.G_2;
import androidx.compose.runtime.n0;
import androidx.compose.ui.platform.I0_2;

import com.lanlania.garlador.common.constant.PlayInfoType;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel;
import com.lanlania.garlador.own_list_mo.adult.watched.WatchHistoryFragment;
import com.lanlania.garlador.own_list_mo.kid.myList.MyListKidsFragment;
import com.lanlania.garlador.own_list_mo.kid.userplaylist.KidsUserPlaylistDetailFragment;
import com.lanlania.garlador.story.model.StoryUiModel;

import app.lambdas.Dismissible;
import app.episode.model.EpisodeUiModel;
import app.di.support.ComposeLambdaDispatcher;

public final class KidsMediaListActionRunner implements kotlin.jvm.functions.Function0 {
    public final Object other;
    public final Object target;
    public final int selector;

    /**
     * The first argument becomes target and the last becomes other, with the selector between them
     * in the argument list.
     */
    public KidsMediaListActionRunner(Object obj, int selector, Object obj2) {
        this.selector = selector;
        this.target = obj;
        this.other = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // target must be a KidsMediaListFragment and other an AppWindowSizeClass. The
                // controller is read through shuffleMovieDialog's getValue at call time.
                ComposeDialogController composeDialogController = (ComposeDialogController) ((KidsMediaListFragment) this.target).shuffleMovieDialog.getValue();
                ComposeLambdaDispatcher dispatcher = new ComposeLambdaDispatcher(4);
                composeDialogController.show(DialogTypeKt.createDialogType((AppWindowSizeClass) this.other, false, dispatcher, 5), null);
                return kotlin.Unit.INSTANCE;
            case 1:
                // target may be null here. The null check skips only the controller call, and the
                // password submit on other still runs.
                I0_2 controller = (I0_2) this.target;
                if (controller != null) {
                    controller.b();
                }
                ((CheckPasswordFragment) this.other).getViewModel().submit();
                return kotlin.Unit.INSTANCE;
            case 2:
                // The id of the EpisodeUiModel in other is requested as EpisodePlayInfo from the
                // MediaDetailViewModel in target.
                long episodeId = ((EpisodeUiModel) this.other).id;
                PlayInfoType playInfoType = PlayInfoType.EpisodePlayInfo;
                ((MediaDetailViewModel) this.target).requestPlayInfo(episodeId, playInfoType);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((dc.l_2) this.target).invoke((EpisodeUiModel) this.other);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((dc.a_2) this.target).invoke();
                ((dc.a_2) this.other).invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                ((WatchHistoryFragment) this.target).getViewModel().confirmDelete();
                ((Dismissible) this.other).dismiss();
                return kotlin.Unit.INSTANCE;
            case 6:
                ((MyListKidsFragment) this.target).getViewModel().confirmDelete();
                ((Dismissible) this.other).dismiss();
                return kotlin.Unit.INSTANCE;
            case 7:
                ((KidsUserPlaylistDetailFragment) this.target).getViewModel().confirmDelete().notifyChanged();
                ((Dismissible) this.other).dismiss();
                return kotlin.Unit.INSTANCE;
            case 8:
                // The value read from other is cast to String, so a value of any other type throws
                // before target is invoked.
                String code = (String) ((n0) this.other).getValue();
                ((dc.l_2) this.target).invoke(code);
                return kotlin.Unit.INSTANCE;
            default:
                // Any selector above 8 or below 0 lands here, and it is the only branch that
                // returns a Boolean instead of Unit. A null story gives false without calling the
                // predicate. Otherwise the Boolean result is unboxed, so a null result would throw
                // a NullPointerException.
                StoryUiModel story = (StoryUiModel) ((G_2) this.target).getValue();
                return story == null ? false : ((Boolean) ((dc.l_2) this.other).invoke(story)).booleanValue();
        }
    }
}
