package com.lanlania.garlador.mobile.singlepagesapp.adult.cast

import evrilin.ComposeHelper
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navArgs
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.CastScreen
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.CastScreenAction
import com.lanlania.garlador.userkeeper.ClickEventDetail
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import errorhandling.observeErrorMessage
import io.sentry.config.r
import kotlinx.coroutines.flow.update
import navhost.findNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util2.AnalyticsUtils
import app.di.contracts.SafeNavigation

class CastMediasFragment : BaseFragmentAppCompose() {
    override val viewModel: CastMediasViewModel by viewModel()
    private val navArgs: CastMediasFragmentArgs by navArgs()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()
    private val fullDescriptionDialog by r(name = "FullDescriptionDialog") {
        ComposeDialogController(requireContext(), this)
    }

    override fun isAuthRequired(): Boolean = false
    override fun initData() {
        val args = navArgs
        viewModel.run {
            // Guards against reloading when initData runs again while this view model survives, so
            // the load is queued only once.
            if (isActive) return
            viewModel.runOrQueue("loadMainData", CastDetailLoader(viewModel, args.castId))
            isActive = true
        }
    }

    @Composable
    override fun Content() {
        val windowType = rememberWindowType()
        // Null until the cast detail loads, so every field below is passed as nullable.
        val castDetail by viewModel.castDetailFlow.collectAsStateWithLifecycle()
        ComposeHelper.showInFragment(this, null) {
            CastScreen(
                viewModel,
                WindowSizeClassLocal.current,
                windowType,
                castDetail?.imageUrl,
                castDetail?.castName,
                castDetail?.fullDescription,
                castDetail?.imageUrl,
                castDetail?.medias,
                { viewModel.factoryTabMediaUiAction() },
                {
                    // Opens only when a description exists; the title and image may still be null.
                    castDetail?.fullDescription?.let { description ->
                        fullDescriptionDialog.sheetState.update {
                            // The sheet state is filled in before show(), so the sheet opens with
                            // this cast's name, image and description.
                            it.copy(
                                title = castDetail?.castName,
                                imageUrl = castDetail?.imageUrl,
                                description = description
                            )
                        }
                        fullDescriptionDialog.show()
                    }
                },
                menuDrawerViewModel::openNavigationDrawer
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once per view; the sheet recomposes from sheetState, so later updates need no new
        // content.
        fullDescriptionDialog.setContent {
            val sheetState by fullDescriptionDialog.sheetState.collectAsState()
            FullDescriptionAppBottomSheet(
                imageUrl = sheetState.imageUrl,
                title = sheetState.title,
                fullDescriptionContent = sheetState.description
            )
        }
    }


    override fun bindEvents() {
        observeErrorMessage(viewModel.errorMessage)
        collectLatestLifeCycle(flow = viewModel.navigationFlow) {
            when (it) {
                is CastScreenAction.MediaDetailScreen -> {
                    // The action's type falls back to "Movie" when it carries none.
                    SafeNavigation.safeNavigate(
                        findNavController(),
                        ActionCastMediasToMediaDetail(
                            mediaId = it.mediaId,
                            seasonId = -1L,
                            detailType = it.type ?: "Movie",
                            scrollToEpisode = false
                        )
                    )
                    // Lazily create the shared event logger
                    val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                        // Checked again under the lock, so a logger created by another thread in
                        // between is reused rather than replaced.
                        EventLoggerImpl.instance ?: EventLoggerImpl().also { logger ->
                            EventLoggerImpl.instance = logger
                        }
                    }
                    //register Click Event for Analytics
                    eventLogger.logClick(
                        ClickEventDetail(
                            //Log the Id of the medias
                            mediaId = it.mediaId,
                            urlPath =
                            AnalyticsUtils.formatPath(
                                "${PagePaths.Person.string}-${navArgs.castId}"
                            )
                        )
                    )

                }

                // Idle leads to no navigation and no click log.
                CastScreenAction.Idle -> {}
            }
        }
    }
}
