/*
 * Connects a fragment to its Koin-provided CategoryViewModel and supplies the composable grid. It
 * also turns view-model events into the caller's navigation callbacks and shows a VPN warning
 * dialog during loading. The fragment calls subscribe once to start collecting events and loading
 * state. It calls loadCategoryItems to request data, and RenderContent or CategoryList inside its
 * compose content. Every callback and the dialog act on the same view model. The view model's
 * scope comes from the fragment, so it persists across recompositions.
 */
package com.lanlania.garlador.mobile.category_mo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.lifecycleScope
import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class CategoryListDelegation(
    private val fragment: BaseFragmentAppCompose,
    private val onPostGroupClick: (MenuDataModel) -> Unit,
    private val onItemClick: (MenuDataModel) -> Unit,
    private val onKidsVpnAllowed: () -> Unit,
    private val onKidsVpnDenied: () -> Unit,
) {
    
    private val viewModel: CategoryViewModel by fragment.viewModel()
    val vpnWarningDialog by fragment.lazyDialogController<VpnGeneralArgs>("VpnWarning")

    @Composable
    fun RenderContent(
        modifier: Modifier = Modifier,
        enabled: Boolean,
        content: @Composable (LazyGridState) -> Unit
    ) {
        // Buckets the current screen width in dp; for example, 700 falls in 600..799 and gives
        // SmallTablet, and any width of 1280 or more gives XlargeTablet.
        val windowsType = when(LocalConfiguration.current.screenWidthDp) {
            in Int.MIN_VALUE..599 -> CategoryWindowType.Compact
            in 600..799 -> CategoryWindowType.SmallTablet
            in 800..1023 -> CategoryWindowType.MediumTablet
            in 1024..1279 -> CategoryWindowType.LargeTablet
            else -> CategoryWindowType.XlargeTablet
        }
        // The caller's content lambda becomes the screen's top bar and receives the grid state, so
        // a bar can react to scrolling.
        return CategoryScreen(
            modifier = modifier,
            viewModel = viewModel,
            layoutInfo = CategoryGridInfo(screenWidthInfo = windowsType),
            topBar = content,
            enabled = enabled
        )
    }

    /**
     * The categories page: the grid with its top bar, which shows only on medium-width windows.
     */
    @Composable
    fun CategoryList(isMediumWidth: Boolean, onOpenMenu: () -> Unit) {
        // isMediumWidth is passed both as the enabled flag and as the switch for the top bar.
        RenderContent(Modifier, isMediumWidth) { lazyGridState ->
            if (isMediumWidth) {
                CategoryTopBar(Modifier.fillMaxWidth(), lazyGridState, onOpenMenu)
            }
        }
    }

    /**
     * A null slug counts as not kids; any slug containing "kid", such as "kids-shows", matches.
     */
    private val MenuDataModel.isKidsCategory: Boolean
        get() = slug?.contains("kid") ?: false

    fun loadCategoryItems(force: Boolean) {
        // itemsLoaded is set right after the request starts, so later calls skip it unless force
        // is true.
        if (!viewModel.itemsLoaded || force) {
            viewModel.getCategoryItems()
            viewModel.itemsLoaded = true
        }
    }

    fun subscribe() {
        // Collection is tied to the fragment lifecycle, and each new event replaces the handling
        // of the previous one.
        fragment.collectLatestLifeCycle(viewModel.eventFlow) {
            when(it) {
                is CategoryEvent.MediaDetailScreen -> {
                    it.categoryDatModel.run {
                        // Post groups always go to onPostGroupClick, even when their slug matches
                        // the kids check.
                        if (entityType == "PostGroup") {
                            onPostGroupClick(this)
                        } else {
                            if (isKidsCategory) {
                                // A missing user or a null vpnDetected counts as no VPN, so access
                                // is allowed; only an explicit true denies it.
                                if (viewModel.userRepository.getUser()?.vpnDetected != true) {
                                    onKidsVpnAllowed()
                                } else {
                                    onKidsVpnDenied()
                                }
                            } else {
                                onItemClick(this)
                            }
                        }
                    }
                }
            }
        }

        // A weak reference lets the no-internet manager reach the fragment without keeping it
        // alive after it is destroyed.
        viewModel.noInternetManager.viewReference = WeakReference(fragment)

        // Collection runs only while the fragment is at least started, and it is suspended once
        // the fragment stops.
        fragment.lifecycleScope.launchWhenStarted {
            launch {
                viewModel.loadingFlow.collect {
                    if (it.first) {
                        // The dialog appears only when the first component of a loading emission
                        // is true and the current user has vpnDetected set to true.
                        if (viewModel.userRepository.getUser()?.vpnDetected == true) {
                            vpnWarningDialog.show(
                                createDialogType(fragment.getStateHandler(), false),
                                VpnGeneralArgs(viewModel.userRepository.getUser()?.vpnMessage)
                            )

                            // Reports to the view model that the VPN dialog has been shown.
                            viewModel.startVpnDialogIsDone()
                        }
                    }
                }
            }
        }
    }
}
