/*
 * Shows the detail screen for one movie, series, episode or purchasable movie, chosen by the id
 * and type passed in its arguments. DetailViewModel LiveData is observed, and the bind methods
 * copy each emission into views and into fields (media, nextEpisode, isPublishInFuture,
 * scrollToEpisode). The click handlers later read those fields to open the player, purchase,
 * login, VPN and next-episode sheets. Download state comes from the activity-shared
 * DownloadListViewModel and from WorkManager progress, both parsed in observeDownload. Each detail
 * emission rebuilds the tab row, and selecting a tab replaces the child fragment in
 * mediaDetailContainer.
 */
package com.lanlania.garlador.mobile.mediaDetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.work.WorkInfo
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import com.lanlania.garlador.common.core.AccountSource
import com.lanlania.garlador.common.core.AccessRestrictionType
import com.lanlania.garlador.common.core.DubsType
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.PlayerActionType
import com.lanlania.garlador.common.core.ReactionType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.CastFormatter
import com.lanlania.garlador.common.core.extension.FragmentNavigator
import com.lanlania.garlador.common.core.extension.ImageLoader
import com.lanlania.garlador.common.core.extension.ProgressCalculator
import com.lanlania.garlador.common.core.extension.runIfLoggedIn
import com.lanlania.garlador.common.core.extension.toDateText
import com.lanlania.garlador.common.core.extension.toLocalizedDigits
import com.lanlania.garlador.common.core.extension.toVideoUrl
import com.lanlania.garlador.common.repository.media.model.Category
import com.lanlania.garlador.common.repository.media.model.DownloadInfo
import com.lanlania.garlador.common.repository.media.model.EpisodeInfo
import com.lanlania.garlador.common.repository.media.model.MediaAccessInfo
import com.lanlania.garlador.common.repository.media.model.NextEpisode
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.mobile.AgeRatingMapper
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.appdownload.downloadButtomSheet.DownloadBottomSheetFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.appdownload.downloadWorker.DownloadWorker
import com.lanlania.garlador.mobile.core.NoInternetHelper
import com.lanlania.garlador.mobile.core.PlaybackPolicy
import com.lanlania.garlador.mobile.core.PlayerManager
import com.lanlania.garlador.mobile.mediaDetail.comments.DetailCommentsFragment
import com.lanlania.garlador.mobile.mediaDetail.description.DetailDescriptionFragment
import com.lanlania.garlador.mobile.mediaDetail.episodes.DetailEpisodesFragment
import com.lanlania.garlador.mobile.mediaDetail.notfound.NotFoundFragment
import com.lanlania.garlador.mobile.mediaDetail.related.DetailRelatedFragment
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.pardis.PardisBottomSheetFragment
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import core.shared.app.base.analytics.event.AnalyticsEvent
import core.shared.app.base.analytics.logging.AnalyticsLogger
import core.shared.app.base.analytics.tracking.AnalyticsTracker
import core.shared.app.base.user.session.AuthServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Almost every handler takes the fragment as an explicit parameter even though it is private to
 * this same class, so fragment and this refer to the same instance wherever these handlers are
 * called here.
 */
class MediaDetailFragment : BaseFragment() {

    /**
     * Read from the arguments in initViews and 0 when absent. It is the id sent to the view model,
     * the player, the account screen and the download sheet.
     */
    private var mediaId: Long = 0
    /**
     * Also the fallback when the detailType argument is missing or not recognised.
     */
    private var mediaDetailType: MediaDetailType = MediaDetailType.Movie
    /**
     * Replaced on every mediaDetail emission in bindDetail, including a null one. Handlers use
     * media?.id, so before the first emission they pass null ids to the sheets they open.
     */
    private var media: EpisodeInfo? = null
    /**
     * Only ever assigned a non-null value, in bindRentInfo. Once set it keeps the last episode
     * received even if later access info carries none.
     */
    private var nextEpisode: NextEpisode? = null
    /**
     * Cleared to false each time a reaction state arrives in bindReaction.
     */
    private var isReactionPending: Boolean = false
    /**
     * Set to true in bindDetail when the media is published in the future or has an unknown
     * publish date, and never set back to false here. While true, setupTabs uses the three-tab
     * layout even for series and episodes.
     */
    private var isPublishInFuture: Boolean = false
    /**
     * One-shot request to scroll to the tab row. It can come from the arguments, from the Episodes
     * play action or from the next-episode sheet, and scrollToEpisodes consumes it.
     */
    private var scrollToEpisode: Boolean = false
    /**
     * Makes sure the WorkManager progress LiveData is observed at most once per fragment instance,
     * however many download infos arrive.
     */
    private var isWorkInfoObserved: Boolean = false

    /**
     * Order must match the tag indices 0 to 2 handled in the non-series branch of onTabSelected.
     */
    private val tabTitles: Array<Int> = arrayOf(R.string.detail, R.string.related, R.string.comments)
    /**
     * Index 0 is the episodes tab. The order must match the tags 0 to 3 in the series branch of
     * onTabSelected.
     */
    private val seriesTabTitles: Array<Int> = arrayOf(
        R.string.episodes,
        R.string.detail,
        R.string.related,
        R.string.comments
    )
    private val detailViewModel: DetailViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this model to the host activity, so download state is shared
     * with other fragments of that activity.
     */
    private val downloadViewModel: DownloadListViewModel by sharedViewModel()

