/*
 * Presents the shared player's video tracks as quality options and lets the user switch between
 * them. initData builds the option list once from the player's first video track group, with an
 * automatic entry at the top, and keeps the list and selection state in QualityViewModel. While
 * the lifecycle scope is active, the player's quality state is collected so the selected row's
 * title can show the height being played. A tap marks the chosen row, clears the others and hands
 * the option's quality to the host activity.
 */
package com.lanlania.garlador.mobile.fragments.videoQuality

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerCallback
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.player_common.player_controller.model.MediaPlayerSettingItemModel
import playback.TrackGroupProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import evrilin.showInFragment
import zb.toUiText

class VideoQualitySelectorFragment : BaseFragmentAppCompose() {

    private val qualityStateLazy: Lazy<QualityViewModel> = viewModel<QualityViewModel>()

    /**
     * Shared with the activity, so this reads the same media controller the playing screen uses.
     */
    private val playerViewModelLazy: Lazy<VideoPlayerViewModel> = sharedViewModel<VideoPlayerViewModel>()

    override fun initData() {
        // The label must be set first because getQualities uses it as the automatic entry's name.
        getViewModel().selectedQualityKey = getString(R.string.Auto)
        getViewModel().repository = playerViewModelLazy
            .value
            .mediaController.trackGroupProvider
        getViewModel().run {
            repository?.let {
                // When no track selector or parameters exist, this is Int.MAX_VALUE as a string,
                // so the automatic entry ends up marked selected.
                val currentQuality = it.getCurrentPlayingQuality().toString()
                val qualities = getQualities(
                    repository = it,
                    currentMaxBitRate = currentQuality,
                    autoAdjustingLabel = selectedQualityKey
                )
                // Clearing first keeps a repeated initData from doubling the rows.
                options.clear()
                options.addAll(qualities.map { model ->
                    QualityOptionUiModel(
                        model.id,
                        model.id,
                        model.tag,
                        model.id,
                        model.name.toUiText(),
                        model.id == currentQuality
                    )
                })
                if (repository != null) {
                    // The automatic entry sits at index 0 whenever any track exists. With no video
                    // tracks the list is empty and this yields -1.
                    selectedIndex = options.indexOfFirst { option -> option.id == "2147483647" }
                }
            }
        }
    }

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            val viewModel = getViewModel()
            playerViewModelLazy
                .value
                .mediaController.trackGroupProvider
                .qualityState.map {
                it.chosenQuality
            }.collect {
                // Every emission of chosenQuality relabels the row at selectedIndex.
                onVideoQualityChanged(viewModel = viewModel, it)
            }
        }
    }

    private fun onVideoQualityChanged(viewModel: QualityViewModel, it: Int) {
        // Values of zero or less are ignored. With selectedIndex at -1, getOrNull returns null and
        // nothing changes. Example: 720 with that row selected gives "<label> (720p)", and with it
        // unselected the title goes back to the bare label.
        if (it > 0) {
            val index = viewModel.selectedIndex
            val item = viewModel.options.getOrNull(index)
            if (item != null) {
                viewModel.options[index] = item.copy(
                    title = if (item.isSelected) "${viewModel.selectedQualityKey} (${it}p)".toUiText()
                    else viewModel.selectedQualityKey.toUiText())
            }
        }
    }

    override fun bindEvents() {}

    override fun isAuthRequired() = false

    override fun getViewModel() = qualityStateLazy.value

    @Composable
    override fun Content() {
        val viewModel = getViewModel()
        showInFragment(
            fragment = this@VideoQualitySelectorFragment, null
        ) {
            QualityOptionsSheet(
                qualities = viewModel.options,
                modifier = Modifier,
                onChooseQuality = ::onChooseQuality,
                close = ::close
            )
        }
    }

    private fun onChooseQuality(option: QualityOptionUiModel) {
        val activity = activity ?: return
        val viewModel = getViewModel()
        // Tapping a row that is already selected leaves the list untouched but still forwards the
        // quality below.
        if (option.isSelected.not()) {
            val iterator = viewModel.options.listIterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.id == option.id) {
                    // set replaces entries in place, so positions and selectedIndex stay valid.
                    iterator.set(item.copy(isSelected = true))
                } else {
                    if (item.isSelected) {
                        iterator.set(item.copy(isSelected = false))
                    }
                }
            }
        }
        (activity as VideoPlayerCallback).onSourceChanged(option.quality)
    }

    private fun close() {
        // This does nothing once the fragment is detached from its activity.
        val activity = activity ?: return
        activity.supportFragmentManager?.popBackStack()
    }

    private fun getQualities(
        repository: TrackGroupProvider,
        currentMaxBitRate: String,
        autoAdjustingLabel: String
    ): List<MediaPlayerSettingItemModel> {
        val trackGroupArray = repository.getVideoTrackGroup()
        if (trackGroupArray.isEmpty) {
            return emptyList()
        }
        // Only the first video track group is offered.
        val trackGroup = trackGroupArray[0]
        val list = (0 until trackGroup.length).map { trackGroup.getFormat(it) }
        // Example: formats of 480p, 1080p and 720p come out as 1080p, 720p, 480p. Ids are
        // bitrates, so formats that share a bitrate also share an id.
        val model = list.sortedWith(compareByDescending { it.height }).map {
            MediaPlayerSettingItemModel(
                id = it.bitrate.toString(),
                name = "${it.height}p",
                isSelected = (it.bitrate.toString() == currentMaxBitRate)
            )
        }.toMutableList()

        // The Int.MAX_VALUE bitrate entry stands for automatic quality selection
        if (model.isNotEmpty()) {
            // The automatic entry is prepended only when at least one track exists, so an empty
            // group stays empty.
            model.add(
                0,
                MediaPlayerSettingItemModel(
                    "2147483647",
                    autoAdjustingLabel,
                    isSelected = ("2147483647" == currentMaxBitRate)
                )
            )
        }
        return model
    }

    /**
     * Reads the maximum video bitrate cap from the player's track selector parameters.
     */
    private fun TrackGroupProvider.getCurrentPlayingQuality():
            Int = (mediaController.trackSelector?.parameters?.maxVideoBitrate) ?: Integer.MAX_VALUE

}
