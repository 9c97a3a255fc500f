/*
 * Groups the views of a cast-control bar held in a FrameLayout: play, rewind and forward buttons,
 * the media-route button, settings and fullscreen buttons, and two text views. getRoot returns the
 * frame. The constructor stores each argument as given and does no look-up, so the caller must
 * find every view first, as PlayerLayoutBinding.inflate does before nesting this binding in the
 * controller binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.mediarouter.app.MediaRouteButton;

import androidx.viewbinding.ViewBinding;

public final class CastControlsBinding implements ViewBinding {
    public final AppCompatImageButton rewindButton;
    public final ImageButton playButton;
    public final ImageButton forwardButton;
    public final TextView timeText;
    public final MediaRouteButton castButton;
    public final AppCompatImageButton settingsButton;
    public final AppCompatImageButton fullscreenButton;
    public final FrameLayout rootFrame;
    public final TextView nextEpisodeTitle;

    /**
     * Arguments are positional and several share a type, such as the three AppCompatImageButtons
     * or the two TextViews, so swapping two of them still compiles and binds the wrong view;
     * callers must follow this parameter order, which differs from the field order.
     */
    public CastControlsBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageButton playButton,
            @NonNull MediaRouteButton castButton,
            @NonNull AppCompatImageButton rewindButton,
            @NonNull ImageButton forwardButton,
            @NonNull AppCompatImageButton settingsButton,
            @NonNull AppCompatImageButton fullscreenButton,
            @NonNull TextView timeText,
            @NonNull TextView nextEpisodeTitle
    ) {
        this.rootFrame = rootView;
        this.rewindButton = rewindButton;
        this.playButton = playButton;
        this.forwardButton = forwardButton;
        this.timeText = timeText;
        this.castButton = castButton;
        this.settingsButton = settingsButton;
        this.fullscreenButton = fullscreenButton;
        this.nextEpisodeTitle = nextEpisodeTitle;
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
