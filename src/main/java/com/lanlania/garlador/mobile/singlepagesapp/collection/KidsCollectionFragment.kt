/*
 * Shows a kids collection screen in a fragment, or a no-internet view when the view model's state
 * asks for it. The fragment copies the "mediaId" argument into the view model as the post group
 * id, which the screen and the analytics label both read back. subscribe shows the view model's
 * toast messages and collects its destination events; a movie destination navigates to the movie
 * screen and logs a content-selection event.
 */
package com.lanlania.garlador.mobile.singlepagesapp.collection

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.microsoft.clarity.analytics.SelectContentEvent
import com.microsoft.clarity.collection.CollectionDestination
import com.microsoft.clarity.extensions.showToast
import com.microsoft.clarity.extensions.toEventLabel
import com.microsoft.clarity.navigation.safeNavigate
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.theme.AppAdultThemeForFragment
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.screenCategoryInfo
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.collectAsLifecycleState
import com.lanlania.garlador.mobile.singlepagesapp.collection.screen.KidsCollectionScreen
import com.lanlania.garlador.utils.extension.launchOwnerFlow
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsCollectionFragment : BaseFragmentAppCompose() {
    override val viewModel: KidsCollectionViewModel by viewModel()
    /**
     * Shared with the host activity through Koin, so the drawer opened here is the activity's, not
     * one owned by this fragment.
     */
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    @Composable
    override fun Content() {
        // Nothing is drawn until the hosting activity and its window size are available
        val windowSize = activity?.let { calculateAppWindowSizeClass(activity = it) } ?: return
        val categoryStyle = screenCategoryInfo()
        // Collected with lifecycle awareness, so a change in the no-internet flag recomposes and
        // swaps between the two branches below.
        val noInternetScreenState = viewModel.isNoInternetAccessStateEnabled().collectAsLifecycleState()
        AppAdultThemeForFragment {
            if (noInternetScreenState.value.showNoInternetScreen) {
                NoInternetAccess(noInternetScreenState = noInternetScreenState.value)
            } else {
                KidsCollectionScreen(
                    viewModel = viewModel,
                    windowSize = windowSize,
                    categoryStyle = categoryStyle,
                    postGroupId = viewModel.getPostGroupId(),
                    openNavigationDrawer = menuDrawerViewModel::openNavigationDrawer,
                    navigationClick = {
                        findNavController().c0()
                    },
                )
            }
        }
    }

    override fun setMediaIdFromArguments() {
        // A missing arguments bundle or a missing "mediaId" key both give 0L.
        viewModel.setPostGroupId(arguments?.getLong("mediaId") ?: 0L)
    }

    override fun isToolbarVisible(): Boolean = false

    override fun subscribe() {
        // Observed with this fragment as lifecycle owner, so toasts arrive only while it is
        // active, and none shows if no context is attached.
        viewModel.getToastMessage().observe(this) {
            context?.showToast(it)
        }
        // Destinations other than Movie are ignored.
        launchOwnerFlow(viewModel.getDestinations()) { destination ->
            if (destination is CollectionDestination.Movie) {
                findNavController().safeNavigate(
                    CollectionDirections.movie(
                        mediaId = destination.id,
                        title = destination.title ?: "Movie"
                    )
                )
                // With group id 42 and slug "toys", the label is built from the collection path
                // string followed by "-42-toys".
                EventLoggerImpl.getInstance().logEvent(
                    SelectContentEvent(
                        destination.id,
                        null,
                        null,
                        contentType = toEventLabel(PagePaths.Collection.getString() + "-" + viewModel.getPostGroupId() + "-" + viewModel.getSlug())
                    )
                )
            }
        }
    }
}
