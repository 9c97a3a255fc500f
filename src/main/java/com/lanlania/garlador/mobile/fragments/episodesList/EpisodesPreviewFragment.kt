/*
 * Shows one season's episodes of a series in a dialog, with an optional season picker drawn over
 * it. onCreate reads the series, current season and current episode from the fragment arguments,
 * loads the season options into the view model and calls selectSeason so the list has a season to
 * show. Content draws the episode list and adds the picker only while isSeasonModalVisible is
 * true; the back press and the picker's close both clear that flag. Choosing an episode pops the
 * back stack and passes the episode and season ids to the activity when it implements
 * SeekCallback.
 */
package com.lanlania.garlador.mobile.fragments.episodesList

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.util.fastForEachIndexed
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import app.ui.compose2.SeasonOptionUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.choose_season.SeasonSelectionList
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeriesPreviewUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.screen.EpisodeListAction
import com.lanlania.garlador.mobile.fragments.episodesList.screen.EpisodeListDimens
import com.lanlania.garlador.mobile.fragments.episodesList.screen.EpisodeListScreen
import com.lanlania.garlador.mobile.videoPlayer.SeekCallback
import fragmentcompose.ShowDialogInFragment
import fragmentcompose.ShowInFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.registry.ModuleRegistry.formatTitle
import zb.UiTextJoiner.fromText
import fragmentcompose.BackPressOwner
import com.lanlania.garlador.core.base.BaseViewModel

class EpisodesPreviewFragment: BaseFragmentAppCompose(), BackPressOwner {

    /**
     * Set from the arguments in onCreate and copied into the view model; stays null when there are
     * no arguments or no parcelable under that key.
     */
    var seriesModel: SeriesPreviewUiModel? = null

    companion object{
        val TAG = EpisodesPreviewFragment::class.qualifiedName
    }
    /**
     * The JvmName is needed because this property's default getter would compile to getViewModel()
     * with no parameters, clashing on the JVM with the getViewModel(): BaseViewModel override
     * below.
     */
    @get:JvmName("previewViewModel")
    private val viewModel: EpisodesPreviewViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun isAuthRequired(): Boolean = false


    override fun initData() {


    }

    override fun bindEvents() {

    }


    /**
     * Returns true to consume the back press only while the season picker is open, closing it
     * instead of leaving; returning false lets the normal back handling run.
     */
    override fun onBackPressed(): Boolean {
        if(viewModel.isSeasonModalVisible.value){
            viewModel.isSeasonModalVisible.value = false
            return true
        }
        return false
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments nothing is set, so selectedSeason stays null and
        // EpisodeSelectionContent draws nothing.
        arguments?.let {
            seriesModel = it.getParcelable("EPISODES_PREVIEW_MODEL")

            // getLong gives 0 for a missing key, so a missing season matches only a season whose
            // id is 0, and a missing episode stores 0 instead of the view model's -1 default.
            val currentSeason = it.getLong("CURRENT_SEASON")
            val currentEpisode = it.getLong("CURRENT_EPISODE")

            viewModel.seriesModel = seriesModel
            viewModel.selectedEpisodeId.longValue = currentEpisode

            seriesModel?.let {seriesModel ->
                viewModel.seasonOptions.clear()
                viewModel.seasonOptions.addAll(seriesModel.seasons.map {season ->
                    SeasonOptionUiModel(
                        id = season.seasonId,
                        key = season.seasonId.toString(),
                        title = fromText(formatTitle(season.seasonName)),
                        season.seasonId == currentSeason,
                    ) }
                )
                // Must run after viewModel.seriesModel is assigned, because selectSeason returns
                // early while that is null.
                viewModel.selectSeason(currentSeason)

            }

        }


    }

    @Composable
    override fun Content() {
        ShowDialogInFragment(
            customBackPress = true
        ) {

            EpisodeSelectionContent(modifier =Modifier
                .graphicsLayer {
                })
            // Reading this state during composition makes a change to the flag recompose Content,
            // adding or removing the picker.
            if(viewModel.isSeasonModalVisible.value)
                SeasonSelectionContent(Modifier)

        }
    }

    @Composable
    fun EpisodeSelectionContent(modifier: Modifier) {
        val windowSize = WindowSizeClassLocal.current
        val density = LocalDensity.current
        // Keyed only on windowSize, so a change in density alone does not rebuild the dimensions.
        val dimens = remember(windowSize) {
            EpisodeListDimens(
                windowSizeClass = windowSize,
                density = density
            )
        }

        // True when exactly one season option exists.
        val shouldHideBackButton = viewModel.seasonOptions.size == 1
        // Nothing is drawn while no season is selected, as when the requested season id is not
        // among the series' seasons.
        viewModel.selectedSeason.value?.let { section ->
            EpisodeListScreen(
                modifier = modifier,
                season = section,
                dimens = dimens,
                shouldHideBackButton = shouldHideBackButton,
                shouldShowFreeBadge = viewModel::shouldShowFreeBadge,
                onAction = {
                    when (it) {
                        EpisodeListAction.Exist -> {
                            // Pops the activity's back stack, closing this screen.
                            activity?.supportFragmentManager?.popBackStack()

                        }
                        is EpisodeListAction.DownloadEpisode -> {
                        }
                        is EpisodeListAction.OnChooseEpisode -> {
                            // Needs a selected season. The screen is popped before the activity is
                            // notified; if the activity is not a SeekCallback, the screen only
                            // closes.
                            viewModel.selectedSeason.value?.seasonId?.let { seasonId ->
                                activity?.let { activity ->
                                    activity.supportFragmentManager.popBackStack()
                                    (activity as? SeekCallback)?.onSeekRange(
                                        it.model.episodeId,
                                        seasonId
                                    )
                                }
                            }

                        }
                        // Sets the flag read in Content, which adds the picker.
                        EpisodeListAction.OpenSeasonList -> {
                            viewModel.isSeasonModalVisible.value = true
                        }
                    }
                },
            )
        }
    }

    @Composable
    fun SeasonSelectionContent(modifier: Modifier) {
        ShowInFragment {
            SeasonSelectionList(
                seasonOptions = viewModel.seasonOptions,
                modifier = modifier,
                onClose = { viewModel.isSeasonModalVisible.value = false },
                onSeasonChoose = { season ->
                    viewModel.seasonOptions.fastForEachIndexed { index, option ->
                        viewModel.seasonOptions[index] = option.copy(isSelected = option.id == season.id)
                    }

                    viewModel.selectSeason(season.id)
                    viewModel.isSeasonModalVisible.value = false
                }
            )
        }

    }

}