    companion object {
        // detailType is expected to be the name of a MediaDetailType, or of
        // AccountSource.Episodes. A null or unknown string makes initViews fall back to Movie.
        fun newInstance(
            mediaId: Long,
            detailType: String?,
            scrollToEpisode: Boolean = false
        ): MediaDetailFragment {
            val fragment = MediaDetailFragment()
            val bundle = Bundle()
            // These three keys are read back by literal name in initViews. Both sides must change
            // together, or the reads silently fall back to their defaults.
            bundle.putString("detailType", detailType)
            bundle.putLong("mediaId", mediaId)
            bundle.putBoolean("scrollToEpisode", scrollToEpisode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_media_detail

    /**
     * Parses the arguments into fields, hands type and id to the view model, and shows the
     * personal action buttons for logged-in users.
     */
    override fun initViews() {
        // getLong already returns 0 for a missing key. The elvis covers a fragment created without
        // any arguments.
        mediaId = arguments?.getLong("mediaId") ?: 0
        // Matching is by enum name, for example "Series" gives Series and "Trailer" gives Movie.
        // The name of AccountSource.Episodes is accepted as an alias for Episode.
        mediaDetailType = when (arguments?.getString("detailType")) {
            MediaDetailType.Movie.name -> MediaDetailType.Movie
            MediaDetailType.Series.name -> MediaDetailType.Series
            MediaDetailType.Episode.name -> MediaDetailType.Episode
            AccountSource.Episodes.name -> MediaDetailType.Episode
            MediaDetailType.PurchasableMovie.name -> MediaDetailType.PurchasableMovie
            else -> MediaDetailType.Movie
        }
        // bindDetail may call setMediaInfo again later, with PurchasableMovie, once the loaded
        // media says so.
        detailViewModel.setMediaInfo(mediaDetailType, mediaId)

        scrollToEpisode = arguments?.getBoolean("scrollToEpisode") ?: false

        // Logged-out users keep whatever visibility the layout gives these controls. Only the
        // logged-in path makes them visible here.
        if (AuthServiceHolder.isLoggedIn()) {
            setVisibilityForViews(
                View.VISIBLE,
                requireView().findViewById(ViewIds.addToWishListBtn),
                requireView().findViewById(ViewIds.likeBtn),
                requireView().findViewById(ViewIds.dislikeBtn),
                requireView().findViewById(ViewIds.txtLike),
                requireView().findViewById(ViewIds.txtDislike),
                requireView().findViewById(ViewIds.txtAddToWishList)
            )
            // The wishlist controls are hidden again right after being shown, so an episode never
            // offers add-to-wishlist even when logged in.
            if (mediaDetailType.name == MediaDetailType.Episode.name)
                setVisibilityForViews(
                    View.GONE,
                    requireView().findViewById(ViewIds.addToWishListBtn),
                    requireView().findViewById(ViewIds.txtAddToWishList)
                )
        }
    }

    /**
     * Opens the download sheet for the media id. For a series it targets the next episode instead,
     * using 0 when that episode has no id, and it keeps the series id when nextEpisode is still
     * null.
     */
    private fun onDownloadClick(fragment: MediaDetailFragment, view: View) {
        var download = DownloadBottomSheetFragment.newInstance(fragment.mediaId)
        if (fragment.mediaDetailType == MediaDetailType.Series) {
            fragment.nextEpisode?.let {
                val episodeId = it.episodeId ?: 0L
                download = DownloadBottomSheetFragment.newInstance(episodeId)
            }
        }
        download.p2(fragment.t(), download.a0())
    }

    /**
     * The button tag holds the trailer path stored by bindDetail, and it is appended to a fixed
     * base address before the player activity is started.
     */
    private fun onTrailerClick(fragment: MediaDetailFragment, view: View) {
        fragment.context
            ?.let {
                VideoPlayerActivity.startTrailer(it, "https://static.media.example" + view.tag)
            }
    }

    /**
     * Toggles sound from the player's current volume. Exactly 0 unmutes and shows the volume icon,
     * and any other value (for example 0.4) mutes and shows the mute icon. When getVolume returns
     * null, nothing changes.
     */
    private fun onVolumeClick(fragment: MediaDetailFragment, view: View) {
        PlayerManager.apply {
            getVolume()?.let { volume ->
                if (volume.toFloat() == 0f) {
                    fragment.requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setImageResource(R.drawable.ic_volume)
                    unmute()
                } else {
                    fragment.requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setImageResource(R.drawable.ic_mute)
                    mute()
                }
            }
        }
    }

    /**
     * The play button's tag is compared with PlayerActionType values, and each value opens a
     * different flow. A tag matching none of the branches does nothing because the when has no
     * else.
     */
    private fun onPlayClick(fragment: MediaDetailFragment, view: View) {
        when (view.tag) {
            PlayerActionType.Play -> fragment.context?.let {
                VideoPlayerActivity.startMedia(it, fragment.mediaId)
            }
            // Playback starts only from the next-episode sheet's play callback. It resumes that
            // episode at its stored position, or 0 when it has none.
            PlayerActionType.SydaLor -> {
                fragment.showSydaLorSheet {
                    fragment.context?.let { context ->
                        fragment.nextEpisode?.episodeId?.let { episodeId ->
                            VideoPlayerActivity.startEpisode(
                                context,
                                episodeId,
                                fragment.nextEpisode?.position ?: 0L
                            )
                        }
                    }
                }
            }
            // The flag must be set before the event fires, because scrollToEpisodes ignores events
            // while the flag is false.
            PlayerActionType.Episodes -> {
                fragment.scrollToEpisode = true
                fragment.detailViewModel.scrollToEpisodesEvent.call()
            }
            // The purchase sheet receives the loaded media's id, rent text, price and rent
            // duration, all null if detail has not arrived. A completed purchase triggers an
            // access refresh, so the play button is rebuilt through bindAccessRestrictionType.
            PlayerActionType.BuyTicket -> {
                val pardisBottomSheetFragment = with(PardisBottomSheetFragment.Companion) {
                    this.newInstance(
                        fragment.media?.id,
                        fragment.media?.rentDescription,
                        fragment.media?.price,
                        fragment.media?.rentDuration
                    )
                }
                pardisBottomSheetFragment.p2(fragment.L(), null)
                pardisBottomSheetFragment.setOnPurchased {
                    fragment.detailViewModel.refreshAccess(fragment.mediaId)
                }
            }
            // The account screen gets a source that follows the detail type. PurchasableMovie,
            // like every type besides Episode and Series, is reported as Movie.
            PlayerActionType.Login -> {
                when (fragment.mediaDetailType) {
                    MediaDetailType.Episode -> {
                        AccountActivity.start(
                            fragment.context,
                            source = AccountSource.Episodes,
                            mediaId = fragment.mediaId
                        )
                    }
                    MediaDetailType.Series -> {
                        AccountActivity.start(
                            fragment.context,
                            source = AccountSource.Series,
                            mediaId = fragment.mediaId
                        )
                    }
                    else -> {
                        AccountActivity.start(
                            fragment.context,
                            source = AccountSource.Movie,
                            mediaId = fragment.mediaId
                        )
                    }
                }
            }
            PlayerActionType.Subscription -> {
                SubscriptionActivity.start(fragment.context)
            }
            // Uses the media id and marks the sheet as a movie, whatever the actual detail type.
            PlayerActionType.VPN -> {
                with(VpnBottomSheetFragment.Companion) {
                    this.newInstance(
                        fragment.media?.id,
                        PlaybackPolicy.getVpnMessage(),
                        mediaDetailType = MediaDetailType.Movie
                    )
                }.p2(fragment.t(), null)
            }
            // Nothing happens without a next episode; showSydaLorSheet also needs one.
            PlayerActionType.VPNSeries -> {
                // The VPN sheet for a series is about the next episode, so it opens only from the
                // next-episode sheet's play callback.
                fragment.nextEpisode?.let {
                    fragment.showSydaLorSheet {
                        with(VpnBottomSheetFragment.Companion) {
                            this.newInstance(
                                it.episodeId,
                                PlaybackPolicy.getVpnMessage(),
                                mediaDetailType = MediaDetailType.Series
                            )
                        }.p2(fragment.t(), null)
                    }
                }
            }
            // Every ACL variant passes true as the third argument, where the VPN-only variants
            // pass a detail type.
            PlayerActionType.ACL -> {
                with(VpnBottomSheetFragment.Companion) {
                    this.newInstance(fragment.media?.id, PlaybackPolicy.getAclMessage(), true)
                }.p2(fragment.t(), null)
            }
            // Same gating as VPNSeries: the sheet is built for the next episode's id and is shown
            // only after play is chosen in the next-episode sheet.
            PlayerActionType.ACLSeries -> {
                fragment.nextEpisode?.let {
                    fragment.showSydaLorSheet {
                        with(VpnBottomSheetFragment.Companion) {
                            this.newInstance(it.episodeId, PlaybackPolicy.getAclMessage(), true)
                        }.p2(fragment.t(), null)
                    }
                }
            }
            // Both messages are shown together, separated by a single space.
            PlayerActionType.ACLVPN -> {
                with(VpnBottomSheetFragment.Companion) {
                    this.newInstance(
                        fragment.media?.id,
                        PlaybackPolicy.getAclMessage() + " " + PlaybackPolicy.getVpnMessage(),
                        true
                    )
                }.p2(fragment.t(), null)
            }
            PlayerActionType.ACLVPNSeries -> {
                // Here the nextEpisode check sits inside the callback rather than outside it. The
                // effect is the same, because showSydaLorSheet itself does nothing without a next
                // episode.
                fragment.showSydaLorSheet {
                    fragment.nextEpisode?.let {
                        with(VpnBottomSheetFragment.Companion) {
                            this.newInstance(
                                it.episodeId,
                                PlaybackPolicy.getAclMessage() + " " + PlaybackPolicy.getVpnMessage(),
                                true
                            )
                        }.p2(fragment.t(), null)
                    }
                }
            }
        }
    }

    /**
     * Builds a type-specific share link from a string resource formatted with the media id. Types
     * outside the listed three return before any intent is made.
     */
    private fun onShareClick(fragment: MediaDetailFragment, v: View) {
        val url = when (fragment.mediaDetailType) {
            MediaDetailType.Episode -> fragment.getString(R.string.share_episode_url, fragment.media?.id.toString())
            MediaDetailType.Series -> fragment.getString(R.string.share_series_url, fragment.media?.id.toString())
            MediaDetailType.Movie, MediaDetailType.PurchasableMovie -> fragment.getString(R.string.share_movie_url, fragment.media?.id.toString())
            else -> return
        }
        // The chooser is given an empty title.
        Intent().run {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
            fragment.startActivity(Intent.createChooser(this, ""))
        }
    }

    private fun onBackClick(fragment: MediaDetailFragment, view: View) {
        fragment.activity?.onBackPressed()
    }

    /**
     * Ignored while a wishlist request is running, and login is required. The button tag holds the
     * state: 1 means not in the list, so the item is added, and 2 means in the list, so it is
     * removed. Any other tag, including the untagged initial state, is treated as add. The icon is
     * flipped before the request is sent.
     */
    private fun onWishListClick(fragment: MediaDetailFragment, view: View) {
        if (fragment.detailViewModel.isWishListLoading()) return
        fragment.context
            ?.let { context ->
                context.runIfLoggedIn {
                    val id = fragment.mediaId
                    if (fragment.requireView().findViewById<ImageButton>(ViewIds.addToWishListBtn).tag == 1) {
                        fragment.toggleWishListButton()
                        fragment.detailViewModel.addToWishList(id)
                    } else if (fragment.requireView().findViewById<ImageButton>(ViewIds.addToWishListBtn).tag == 2) {
                        fragment.toggleWishListButton()
                        fragment.detailViewModel.removeFromWishList(id)
                    } else {
                        fragment.toggleWishListButton()
                        fragment.detailViewModel.addToWishList(id)
                    }
                }
            }
    }

    /**
     * state is the reaction captured when updateReactionButtons installed this listener. If it is
     * already Like, the like is cleared with false. Otherwise, for example from Dislike or None,
     * the like is set with true.
     */
    private fun onLikeClick(fragment: MediaDetailFragment, state: ReactionType, view: View) {
        if (fragment.detailViewModel.isLikeLoading()) return
        fragment.context
            ?.let { context ->
                if (state == ReactionType.Like) {
                    context.runIfLoggedIn {
                        fragment.detailViewModel.setLike(fragment.mediaId, false)
                    }
                } else {
                    context.runIfLoggedIn {
                        fragment.detailViewModel.setLike(fragment.mediaId, true)
                    }
                }
            }
    }

    /**
     * Mirrors onLikeClick: an existing Dislike is cleared with false, and any other state sends
     * true.
     */
    private fun onDislikeClick(fragment: MediaDetailFragment, state: ReactionType, view: View) {
        if (fragment.detailViewModel.isDislikeLoading()) return
        fragment.context
            ?.let { context ->
                if (state == ReactionType.Dislike) {
                    context.runIfLoggedIn {
                        fragment.detailViewModel.setDislike(fragment.mediaId, false)
                    }
                } else {
                    context.runIfLoggedIn {
                        fragment.detailViewModel.setDislike(fragment.mediaId, true)
                    }
                }
            }
    }

    /**
     * Hides the progress group and shows the download button as a green-tinted check.
     */
    private fun showDownloadedState() {
        //دانلود شده
        view?.findViewById<Group>(ViewIds.downloadProgressGroup)?.visibility = View.GONE
        // Both this and showDownloadButton set the button's drawable, so whichever runs last
        // decides the icon.
        view?.findViewById<ImageButton>(ViewIds.downloadBtn)?.apply {
            visibility = View.VISIBLE
            setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_checked_single_green) })
            context?.let {
                val greenColor = ContextCompat.getColor(it, R.color.green)
                drawable?.setTint(greenColor)
            }
        }
    }

