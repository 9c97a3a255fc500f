/*
 * Drives the user menu screen. initViews picks a logged-in or guest layout from AuthService.
 * setupListeners wires each menu button to a handler that opens another activity or fragment.
 * setupObservers routes each LiveData stream of EditProfileViewModel into a small UI or navigation
 * handler. Loading starts from the connection callback set up in U0, which asks the view model for
 * user info, notification state and profiles only when logged in, and the results come back
 * through the observers. selectedProfileId is shared state: it is written when currentProfile
 * emits and read by the taste button.
 */
package com.lanlania.garlador.mobile.usermenu

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import shared.platform.core.lib.feature.config.Config
import shared.platform.core.lib.feature.user.AuthService
import shared.platform.core.lib.feature.user.model.LockSettings
import shared.platform.core.lib.feature.user.model.ProfileData
import shared.platform.core.lib.feature.user.model.ProfileListData
import shared.platform.core.lib.feature.user.model.VpnStatus
import shared.platform.core.lib.logging.report.ExceptionReporter

import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.AppHolder
import com.lanlania.garlador.common.core.extension.toLocalizedNumber
import com.lanlania.garlador.common.core.AppSession
import com.lanlania.garlador.common.core.UserTasteStatus
import com.lanlania.garlador.common.core.NotificationStatus
import com.lanlania.garlador.common.core.AccountAction
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.core.NoInternetHelper
import com.lanlania.garlador.mobile.core.restartApp
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.multiProfile.MultiProfileActivity
import com.lanlania.garlador.mobile.multiProfile.profileList.kidvpnaccess.KidVpnAccessBottomSheetFragment
import com.lanlania.garlador.mobile.notification.NotificationFragment
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.mobile.webview.WebViewActivity
import com.lanlania.garlador.mobile.webview.WebViewRequestLoginModel
import com.lanlania.garlador.mobile.webview.StartPage

