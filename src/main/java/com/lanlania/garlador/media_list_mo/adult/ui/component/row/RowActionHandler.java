/*
 * Zero-argument action with two behaviours chosen by $kind. Kind 0 treats $target as a callback
 * and sends it a MorePage selection built from $videoId. Any other kind treats $target as a
 * FragmentActivity and starts VideoPlayerActivity for that id. $target's real type must match the
 * kind, since invoke casts it without checking.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garlador.model.MediaPlayerStrategies;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;

import kotlin.Unit;

import app.mediarow.SelectedMediaItem;

public final class RowActionHandler implements dc.a_2 {
    public final int $kind;
    public final Object $target;
    /**
     * Kind 0 uses this value for both ids of the selection; the other kinds put it in the VIDEO_ID
     * extra.
     */
    public final long $videoId;

    public RowActionHandler(Object target, long videoId, int kind) {
        this.$kind = kind;
        this.$target = target;
        this.$videoId = videoId;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                {
                    MediaClickType type = MediaClickType.MorePage;
                    long id = this.$videoId;
                    SelectedMediaItem selected = new SelectedMediaItem(id, id, null, null, null, type, null, 92);
                    ((dc.l_2) this.$target).invoke(selected);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The value is cast to FragmentActivity but then used only through Activity
                    // methods.
                    Activity activity = (FragmentActivity) this.$target;
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra("VIDEO_ID", this.$videoId);
                    // This branch always requests the Live strategy, whatever the video id refers
                    // to.
                    intent.putExtra("VIDEO_Play_STRATEGY", MediaPlayerStrategies.Live);
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                    intent.setFlags(335544320);
                    activity.startActivity(intent);
                    return Unit.INSTANCE;
                }
        }
    }
}