    /**
     * Sets up the shared player with a provider that returns this fragment's player view, then
     * loads the URL and starts from position 0. When context is null the setup is skipped, but the
     * source is still set and playback still requested.
     */
    private fun playTrailer(url: String) {
        context?.let {
            PlayerManager.initialize(it, null) {
                requireView().findViewById<StyledPlayerView>(ViewIds.playerView)
            }
        }
        PlayerManager.setMediaSource(url.toVideoUrl())
        requireView().findViewById<ImageButton>(ViewIds.volumeBtn).visibility = View.VISIBLE
        PlayerManager.play(0L, 2, 2)
    }

    /**
     * Renders one detail emission. A non-null media fills the header, the badges and the trailer
     * state, records analytics and rebuilds the tabs. A null one shows the not-found screen.
     * Duration and the horizontal scroll run in both cases.
     */
    private fun bindDetail(fragment: MediaDetailFragment, viewModel: DetailViewModel, it: EpisodeInfo?) {
        // Hides the loader shown by initData on every emission, including a null one.
        fragment.hideProgressBar(requireView().findViewById(ViewIds.progressBarLayout))
        fragment.media = it
        requireView().findViewById<StyledPlayerView>(ViewIds.playerView).resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        it?.let {
            // The cover is requested as a square as wide as the screen, cropped from the top
            // centre.
            ImageLoader.loadImage(
                fragment.context,
                it.coverPortrait,
                requireView().findViewById(ViewIds.mediaCoverImg),
                width = fragment.resources.displayMetrics.widthPixels,
                height = fragment.resources.displayMetrics.widthPixels,
                scaleType = "topcenter"
            )
            // A background trailer starts playing automatically as soon as detail with that URL
            // arrives. U0 restarts it later.
            it.backgroundTrailerPortraitVideoUrl?.let {
                fragment.playTrailer(it)
            }
            // The icon shows the current state, the mute icon at volume 0, which matches the icons
            // onVolumeClick sets after toggling.
            PlayerManager.getVolume()?.let { volume ->
                if (volume.toFloat() == 0f) {
                    requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setImageResource(R.drawable.ic_mute)
                } else {
                    requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setImageResource(R.drawable.ic_volume)
                }
            }
            requireView().findViewById<TextView>(ViewIds.captionTxt).text = it.caption
            // For example a hit of 87 becomes "87%" in localized digits. Zero or negative values
            // hide the label.
            val hit = it.hit.toString() + "%"
            if (it.hit > 0) {
                requireView().findViewById<TextView>(ViewIds.hitTxt).text = hit.toLocalizedDigits()
                requireView().findViewById<TextView>(ViewIds.hitTxt).visibility = View.VISIBLE
            } else requireView().findViewById<TextView>(ViewIds.hitTxt).visibility = View.GONE
            // Only positive years are written. Otherwise the year text keeps its layout value
            // rather than being hidden.
            it.year?.takeIf { it > 0 }?.let {
                requireView().findViewById<TextView>(ViewIds.yearTxt).text = it.toString().toLocalizedDigits()
            }
            // Only studio and exclusive dubs get a label, and exclusive dubs use their own string.
            // Any other or null dubsType hides it.
            if (it.dubsType == DubsType.StudioDubs.name || it.dubsType == DubsType.ExclusiveDubs.name) {
                requireView().findViewById<TextView>(ViewIds.dubTxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.dubTxt).setText(
                    if (it.dubsType == DubsType.ExclusiveDubs.name)
                        R.string.overdub_garlador
                    else
                        R.string.dub
                )

            } else {
                requireView().findViewById<TextView>(ViewIds.dubTxt).visibility = View.GONE
            }
            // Hidden only for null. An empty IMDb string still makes the view visible.
            requireView().findViewById<TextView>(ViewIds.imdbTxt).apply {
                visibility = if (it.imdb == null) {
                    View.GONE
                } else {
                    text = it.imdb
                    View.VISIBLE
                }
            }
            requireView().findViewById<TextView>(ViewIds.subtitleTxt).visibility = if (it.hasPersianSubtitle)
                View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(ViewIds.storyTxt).text = it.story
            // At most the first three filtered casts are joined under the stars title. An empty
            // result hides the view, and a null result leaves it untouched.
            CastFormatter.filterCasts(it.casts)
                ?.let { casts ->
                    if (casts.isNotEmpty()) {
                        requireView().findViewById<TextView>(ViewIds.castsTxt).text = CastFormatter.joinWithTitle(
                            casts.take(3),
                            fragment.getString(R.string.stars)
                        )
                    } else
                        requireView().findViewById<TextView>(ViewIds.castsTxt).visibility = View.GONE
                }
            fragment.setupEpisodeAge(it)
            fragment.showCategories(it.categories, requireView().findViewById(ViewIds.categoryTxt))
            // The server's type can upgrade a Movie screen to PurchasableMovie in the view model.
            // The fragment's own mediaDetailType field is not changed.
            if (it.type == MediaDetailType.PurchasableMovie.name) {
                requireView().findViewById<TextView>(ViewIds.purchasableTagTxt).visibility = View.VISIBLE
                fragment.detailViewModel.setMediaInfo(MediaDetailType.PurchasableMovie, it.id)
            }
            PlaybackPolicy.setupPublishTag(
                requireView().findViewById(ViewIds.publishInFutureTagTxt),
                it.publishDate,
                it.publishInFuture,
                it.unknownDatePublish
            )
            // Unreleased or undated media hides like and dislike. The flag set here is read by
            // setupTabs just below, so such a series gets the three-tab layout.
            if (it.publishInFuture == true || it.unknownDatePublish == true) {
                fragment.setVisibilityForViews(
                    View.GONE,
                    requireView().findViewById(ViewIds.likeBtn),
                    requireView().findViewById(ViewIds.dislikeBtn),
                    requireView().findViewById(ViewIds.txtLike),
                    requireView().findViewById(ViewIds.txtDislike)
                )
                viewModel.markPublishInFuture()
                fragment.isPublishInFuture = true
            }
            // The tag stores the trailer URL that onTrailerClick reads. A null trailer URL leaves
            // the button's visibility as it was.
            it.trailerVideoURL?.let { trailerUrl ->
                requireView().findViewById<Button>(ViewIds.trailerBtn).visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.trailerBtn).tag = trailerUrl
            }
            AnalyticsTracker.getInstance().track(
                AnalyticsEvent(
                    it.id,
                    it.caption,
                    it.type,
                    it.categories,
                    it.casts,
                    it.seasonId,
                    it.episodeCaption,
                    it.seriesId,
                    it.seriesCaption
                )
            )
            // Runs after isPublishInFuture is updated above, because the tab set depends on it.
            fragment.setupTabs()
        } ?: kotlin.run {
            // Reached only when the emission is null, and then swaps the content for
            // NotFoundFragment.
            if (fragment.media == null) {
                fragment.L().c1()
                fragment.showFragment(NotFoundFragment.newInstance())
            }
        }
        // Runs for null emissions too, hiding the duration. For example "95" is shown as 95 in
        // localized digits followed by the minute string.
        if (it?.mediaDuration.isNullOrEmpty()) {
            requireView().findViewById<TextView>(ViewIds.durationTxt).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.durationTxt).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.durationTxt).text =
                it?.mediaDuration?.toLocalizedDigits() + fragment.getString(R.string.minute)
        }
        // Tied to the view lifecycle: it waits until the view is resumed, pauses 100 ms, then
        // scrolls the horizontal info row fully to FOCUS_RIGHT. The lookups are null-safe in case
        // the view is gone.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner
                .whenResumed {
                    delay(100)
                    fragment.view?.findViewById<HorizontalScrollView>(ViewIds.detailHorizontalScrollView)?.fullScroll(
                        View.FOCUS_RIGHT
                    )
                }
        }
    }

    /**
     * Joins category names with the separator in the string, skipping it after the last item, then
     * adds a fixed label prefix. Items are compared by equality with list.last(), so an item equal
     * to the last one also gets no separator. A null list, an empty list or all-empty names hide
     * the view.
     */
    private fun showCategories(list: List<Category>?, view: TextView) {
        var categories = ""
        list?.forEach {
            categories += if (it == list.last())
                it.categoryName
            else
                it.categoryName + "، "
        }
        if (categories.isNotEmpty()) {
            categories = "دسته بندی: $categories"
            view.text = categories
        } else
            view.visibility = View.GONE
    }

    /**
     * Acts only when scrollToEpisode is set, and clears it first so a repeated event does nothing.
     * After 500 ms it passes 0 and the tab layout's top offset, or 10 when the tab layout is
     * missing. The coroutine runs on the main dispatcher, not in a lifecycle scope, so the view
     * lookups are null-safe.
     */
    private fun scrollToEpisodes(fragment: MediaDetailFragment, it: Void?) {
        if (fragment.scrollToEpisode) {
            fragment.scrollToEpisode = false
            CoroutineScope(Dispatchers.Main)
                .launch {
                    delay(500)
                    val scrollView = fragment.view?.findViewById<NestedScrollView>(ViewIds.detailScrollView)
                    val position = fragment.view?.findViewById<TabLayout>(ViewIds.detailTabLayout)?.top
                    scrollView?.P(0, position ?: 10)
                }
        }
    }

    /**
     * Shows the rent expiry date, or hides that label when there is none. It then decides the
     * download controls and stores any next episode for the play and download handlers.
     */
    private fun bindRentInfo(
        viewModel: DetailViewModel,
        fragment: MediaDetailFragment,
        accessRestrictionType: MediaAccessInfo
    ) {
        accessRestrictionType.rentExpirationDate?.let {
            fragment.requireView().findViewById<TextView>(ViewIds.pardisTimeTxt).text = it.toDateText()
            fragment.requireView().findViewById<TextView>(ViewIds.pardisTimeTxt).visibility =
                View.VISIBLE
        } ?: kotlin.run {
            fragment.requireView().findViewById<TextView>(ViewIds.pardisTimeTxt).visibility =
                View.GONE
        }
        // Only an explicit false blocks download, so null billing access or null downloadable
        // counts as allowed. For example null, true and Movie show the button, while anything with
        // Series hides it.
        if (
            accessRestrictionType.hasBillingAccess != false &&
            accessRestrictionType.downloadable != false &&
            viewModel.mediaDetailType.value != MediaDetailType.Series
        ) {
            fragment.showDownloadButton()

            fragment.setVisibilityForViews(
                View.VISIBLE,
                requireView().findViewById(ViewIds.downloadBtn), requireView().findViewById(ViewIds.txtDownload)
            )

            // The answer arrives through downloadViewModel.downloadInfo and is handled in
            // observeDownload.
            fragment.downloadViewModel.checkDownload(fragment.media?.id)
        } else {

            fragment.setVisibilityForViews(
                View.GONE,
                requireView().findViewById(ViewIds.downloadBtn), requireView().findViewById(ViewIds.txtDownload)
            )
        }
        accessRestrictionType.nextEpisode?.let {
            fragment.nextEpisode = it
        }
    }

    /**
     * Chooses the restriction passed to the play button, checked in priority order. A blocked
     * purchase shows the end-of-publish text, and profile policy hides all actions and shows its
     * message. Future or undated media comes next. Each of these becomes Hide, and any other type
     * passes through unchanged.
     */
    private fun bindAccessRestrictionType(
        fragment: MediaDetailFragment,
        it: AccessRestrictionType?
    ) {
        var type = it
        // The text set here replaces any rent expiry date that bindRentInfo wrote into the same
        // view.
        if (isPurchaseBlocked(type)) {
            fragment.requireView().findViewById<TextView>(ViewIds.pardisTimeTxt).apply {
                this.setText(R.string.pardis_end_publish)
                visibility = View.VISIBLE
            }
            type = AccessRestrictionType.Hide
        } else if (isProfilePolicyBlocked(type)) {
            fragment.setVisibilityForViews(
                View.GONE,
                fragment.requireView().findViewById(ViewIds.likeBtn),
                fragment.requireView().findViewById(ViewIds.dislikeBtn),
                fragment.requireView().findViewById(ViewIds.shareBtn),
                fragment.requireView().findViewById(ViewIds.addToWishListBtn),
                fragment.requireView().findViewById(ViewIds.downloadBtn),
                fragment.requireView().findViewById(ViewIds.txtLike),
                fragment.requireView().findViewById(ViewIds.txtDislike),
                fragment.requireView().findViewById(ViewIds.txtShare),
                fragment.requireView().findViewById(ViewIds.txtShare),
                fragment.requireView().findViewById(ViewIds.txtAddToWishList),
                fragment.requireView().findViewById(ViewIds.txtDownload),
                fragment.requireView().findViewById<Button>(ViewIds.trailerBtn),
                fragment.requireView().findViewById(ViewIds.pardisTimeTxt),
                fragment.requireView().findViewById(ViewIds.publishInFutureTagTxt)
            )
            fragment.requireView().findViewById<TextView>(ViewIds.profilePolicyTxt).apply {
                visibility = View.VISIBLE
                text = PlaybackPolicy.getProfilePolicyMessage()
            }
            type = AccessRestrictionType.Hide
        } else if (fragment.media?.publishInFuture == true) {
            type = AccessRestrictionType.Hide
        } else if (fragment.media?.unknownDatePublish == true) {
            type = AccessRestrictionType.Hide
        }
        PlaybackPolicy.setupPlayButton(
            fragment.requireView().findViewById(ViewIds.playMediaBtn),
            fragment.requireView().findViewById(ViewIds.playButtonText),
            fragment.requireView().findViewById(ViewIds.playButtonIcon),
            type
        )
    }

    /**
     * True only for the five profile-policy variants, and false for null.
     */
    private fun isProfilePolicyBlocked(it: AccessRestrictionType?) =
        it == AccessRestrictionType.IsProfilePolicyNotPlayable ||
                it == AccessRestrictionType.IsProfilePolicyNotPlayableForPlayableSeries ||
                it == AccessRestrictionType.IsProfilePolicyNotPlayableSeries ||
                it == AccessRestrictionType.IsProfilePolicyNotPlayableEpisode ||
                it == AccessRestrictionType.IsProfilePolicyNotPlayablePurchase

    /**
     * Needs loaded media. With media null every comparison fails, so nothing counts as blocked.
     * Each flag must be explicitly false. For example, a purchasable movie already published but
     * not marketable is blocked unless the restriction is Play.
     */
    private fun isPurchaseBlocked(it: AccessRestrictionType?) =
        media?.type == MediaDetailType.PurchasableMovie.name &&
                media?.publishInFuture == false &&
                media?.isMarketable == false &&
                it != AccessRestrictionType.Play

    /**
     * Ignores null. A completed download shows the downloaded state. Otherwise it shows the
     * current percent, stores the info in the view model, and the first time through starts
     * observing WorkManager for live progress.
     */
    private fun observeDownload(
        fragment: MediaDetailFragment,
        owner: MediaDetailFragment,
        it: DownloadInfo?
    ) {
        it?.apply {
            if (this.status == DownloadStatusType.Completed) {
                showDownloadedState()
            } else {
                showDownloadProgress()
                val progressPercent = ProgressCalculator.calculatePercent(
                    downloadedBytes,
                    totalBytes
                )
                requireView().findViewById<ProgressBar>(ViewIds.downloadProgressBar).progress = progressPercent
                requireView().findViewById<TextView>(ViewIds.downloadProgressTxt).text =
                    "$progressPercent%".toLocalizedDigits()

                fragment.detailViewModel.setDownloadInfo(this)
                // This return leaves observeDownload itself, so later infos still update the view
                // and view model but never add a second WorkManager observer.
                if (fragment.isWorkInfoObserved) return
                fragment.isWorkInfoObserved = true
                // Observed against the fragment's own lifecycle, so the observer remains until the
                // fragment is destroyed.
                downloadViewModel.getWorkInfos(fragment.mediaId).observe(owner) {
                    try {
                        // Only the first RUNNING work item is used, and other states are ignored.
                        it.find { it.state == WorkInfo.State.RUNNING }
                            ?.let { work ->
                                if (fragment.media == null) return@observe
                                val data = work.progress
                                // The progress is stored as "mediaId,downloadedBytes"
                                val dataStr = data.getString(DownloadWorker.getProgressKey())

                                if (dataStr.isNullOrBlank()) return@observe
                                // For example "123,4096" gives episode 123 with 4096 bytes. A part
                                // that is not a number throws, and the catch below handles it.
                                val downloadInfo = dataStr.split(",").map { it.toLong() }
                                val downloadedEpisodeId = downloadInfo[0].toLong()
                                val downloadedBytes = downloadInfo[1].toLong()
                                // Progress for any other media id is ignored, so several downloads
                                // can run without cross-updating this screen.
                                if (fragment.media?.id != downloadedEpisodeId) return@observe
                                // Updates, in place, the info stored by setDownloadInfo above, and
                                // takes totalBytes from it. Completion needs downloaded bytes to
                                // equal the total exactly.
                                fragment.detailViewModel.getDownloadInfo().apply {
                                    this.downloadedBytes = downloadedBytes
                                    if (downloadedBytes == totalBytes) {
                                        status = DownloadStatusType.Completed
                                        fragment.showDownloadedState()
                                    } else {
                                        val progressPercent = ProgressCalculator.calculatePercent(
                                            downloadedBytes,
                                            totalBytes
                                        )
                                        fragment.requireView().findViewById<ProgressBar>(ViewIds.downloadProgressBar).progress =
                                            progressPercent
                                        fragment.requireView().findViewById<TextView>(ViewIds.downloadProgressTxt).text =
                                            "$progressPercent%".toLocalizedDigits()
                                    }
                                }
                            }
                    } catch (e: Exception) {
                        AnalyticsLogger.logError(
                            e,
                            "DetailEpisodesFragment -> observing workManager live data to update download progressbar failed."
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the progress group and shows the download button as a gray icon tinted white.
     */
    private fun showDownloadButton() {
        //قابل دانلود
        view?.findViewById<Group>(ViewIds.downloadProgressGroup)?.visibility = View.GONE
        view?.findViewById<ImageButton>(ViewIds.downloadBtn)?.apply {
            visibility = View.VISIBLE
            setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_download_gray) })
            context?.let {
                val white = ContextCompat.getColor(it, R.color.white)
                drawable.setTint(white)
            }
        }
    }

    /**
     * Only a Series emission changes anything here, hiding the download controls. Other types
     * leave their visibility to bindRentInfo.
     */
    private fun bindDownloadVisibility(fragment: MediaDetailFragment, it: MediaDetailType?) {
        if (it == MediaDetailType.Series) {
            fragment.setVisibilityForViews(
                View.GONE,
                fragment.requireView().findViewById(ViewIds.downloadBtn),
                fragment.requireView().findViewById(ViewIds.txtDownload)
            )
        }
    }

    /**
     * INVISIBLE keeps the button's layout space while the progress group is drawn.
     */
    private fun showDownloadProgress() {
        view?.findViewById<Group>(ViewIds.downloadProgressGroup)?.visibility = View.VISIBLE
        view?.findViewById<ImageButton>(ViewIds.downloadBtn)?.visibility = View.INVISIBLE
    }

    /**
     * Maps the reaction name to a ReactionType, treating null or unknown strings as None. That
     * also reinstalls the click listeners with the new state.
     */
    private fun bindReaction(
        fragment: MediaDetailFragment,
        it: String?
    ) {
        fragment.isReactionPending = false
        when {
            it == ReactionType.None.name -> {
                fragment.updateReactionButtons(ReactionType.None)
            }
            it == ReactionType.Like.name -> {
                fragment.updateReactionButtons(ReactionType.Like)
            }
            it == ReactionType.Dislike.name -> {
                fragment.updateReactionButtons(ReactionType.Dislike)
            }
            else -> fragment.updateReactionButtons(ReactionType.None)
        }
    }

    /**
     * Each wishListUpdated event flips the wishlist icon and tag once more.
     */
    private fun onWishListUpdated(fragment: MediaDetailFragment, it: Void?) {
        fragment.toggleWishListButton()
    }

    // Tag 1 shows the add icon, tag 2 the check icon
    private fun toggleWishListButton() {
        val view = requireView().findViewById<ImageButton>(ViewIds.addToWishListBtn)
        // The tags are boxed Ints, so only the literal values 1 and 2 match. Null and any other
        // value fall to the last branch.
        if (view.tag == 1) {
            view.setImageResource(R.drawable.ic_check)
            view.tag = 2
        } else if (view.tag == 2) {
            view.setImageResource(R.drawable.ic_add_gray)
            view.tag = 1
        } else {
            view.setImageResource(R.drawable.ic_check)
            view.tag = 2
        }
    }

    /**
     * Replaces the content with the not-found screen, the same as a null detail emission in
     * bindDetail.
     */
    private fun onNotFound(fragment: MediaDetailFragment, it: Void?) {
        fragment.L().c1()
        fragment.showFragment(NotFoundFragment.newInstance())
    }

    /**
     * A new sheet is shown on every event, with a tag taken from a string resource.
     */
    private fun showTooManyRequests(fragment: MediaDetailFragment, it: Void?) {
        TooManyRequestsBottomSheetFragment().p2(fragment.L(), fragment.getString(R.string.too_many_requests_dialog_tag))
    }

    /**
     * Rebuilds the tab row from scratch. Old listeners and tabs are removed first so repeated
     * detail emissions do not stack listeners or duplicate tabs.
     */
    private fun setupTabs() {
        requireView().findViewById<TabLayout>(ViewIds.detailTabLayout).clearOnTabSelectedListeners()
        requireView().findViewById<TabLayout>(ViewIds.detailTabLayout).removeAllTabs()
        requireView().findViewById<TabLayout>(ViewIds.detailTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(it: TabLayout.Tab?) {
                // Picks the child by tag, not by position. For example tag 2 is Related for a
                // released series or episode, but Comments for a movie. Each selection creates a
                // new child fragment.
                val fragment: BaseFragment = when {
                    (isPublishInFuture.not()) && (mediaDetailType == MediaDetailType.Series ||
                            mediaDetailType == MediaDetailType.Episode) -> when (it?.tag) {
                        0 -> DetailEpisodesFragment.newInstance(mediaId)
                        1 -> DetailDescriptionFragment.newInstance()
                        2 -> DetailRelatedFragment.newInstance()
                        3 -> DetailCommentsFragment.newInstance()
                        else -> DetailEpisodesFragment.newInstance(mediaId)
                    }
                    else -> when (it?.tag) {
                        0 -> DetailDescriptionFragment.newInstance()
                        1 -> DetailRelatedFragment.newInstance()
                        2 -> DetailCommentsFragment.newInstance()
                        else -> DetailDescriptionFragment.newInstance()
                    }
                }
                fragment.run {
                    FragmentNavigator.replaceFragment(this@MediaDetailFragment, this, R.id.mediaDetailContainer)
                }
            }

            // Reselecting a tab keeps the current child fragment.
            override fun onTabReselected(it: TabLayout.Tab?) {
            }

            override fun onTabUnselected(it: TabLayout.Tab?) {
            }
        })
        // This condition must stay identical to the one in onTabSelected, or tags map titles to
        // the wrong child fragments.
        val titles = if ((isPublishInFuture.not()) && (mediaDetailType == MediaDetailType.Series ||
                    mediaDetailType == MediaDetailType.Episode))
            seriesTabTitles
        else tabTitles
        // Each tab's tag is its index. Adding the first tab with setSelected true selects it,
        // which fires the listener registered above and shows the first child.
        var position = 0
        titles
            .forEach {
                requireView().findViewById<TabLayout>(ViewIds.detailTabLayout)
                    .addTab(
                        requireView().findViewById<TabLayout>(ViewIds.detailTabLayout).newTab()
                            .apply {
                                setText(getString(it))
                                tag = position
                            },
                        if (position == 0) true else false
                    )
                position++
            }
    }

    /**
     * Does nothing without a next episode. Otherwise it opens the next-episode sheet with the
     * media caption, runs onPlay when play is chosen there, and scrolls to the tab row when the
     * episode entry is chosen.
     */
    private fun showSydaLorSheet(onPlay: () -> Unit) {
        nextEpisode?.let {
            SydaLorBottomSheetFragment
                .newInstance(it, media?.caption)
                .apply {
                    setOnPlayClick(onPlay)
                    setOnEpisodeClick {
                        this@MediaDetailFragment.scrollToEpisode = true
                        detailViewModel.scrollToEpisodesEvent.call()
                    }
                }
                .p2(t(), null)
        }
    }

    /**
     * Sets which reaction button looks selected, then reinstalls both listeners capturing the new
     * state, so the next click knows whether it clears or sets.
     */
    private fun updateReactionButtons(state: ReactionType) {
        when {
            state == ReactionType.None -> {
                requireView().findViewById<ImageButton>(ViewIds.likeBtn).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.dislikeBtn).isSelected = false
            }
            state == ReactionType.Like -> {
                requireView().findViewById<ImageButton>(ViewIds.likeBtn).isSelected = true
                requireView().findViewById<ImageButton>(ViewIds.dislikeBtn).isSelected = false
            }
            state == ReactionType.Dislike -> {
                requireView().findViewById<ImageButton>(ViewIds.likeBtn).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.dislikeBtn).isSelected = true
            }
        }
        // The listeners installed here capture state. A like or dislike click before the first
        // reaction arrives has no listener from this class.
        requireView().findViewById<ImageButton>(ViewIds.likeBtn).setOnClickListener {
            onLikeClick(this, state, it)
        }
        requireView().findViewById<ImageButton>(ViewIds.dislikeBtn).setOnClickListener {
            onDislikeClick(this, state, it)
        }
    }

    /**
     * Shows an age badge, for example value 13 as "13+" with a background picked by
     * AgeRatingMapper, or hides it. The age caption is decided separately and appears whenever one
     * exists.
     */
    private fun setupEpisodeAge(it: EpisodeInfo?) {
        val age = it?.mediaAgeRangeDataModel?.value?.toInt()
        if (it != null &&
            it.mediaAgeRangeDataModel != null &&
            age != null
        ) {
            requireView().findViewById<TextView>(ViewIds.ageRangeTxt).apply {
                visibility = View.VISIBLE
                text = "${age.toString().toLocalizedDigits()}+"
                setBackgroundResource(AgeRatingMapper.getBackgroundRes(age))
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.ageRangeTxt).visibility = View.GONE
        }
        val caption = it?.mediaAgeRangeDataModel?.caption
        if (caption != null) {
            requireView().findViewById<TextView>(ViewIds.ageCaptionTxt).apply {
                visibility = View.VISIBLE
                text = caption.toLocalizedDigits()
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.ageCaptionTxt).visibility = View.GONE
        }
    }

    /**
     * Wires the static buttons. The download button and the progress text both open the download
     * sheet.
     */
    override fun setupListeners() {
        requireView().findViewById<View>(ViewIds.playMediaBtn).setOnClickListener {
            onPlayClick(this, it)
        }
        requireView().findViewById<ImageButton>(ViewIds.shareBtn).setOnClickListener {
            onShareClick(this, it)
        }
        requireView().findViewById<ImageButton>(ViewIds.backBtn).setOnClickListener {
            onBackClick(this, it)
        }
        requireView().findViewById<ImageButton>(ViewIds.addToWishListBtn).setOnClickListener {
            onWishListClick(this, it)
        }
        // Both the download button and its progress text open the same download sheet.
        requireView().findViewById<ImageButton>(ViewIds.downloadBtn).setOnClickListener {
            onDownloadClick(this, it)
        }
        requireView().findViewById<TextView>(ViewIds.downloadProgressTxt).setOnClickListener {
            onDownloadClick(this, it)
        }
        requireView().findViewById<Button>(ViewIds.trailerBtn).setOnClickListener { onTrailerClick(this, it) }
        requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setOnClickListener { onVolumeClick(this, it) }
    }

    /**
     * In this fragment detail is loaded only from the second NoInternetHelper callback. That
     * callback hides the offline overlay, resets the view model, reloads detail and shows the
     * loader, which bindDetail hides.
     */
    override fun initData() {
        context?.let {
            NoInternetHelper.observe(
                it,
                activity as? AppCompatActivity,
                R.id.noInternetContainer,
                {
                    requireView().findViewById<FrameLayout>(ViewIds.noInternetLayout).visibility = View.VISIBLE
                },
                {
                    requireView().findViewById<FrameLayout>(ViewIds.noInternetLayout).visibility = View.GONE
                    detailViewModel.apply {
                        resetState()
                        loadDetail(this@MediaDetailFragment.mediaId)
                    }
                    val layout = requireView().findViewById<ConstraintLayout>(ViewIds.progressBarLayout)
                    showProgressBar(layout)
                }
            )
        }
    }

    /**
     * mediaDetail is bound to the view lifecycle, while every other observer uses the fragment's
     * own lifecycle and stays registered until the fragment is destroyed.
     */
    override fun setupObservers() {
        detailViewModel.apply {
            mediaDetail.observe(viewLifecycleOwner) {
                bindDetail(this@MediaDetailFragment, this, it)
            }
            scrollToEpisodesEvent.observe(this@MediaDetailFragment) {
                scrollToEpisodes(this@MediaDetailFragment, it)
            }
            accessInfo.observe(this@MediaDetailFragment) {
                bindRentInfo(this, this@MediaDetailFragment, it)
            }
            accessRestrictionType.observe(this@MediaDetailFragment) {
                bindAccessRestrictionType(this@MediaDetailFragment, it)
            }
            mediaDetailType.observe(this@MediaDetailFragment) {
                bindDownloadVisibility(this@MediaDetailFragment, it)
            }
            reactionState.observe(this@MediaDetailFragment) {
                bindReaction(this@MediaDetailFragment, it)
            }
            wishListUpdated.observe(this@MediaDetailFragment) {
                onWishListUpdated(this@MediaDetailFragment, it)
            }
            notFound.observe(this@MediaDetailFragment) {
                onNotFound(this@MediaDetailFragment, it)
            }
            tooManyRequests.observe(this@MediaDetailFragment) {
                showTooManyRequests(this@MediaDetailFragment, it)
            }
        }
        // Receives the results of checkDownload called from bindRentInfo.
        downloadViewModel.downloadInfo.observe(this@MediaDetailFragment) {
            observeDownload(this, this, it)
        }
    }

    /**
     * Pauses the shared player after the base call.
     */
    override fun P0() {
        super.P0()
        PlayerManager.pause()
    }

    /**
     * Refreshes access for loaded media and restarts its background trailer, if any. Both are
     * skipped until detail has arrived.
     */
    override fun U0() {
        super.U0()
        media?.id?.let {
            detailViewModel.refreshAccess(it)
        }
        media?.backgroundTrailerPortraitVideoUrl?.let { playTrailer(it) }
    }

    override fun handleBackPress(): Boolean = false

}
