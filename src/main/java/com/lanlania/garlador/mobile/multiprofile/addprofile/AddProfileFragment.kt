package com.lanlania.garlador.mobile.multiprofile.addprofile

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.AddProfileScreen
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.AddProfileViewModel
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import app.util2.CompatUtils
import compat.setFragmentResultListener
import composeui.FragmentScreen
import fragmentext.navController
import fragmentext.showErrorSnackbar
import io.sentry.config.b_2
import navigation.safeNavigate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddProfileFragment : BaseFragmentAppCompose(){

    override val viewModel: AddProfileViewModel by viewModel()
    private val sharedViewModel: MultiProfileSharedViewModel by sharedViewModel()
    /**
     * The dialog's content is attached in onViewCreated; the age-range click in Content only calls
     * show() on it.
     */
    private val ageRangeDialog by b_2.t(this, "AgeRangeSelection")


    /**
     * No auth check on entry; a conflict from the view model routes to authentication instead.
     */
    override val isAuthRequired: Boolean get() = false

    override fun initData() {
        viewModel.loadAgeRanges()
    }

    @Composable
    override fun Content() {
            // Read through { state.value } below, so the value is taken inside AddProfileScreen
            // rather than here.
            val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()

            FragmentScreen(this, null) {
                val windowSize = WindowSizeClassLocal.current
                // The avatar click reports whether the window is compact, read from the same
                // WindowSizeClassLocal.
                AddProfileScreen(
                    Modifier.fillMaxWidth(1f),
                    viewModel.screenState,
                    { state.value },
                    { activity?.onBackPressed() },
                    { viewModel.addProfile() },
                    { ageRangeDialog.show() },
                    viewModel::onNameChange,
                    WindowSizeClassLocal.current,
                    { viewModel.onAvatarClick(isCompactWindow(windowSize)) },
                )
            }

    }

    override fun bindEvents() {
        // "avatarRq" must match the request key the avatar picker sets its result under, or the
        // result is never delivered.
        setFragmentResultListener("avatarRq") { _, bundle ->
            viewModel.onAvatarResult(bundle)
        }
        collectLatestLifeCycle(viewModel.addProfileSuccess) {
            // A null or false value does nothing; only true shows the toast and leaves the screen.
            if (it == true) {
                CompatUtils.showToast(
                    this@AddProfileFragment,
                    R.string.add_profile_toast_label
                )
                activity?.onBackPressed()
            }
        }
        viewModel.errorMessage.observe(this) { message ->
            if (message.isNullOrEmpty()) return@observe
            CompatUtils.showToast(this, message)
        }
        // Any emission, whatever its value, sends the user to authentication.
        collectLatestLifeCycle(viewModel.conflict) {
            safeNavigate(
                navController(this),
                AddProfileFragmentDirections.actionGoToAuthentication(
                    authenticationReason = AuthenticationRequestReason.EditProfileSetting
                )
            )
        }
        collectLatestLifeCycle(viewModel.errors) { error ->
            context?.let {
                showErrorSnackbar(this, error.getMessage(it))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Age range selection dialog content
        ageRangeDialog.setContent { dialog ->
            val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()
            FragmentScreen(this, null) {
                AddProfileDialogsContent(dialog = dialog, fragment = this, state = state)
            }
        }
    }
}
