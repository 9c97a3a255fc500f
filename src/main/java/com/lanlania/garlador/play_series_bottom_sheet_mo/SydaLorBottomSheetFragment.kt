/*
 * Shows one episode's details in a bottom sheet and turns the sheet's clicks into dismiss,
 * subscription-purchase or ticket-purchase actions. onViewCreated binds the child views by hand
 * into two bindings that live until onDestroyView, and readArguments copies the bundle into the
 * episode, title and free-badge fields. setupListeners writes those fields into the views, while
 * setupViews attaches click listeners that all feed the single bottomSheetListener. Because
 * setupListeners and the event handler read the fields that readArguments fills, readArguments has
 * to run before them, and every view write is null-guarded, so calls made outside the view's
 * lifetime do nothing.
 */
package com.lanlania.garlador.play_series_bottom_sheet_mo

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.sydalor.ui.BottomSheetClickListener
import app.ui.compose.WindowSizeProvider
import com.lanlania.garlador.play_series_bottom_sheet_mo.databinding.BadgeBinding
import com.garlador.model.media.NextEpisode
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import com.lanlania.garlador.play_series_bottom_sheet_mo.databinding.PlaySeriesSheetBinding
import textutils.toDisplayText

internal class SydaLorBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * Both bindings are null outside the view's lifetime; every reader goes through ?.let, so a
     * call at the wrong time is skipped rather than crashing.
     */
    private var binding: PlaySeriesSheetBinding? = null
    private var includedBinding: BadgeBinding? = null

    /**
     * Filled only by readArguments; read both when the views are filled and later when a purchase
     * event fires, which then falls back to 0, empty or null values while episode is null.
     */
    private var episode: NextEpisode? = null
    private var freeBadgeEpisode: Boolean = false
    private var title: String = ""

    private val windowSizeProvider = WindowSizeProvider()
    /**
     * The anonymous listener reads episode and title when an event arrives, not when it is built
     * here, so it sees what readArguments stored even though it is created during construction.
     */
    private val bottomSheetListener = createBottomSheetListener()

    override fun getLayoutRes(): Int? = 2131624070

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds every required child view; the id of the first missing one is reported
        var id = 2131427345
        // id is reassigned just before each lookup, so when a check fails it still holds the id
        // that was not found, and the code after the nesting turns it into a resource name.
        val titleText = ViewBindings.findChildViewById<TextView>(view, id)
        if (titleText != null) {
            id = 2131427956
            val freeBadgeText = ViewBindings.findChildViewById<TextView>(view, id)
            if (freeBadgeText != null) {
                id = 2131428029
                // This guideline and the linear layout in the innermost check only have to exist;
                // neither is kept in a binding.
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = 2131428476
                    val actionButton = ViewBindings.findChildViewById<Button>(view, id)
                    if (actionButton != null) {
                        id = R.id.play_series_bottom_sheet_mo_pardis_bottom_sheet_badge
                        val badgeView = ViewBindings.findChildViewById<View>(view, id)
                        if (badgeView != null) {
                            BadgeBinding.bind(badgeView)
                            id = 2131428513
                            val actionImage = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (actionImage != null) {
                                id = 2131428514
                                val episodeImage = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (episodeImage != null) {
                                    id = 2131428541
                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                    if (progressBar != null) {
                                        id = 2131428542
                                        val progressText = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (progressText != null) {
                                            id = 2131428656
                                            val descriptionText = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (descriptionText != null) {
                                                id = 2131428823
                                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                                    // The cast throws ClassCastException if the root
                                                    // view is not a ConstraintLayout, before any binding
                                                    // is stored.
                                                    binding = PlaySeriesSheetBinding(
                                                        view as ConstraintLayout,
                                                        titleText,
                                                        freeBadgeText,
                                                        actionButton,
                                                        actionImage,
                                                        episodeImage,
                                                        progressBar,
                                                        progressText,
                                                        descriptionText
                                                    )
                                                    // includedBinding is what setupViews uses to reach
                                                    // the badge's action view.
                                                    includedBinding = BadgeBinding.bind(view.findViewById(R.id.play_series_bottom_sheet_mo_pardis_bottom_sheet_badge))
                                                    // Reached only when every lookup succeeded, with
                                                    // both bindings already set; any missing view skips
                                                    // super.onViewCreated and ends in the exception
                                                    // below.
                                                    super.onViewCreated(view, savedInstanceState)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the progress bar is missing,
        // id still holds the progress bar's id and the message carries its resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Bindings are dropped before super.onDestroyView so no view references outlive the view;
        // later calls to the setup methods then see null and do nothing.
        binding = null
        includedBinding = null
        super.onDestroyView()
    }

    override fun setupViews() {
        binding?.let { binding ->
            includedBinding?.let { includedBinding ->
                includedBinding.actionView?.setOnClickListener {
                    CineShared.getInstance().setActionButtonAsPardisToPardisBottomSheet(false)
                }
            }
            // actionButton and actionImage get BottomSheetClickListener instances built with the
            // same bottomSheetListener and windowSizeProvider, so both end in the same onEvent
            // dispatch below.
            binding.actionButton.setOnClickListener(createDismissClickListener())

            binding.actionImage.setOnClickListener(
                BottomSheetClickListener(
                    bottomSheetListener = bottomSheetListener,
                    windowSizeProvider = windowSizeProvider
                )
            )
        }
    }

    override fun setupObservers() {
        // Not Implemented
    }

    override fun readArguments() {
        // Without arguments the fields keep null, an empty title and false; within a bundle a
        // missing boolean reads as false and a missing title becomes an empty string.
        arguments?.let { bundle ->
            episode = bundle.getParcelable("sydaLorInfo")
            title = bundle.getString("sydaLorTitle").orEmpty()
            freeBadgeEpisode = bundle.getBoolean("freeBadgeEpisode")
        }

        // The badge visibility is applied only if binding already exists when this runs; otherwise
        // the free badge text keeps the layout's own visibility.
        binding?.let {
            it.freeBadgeText.isVisible = freeBadgeEpisode
        }
    }

    override fun setupListeners() {
        binding?.let {
            // The title is written even without an episode; every other text, the image and the
            // progress need a non-null episode.
            it.titleText.text = title
            episode?.let { episode ->
                view?.findViewById<TextView>(R.id.play_series_bottom_sheet_mo_caption)?.text = episode.episodeCaption
                it.descriptionText.text = episode.episodeShortDescription
                // The image is requested at the episode image's layout-param size, passed as-is,
                // so a match_parent or wrap_content size reaches the loader as -1 or -2.
                ImageLoaderHelper.load(
                    imageUrl = episode.episodeImageUrl,
                    imageView = it.episodeImage,
                    crossFade = true,
                    width = it.episodeImage.layoutParams.width,
                    height = it.episodeImage.layoutParams.height,
                )
                // A null, zero or negative percent leaves the progress bar and text with whatever
                // visibility the layout gives them; for example, percent 40 sets the bar to 40,
                // formats the progress string resource with 40 and shows both views.
                if ((episode.percent ?: 0) > 0) {
                    val progress = episode.percent ?: 0
                    it.progressBar.progress = progress
                    // With no context the chain yields null, so the progress text is set to null
                    // while still being made visible.
                    val progressText = context?.resources
                        ?.getString(R.string.play_series_bottom_sheet_mo_progress_text)
                        ?.format(episode.percent ?: 0)
                        ?.toDisplayText()
                    it.progressText.text = progressText

                    it.progressBar.visibility = View.VISIBLE
                    it.progressText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The listener built here is configured exactly like the one set on actionImage in setupViews.
     */
    private fun createDismissClickListener(): BottomSheetClickListener = BottomSheetClickListener(
        bottomSheetListener = bottomSheetListener,
        windowSizeProvider = windowSizeProvider
    )


    override fun onAfterCreate() {
        // 0 is DialogFragment.STYLE_NORMAL, so only the theme is replaced.
        setStyle(0, R.style.SydaLorBottomSheetNestedScrollingStyle)
    }

    private fun createBottomSheetListener() = object : BottomSheetListener {
        override fun onEvent(eventType: String, data: Any?) {
            // Event types not listed here are ignored, since the when has no else branch.
            when (eventType) {
                EVENT_DISMISS -> {
                    // With no main router nothing happens.
                    StartApp.getMainRouter()?.popBackStack()
                }

                EVENT_BUY_SUBSCRIPTION -> {

                    // The purchase is both reported to CineShared with a CheckoutDto and navigated
                    // to below; with a null episode both use mediaId 0, but the DTO keeps guid and
                    // price null while the route uses an empty guid and price 0.
                    CineShared.getInstance().buySubscriptionCalledFromSydaLorBottomSheet(
                        bundleOf(
                            NAVIGATION_DATA_KEY_PLAY_DETAIL to CheckoutDto(
                                purchasableId = episode?.mediaId ?: 0L, content = title,
                                guid = episode?.key,
                                price = episode?.cost?.toLong(),
                                banner = episode?.mediaImageUrl.orEmpty(),
                                contentType = episode?.mediaCaption.orEmpty(),
                                mediaType = "",
                                mediaCaption = episode?.mediaCaption.orEmpty()
                            )
                        )
                    )
                        // contentType and mediaCaption both take the episode's mediaCaption, here
                        // as in the DTO above.
                        val navDirections = BuySubscriptionNavRoute(
                            mediaId = episode?.mediaId ?: 0L,
                            content = title,
                            guid = episode?.key.orEmpty(),
                            price = episode?.cost?.toLong() ?: 0,
                            banner = episode?.mediaImageUrl.orEmpty(),
                            contentType = episode?.mediaCaption.orEmpty(),
                            mediaCaption = episode?.mediaCaption.orEmpty(),
                            entityId = EMPTY_STRING,
                            isSendAnalytics = "dontSend",
                            sendEvent = "false",
                        )

                        // decorateRoute is applied before navigating, and navigation is skipped
                        // when there is no main router.
                        StartApp.getMainRouter()?.navigate(
                            route = navDirections.decorateRoute(),
                        )
                }

                EVENT_BUY_TICKET -> {
                    // The ticket args fall back to id 0, an empty message, price 0 and duration 0
                    // when the episode or a field is null; the message comes from the episode's
                    // content.
                    CineShared.getInstance().buyTicketCalledFromSydaLorBottomSheet(
                        bundleOf(
                            NAVIGATION_DATA_KEY_PARDIS_BUY_TICKET to BuyTicketArgs(
                                id = episode?.mediaId ?: 0L,
                                message = episode?.content.orEmpty(),
                                price = episode?.cost ?: 0,
                                duration = episode?.packageDuration ?: 0
                            )
                        )
                    )
                }
            }
        }
    }
}
