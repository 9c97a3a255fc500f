package com.lanlania.garlador.media_grid_mo.adult

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.microsoft.clarity.config.PageSizeProvider
import com.microsoft.clarity.events.MediaClickEvent
import com.microsoft.clarity.keys.AnalyticsKeys
import com.microsoft.clarity.mediagrid.MediaGridAdapter
import com.microsoft.clarity.messages.AccessMessages
import com.microsoft.clarity.navigation.MediaNavigator
import com.microsoft.clarity.navigation.PlayerNavigator
import com.microsoft.clarity.navigation.SubscriptionNavigator
import com.microsoft.clarity.text.joinStrings
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.MediaRowType
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.customUI.ListState
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.media_grid_mo.databinding.FragmentMediaGridBinding
import com.lanlania.garlador.utils.extension.observe
import com.lanlania.garlador.vpn_bottom_sheet_mo.adult.VpnBottomSheetFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class MediaGridFragment : BaseBindingFragment<FragmentMediaGridBinding>(), KoinComponent {

    companion object {
        private const val SPAN_COUNT = 3
    }

    /**
     * The ViewModel instance of type [MediaGridViewModel].
     */
    override val viewModel: MediaGridViewModel by viewModel()

    // Navigators
    private val navigator by inject<MediaNavigator>()
    /**
     * Used only by handlePlayButtonState to open the player.
     */
    private val favoriteNavigator by inject<PlayerNavigator>()
    /**
     * Used only by handlePlayButtonState to open the subscription screen.
     */
    private val playbackNavigator by inject<SubscriptionNavigator>()

    private var mediaType: String? = null
    private var categoryType: String? = null
    private var rowType: String? = null
    private var payloadKey: String? = null
    private var caption: String? = null

    private var adapter: MediaGridAdapter? = null

    private var needsReload = false

    /**
     * If the current media row type is Favorite, the adapter is cleared and the data is reloaded.
     */
    override fun U0() {
        super.U0()
        // Favorite rows reload every time U0 runs, and reloadData skips them, so a Favorite grid
        // is loaded only from here. rowType is compared as the enum's name string; a null rowType
        // never matches.
        if (MediaRowType.Favorite.name == rowType) {
            // Cleared first because loaded pages are appended, and reloading without clearing
            // would duplicate the items.
            adapter?.clearItems()
            withBinding {
                viewModel.loadMedias(
                    mediaType,
                    categoryType,
                    rowType,
                    payloadKey,
                    mediaRecyclerView.getPageSize(),
                )
            }
        }
    }

    /**
     * Sets up event listeners for UI interactions.
     */
    override fun setupListeners() {
        withBinding {
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun handlePlayButtonState(
        mediaId: Long,
        state: PlayButtonState?,
    ) {
        // context is null when the fragment is detached. Play and Episode then do nothing, while
        // the login and subscription navigators receive the null context as is.
        val context = context
        when (state) {
            PlayButtonState.Play, PlayButtonState.Episode -> {
                context?.let { favoriteNavigator.openPlayer(it, mediaId) }
            }

            PlayButtonState.Login, PlayButtonState.EpisodeLogin, PlayButtonState.SeriesLogin -> {
                getKoin().get<AuthNavigator>().navigateToLogin(context)
            }

            PlayButtonState.Subscription -> playbackNavigator.openSubscription(context)

            // The plain VPN state is shown as a movie, while the Episode and Series variants below
            // use the Series detail type.
            PlayButtonState.VPN -> {
                VpnBottomSheetFragment
                    .newInstance(
                        mediaId = mediaId,
                        AccessMessages.vpnMessage(),
                        mediaDetailType = MediaDetailType.Movie,
                    ).o2(L(), null)
            }

            PlayButtonState.VPNEpisode, PlayButtonState.VPNSeries -> {
                VpnBottomSheetFragment
                    .newInstance(
                        mediaId = mediaId,
                        AccessMessages.vpnMessage(),
                        mediaDetailType = MediaDetailType.Series,
                    ).o2(L(), null)
            }

            // ACL variants set isACL and pass no media detail type, whatever the content kind.
            PlayButtonState.ACL, PlayButtonState.ACLEpisode, PlayButtonState.ACLSeries -> {
                VpnBottomSheetFragment
                    .newInstance(
                        mediaId = mediaId,
                        AccessMessages.aclMessage(),
                        isACL = true,
                    ).o2(L(), null)
            }

            // Combines both messages as the ACL text, a space, then the VPN text.
            PlayButtonState.ACLVPN, PlayButtonState.ACLVPNEpisode, PlayButtonState.ACLVPNSeries -> {
                VpnBottomSheetFragment
                    .newInstance(
                        mediaId = mediaId,
                        "${AccessMessages.aclMessage()} ${AccessMessages.vpnMessage()}",
                        isACL = true,
                    ).o2(L(), null)
            }

            else -> {}
        }
    }

    /**
     * Reloads the media data if the media row type is not Favorite.
     */
    override fun reloadData() {
        withBinding {
            // Reloads every row type except Favorite, including a null rowType.
            if (MediaRowType.Favorite.name != rowType) {
                viewModel.loadMedias(
                    mediaType,
                    categoryType,
                    rowType,
                    payloadKey,
                    mediaRecyclerView.getPageSize(),
                )
            }
        }
    }

    /**
     * Initializes and sets up the view for the fragment.
     *
     * It retrieves data from arguments, creates the adapter for the RecyclerView, configures the RecyclerView with
     * its layout manager, page size and pagination handling, shows the caption and sets up pull-to-refresh.
     */
    override fun initView() {
        withBinding {
            // Retrieves data from bundle argument.
            arguments?.let {
                mediaType = it.getString("mediaType")
                categoryType = it.getString("categoryType")
                rowType = it.getString("rowType")
                payloadKey = it.getString("payloadKey")
                caption = it.getString("caption")
            }

            // Create an adapter instance with the following parameters: context, rowType, and onClick lambda.
            adapter =
                MediaGridAdapter(context, rowType) { id, buttonState, analyticsData ->
                    id?.run {
                        EventLoggerImpl.getInstance().logEvent(
                            MediaClickEvent(
                                mediaId = id,
                                subCategory = analyticsData?.get(AnalyticsKeys.SUB_CATEGORY) as? String,
                                payloadKey = payloadKey,
                                rowType = rowType,
                                mediaType = joinStrings(mediaType, categoryType.orEmpty()),
                            ),
                        )
                        // A Play click does not navigate directly. It asks for play info, and the
                        // answer comes back through playInfoLiveData into handlePlayButtonState.
                        // Any other non-null state navigates to the media page, and a null state
                        // does nothing.
                        if (PlayButtonState.Play.name == buttonState) {
                            viewModel.getPlayInfo(id)
                        } else {
                            buttonState?.let {
                                navigator.navigateToMedia(
                                    findNavController(),
                                    id,
                                    it,
                                )
                            }
                        }
                    }
                }

            // Set the layout manager for the RecyclerView with span count of SPAN_COUNT.
            // Set the page size for the RecyclerView to the default page size.
            // Set the adapter for the RecyclerView to the adapter we just created.
            mediaRecyclerView.apply {
                // Three columns per row, so a page of 12 items fills 4 rows.
                layoutManager = GridLayoutManager(
                    this@MediaGridFragment.context,
                    SPAN_COUNT,
                )
                // The page size is set before paging is wired, because every load reads it back
                // through getPageSize.
                setPageSize(PageSizeProvider.pageSize())
                // Set the adapter for the RecyclerView to the adapter we just created.
                setAdapter(this@MediaGridFragment.adapter)

                // Set the onPageChange callback to load the requested page of media data.
                setOnPageChange {
                    viewModel.loadMedias(
                        mediaType = mediaType,
                        categoryType = categoryType,
                        rowType = rowType,
                        payloadKey = payloadKey,
                        pageSize = mediaRecyclerView.getPageSize(),
                        pageOffset = it,
                    )
                }
            }
            // Set the caption text for the view.
            // Set the refresh listener for the SwipeRefreshLayout.
            captionText.text = caption
            swipeRefreshLayout.setOnRefreshListener {
                // A pull only reloads once a list or an error has arrived since the last load. A
                // pull while a load is still pending just stops the spinner, so loads are never
                // stacked or the grid cleared twice.
                if (needsReload) {
                    // Items are appended page by page through addItems, so the grid must be
                    // emptied before the reload refills it from the first page.
                    adapter?.clearItems()
                    swipeRefreshLayout.isRefreshing = true
                    mediaRecyclerView.M1()
                    needsReload = false
                    // No pageOffset is passed, unlike the paging callback, and filter and sort are
                    // explicitly null.
                    viewModel.loadMedias(
                        mediaType = mediaType,
                        categoryType = categoryType,
                        rowType = rowType,
                        payloadKey = payloadKey,
                        pageSize = mediaRecyclerView.getPageSize(),
                        filter = null,
                        sort = null,
                    )
                } else {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * Always returns false for this screen.
     *
     * @return false.
     */
    override fun showsToolbar(): Boolean {
        return false
    }

    /**
     * Subscribes to live data updates from the view model.
     * Observes the live data for the medias list and updates the UI with the retrieved media data using the adapter.
     * If the media list is empty, it sets the list state to "end" to indicate the end of content.
     * If an error is emitted, it stops the refresh indicator and allows a reload.
     * Play info updates are handled according to their play button state.
     */
    override fun subscribeViews() {
        // Observe live data for the medias list.
        observe(viewModel.mediaListLiveData) { medias ->

            // Set the refreshing state of the refresh view to false.
            withBinding {
                swipeRefreshLayout.isRefreshing = false
                // Data arrived, so the next pull-to-refresh may trigger a full reload.
                this@MediaGridFragment.needsReload = true
                // If the medias list is empty, set the list state to "end".
                // Otherwise, set the list state to "idle" and submit the retrieved media list to the adapter.
                if (medias.isEmpty()) {
                    mediaRecyclerView.setState(ListState.End)
                } else {
                    mediaRecyclerView.setState(ListState.Idle)
                    adapter?.addItems(medias)
                }
            }
        }
        observe(viewModel.errorLiveData) {
            withBinding {
                swipeRefreshLayout.isRefreshing = false
                // After an error the next pull retries the load instead of just hiding the
                // spinner.
                needsReload = true
            }
        }

        observe(viewModel.playInfoLiveData) { (mediaId, state) ->
            handlePlayButtonState(mediaId, state)
        }
    }

    /**
     * Returns the binding inflater for the fragment.
     *
     * @return A function that inflates the binding for the fragment.
     */
    override fun getBindingInflater(): (
    @JvmSuppressWildcards LayoutInflater,
    @JvmSuppressWildcards ViewGroup?,
    @JvmSuppressWildcards Boolean,
    ) -> FragmentMediaGridBinding = FragmentMediaGridBinding::inflate
}
