/*
 * One class covers five composable restarts. The constructor stores a kind, a target, a content
 * value and changed flags. invoke switches on kind, casts target and content to the types that
 * branch needs, and calls the matching composable with the Composer and the flags with bit 0 set.
 * Kinds 0 to 3 each pick a fixed call, and any other kind, negative included, lands on
 * ImageGalleryDialog.ImageGallery. A kind paired with the wrong target or content type fails with
 * ClassCastException when invoked, not when built.
 */
package com.lanlania.garlador.mobile.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab.ImageGalleryDialog;
import com.lanlania.garlador.mobile.slider_mo.screen.tablet.TabletSliderKt;

import app.badge2.PlaceholderKt;

public final class HomeComposableLambda implements dc.p_2 {
    public final int kind;
    public final Object target;
    public final Object content;
    public final int changed;

    /**
     * The parameter order (changed, kind, target, content) differs from the field order, so
     * callers pass the flags first.
     */
    public HomeComposableLambda(int changed, int kind, Object target, Object content) {
        this.kind = kind;
        this.target = target;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // kind selects which composable is restarted
        switch (kind) {
            case 0:
                {
                    // Every branch computes the flags the same way: with changed 6, the value
                    // handed to R0_2.a is 7.
                    int updatedChanged = R0_2.a(changed | 1);
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
                    ((HomeFragment) target).PullRefresh(content, composer, updatedChanged);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    int updatedChanged = R0_2.a(changed | 1);
                    ((MediaDetailFragment) target).updateDownloadingEpisodesProgressEffect((SnapshotStateList) this.content, composer, updatedChanged);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    int updatedChanged = R0_2.a(changed | 1);
                    ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.content;
                    // Here target is the modifier and content the slot lambda. This is the reverse
                    // of the default branch, where target is the dialog and content the modifier.
                    TabletSliderKt.SliderBoxWithConstraints((androidx.compose.ui.h_2) target, composableLambdaImpl, composer, updatedChanged);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    int updatedChanged = R0_2.a(changed | 1);
                    PlaceholderKt.placeholderContent((androidx.compose.ui.h_2) target, (dc.q_2) this.content, composer, updatedChanged);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = R0_2.a(changed | 1);
                    ((ImageGalleryDialog) target).ImageGallery((androidx.compose.ui.h_2) this.content, composer, updatedChanged);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
