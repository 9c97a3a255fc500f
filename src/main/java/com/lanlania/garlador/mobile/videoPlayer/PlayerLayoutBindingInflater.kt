/*
 * Builds the video player screen's binding tree by inflating the activity layout and resolving
 * each required view by id. Lookups start at the layout root, then go beneath the player controls
 * container, then into the cast controls nested inside it, then back to the root and into the card
 * container. Each nested binding is assembled as soon as its views are found and is then passed
 * into its parent's constructor. A missing id aborts inflation with a NullPointerException naming
 * that id, and the explicit casts throw on a view of another class, so a binding is returned only
 * when every lookup succeeds.
 */
package com.lanlania.garlador.mobile.videoPlayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardAnimationBinding
import app.ui.binding.CastControlsBinding
import app.ui.binding.PlayerControllerBinding
import app.ui.binding.PlayerLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerControllerVisibilityContainer
import com.lanlania.garlador.utils.SmoothShadow

// Looks up a required child view; a missing view fails with the id's resource name.
private fun <T : View> View.findChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

/**
 * As a function object, it can be passed wherever a (LayoutInflater) -> PlayerLayoutBinding is
 * expected.
 */
object PlayerLayoutBindingInflater : (LayoutInflater) -> PlayerLayoutBinding {
    override fun invoke(inflater: LayoutInflater): PlayerLayoutBinding {
        // Inflated with no parent, so the root's layout parameters are not resolved against any
        // container, and the caller must attach rootView itself.
        val rootView = inflater.inflate(R.layout.activity_video_player, null, false)

        // i holds ids searched from the layout root and inside the cast controls; i1 holds ids
        // searched inside the player controls and the card container.
        var i = R.id.backgroundImageView
        val imageView = rootView.findChildView<ImageView>(i)
        i = R.id.circularProgressIndicator
        val indeterminateLoadingView = rootView.findChildView<View>(i)
        i = R.id.movieNameTextView
        val textView = rootView.findChildView<TextView>(i)
        i = R.id.movieNameSubTitleTextView
        val textView2 = rootView.findChildView<TextView>(i)
        i = R.id.playerControls
        // The controller lookups below search only beneath this view, so their ids must be in its
        // subtree; if it is not a ViewGroup, the first nested lookup finds nothing and throws.
        val view = rootView.findChildView<View>(i)

        var i1 = R.id.controllerBackground
        val background = view.findChildView<View>(i1)
        i1 = R.id.headerCompose
        val composeView = view.findChildView<ComposeView>(i1)
        i1 = R.id.bottomShadow
        val composeView2 = view.findChildView<SmoothShadow>(i1)
        // The same container must also be a PlayerControllerVisibilityContainer, or this cast
        // throws ClassCastException.
        val playerControllerVisibilityContainer =
            view as PlayerControllerVisibilityContainer

        i1 = R.id.durationTextView
        val textView3 = view.findChildView<TextView>(i1)
        i1 = R.id.backButton
        val imageView2 = view.findChildView<ImageView>(i1)
        i1 = R.id.menuButton
        val imageView3 = view.findChildView<ImageView>(i1)
        i1 = R.id.elapsedTextView
        val textView4 = view.findChildView<TextView>(i1)
        i1 = R.id.videoProgressBar
        val defaultTimeBar = view.findChildView<DefaultTimeBar>(i1)
        i1 = R.id.fullScreenIcon
        val imageView4 = view.findChildView<ImageView>(i1)
        i1 = R.id.customDefaultTimeBarView
        // Hosts the cast controls. Its children are looked up with i rather than i1, and it is
        // cast to FrameLayout when the cast binding is built.
        val findChildView = view.findChildView<View>(i1)

        i = R.id.playPauseImageButton
        val imageButton = findChildView.findChildView<ImageButton>(i)
        i = R.id.box
        val mediaRouteButton = findChildView.findChildView<MediaRouteButton>(i)
        i = R.id.nextImageButton
        val appCompatImageButton = findChildView.findChildView<AppCompatImageButton>(i)
        i = R.id.menuImageButton
        val imageButton2 = findChildView.findChildView<ImageButton>(i)
        i = R.id.previousImageButton
        val appCompatImageButton2 = findChildView.findChildView<AppCompatImageButton>(i)
        i = R.id.closeImageButton
        val appCompatImageButton3 = findChildView.findChildView<AppCompatImageButton>(i)
        i = R.id.durationTextViewCast
        val textView5 = findChildView.findChildView<TextView>(i)
        // Built before the controller binding because PlayerControllerBinding takes it as
        // castControls.
        val castControlsBinding = CastControlsBinding(
            castRootView = findChildView as FrameLayout,
            playPauseImageButton = imageButton,
            box = mediaRouteButton,
            nextImageButton = appCompatImageButton,
            menuImageButton = imageButton2,
            previousImageButton = appCompatImageButton2,
            closeImageButton = appCompatImageButton3,
            durationTextViewCast = textView5,
        )
        // Back under the controller container for its last two children.
        i1 = R.id.gradientview
        val smoothShadow = view.findChildView<SmoothShadow>(i1)
        i1 = R.id.clickableViewToCloseControl
        val clickableViewToCloseControl = view.findChildView<View>(i1)
        // All of these views come from beneath playerControls, so callers reach them through the
        // playerControls field rather than directly from the root binding.
        val playerControlsBinding = PlayerControllerBinding(
            visibilityContainer = playerControllerVisibilityContainer,
            background = background,
            headerCompose = composeView,
            bottomCompose = composeView2,
            durationTextView = textView3,
            backButton = imageView2,
            menuButton = imageView3,
            elapsedTextView = textView4,
            videoProgressBar = defaultTimeBar,
            fullScreenIcon = imageView4,
            castControls = castControlsBinding,
            gradientView = smoothShadow,
            clickableViewToCloseControl = clickableViewToCloseControl,
        )

        // From here on, lookups search from the layout root again, except for the card children.
        i = R.id.playerContainer
        val constraintLayout = rootView.findChildView<ConstraintLayout>(i)
        i = R.id.bottomCompose
        val composeView3 = rootView.findChildView<ComposeView>(i)
        i = R.id.composeDialogContainer
        val frameLayout = rootView.findChildView<FrameLayout>(i)
        i = R.id.containerExoErrorBinding
        rootView.findChildView<FrameLayout>(i)
        i = R.id.coreAnimation
        val lottieAnimationView = rootView.findChildView<LottieAnimationView>(i)
        i = R.id.cardCompose
        val composeView4 = rootView.findChildView<ComposeView>(i)
        i = R.id.cardContainer
        // Read as a plain View so its children can be searched. It is cast to CardView only when
        // the card binding is built.
        val cardView = rootView.findChildView<View>(i)

        // These ids are searched beneath cardContainer, not the root.
        i1 = R.id.coreAnimationCard
        val lottieAnimationView2 = cardView.findChildView<LottieAnimationView>(i1)
        i1 = R.id.coreAnimationTitle
        cardView.findChildView<TextView>(i1)

        val cardAnimationBinding = CardAnimationBinding(
            cardContainer = cardView as CardView,
            coreAnimationCard = lottieAnimationView2,
        )
        i = R.id.imaAdContainer
        val imageView5 = rootView.findChildView<ImageView>(i)
        i = R.id.playerViewStub
        rootView.findChildView<ViewStub>(i)
        i = R.id.playerView
        // Two separate PlayerView instances are required: this one and playerViewBottom further
        // down.
        val playerView = rootView.findChildView<PlayerView>(i)
        i = R.id.playerSplitLine
        val findChildView2 = rootView.findChildView<View>(i)
        i = R.id.playerSplitLineTop
        val findChildView3 = rootView.findChildView<View>(i)
        i = R.id.playerViewBottom
        val playerView2 = rootView.findChildView<PlayerView>(i)
        i = R.id.nextContainer
        val frameLayout3 = rootView.findChildView<FrameLayout>(i)
        i = R.id.nexVideoThumbnail
        val imageView6 = rootView.findChildView<ImageView>(i)
        i = R.id.nextVideoContainer
        val constraintLayout2 = rootView.findChildView<ConstraintLayout>(i)
        i = R.id.nextVideoCross
        val imageButton3 = rootView.findChildView<ImageButton>(i)
        i = R.id.nextVideoTitle
        val textView7 = rootView.findChildView<TextView>(i)
        i = R.id.nextVideoOverlayCompose
        val composeView5 = rootView.findChildView<ComposeView>(i)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        return PlayerLayoutBinding(
            rootView = rootView as ConstraintLayout,
            backgroundImageView = imageView,
            circularProgressIndicator = indeterminateLoadingView,
            movieNameTextView = textView,
            movieNameSubTitleTextView = textView2,
            playerControls = playerControlsBinding,
            playerContainer = constraintLayout,
            bottomCompose = composeView3,
            composeDialogContainer = frameLayout,
            coreAnimation = lottieAnimationView,
            cardCompose = composeView4,
            cardContainer = cardAnimationBinding,
            imaAdContainer = imageView5,
            playerView = playerView,
            playerSplitLine = findChildView2,
            playerSplitLineTop = findChildView3,
            playerViewBottom = playerView2,
            nextContainer = frameLayout3,
            nexVideoThumbnail = imageView6,
            nextVideoContainer = constraintLayout2,
            nextVideoCross = imageButton3,
            nextVideoTitle = textView7,
            nextVideoOverlayCompose = composeView5,
        )
    }
}
