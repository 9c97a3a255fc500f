/*
 * Serves as one restart callback for three unrelated composables, chosen by a kind that each
 * constructor fixes: 0 for CommentInput, 1 for ChooseAvatarScreen and 2 for SingleLiveContent. The
 * same generic fields hold different types depending on the kind, so the constructor that built an
 * instance alone determines what data, extra and onAction contain. invoke takes the Composer,
 * switches on kind, casts the fields back and calls the matching composable with a forced changed
 * mask.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.ChooseAvatarDimens;
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.ChooseAvatarKt;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveContentKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;
import kotlin.Unit;
import app.live.model.SingleLiveScreenUiModel;

public final class CommentDialogContent2 implements ComposeFunction2 {
    /**
     * Set only by the constructors; kind 2 is also what the default branch handles.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object data;
    public final Object extra;
    public final Function1 onDismiss;
    public final Callback0 onConfirm;
    public final Object onAction;
    public final int flags;

    /**
     * Kind 2: the leading int is the changed mask, data holds the screen model, extra the styles,
     * onConfirm and onAction the two callbacks, and onDismiss the Function1.
     */
    public CommentDialogContent2(int i, Modifier modifier, SingleLiveStyles singleLiveStyles, Callback0 callback0, Callback0 callback02, Function1 function1, SingleLiveScreenUiModel singleLiveScreenUiModel) {
        this.kind = 2;
        this.modifier = modifier;
        this.data = singleLiveScreenUiModel;
        this.extra = singleLiveStyles;
        this.onDismiss = function1;
        this.onConfirm = callback0;
        this.onAction = callback02;
        this.flags = i;
    }

    /**
     * Kind 1: onAction holds the paging source, extra the second Function1 and data the
     * dimensions, while onDismiss and onConfirm keep their declared types.
     */
    public CommentDialogContent2(Modifier modifier, PagingStateSource pagingStateSource, Function1 function1, Callback0 callback0, Function1 function12, ChooseAvatarDimens chooseAvatarDimens, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.onAction = pagingStateSource;
        this.onDismiss = function1;
        this.onConfirm = callback0;
        this.extra = function12;
        this.data = chooseAvatarDimens;
        this.flags = i;
    }

    /**
     * Kind 0: data holds the String, onAction the second callback and extra the second Function1.
     */
    public CommentDialogContent2(Modifier modifier, Callback0 callback0, String str, Function1 function1, Callback0 callback02, Function1 function12, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.onConfirm = callback0;
        this.data = str;
        this.onDismiss = function1;
        this.onAction = callback02;
        this.extra = function12;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Because kind and every field are final and set together by one constructor, each
        // branch's casts match what that constructor stored.
        switch (i) {
            case 0:
                int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Callback0 callback0 = (Callback0) this.onAction;
                Function1 function1 = (Function1) this.extra;
                CommentComposablesKt.CommentInput(this.modifier, this.onConfirm, (String) this.data, this.onDismiss, callback0, function1, composer, a);
                return Unit.INSTANCE;
            case 1:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PagingStateSource pagingStateSource = (PagingStateSource) this.onAction;
                Function1 function12 = this.onDismiss;
                Callback0 callback02 = this.onConfirm;
                Function1 function13 = (Function1) this.extra;
                ChooseAvatarDimens chooseAvatarDimens = (ChooseAvatarDimens) this.data;
                ChooseAvatarKt.ChooseAvatarScreen(this.modifier, pagingStateSource, function12, callback02, function13, chooseAvatarDimens, composer, a2);
                return Unit.INSTANCE;
            default:
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SingleLiveScreenUiModel singleLiveScreenUiModel = (SingleLiveScreenUiModel) this.data;
                // SingleLiveContent takes the changed mask and Composer before the other
                // arguments, unlike the two composables above.
                SingleLiveContentKt.SingleLiveContent(a3, composer, this.modifier, (SingleLiveStyles) this.extra, this.onConfirm, (Callback0) this.onAction, this.onDismiss, singleLiveScreenUiModel);
                return Unit.INSTANCE;
        }
    }
}
