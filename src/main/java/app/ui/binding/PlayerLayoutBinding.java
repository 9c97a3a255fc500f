/*
 * Binds the whole player screen: a ConstraintLayout root with two PlayerViews, poster, logo and
 * thumbnail images, title, subtitle and counter texts, dividers, three Compose hosts, overlay and
 * ad frames, a loading animation and a close button. It also holds two nested bindings, one for
 * the controller and one for the animated card. inflate builds the tree bottom-up: first the cast
 * controls binding, then the controller binding that embeds it, then the card binding, and finally
 * this binding around them. The constructor only stores its arguments, and getRoot returns the
 * root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.DefaultTimeBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerControllerVisibilityContainer;
import com.lanlania.garlador.mobile.videoPlayer.utils.SeekPreviewView;
import com.lanlania.garlador.utils.SmoothShadow;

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
     * Nested binding for the CardView and the Lottie view inside it; the card itself is reached as
     * cardContainer.cardView.
     */
    public final CardAnimationBinding cardContainer;
    public final FrameLayout overlayContainer;
    public final FrameLayout adContainer;
    /**
     * Nested binding for the controller overlay, which in turn exposes the cast bar as
     * playerControls.castControls.
     */
    public final PlayerControllerBinding playerControls;
    public final ComposeView composeOverlay;
    public final ComposeView composeFooter;
    public final LottieAnimationView loadingAnimation;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout relativeLayout;
    public final FrameLayout adOverlay;
    public final TextView nextEpisodeTextTimer;

    /**
     * Parameters are positional and many share a type: three ComposeViews, two PlayerViews, three
     * FrameLayouts and three plain Views. A swap still compiles, so inflate must pass them in
     * exactly this order, which differs from the field order.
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
            @NonNull ComposeView composeFooter,
            @NonNull RelativeLayout relativeLayout,
            @NonNull FrameLayout adOverlay,
            @NonNull TextView nextEpisodeTextTimer
    ) {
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
        this.relativeLayout = relativeLayout;
        this.adOverlay = adOverlay;
        this.nextEpisodeTextTimer = nextEpisodeTextTimer;
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates res/layout/player_layout; the controller's and the cast controls' views are looked
     * up inside their own roots.
     */
    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's root detached,
        // and the caller attaches getRoot wherever it is needed.
        View root = inflater.inflate(R.layout.player_layout, null, false);
        // The controller, cast frame and card look-ups are dereferenced at once, so a missing one
        // of those IDs makes inflate fail with a NullPointerException; the other IDs are not
        // checked here, and findViewById returns null for an ID it cannot find.
        PlayerControllerVisibilityContainer controls = root.findViewById(R.id.playerControls);
        FrameLayout cast = controls.findViewById(R.id.castControls);
        // Each cast look-up searches only inside the cast frame. The explicit type witnesses fix
        // each view's static type, so if the layout holds an incompatible class at that ID, the
        // call throws ClassCastException at runtime.
        CastControlsBinding castControls = new CastControlsBinding(cast,
                cast.<ImageButton>findViewById(R.id.playButton), cast.<MediaRouteButton>findViewById(R.id.castButton),
                cast.<AppCompatImageButton>findViewById(R.id.rewindButton), cast.<ImageButton>findViewById(R.id.forwardButton),
                cast.<AppCompatImageButton>findViewById(R.id.settingsButton), cast.<AppCompatImageButton>findViewById(R.id.fullscreenButton),
                cast.<TextView>findViewById(R.id.castTimeText), cast.<TextView>findViewById(R.id.nextEpisodeTitle));
        // Built after castControls because it takes that binding as an argument. Keep
        // controllerTitleText and castTimeText distinct from the screen's titleText and the
        // controller's timeText: the look-ups below search the whole tree, controller included,
        // and findViewById returns the first view with a matching ID.
        PlayerControllerBinding playerControls = new PlayerControllerBinding(controls,
                controls.findViewById(R.id.backgroundView), controls.<ComposeView>findViewById(R.id.composeHeader),
                controls.<SmoothShadow>findViewById(R.id.topShadow), controls.<TextView>findViewById(R.id.controllerTitleText),
                controls.<ImageView>findViewById(R.id.backButton), controls.<ImageView>findViewById(R.id.menuButton),
                controls.<TextView>findViewById(R.id.timeText), controls.<DefaultTimeBar>findViewById(R.id.seekBar),
                controls.<ImageView>findViewById(R.id.liveIcon), castControls,
                controls.<SmoothShadow>findViewById(R.id.bottomShadow), controls.findViewById(R.id.controlsOverlay),
                controls.findViewById(R.id.bottomBar), controls.<SeekPreviewView>findViewById(R.id.seekPreview),
                controls.<TextView>findViewById(R.id.durationText));
        // The card is found first so that its Lottie view can be looked up inside it for the
        // inline CardAnimationBinding.
        CardView card = root.findViewById(R.id.cardContainer);
        // Casting root requires player_layout's top element to be a ConstraintLayout, otherwise
        // this throws ClassCastException before any binding is returned.
        return new PlayerLayoutBinding((ConstraintLayout) root,
                root.<ImageView>findViewById(R.id.posterImage), root.findViewById(R.id.topDivider),
                root.<TextView>findViewById(R.id.titleText), root.<TextView>findViewById(R.id.subtitleText),
                playerControls, root.<ConstraintLayout>findViewById(R.id.controlsContainer),
                root.<ComposeView>findViewById(R.id.composeBottom), root.<FrameLayout>findViewById(R.id.overlayContainer),
                root.<LottieAnimationView>findViewById(R.id.loadingAnimation), root.<ComposeView>findViewById(R.id.composeOverlay),
                new CardAnimationBinding(card, card.<LottieAnimationView>findViewById(R.id.animationView)),
                root.<ImageView>findViewById(R.id.logoImage), root.<PlayerView>findViewById(R.id.playerView),
                root.findViewById(R.id.bottomDivider), root.findViewById(R.id.divider),
                root.<PlayerView>findViewById(R.id.secondaryPlayerView), root.<FrameLayout>findViewById(R.id.adContainer),
                root.<ImageView>findViewById(R.id.thumbnail), root.<ConstraintLayout>findViewById(R.id.infoContainer),
                root.<ImageButton>findViewById(R.id.closeButton), root.<TextView>findViewById(R.id.counterText),
                root.<ComposeView>findViewById(R.id.composeFooter), root.<RelativeLayout>findViewById(R.id.relativeLayout),
                root.<FrameLayout>findViewById(R.id.adOverlay), root.<TextView>findViewById(R.id.nextEpisodeTextTimer));
    }
}
