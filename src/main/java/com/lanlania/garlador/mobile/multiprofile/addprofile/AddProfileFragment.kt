/*
 * Hosts the add-profile form in Compose and turns the view model's events into navigation, toasts
 * and going back. initData starts the age-range load, which feeds uiStateFlow. Both the screen and
 * the age-range dialog read that same flow. bindEvents subscribes to the avatar result and to the
 * view model's event streams. onViewCreated attaches content to the lazily created dialog, which
 * the screen later opens from its age-range box.
 */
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
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.di.contracts.safeNavigate
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.utils.extension.showCustomToast
import zb.resolve
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddProfileFragment : BaseFragmentAppCompose(){

    /**
     * Without the JvmName, the property getter would compile to getViewModel() and clash with the
     * getViewModel() override below.
     */
    @get:JvmName("addProfileViewModel")
    val viewModel: AddProfileViewModel by viewModel()
    /**
     * Koin shares this view model across the fragment's activity, not just this fragment. Its
     * preference manager supplies the profileSign that onSave sends.
     */
    private val sharedViewModel: MultiProfileSharedViewModel by sharedViewModel()
    /**
     * The controller is created on first use under the "AgeRangeSelection" name. Its content is
     * set in onViewCreated, before the screen's click handler can show it.
     */
    private val ageRangeDialog by lazyDialogController<Void>("AgeRangeSelection")


    /**
     * Adding a profile from this screen does not require authentication.
     */
    override fun isAuthRequired(): Boolean = false

    override fun getViewModel(): AddProfileViewModel = viewModel

    override fun initData() {
        viewModel.loadAgeRanges()
    }

    @Composable
    override fun Content() {
            // Collection pauses while the lifecycle is below STARTED, so the state does not update
            // while the fragment is in the background.
            val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()

            AppAdultTheme(this, null) {
                val windowSize = WindowSizeClassLocal.current
                // ageRangeUiState is a lambda, so state.value is read inside the screen instead of
                // here. navToChooseAvatar only asks the view model; the actual navigation happens
                // when chooseAvatar emits.
                AddProfileScreen(
                    modifier = Modifier.fillMaxWidth(1f),
                    model = viewModel.profileForm,
                    ageRangeUiState = { state.value },
                    onBack = { activity?.onBackPressed() },
                    onSave = { viewModel.onSave(sharedViewModel.sharedPreferenceManager.profileSign) },
                    onEvriLinBoxClick = { ageRangeDialog.show(createDialogType(getStateHandler()), null) },
                    onNameChange = viewModel::onNameChange,
                    windowSizeClass = WindowSizeClassLocal.current,
                    navToChooseAvatar = { viewModel.onAvatarClick(windowSize.isCompactWindow) },
                )
            }

    }

    override fun bindEvents() {
        // The "avatarRq" key must match the key the avatar chooser uses to set its result, or the
        // result is never delivered.
        setFragmentResultListener("avatarRq") { _, bundle ->
            viewModel.onAvatarResult(bundle)
        }
        collectLatestLifeCycle(viewModel.chooseAvatar) {
            findNavController().safeNavigate(AddProfileFragmentDirections.actionAddProfileToChooseAvatar())
        }
        collectLatestLifeCycle(viewModel.addProfileSuccess) {
            // Only an explicit true shows the success toast and goes back; false or null does
            // nothing.
            if (it == true) {
                activity?.showCustomToast(
                    getString(R.string.add_profile_toast_label)
                )
                activity?.onBackPressed()
            }
        }
        // Null or empty messages produce no toast.
        viewModel.errorMessage.observe(this) { message ->
            if (message.isNullOrEmpty()) return@observe
            activity?.showCustomToast(message)
        }
        // A conflict sends the user to authentication with the EditProfileSetting reason.
        collectLatestLifeCycle(viewModel.conflict) {
            findNavController().safeNavigate(
                AddProfileFragmentDirections.actionGoToAuthentication(
                    authenticationReason = AuthenticationRequestReason.EditProfileSetting
                )
            )
        }
        collectLatestLifeCycle(viewModel.errors) { error ->
            context?.let {
                activity?.showCustomToast(error.resolve(it))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog content reads the same uiStateFlow as the screen, so an age chosen in the
        // dialog appears in the form.
        super.onViewCreated(view, savedInstanceState)
        // Age range selection dialog content
        ageRangeDialog.setContent {
            val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()
            AppAdultTheme(this@AddProfileFragment, null) {
                AddProfileDialogsContent(dialog = this, fragment = this@AddProfileFragment, state = state)
            }
        }
    }
}
