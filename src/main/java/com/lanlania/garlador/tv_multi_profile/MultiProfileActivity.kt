/*
 * Hosts the TV multi-profile flow in one fragment container and reacts to events from the shared
 * view model. onInit picks the first screen from the intent action. subscribeToEvent wires the
 * follow-up steps: adult and kid events restart the app through a navigator in a fresh task, the
 * taste event pushes the taste screen, and a loaded profile goes either to the pin-code screen or
 * straight to saving. navigateFragement and navigateAddFragment differ only in whether the
 * fragment is recorded on the back stack.
 */
package com.lanlania.garlador.tv_multi_profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.lanlania.garlador.tv_multi_profile.databinding.ActivityMultiProfileTvBinding
import com.lanlania.garlador.common_tv.utils.showToast
import com.lanlania.garlador.common_tv.utils.showFragment
import com.lanlania.garlador.common_tv.core.base.TvFragmentHost
import com.lanlania.garlador.mobile.R
import app.di.contracts.NavControllerNavigator
import app.di.contracts.ScreenNavigator
import com.lanlania.garlador.common_tv.core.base.BaseActivityTv
import com.lanlania.garlador.common_tv.core.base.BaseFragment
import com.lanlania.garlador.tv_multi_profile.checkpassword.CheckPasswordFragment
import com.lanlania.garlador.tv_multi_profile.cold_start.UserTasteFragment
import com.lanlania.garlador.tv_multi_profile.policy.AccessDeniedFragment
import com.lanlania.garlador.tv_multi_profile.profilelist.ProfileListFragment
import com.lanlania.garlador.tv_multi_profile.profilepincode.ProfilePinCodeFragment
import com.lanlania.garlador.utils.extension.observeEvent
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class MultiProfileActivity : BaseActivityTv<ActivityMultiProfileTvBinding>(), TvFragmentHost {

    override val bindingInflater: (LayoutInflater) -> ActivityMultiProfileTvBinding = ActivityMultiProfileTvBinding::inflate

    override val useSmartCast: Boolean
        get() = true

    /**
     * A non-positive count maps to null, so 0 yields null and 3 yields 3.
     */
    override val sessionCount: Int?
        get() = shareViewModel.getSessionCount().takeIf { it > 0 }

    override val shareViewModel: MultiProfileShareViewModel by viewModel()

    /**
     * A missing extra reads as 0, which the ACTION_START_USER_TASTE branch treats as no profile.
     */
    private val profileId: Long
        get() = intent.getLongExtra("profile_id", 0)

    override fun config() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun subscribeToEvent() {
        with(shareViewModel) {

            getAdultEvent().observe(this@MultiProfileActivity) { _: Void? ->
                this@MultiProfileActivity.get<NavControllerNavigator>()
                    .createIntent(this@MultiProfileActivity, null)
                    .apply {
                        // The incoming extras are copied forward so the destination screen
                        // receives the same values this activity was started with.
                        this@MultiProfileActivity.intent?.let {
                            this.putExtras(it)
                        }
                        // NEW_TASK together with CLEAR_TASK drops the existing task, and finish()
                        // then closes this activity, so Back cannot return to the profile screens.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    }.let { startActivity(it) }
                finish()
            }
            // Same restart sequence as the adult event, but the intent comes from ScreenNavigator.
            getKidEvent().observe(this@MultiProfileActivity) { _: Void? ->
                this@MultiProfileActivity.get<ScreenNavigator>()
                    .createIntent(this@MultiProfileActivity, null)
                    .apply {
                        this@MultiProfileActivity.intent?.let {
                            this.putExtras(it)
                        }
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    }.let { startActivity(it) }
                finish()
            }
            // The taste screen is added to the back stack, so Back returns to the fragment that
            // was showing before it.
            this@MultiProfileActivity.observeEvent(getTasteEvent()) {
                navigateAddFragment(UserTasteFragment())
            }
            getProfileLiveData().observe(this@MultiProfileActivity) {
                setCurrentProfile(it)
                // A locked profile must pass the pin-code screen first. Unlocked profiles go
                // straight to saveProfileAndNavigate.
                if (it.isLock == true) navigateFragement(
                    ProfilePinCodeFragment.newInstance()
                )
                else {
                    saveProfileAndNavigate()
                }
            }
            // A locale event resets the locale to its initial value.
            getLocaleEvent().observe(this@MultiProfileActivity) {
                updateLocaleToInitial()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onInit() {
        when (intent.action) {
            "direct_edit" -> {
                // Turning the Long into a String and comparing it with "0" amounts to a non-zero
                // check, so a missing profile_id shows the not-found toast and goes back.
                if (intent.getLongExtra("profile_id", 0).toString() != "0") {
                    val isKid = intent.getBooleanExtra("is_kid", false)
                    // kidId is stored as the String form of the intent's profile id before any
                    // navigation happens.
                    shareViewModel.getLocalStore().kidId =
                        intent.getLongExtra("profile_id", 0).toString()
                    // Only kid profiles get a screen here, and that screen receives the id from
                    // the local store rather than the intent; when is_kid is false, no fragment is
                    // shown.
                    if (isKid) {
                        navigateFragement(
                            CheckPasswordFragment.newDirectEdit(
                                true,
                                shareViewModel.getLocalStore().getProfileId().toLong()
                            )
                        )
                    }
                } else {
                    showToast(getString(R.string.tv_profile_not_found))
                    onBackPressed()
                }
            }

            "access_denied" -> {
                val message = intent.getStringExtra("policy_message")
                navigateFragement(AccessDeniedFragment.newInstance(message.orEmpty()))
            }

            "unlock_profile" -> {
                // In this branch profile_id is read as a String extra, unlike the Long reads
                // elsewhere; a missing or non-numeric value becomes 0L.
                shareViewModel.getSingleProfileInfo(
                    intent.getStringExtra("profile_id")?.toLongOrNull() ?: 0L
                )
            }

            "ACTION_START_USER_TASTE" -> {
                if (profileId != 0L) {
                    navigateFragement(UserTasteFragment())
                }
            }

            else -> {
                // Any other action, including a null action, opens the profile list.
                navigateFragement(ProfileListFragment.newInstance())
            }

        }
    }

    override fun reset() {
    }

    override fun navigateFragement(fragment: BaseFragment) {
        // The replacement is not added to the back stack, so Back skips over the fragment it
        // replaced.
        showFragment(fragment, R.id.tvProfileContainer, supportFragmentManager, addToBackStack = false)
    }

    override fun navigateAddFragment(fragment: BaseFragment) {
        showFragment(fragment, R.id.tvProfileContainer, supportFragmentManager, addToBackStack = true)
    }

    override fun navigateReplaceFragment(fragment: BaseFragment, addToBackStack: Boolean) {
    }
}
