/*
 * Confirms the user's identity with a one-time code (email or phone) or a static password, picked
 * by args.passwordType, and then routes by args.authenticationReason. onCreate passes the reason
 * and title into AuthenticationViewModel, or routes at once when a profile sign is already stored.
 * Content draws OtpScreen or PasswordScreen, and their callbacks call into the view model.
 * bindEvents watches the view model's results, and a passed check ends in handleRequestReason,
 * which posts a fragment result and leaves profile_manage_graph. The resend countdown lives on the
 * view model and is rebuilt across pause and resume, while the SMS consent receiver is registered
 * in onStart and unregistered in onStop.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import android.content.IntentFilter
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.constant.AuthenticationRequestType
import com.lanlania.garlador.common_app.compose.common.rememberStateGetter
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationViewModel
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.ResendCountdownTimer
import com.lanlania.garlador.mobile.multiprofile.checkPassword.otp.OtpScreen
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.observeNotNull
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.content.PasswordScreen
import app.ui.content.PasswordStyle
import app.model2.UiResult
import com.lanlania.garlador.common.constant.AuthenticationOptionsType
import com.lanlania.garlador.mobile.multiprofile.checkPassword.otp.OtpTimerState
import evrilin.showInFragment

public class CheckPasswordFragment : BaseFragmentAppCompose() {

    override fun isAuthRequired(): Boolean = false

    /**
     * A property named viewModel gets a JVM getter called getViewModel, which would clash with the
     * override below, so the getter is renamed to authViewModel.
     */
    @get:JvmName("authViewModel")
    val viewModel: AuthenticationViewModel by viewModel()
    override fun getViewModel(): AuthenticationViewModel = viewModel
    /**
     * Obtained through Koin's sharedViewModel, so this fragment and the other screens of the same
     * activity use one instance; it holds the profile sign and profileStatus.
     */
    private val profileViewModel: MultiProfileSharedViewModel by sharedViewModel()

    private val args: CheckPasswordFragmentArgs by navArgs()

    private val authNavigator: AuthNavigator by inject()
    /**
     * Built in onCreate and kept for the fragment's life; while it is null, onStart and onStop do
     * nothing with SMS.
     */
    private var smsReceiver: SMSBroadcastReceiver? = null


    override fun initData() {
    }

    override fun onAfterViewCreated() {
    }

    override fun bindEvents() {
        // The observer is bound to the fragment itself, not its view lifecycle, so it is added
        // once per fragment and not once per view.
        viewModel.checkPasswordResult.observe(this){
            when (it) {
                is UiResult.Success -> {
                    // A missing timeout becomes 0 seconds and a missing sign becomes an empty
                    // string; the sign is stored before handleRequestReason navigates away.
                    profileViewModel.setSignAndCheckExpire(it.data.signTimeOutInSecond ?: 0, it.data.sign.orEmpty())
                    handleRequestReason()
                }
                is UiResult.Loading -> {
                    showOverlayRemoting()
                }
                is UiResult.Failure -> {
                    // Failure only hides the overlay; this branch shows no message.
                    stopOverlayRemoting()
                }
            }
        }
        viewModel.validateOtpResult.observeNotNull(this) {
            checkValidateOTPResponse(it)
        }
        // Only a true event closes this screen; false is ignored.
        collectLatestLifeCycle(viewModel.wrongPasswordEvents) {
            if (it) findNavController().popBackStack()
        }

        profileViewModel.profileStatus.observeNotNull(this) {
            when (it) {

                is Suspended -> {
                    // A PIN-locked suspension removes this screen and all above it, except for
                    // edit-settings and add-profile requests, which stay here.
                    if (it.reason == StatusCode.PinCodeLocked &&
                        (args.authenticationReason != AuthenticationRequestReason.EditProfileSetting &&
                                args.authenticationReason != AuthenticationRequestReason.AddNewProfile)){
                        findNavController().popBackStack(R.id.checkPasswordFragment,true)
                    }
                }

                else -> {
                }
            }
        }

        viewModel.errorMessage.observeNotNull(this) {
            // An empty server message is replaced by the generic unknown-error text.
            DialogUtils.alert(
                context = requireContext(),
                alertMessage = it.ifEmpty { getString(R.string.error_unknown) }
            )
        }
    }



    @Composable
    override fun Content() {

        // Each screen has its own state flow; collection pauses while the fragment is below
        // STARTED.
        val passwordUi = viewModel.passwordStateFlow.collectAsStateWithLifecycle()
        val staticPasswordUi = viewModel.staticPasswordStateFlow.collectAsStateWithLifecycle()

        val keyboardController = LocalSoftwareKeyboardController.current
        val focusRequester = remember { FocusRequester() }


        // Nothing is drawn until a window size class is available.
        getStateHandler()?.let { windowSizeClass ->

            val isCompact = windowSizeClass.isCompactWindow()

            // Compact windows use the full width; wider ones get a fixed 480dp column, with 16dp
            // side padding in both cases.
            val modifier = Modifier
                .padding(horizontal = 16.dp)
                .then(
                    if(isCompact) Modifier
                        .fillMaxWidth()
                    else Modifier
                        .width(480.dp)
                )
                .fillMaxHeight()

            showInFragment(this, null) {
                Box(modifier = Modifier.fillMaxSize()) {

                    when (args.passwordType) {

                        AuthenticationRequestType.OneTimePasswordEmail, AuthenticationRequestType.OneTimePasswordPhone -> {

                            // Runs once per entry into composition. Any earlier timer is cancelled
                            // before a new one is stored, so two countdowns never tick together.
                            // onPause clears it, and onResume starts a fresh one.
                            LaunchedEffect(Unit){
                                focusRequester.requestFocus()
                                keyboardController?.hide()
                                viewModel.otpTimer?.cancel()
                                val timer = ResendCountdownTimer(viewModel)
                                viewModel.otpTimer = timer
                                timer.start()
                            }

                            // Resend maps passwordType to AuthenticationOptionsType by enum name,
                            // so both OTP names must also exist in that enum, or valueOf throws
                            // IllegalArgumentException.
                            OtpScreen(
                                modifier,
                                focusRequester,
                                remember { OtpTimerState() },
                                state = passwordUi.rememberStateGetter(),
                                onOtpValueChange = viewModel::onPasswordChanged,
                                onSubmitClick = {
                                    keyboardController?.hide()
                                    viewModel.requestToCheckOtp()
                                },
                                onResendClick = {
                                    keyboardController?.hide()
                                    viewModel.sendOtpRequest(AuthenticationOptionsType.valueOf(args.passwordType.name))
                                },
                                onOTPFilled = { keyboardController?.hide() },
                                onBackClick = ::handleBackStack,

                                )

                        }

                        AuthenticationRequestType.StaticPassword -> {

                            // Forgetting the static password always falls back to a code sent by
                            // phone, whatever the request type.
                            PasswordScreen(
                                modifier,
                                remember { PasswordStyle() },
                                state = staticPasswordUi.rememberStateGetter(),
                                onPasswordChanged = viewModel::onQueryPasswordChange,
                                onSubmit = {
                                    keyboardController?.hide()
                                    viewModel.validateStaticPassword()
                                },
                                onForget = {
                                    keyboardController?.hide()
                                    viewModel.sendOtpRequest(AuthenticationOptionsType.OneTimePasswordPhone)
                                },
                                onBack = ::handleBackStack
                            )

                        }
                    }
                }
            }

        }
    }


    /**
     * Pops back to profile_manage_graph but keeps it (inclusive false); handleRequestReason
     * removes it as well.
     */
    private fun handleBackStack() {
        findNavController().popBackStack(R.id.profile_manage_graph, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (context != null) {
            // The receiver keeps a reference to this fragment.
            smsReceiver = SMSBroadcastReceiver().apply {
                fragment = this@CheckPasswordFragment
            }
        }


        // With a stored sign, no check is needed: handleRequestReason posts the result and
        // navigates straight from onCreate, and the view-model setup below still runs afterwards.
        if (!profileViewModel.sharedPreferenceManager.profileSign.isBlank()) {
            handleRequestReason()
        }


        viewModel.apply {
            // Both UI states get the same title, so either screen can show it.
            requestReason = args.authenticationReason

            passwordState.update { state -> state.copy(title = args.title) }
            staticPasswordState.update { state -> state.copy(title = args.title) }
        }

    }

    /**
     * Each reason posts a fragment result under its own key and flag. The listening screen must
     * use exactly these strings. Every branch, including the else, ends with the same
     * profile_manage_graph call (but a direct edit's), so unlisted reasons post no result.
     */
    fun handleRequestReason(){

        when(args.authenticationReason){

            AuthenticationRequestReason.EditProfileSetting -> {
                // A direct edit (the only request with a profile id) has no edit page below: the
                // profile's edit page opens in place of the password pages.
                if (args.profileID != 0L) return findNavController().navigate(R.id.account_navigation,
                    bundleOf("profileId" to args.profileID), navOptions { popUpTo(R.id.profile_manage_graph) { inclusive = true } })
                // The result tells the screen below that the edit may go ahead; the pop then
                // returns to it.
                setFragmentResult("advanceEditRequest", bundleOf("isEditProfileRequested" to true))
                findNavController().popBackStack(R.id.profile_manage_graph,true)
            }

            AuthenticationRequestReason.AddNewProfile -> {
                setFragmentResult("addProfileRequest", bundleOf("isNewProfileRequested" to true))
                findNavController().popBackStack(R.id.profile_manage_graph,true)
            }

            AuthenticationRequestReason.ActivateProfileLock,
            -> {
                setFragmentResult("argActiveProfileLockRequest", bundleOf("argIsActiveProfileLockRequested" to true))
                findNavController().popBackStack(R.id.profile_manage_graph,true)
            }

            AuthenticationRequestReason.DeactivateProfileLock,
            -> {
                setFragmentResult("argDeactiveProfileLockRequest", bundleOf("argIsDeactiveProfileLockRequested" to true))
                findNavController().popBackStack(R.id.profile_manage_graph,true)
            }

            else ->  findNavController().popBackStack(R.id.profile_manage_graph,true)
        }

    }

    /**
     * Routes on the state of the OTP check: VERIFIED continues the request, and every other state
     * either shows an error on the current OTP state or leaves.
     */
    private fun checkValidateOTPResponse(it: ValidateOtpResponse) {

        when (it.state) {
            ValidateOtpResponse.VERIFIED -> {
                handleRequestReason()
            }
            ValidateOtpResponse.INVALID -> {

                when {

                    // The server message is matched against the app's own string resources by
                    // substring, so it only matches when its text contains the string for the
                    // current locale.
                    it.message.contains(getString(R.string.retryOtpInvalid)) -> {
                        // Only the resource text is shown here, not the full server message.
                        viewModel.addErrorToOldState(getString(R.string.retryOtpInvalid))
                    }
                    it.message.contains(getString(R.string.retryAttemptExpired)) -> {
                        // Attempts have run out: this screen is closed and the app opens the home
                        // navigation through authNavigator.
                        findNavController().popBackStack()
                        context.openNavigationHome(authNavigator)
                    }
                    else -> {
                        viewModel.addErrorToOldState(it.message)
                    }
                }
            }
            ValidateOtpResponse.TIMEOUT -> {

                // Timeout and retry both show the server message unchanged.
                viewModel.addErrorToOldState(it.message)

            }
            ValidateOtpResponse.RETRY -> {

                viewModel.addErrorToOldState(it.message)

            }
        }
    }

    override fun onPause() {
        // The timer is dropped on pause so it does not keep running while hidden. onResume
        // creates a new one while resend is still waiting.
        viewModel.otpTimer?.cancel()
        viewModel.otpTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A new timer is made only when none exists, the screen is an OTP screen and resend is
        // still disabled, so a finished countdown is not restarted. If LaunchedEffect later builds
        // one, it cancels this timer first.
        if (viewModel.otpTimer == null && args.passwordType != AuthenticationRequestType.StaticPassword &&
            !viewModel.passwordStateFlow.value.isResendCodeButtonEnable) {
            viewModel.otpTimer = ResendCountdownTimer(viewModel).also { it.start() }
        }
    }

    override fun onStart() {
        super.onStart()
        context?.let { ctx ->
            smsReceiver?.let { receiver ->
                val client = SmsRetriever.getClient(ctx)
                // A null sender asks for user consent on an SMS from any sender.
                val task = client.startSmsUserConsent(null)

                task.addOnSuccessListener {
                    // The task finishes asynchronously; if the fragment has already stopped,
                    // registering now would leave a receiver that onStop has already passed.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@addOnSuccessListener
                    // Only broadcasters holding SmsRetriever.SEND_PERMISSION can reach the
                    // receiver. It must be exported because the broadcast comes from Play
                    // services, not from this app.
                    ContextCompat.registerReceiver(
                        ctx,
                        receiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        ContextCompat.RECEIVER_EXPORTED
                    )
                }.addOnFailureListener(SmsFailureListener(receiver,ctx))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so the receiver listens only while the fragment
        // is started.
        context?.let { ctx -> smsReceiver?.unregister(ctx) }
    }

}
