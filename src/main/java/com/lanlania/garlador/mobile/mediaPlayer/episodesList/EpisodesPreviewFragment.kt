/*
 * Shows a horizontal strip of episode previews for one series, with a season panel that swaps in
 * place of the strip. newInstance packs the series model and the current season and episode ids
 * into arguments. initViews reads them back and hands them to the view model, whose streams
 * subscribeViews routes to the render methods. initViews must run before any scroll emission,
 * because it sets the layout manager that scrollToPosition reads. Picking a season asks the view
 * model to reload episodes. Clicking an episode pops this fragment and hands the episode and
 * season ids to the host activity.
 */
package com.lanlania.garlador.mobile.mediaPlayer.episodesList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.cq.c
import com.microsoft.clarity.nn.g
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.common.MediaPlayerSettingItemModel
import com.lanlania.garlador.mobile.episodesList.adapter.EpisodeListItem
import com.lanlania.garlador.mobile.episodesList.adapter.EpisodesPreviewListAdapter
import com.lanlania.garlador.mobile.episodesList.model.EpisodePreviewUiModel
import com.lanlania.garlador.mobile.episodesList.model.SeasonPreviewUiModel
import com.lanlania.garlador.mobile.episodesList.model.SeriesPreviewUiModel
import com.lanlania.garlador.mobile.videoPlayer.databinding.FragmentEpisodesPreviewBinding
import com.lanlania.garlador.utils.extension.observe
import com.lanlania.garlador.utils.extension.toDisplayText
import org.koin.androidx.viewmodel.ext.android.viewModel

class EpisodesPreviewFragment : BaseBindingFragment<FragmentEpisodesPreviewBinding>() {

    override val viewModel: EpisodesPreviewViewModel by viewModel()

    private var episodesAdapter: EpisodesPreviewListAdapter? = null
    private var seasonAdapter: g? = null

    private var seriesPreview: SeriesPreviewUiModel? = null
    /**
     * Bundle.getLong yields 0 for a missing key, so these -1 values survive only when the fragment
     * has no arguments at all.
     */
    private var currentSeasonId: Long = -1L
    private var currentEpisodeId: Long = -1L
    /**
     * Stays null until a season is picked in the panel; after that it takes precedence over the
     * season of the model passed to initRecycler.
     */
    private var selectedSeasonId: Long? = null

    private lateinit var ltManager: LinearLayoutManager

    /**
     * One list instance that initSeasonView and refreshList both clear and refill rather than
     * replace, followed by notifyDataSetChanged in refreshList.
     */
    private val settingItems = mutableListOf<MediaPlayerSettingItemModel>()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentEpisodesPreviewBinding =
        FragmentEpisodesPreviewBinding::inflate

    override fun onResumeHook() {}

