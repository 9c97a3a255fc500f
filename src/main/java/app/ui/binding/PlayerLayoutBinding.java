package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the player screen layout.
 */
public final class PlayerLayoutBinding implements ViewBinding {
    public final ComposeView composeBottom;
    public final PlayerView playerView;
    public final PlayerView secondaryPlayerView;
    public final View topDivider;
    public final View bottomDivider;
    public final ImageView posterImage;
    public final ImageView logoImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;
    public final ImageView thumbnail;
    public final TextView counterText;
    public final ConstraintLayout controlsContainer;
    public final ConstraintLayout infoContainer;
    public final ImageButton closeButton;
    /**
     * A nested binding, not a view. Its root CardView is reached through its getRoot.
     */
    public final CardAnimationBinding cardContainer;
    public final FrameLayout overlayContainer;
    public final FrameLayout adContainer;
    /**
     * A nested binding for the controller layout. Its views are reached through its own fields.
     */
    public final PlayerControllerBinding playerControls;
    public final ComposeView composeOverlay;
    public final ComposeView composeFooter;
    public final LottieAnimationView loadingAnimation;
    public final ConstraintLayout rootLayout;

    /**
     * All views must be non-null. Parameters come in a different order from the fields, so callers
     * must match them by name, not position.
     */
    public PlayerLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView posterImage,
            @NonNull View topDivider,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull PlayerControllerBinding playerControls,
            @NonNull ConstraintLayout controlsContainer,
            @NonNull ComposeView composeBottom,
            @NonNull FrameLayout overlayContainer,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull ComposeView composeOverlay,
            @NonNull CardAnimationBinding cardContainer,
            @NonNull ImageView logoImage,
            @NonNull PlayerView playerView,
            @NonNull View bottomDivider,
            @NonNull View divider,
            @NonNull PlayerView secondaryPlayerView,
            @NonNull FrameLayout adContainer,
            @NonNull ImageView thumbnail,
            @NonNull ConstraintLayout infoContainer,
            @NonNull ImageButton closeButton,
            @NonNull TextView counterText,
            @NonNull ComposeView composeFooter
    ) {
        // The root is the only view not stored under its parameter name. It is what getRoot
        // returns.
        this.rootLayout = rootView;
        this.composeBottom = composeBottom;
        this.playerView = playerView;
        this.secondaryPlayerView = secondaryPlayerView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.posterImage = posterImage;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.counterText = counterText;
        this.controlsContainer = controlsContainer;
        this.infoContainer = infoContainer;
        this.closeButton = closeButton;
        this.cardContainer = cardContainer;
        this.overlayContainer = overlayContainer;
        this.adContainer = adContainer;
        this.playerControls = playerControls;
        this.composeOverlay = composeOverlay;
        this.composeFooter = composeFooter;
        this.loadingAnimation = loadingAnimation;
    }


    /**
     * Returns the ConstraintLayout given as rootView, never one of the nested bindings' roots.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