import kotlinx.android.synthetic.main.fragment_user_menu.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserMenuFragment : BaseFragment() {

    companion object {
        /**
         * Attaches an empty Bundle so the new fragment's arguments are non-null from the start.
         */
        fun newInstance() = UserMenuFragment().apply {
            arguments = Bundle()
        }
    }

    private val viewModel: EditProfileViewModel by viewModel()
    /**
     * Stays null until setupProfileList runs, which happens only on the logged-in path of
     * initViews, so for guests updateProfileList's safe call makes profile updates a no-op.
     */
    private var profileAdapter: ProfileAdapter? = null
    /**
     * Written by updateTasteButtons and sent as the profile id by onTasteClick; it is null until
     * currentProfile has emitted at least once.
     */
    private var selectedProfileId: Long? = null


    /**
     * Builds the horizontal profile strip; the adapter's click callback decides per profile
     * whether to block, unlock, run the taste flow or select directly.
     */
    private fun setupProfileList() {
        profileAdapter = ProfileAdapter { profile ->
            when {
                // Branch order matters: a kid profile is checked against a detected VPN first, so
                // a locked kid profile with a VPN shows the access sheet instead of the unlock
                // screen.
                profile.isKid == true && AuthService.getUser()?.vpnDetected == true -> {
                    KidVpnAccessBottomSheetFragment.newInstance()
                        .p2(t(), null)
                }

                // Locked profiles go to MultiProfileActivity with the unlock action, carrying
                // is_kid and profile_id so that screen knows which profile to open after
                // unlocking.
                profile.isLock == true -> {
                    activity?.let {
                        Intent(it, MultiProfileActivity::class.java).also { intent ->
                            intent.action = "action_unlock"
                            intent.putExtra("is_kid", profile.isKid)
                            intent.putExtra("profile_id", profile.profileId)
                            it.startActivity(intent)
                        }
                    }
                }

                // Requires isLock to be exactly false, so a profile whose isLock is null skips the
                // taste flow and falls through to direct selection; the taste flow also needs no
                // recorded taste and both config switches on.
                profile.isLock == false && profile.userTasteStatus == UserTasteStatus.None.name &&
                        Config.isTasteEnabled() && Config.isTasteOnProfileSelectEnabled() -> {
                    activity?.let {
                        Intent(it, MultiProfileActivity::class.java).also { intent ->
                            intent.action = "action_taste"
                            intent.putExtra("is_kid", profile.isKid)
                            intent.putExtra("profile_id", profile.profileId)
                            it.startActivity(intent)
                        }
                    }
                }

                else -> {
                    // Direct selection is handed to the view model, which reports back through
                    // mainNavigation or kidsNavigation.
                    viewModel.selectProfile(profile)
                }
            }
        }


        profilesRecycler.apply {
            adapter = profileAdapter
            layoutManager =
                LinearLayoutManager(this@UserMenuFragment.context, RecyclerView.HORIZONTAL, false)
        }
    }

    private fun updateNotificationBadge(badgeCount: String) {
        // Only the exact string "0" hides the badge; any other value, including an empty string,
        // is shown after localizing its digits (for example "12" is shown as 12 in the locale's
        // numerals).
        if (badgeCount == "0") {
            notificationNumberTxt.visibility =
                View.GONE
        } else {
            notificationNumberTxt.apply {
                visibility = View.VISIBLE
                text = badgeCount.toLocalizedNumber()
            }
        }
    }

    /**
     * Handles each userInfo emission: shows the full name, stores the user through AuthService,
     * and colors the subscription label.
     */
    private fun bindUser(user: LockSettings) {
        userNameTxt.text =
            "${user.firstName} ${user.lastName}"

        AuthService.saveUser(user)
        // If subscription or recurringDuration is null, subscriptionStatus keeps whatever text and
        // color it already had.
        user.subscription?.let {
            it.recurringDuration?.let { duration ->
                subscriptionStatus.apply {
                    // A positive duration, such as 30, shows the subscribe text in green; a
                    // duration of 0 or less shows no_subscription in red.
                    if (duration.toInt() > 0) {
                        text = AppHolder.getAppContext()
                            .getString(R.string.subscribe)
                        setTextColor(
                            ContextCompat.getColor(
                                AppHolder.getAppContext(),
                                R.color.green
                            )
                        )
                    } else {
                        text = AppHolder.getAppContext()
                            .getString(R.string.no_subscription)
                        setTextColor(
                            ContextCompat.getColor(
                                AppHolder.getAppContext(),
                                R.color.red
                            )
                        )
                    }
                }
            }
        }
    }

    private fun showErrorMessage(message: String?) {
        showClosableError(
            errorLayout,
            errorText,
            errorClose,
            message
        )
    }

    /**
     * Restarts the app when the view model's logout event fires, so no screen from the logged-in
     * session stays on the back stack.
     */
    private fun closeActivityOnLogout(it: Void?) {
        activity?.let { restartApp(it) }
    }

    private fun updateTasteButtons(it: ProfileData?) {
        it?.apply {
            selectedProfileId = profileId
            // The cold-start button and its divider are hidden if the profile's taste is Done or
            // if either the cold-start or the taste config flag is off; otherwise both are shown.
            if (userTasteStatus == UserTasteStatus.Done.name || !Config.isColdStartEnabled() || !Config.isTasteEnabled()) {
                coldStartBtn.visibility =
                    View.GONE
                vLineTaste.visibility =
                    View.GONE
            } else {
                coldStartBtn.visibility =
                    View.VISIBLE
                vLineTaste.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Replaces the adapter's list only when a non-null profile list arrives; null data or a null
     * list leaves the current strip as it is.
     */
    private fun updateProfileList(it: ProfileListData?) {
        it?.apply {
            profileList?.let { profileAdapter?.setProfiles(it) }
        }
    }

    private fun navigateToMain(it: Void?) {
        activity?.G1()
        val intent = Intent(activity, MainActivity::class.java)
        startActivity(intent)
    }

    private fun navigateToKids(it: Void?) {
        startActivity(
            Intent(
                activity,
                KidsActivity::class.java
            )
        )
        activity?.G1()
    }

    /**
     * The VPN status is saved before the restart so the stored value is already in place when the
     * app comes back up.
     */
    private fun onLogoutDone(it: VpnStatus?) {
        AuthService.saveVpnStatus(it)
        activity?.let { restartApp(it) }
    }

    private fun closeActivity(it: Void?) {
        activity?.let { restartApp(it) }
    }

    /**
     * Opens a web page requested through the host activity's intent, but only when its start page
     * is UserMenu; other start pages are left for other screens.
     */
    private fun handleWebViewRequest()
    {
        activity ?: return
        val intent = activity?.intent ?: return

        intent.getParcelableExtra<WebViewRequestLoginModel>("webViewModel")?.let {
            if (it.startPage == StartPage.UserMenu) {
                // The extra is removed before launching, so a later call to initViews on the same
                // activity intent does not open the same page again.
                activity?.intent?.removeExtra("webViewModel")
                try {
                    startActivity(
                        WebViewActivity.newIntent(
                            context,
                            it.url,
                            it.title,
                            StartPage.UserMenu
                        )
                    )
                } catch (e: Exception) {
                    // A failure to start the web view is reported and swallowed, so the menu still
                    // finishes setting up.
                    ExceptionReporter.getInstance()
                        .report(e, "fun : tryWithReport - exception for report send exception log")
                }
            }
        }
    }

    /**
     * A refresh event after the taste flow only reloads the notification count.
     */
    private fun onTasteRefresh(it: Unit?) {
        viewModel.loadNotificationCount()
    }

    private fun onLogoutClick(it: View) {
        // With an empty access token there is no server session, so local data is cleared first;
        // logout is still requested in both cases.
        if (AppSession.getAccessToken().isEmpty()) {
            viewModel.clearLocalData()
        }
        viewModel.logout()
    }

    /**
     * The AccountAction enum name is sent as the intent action so AccountActivity opens the phone
     * login flow; onSignUpClick does the same for sign-up.
     */
    private fun onLoginClick(it: View) {
        activity?.let {
            val intent = Intent(it, AccountActivity::class.java)
            intent.action = AccountAction.LoginByPhone.name
            it.startActivity(intent)
        }
    }

    private fun onSignUpClick(it: View) {
        activity?.let {
            val intent = Intent(it, AccountActivity::class.java)
            intent.action = AccountAction.SignUpByPhone.name
            it.startActivity(intent)
        }
    }

    private fun onUserDetailClick(it: View) {
        addFragment(UserDetailFragment.newInstance())
    }

    /**
     * Like the other web and subscription buttons, it disables itself after launching to block
     * repeated taps; U0 turns it back on.
     */
    private fun onTermsClick(it: View) {
        val title = getString(R.string.termsAndCondition)
        startActivity(
            WebViewActivity.newIntent(
                context,
                "https://www.streaming-app.example/terms-and-conditions",
                title,
                StartPage.UserMenu
            )
        )
        termsBtn.isEnabled = false
    }

    private fun onAboutClick(it: View) {
        val title = getString(R.string.about_us)
        startActivity(
            WebViewActivity.newIntent(
                context,
                "https://www.streaming-app.example/about",
                title,
                StartPage.UserMenu
            )
        )
        aboutUsBtn.isEnabled = false
    }

    private fun onMultiProfileClick(it: View) {
        activity?.let { startActivity(Intent(it, MultiProfileActivity::class.java)) }
        activity?.G1()
    }

    /**
     * Opens the subscription screen on its redeem-card page instead of the default plans page that
     * onSubscribeClick opens.
     */
    private fun onRedeemCardClick(it: View) {
        SubscriptionActivity.start(
            context,
            startPageId = "https://www.streaming-app.example/plans?platform=mobile#redeemCard"
        )
        redeemCardBtn.isEnabled = false
    }

    /**
     * Starts the taste flow for the profile last seen in currentProfile, always marked as a
     * non-kid profile with navigateFromActivity set to false.
     */
    private fun onTasteClick(it: View) {
        activity?.let {
            Intent(it, MultiProfileActivity::class.java).also { intent ->
                intent.action = "action_taste"
                intent.putExtra("profile_id", selectedProfileId)
                intent.putExtra("is_kid", false)
                intent.putExtra("navigateFromActivity", false)
                it.startActivity(intent)
            }
        }
    }

    private fun onNotificationClick(it: View) {
        addFragment(NotificationFragment.newInstance())
    }

    private fun onSubscribeClick(it: View) {
        SubscriptionActivity.start(context)
        subscribeBtn.isEnabled = false
    }

    private fun onFaqClick(it: View) {
        val title = getString(R.string.frequent_questions)
        startActivity(
            WebViewActivity.newIntent(
                context,
                "https://www.streaming-app.example/faq",
                title,
                StartPage.UserMenu
            )
        )
        faqBtn.isEnabled = false
    }

    /**
     * Unlike the other web pages, the privacy URL comes from string resources, so it can differ
     * per locale or build.
     */
    private fun onPrivacyClick(it: View) {
        val url = getString(R.string.privacyPolicy_pageUrl)
        val title = getString(R.string.privacyPolicy)
        startActivity(
            WebViewActivity.newIntent(
                context,
                url,
                title,
                StartPage.UserMenu
            )
        )
        privacyBtn.isEnabled = false
    }

    private fun onSupportClick(it: View) {
        val title = getString(R.string.support)
        startActivity(
            WebViewActivity.newIntent(
                context,
                "https://www.streaming-app.example/contact",
                title,
                StartPage.UserMenu
            )
        )
        supportBtn.isEnabled = false
    }

    /**
     * Registers the connectivity watcher and re-enables every button that its click handler
     * disabled, so the menu works again after the user returns from a launched screen.
     */
    override fun U0() {
        super.U0()

        // While offline the progress layout covers the menu; on reconnect it is hidden and, for a
        // logged-in user, all data is reloaded, so loading depends on this callback firing.
        context?.let {
            NoInternetHelper.observeConnection(
                it,
                activity as? AppCompatActivity,
                containerViewId = R.id.noInternetContainer,
                onDisconnect = {
                    progressLayout.visibility =
                        View.VISIBLE
                },
                onConnect = {
                    progressLayout.visibility =
                        View.GONE
                    val auth = AuthService
                    if (auth.isLoggedIn())
                        viewModel.apply {
                            loadUserInfo()
                            // Retry and None ask the server for the notification state, Enable
                            // loads the count directly, and Disable or any other state loads
                            // nothing.
                            when (auth.getNotificationStatus()) {
                                NotificationStatus.Retry, NotificationStatus.None -> checkNotificationStatus()
                                NotificationStatus.Enable -> loadNotificationCount()
                                else -> {}
                            }
                            // Profiles are requested last; their result reaches the adapter that
                            // initViews created through setupProfileList.
                            loadProfiles()
                        }
                })
        }

        subscribeBtn.isEnabled = true
        aboutUsBtn.isEnabled = true
        termsBtn.isEnabled = true
        faqBtn.isEnabled = true
        supportBtn.isEnabled = true
        privacyBtn.isEnabled = true
        redeemCardBtn.isEnabled = true
    }

    /**
     * Each button forwards its click to one private handler; coldStartBtn starts the taste flow.
     */
    override fun setupListeners() {
        coldStartBtn.setOnClickListener { onTasteClick(it) }
        notificationBtn
            .setOnClickListener { onNotificationClick(it) }
        subscribeBtn
            .setOnClickListener { onSubscribeClick(it) }
        faqBtn.setOnClickListener { onFaqClick(it) }
        privacyBtn.setOnClickListener { onPrivacyClick(it) }
        supportBtn.setOnClickListener { onSupportClick(it) }
        logoutBtn.setOnClickListener { onLogoutClick(it) }
        loginBtn.setOnClickListener { onLoginClick(it) }
        signUpBtn.setOnClickListener { onSignUpClick(it) }
        accountBtn
            .setOnClickListener { onUserDetailClick(it) }
        termsBtn.setOnClickListener { onTermsClick(it) }
        aboutUsBtn.setOnClickListener { onAboutClick(it) }
        multiProfileBtn
            .setOnClickListener { onMultiProfileClick(it) }
        redeemCardBtn
            .setOnClickListener { onRedeemCardClick(it) }
    }

    override fun getLayoutId(): Int? = R.layout.fragment_user_menu

    /**
     * Runs the pending web-view request first, then switches the layout on login state. Logged-in
     * users get account, taste and profile views, and notifications unless they are disabled.
     * Guests get the guest layout and the redeem button, with all account-only views hidden.
     */
    override fun initViews() {
        handleWebViewRequest()
        val auth = AuthService
        when {
            auth.isLoggedIn() -> {
                setVisibilityForViews(
                    View.VISIBLE,
                    coldStartBtn,
                    accountBtn,
                    vAccountFaq,
                    profilesList
                )
                // A disabled notification status also hides the count badge; otherwise only the
                // button and divider are made visible, and the badge waits for
                // updateNotificationBadge.
                if (auth.getNotificationStatus() == NotificationStatus.Disable) {
                    setVisibilityForViews(
                        View.GONE,
                        notificationBtn,
                        notificationNumberTxt,
                        vLineNotification
                    )
                } else {
                    notificationBtn.visibility =
                        View.VISIBLE
                    vLineNotification.visibility =
                        View.VISIBLE
                }
                // The profile adapter exists only for logged-in users, which matches the guard in
                // updateProfileList.
                setupProfileList()
            }

            else -> {
                setVisibilityForViews(
                    View.GONE,
                    coldStartBtn,
                    notificationBtn,
                    notificationNumberTxt,
                    vLineNotification,
                    subscriptionStatus,
                    logoutBtn,
                    vLineLogout,
                    accountBtn,
                    vAccountFaq,
                    profilesList,
                    vLineaboutUs
                )
                guestLayout.visibility =
                    View.VISIBLE
                redeemCardBtn.visibility =
                    View.VISIBLE
            }
        }
    }

    override fun initData() {
    }

    /**
     * Every stream is observed with the fragment as lifecycle owner and sent to one handler. Three
     * separate streams (logoutEvent, vpnStatus and restartEvent) each end in an app restart, and
     * only vpnStatus saves data first.
     */
    override fun setupObservers() {
        viewModel.apply {
            notificationCount().observe(this@UserMenuFragment) { updateNotificationBadge(it) }
            userInfo().observe(this@UserMenuFragment) { bindUser(it) }
            errorMessage().observe(this@UserMenuFragment) { showErrorMessage(it) }
            logoutEvent().observe(this@UserMenuFragment) { closeActivityOnLogout(it) }
            currentProfile().observe(this@UserMenuFragment) { updateTasteButtons(it) }
            profileList().observe(this@UserMenuFragment) { updateProfileList(it) }
            mainNavigation().observe(this@UserMenuFragment) { navigateToMain(it) }
            kidsNavigation().observe(this@UserMenuFragment) { navigateToKids(it) }
            vpnStatus().observe(this@UserMenuFragment) { onLogoutDone(it) }
            restartEvent().observe(this@UserMenuFragment) { closeActivity(it) }
            refreshEvent().observe(this@UserMenuFragment) { onTasteRefresh(it) }
        }
    }

    override fun handleBackPress(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
