/*
 * Shows a cast member's page in Compose, loading its detail by the cast id from the navigation
 * arguments. initData requests the detail unless it is already loaded. Content reads the detail
 * flow and passes its fields, plus callbacks for going back, opening the description dialog and
 * opening the menu drawer, into CastScreen. onViewCreated sets the dialog's content. bindEvents
 * turns view model errors into toasts and media actions into season navigation followed by an
 * analytics click event.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.mobile.collection_mo.DescriptionDialogContent
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.CastScreen
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.CastScreenAction
import com.lanlania.garlador.userkeeper.ClickEventDetail
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util2.AnalyticsUtils
import app.di.contracts.NavControllerNavigator
import org.koin.android.ext.android.inject

class CastMediasFragment : BaseFragmentAppCompose() {
    private val castMediasViewModel: CastMediasViewModel by viewModel()
    private val navArgs: CastMediasFragmentArgs by navArgs()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()
    private val mediaNavigator: NavControllerNavigator by inject()
    private val fullDescriptionDialog: ComposeDialogController<FullDescriptionDialogArgs> by lazyDialogController<FullDescriptionDialogArgs>("FullDescriptionDialog")

    override fun getViewModel(): CastMediasViewModel = castMediasViewModel

    /**
     * The getter of this private property would have the same JVM signature as the overridden
     * getViewModel(), so it is renamed to avoid a clash. Both return the same instance.
     */
    @get:JvmName("getCastViewModel")
    private val viewModel: CastMediasViewModel
        get() = castMediasViewModel

    override fun isAuthRequired(): Boolean = false
    override fun initData() {
        val args = navArgs
        viewModel.run {
            // Skips the request when the detail is already present, for example when the view is
            // recreated while the view model is kept, so the page is not reloaded.
            if (castDetailFlow.value != null) return
            viewModel.runOrQueue("loadMainData") { getCastDetail(args.castId) }
        }
    }

    @Composable
    override fun Content() {
        val windowType = rememberWindowType()
        // The detail is null until loading finishes, so every field passed below starts as null.
        // The screen recomposes when the flow emits.
        val castDetail by viewModel.castDetailFlow.collectAsStateWithLifecycle()
        ApplicationTheme(this, true) {
            val windowSizeClass = WindowSizeClassLocal.current
            // Arguments are positional, so their order must match CastScreen's parameter list.
            CastScreen(
                viewModel,
                windowSizeClass,
                windowType,
                castDetail?.castName,
                castDetail?.fullDescription,
                castDetail?.slug,
                castDetail?.imageUrl,
                castDetail?.medias,
                { findNavController().navigateUp() },
                {
                    // Opens only when a description exists.
                    castDetail?.fullDescription?.let { description ->
                        fullDescriptionDialog.show(createDialogType(windowSizeClass), FullDescriptionDialogArgs(description))
                    }
                },
                menuDrawerViewModel::openNavigationDrawer
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once per view; the dialog reads the description it is shown with.
        fullDescriptionDialog.setContent { DescriptionDialogContent(this)() }
    }


    override fun bindEvents() {
        // Errors are observed with the fragment as lifecycle owner. If the fragment has no
        // activity, the toast is skipped.
        viewModel.errorMessage.observe(this) { message -> activity?.showErrorToast(message) }
        // Only the latest action is handled. A new emission cancels the handling of the previous
        // one.
        collectLatestLifeCycle(flow = viewModel.navigationFlow) {
            when (it) {
                is CastScreenAction.MediaDetailScreen -> {
                    // A null media type falls back to "Movie" before the season screen is opened.
                    mediaNavigator.openSeason(it.id, -1L, findNavController(), it.type ?: "Movie")
                    // Lazily create the shared event logger
                    val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                        // The second null check inside the lock stops two threads that both saw
                        // null from each creating a logger. Only the first one stores its
                        // instance.
                        EventLoggerImpl.instance ?: EventLoggerImpl().also { logger ->
                            EventLoggerImpl.instance = logger
                        }
                    }
                    //register Click Event for Analytics
                    eventLogger.logClick(
                        ClickEventDetail(
                            //Log the Id of the medias
                            mediaId = it.id,
                            urlPath =
                            AnalyticsUtils.combinePaths(
                                "${PagePaths.Person.string}-${navArgs.castId}"
                            )
                        )
                    )

                }

                // Idle needs no navigation or logging.
                CastScreenAction.Idle -> {}
            }
        }
    }
}
