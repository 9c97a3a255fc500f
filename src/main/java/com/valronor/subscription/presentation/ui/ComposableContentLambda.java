/*
 * Wraps six composable calls behind one two-argument callback. The constructor stores a selector,
 * a target object and a flags value. invoke casts its first argument to h_2, the composer, and
 * dispatches on the selector to the matching screen or effect function, passing the target, the
 * composer and the adjusted flags. The second argument is only unboxed, and every branch returns
 * q_2.a.
 */
package com.valronor.subscription.presentation.ui;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.h_2;

import com.lanlania.garlador.mobile.fragments.error_fragments.subscription.SubscriptionWarningScreenKt;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.ui.volume_brightness.VolumeBrightnessOverlayKt;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;
import com.lanlania.garlador.search_mo.filter.FilterScreenKt2;

import dc.a_2;
import dc.p_2;
import kotlin.q_2;

public final class ComposableContentLambda implements p_2 {
    /**
     * Picks the branch in invoke: values 0 to 4 select a specific call, and any other value falls
     * to the caption branch, which casts target to String.
     */
    public final int classId;
    /**
     * Its concrete type must match classId, because each branch casts it without a check; a
     * mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * Forwarded to the wrapped call with its lowest bit forced on, so 4 becomes 5 and 5 stays 5.
     */
    public final int changed;

    /**
     * The first int is stored as changed and the second as classId, which is a different order
     * from the fields.
     */
    public ComposableContentLambda(int i, int i2, Object obj) {
        this.classId = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        h_2 composer = (h_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                SubscriptionListFragmentCompose subscriptionListFragmentCompose = (SubscriptionListFragmentCompose) this.target;
                subscriptionListFragmentCompose.renderStatusScreen(composer, R0_2.a(this.changed | 1));
                return q_2.a;
            case 1:
                a_2 callback = (a_2) this.target;
                SubscriptionWarningScreenKt.SubscriptionWarningScreen(callback, composer, R0_2.a(this.changed | 1));
                return q_2.a;
            case 2:
                ProfileListFragment profileListFragment = (ProfileListFragment) this.target;
                profileListFragment.ProfileListScreen(composer, R0_2.a(this.changed | 1));
                return q_2.a;
            case 3:
                MediaDetailFragment mediaDetailFragment = (MediaDetailFragment) this.target;
                mediaDetailFragment.addCommentSuccessfullyMessageEffect(composer, R0_2.a(this.changed | 1));
                return q_2.a;
            case 4:
                VideoPlayerViewModel videoPlayerViewModel = (VideoPlayerViewModel) this.target;
                VolumeBrightnessOverlayKt.bindOverlay(videoPlayerViewModel, composer, R0_2.a(this.changed | 1));
                return q_2.a;
            default:
                String str = (String) this.target;
                FilterScreenKt2.CaptionText(str, composer, R0_2.a(this.changed | 1));
                return q_2.a;
        }
    }
}
