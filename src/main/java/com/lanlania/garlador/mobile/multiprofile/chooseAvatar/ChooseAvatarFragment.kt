/*
 * Shows the avatar chooser and returns the picked avatar to the previous destination. Content
 * builds size-dependent dimensions and wires the screen to AvatarViewModel's group pager, to a
 * per-group cache of row pagers created on demand, and to the view model's popBack and
 * chooseAvatar. initData configures the group pager once per view model. bindEvents handles the
 * view model's events by popping the back stack, first setting a fragment result when an avatar
 * was chosen.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.pagination.PagingConfig
import org.koin.androidx.viewmodel.ext.android.viewModel

public class ChooseAvatarFragment : BaseFragmentAppCompose() {
    val viewModel: AvatarViewModel by viewModel()

    /**
     * Returns false, so the base fragment does not treat this screen as needing an authenticated
     * user.
     */
    override fun isAuthRequired(): Boolean = false

    @Composable
    override fun Content(): Unit {
        AppAdultTheme(this, null) {
            val density = LocalDensity.current
            val windowSizeClass = WindowSizeClassLocal.current

            // Dimensions are rebuilt only when the window size class or the density changes, not
            // on every recomposition.
            val dimens = remember(windowSizeClass, density) {
                ChooseAvatarDimens(windowSizeClass, density)
            }

            ChooseAvatarScreen(
                modifier = Modifier.fillMaxSize(1f),
                viewModel.avatarGroupPager,
                avatarRowPagination = { groupId ->
                    viewModel.rowPagers.getOrPut(groupId) {
                        // A row pager is created and configured only on the first request for a
                        // groupId. Later requests reuse the one cached in the view model's
                        // rowPagers, and its loading runs in viewModelScope.
                        createPagination(viewModel.viewModelScope, AvatarRowPageLoader(viewModel, groupId))
                            .also {
                                // Uses the same config as the group pager in initData: first page
                                // 1, 16 items per page, a load threshold of 3 and 3 retries.
                                it.updateConfig(
                                    PagingConfig(
                                        initialKey = 1,
                                        pageSize = 16,
                                        loadThreshold = 3,
                                        maximumRetryCount = 3
                                    ),
                                    true
                                )
                            }
                    }
                },
                popBack = viewModel::popBack,
                chooseAvatar = viewModel::chooseAvatar,
                dimens = dimens
            )
        }
    }

    override fun initData() {
        // The flag lives on the view model, so recreating the fragment or its view does not call
        // updateConfig on the group pager a second time.
        if (!viewModel.initialized) {
            viewModel.avatarGroupPager
                .updateConfig(
                    PagingConfig(
                        initialKey = 1,
                        pageSize = 16,
                        loadThreshold = 3,
                        maximumRetryCount = 3
                    ),
                    true
                )
            viewModel.initialized = true
        }
    }

    override fun bindEvents() {
        collectLatestLifeCycle(viewModel.eventFlow) {
            when (it) {
                ChooseAvatarEvent.PopBack -> findNavController().popBackStack()
                is ChooseAvatarEvent.AvatarSelected -> {
                    // The request key "avatarRq" and the two bundle keys must match what the
                    // listening fragment reads. Setting the result before popping lets it be
                    // delivered once that listener is started again.
                    setFragmentResult(
                        "avatarRq", bundleOf(
                            "avatarResultPic" to it.avatarPath,
                            "avatarResultId" to it.avatarId,
                        )
                    )
                    findNavController().popBackStack()
                }
            }
        }
    }
}
