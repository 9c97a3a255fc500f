/*
 * Holds the views of a player controller overlay whose root is a
 * PlayerControllerVisibilityContainer. These are top and bottom shadows, back and menu buttons,
 * title, time and duration texts, a time bar with a seek preview, a live icon, a Compose header
 * and further plain views. The nested CastControlsBinding carries the cast bar's views, so that
 * binding must exist before this one is built, as PlayerLayoutBinding.inflate arranges. The
 * constructor only stores what it receives, and getRoot returns the container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.media3.ui.DefaultTimeBar;

import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerControllerVisibilityContainer;
import com.lanlania.garlador.mobile.videoPlayer.utils.SeekPreviewView;
import com.lanlania.garlador.utils.SmoothShadow;

import androidx.viewbinding.ViewBinding;

public final class PlayerControllerBinding implements ViewBinding {
    public final View backgroundView;
    public final SmoothShadow topShadow;
    public final ImageView backButton;
    public final TextView titleText;
    public final ImageView menuButton;
    public final ImageView liveIcon;
    public final SmoothShadow bottomShadow;
    public final DefaultTimeBar seekBar;
    public final CastControlsBinding castControls;
    public final TextView timeText;
    public final ComposeView composeHeader;
    public final View controlsOverlay;
    public final PlayerControllerVisibilityContainer rootView;
    public final View bottomBar;
    public final SeekPreviewView seekPreview;
    public final TextView durationText;

    /**
     * Parameters are positional and many share a type, for example titleText, timeText and
     * durationText; backButton, menuButton and liveIcon; or backgroundView, controlsOverlay and
     * bottomBar. A swap still compiles and silently binds the wrong view, and the parameter order
     * also differs from the field order.
     */
    public PlayerControllerBinding(
            @NonNull PlayerControllerVisibilityContainer rootView,
            @NonNull View backgroundView,
            @NonNull ComposeView composeHeader,
            @NonNull SmoothShadow topShadow,
            @NonNull TextView titleText,
            @NonNull ImageView backButton,
            @NonNull ImageView menuButton,
            @NonNull TextView timeText,
            @NonNull DefaultTimeBar seekBar,
            @NonNull ImageView liveIcon,
            @NonNull CastControlsBinding castControls,
            @NonNull SmoothShadow bottomShadow,
            @NonNull View controlsOverlay,
            @NonNull View bottomBar,
            @NonNull SeekPreviewView seekPreview,
            @NonNull TextView durationText
    ) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.topShadow = topShadow;
        this.backButton = backButton;
        this.titleText = titleText;
        this.menuButton = menuButton;
        this.liveIcon = liveIcon;
        this.bottomShadow = bottomShadow;
        this.seekBar = seekBar;
        this.castControls = castControls;
        this.timeText = timeText;
        this.composeHeader = composeHeader;
        this.controlsOverlay = controlsOverlay;
        this.bottomBar = bottomBar;
        this.seekPreview = seekPreview;
        this.durationText = durationText;
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