    override fun bindClickListeners() {
        // The label and the season retry button both open the season panel, but only once
        // seriesPreview has been read from arguments.
        binding?.apply {
            backButton.setOnClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }
            labelTextView.setOnClickListener {
                seriesPreview?.let { showSeriesView(it) }
            }
            seasonErrorRetry.setOnClickListener {
                seriesPreview?.let { showSeriesView(it) }
            }
            settingsLayout.closeButton.setOnClickListener {
                showEpisodeView(Unit)
            }
        }
    }

    override fun initViews() {
        binding?.apply {
            ltManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            episodePreviewList.layoutManager = ltManager
            episodePreviewList.setHasFixedSize(true)

            arguments?.let {
                seriesPreview = it.getParcelable(ARG_EPISODES_PREVIEW_MODEL)
                currentSeasonId = it.getLong(ARG_EPISODE_CURRENT_SEASON)
                currentEpisodeId = it.getLong(ARG_EPISODE_CURRENT_EPISODE)
            }

            // Runs after the arguments block, so the view model gets the parsed ids, or the -1
            // defaults when there are no arguments.
            viewModel.initialSeasonAndEpisodes(seriesPreview, currentSeasonId, currentEpisodeId)
        }
    }

    /**
     * Each method reference matches its stream's element type; refreshEvent emits Unit, which is
     * why showEpisodeView takes a Unit parameter.
     */
    override fun subscribeViews() {
        observe(viewModel.seasonTitle, ::setLabel)
        observe(viewModel.selectedSeason, ::initRecycler)
        observe(viewModel.episodes, ::renderList)
        observe(viewModel.scrollPosition, ::scrollToPosition)
        observe(viewModel.settingItems, ::initSeasonView)
        observe(viewModel.refreshEvent, ::showEpisodeView)
        observe(viewModel.seasonSelection, ::refreshList)
    }

    /**
     * Consumes back only while the season panel is visible, returning to the episode strip;
     * otherwise returns false and leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        binding?.let {
            if (it.seasonsLayout.visibility == View.VISIBLE) {
                showEpisodeView(Unit)
                return true
            }
        }
        return false
    }

    private fun setLabel(label: String) {
        binding?.labelTextView?.text = label.toDisplayText()
    }

    private fun renderList(list: List<EpisodePreviewUiModel>) {
        episodesAdapter?.submitList(list)
    }

    // Jumps ahead by the visible span so the requested item comes into view; near the end falls back to the position itself
    private fun scrollToPosition(position: Int) {
        binding?.apply {
            val lastVisibleItem = ltManager.findLastVisibleItemPosition()
            // With items 0 to 3 visible and position 5, this gives 3 - 0 + 5 = 8, so a list of 10
            // items scrolls to 8 and a list of 8 scrolls to 5.
            val visibleItems = lastVisibleItem - ltManager.findFirstVisibleItemPosition() + position

            if ((episodesAdapter?.itemCount ?: 0) > visibleItems)
                episodePreviewList.scrollToPosition(visibleItems)
            else
                episodePreviewList.scrollToPosition(position)
        }
    }

    private fun initRecycler(model: SeasonPreviewUiModel) {
        // A fresh adapter replaces the old one each time selectedSeason emits, and is then filled
        // with that season's episodes.
        episodesAdapter = EpisodesPreviewListAdapter { item ->
            (activity as? c)?.let {
                if (item is EpisodeListItem.EpisodeClick) {
                    // The fragment is popped before control passes to the activity, and clicks are
                    // ignored unless the activity is a c.
                    activity?.supportFragmentManager?.popBackStack()
                    it.g(
                        item.episode.episodeId,
                        selectedSeasonId ?: model.seasonId
                    )
                }
            }
        }
            .apply {
                binding?.episodePreviewList?.adapter = this
            }

        renderList(model.episodes)
    }

    private fun refreshList(refreshModel: RefreshSeasonListModel) {
        settingItems.clear()
        settingItems.addAll(refreshModel.items)
        // Called when seasonSelection emits, and only reaches an adapter after initSeasonView has
        // created one; before that, just the list is updated.
        seasonAdapter?.notifyDataSetChanged()
    }

    private fun initSeasonView(items: List<MediaPlayerSettingItemModel>) {
        binding?.apply {
            settingsLayout.apply {
                seasonsList.layoutManager = LinearLayoutManager(context)
                closeButton.setOnClickListener {
                    showEpisodeView(Unit)
                }

                settingItems.clear()
                settingItems.addAll(items)

                // On a pick, this stores the season id, tells the view model, relabels the header,
                // and reloads episodes for that season while keeping the original current episode
                // id; value must parse as a Long or toLong throws.
                seasonAdapter = g(settingItems) { settingItemModel ->
                    selectedSeasonId = settingItemModel.value.toLong()
                    viewModel.selectSeason(settingItemModel.value, items)

                    labelTextView.text = settingItemModel.text.toDisplayText()

                    viewModel.refreshEpisodes(
                        seriesPreview,
                        settingItemModel.value.toLong(),
                        currentEpisodeId
                    )

                }.also {
                    seasonsList.adapter = it
                }
            }
        }
    }

    /**
     * Shows the episode strip and hides the season panel; used by close, back and refreshEvent.
     */
    private fun showEpisodeView(unit: Unit) {
        binding?.apply {
            seasonsLayout.visibility = View.GONE
            episodesLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Only toggles visibility; the model argument is not read.
     */
    private fun showSeriesView(model: SeriesPreviewUiModel) {
        binding?.apply {
            seasonsLayout.visibility = View.VISIBLE
            episodesLayout.visibility = View.GONE
        }
    }

    companion object {
        val TAG: String? = EpisodesPreviewFragment::class.qualifiedName

        private const val ARG_EPISODES_PREVIEW_MODEL = "EPISODES_PREVIEW_MODEL"
        private const val ARG_EPISODE_CURRENT_SEASON = "CURRENT_SEASON"
        private const val ARG_EPISODE_CURRENT_EPISODE = "CURRENT_EPISODE"

        fun newInstance(
            seriesPreview: SeriesPreviewUiModel,
            currentSeasonId: Long,
            currentEpisodeId: Long
        ) =
            EpisodesPreviewFragment().apply {
                // Keys must match the ones initViews reads; the series model goes in through
                // bundleOf and is read back with getParcelable.
                arguments = bundleOf(
                    ARG_EPISODES_PREVIEW_MODEL to seriesPreview,
                    ARG_EPISODE_CURRENT_SEASON to currentSeasonId,
                    ARG_EPISODE_CURRENT_EPISODE to currentEpisodeId,
                )
            }
    }
}
