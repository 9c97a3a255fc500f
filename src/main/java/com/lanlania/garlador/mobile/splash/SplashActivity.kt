/*
 * Runs the launch screen that decides which screen opens next. initViews starts an
 * install-referrer lookup whose result is passed to CampaignTrackingReceiver.
 * checkNetworkAndProceed hands control to SplashViewModel when online and goes straight to
 * MainActivity when offline. The view model answers through LiveData events that observeViewModel
 * maps to startActivity calls. Those calls build their extras from the incoming deep-link path
 * through parseDeepLink and buildStartBundle.
 */
package com.lanlania.garlador.mobile.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.lanlania.garlador.common.core.base.BaseActivity
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.base.FragmentHost
import com.lanlania.garlador.common.core.extension.isNetworkAvailable
import com.lanlania.garlador.common.core.extension.observeSafely
import com.lanlania.garlador.common.core.extension.showToast
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.core.CoreNavigator
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.multiProfile.MultiProfileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import n.a.a.d.d.a.b
import shared.common.app.core.data.ContentType
import shared.common.app.core.data.EntryAction
import shared.common.app.core.data.SessionManager
import shared.common.app.core.util.network.ConnectivityChecker

/**
 * Splash screen that restores the user session, resolves the start page from
 * deep-link parameters, and opens the next screen on [SplashViewModel] events.
 */
class SplashActivity : BaseActivity(), FragmentHost {
    /**
     * Created on first access and cast to SplashViewModel, so every observer and call below shares
     * one instance.
     */
    private val viewModel by lazy { b.b(this, SplashViewModel::class, null, null) as SplashViewModel }

    override fun layoutResId(): Int? = R.layout.activity_splash

    override fun initViews() {
        findViewById<TextView>(ViewIds.versionTxt).text = getString(R.string.version, "2.12.2(a3g1o)-p")
        // The lookup is only started here and finishes later on another thread, so nothing after
        // this line can rely on its result.
        checkInstallReferrer()
        SessionManager.campaign = ""
    }

    override fun observeViewModel() {
        viewModel.openAccount().observe(this) { openAccountActivity(it) }
        viewModel.openMain().observe(this) { openMainActivity(it) }
        viewModel.openMultiProfile().observe(this) { openMultiProfileActivity(it) }
        viewModel.openKids().observe(this) { openKidsActivity(it) }
        viewModel.triggerHome().observe(this) { triggerHomeAction(it) }
        viewModel.toastMessage().observe(this) { showToast(it) }
        viewModel.onboarding().observe(this) { showOnboarding(it) }
        // The LiveData carries View visibility constants, which are applied to the retry button as
        // they are.
        observeSafely(viewModel.retryVisibility()) { visible -> findViewById<Button>(ViewIds.btnRetryLoadApp).visibility = visible }
        observeSafely(viewModel.navigateMultiProfile()) { navigateMultiProfileActivity(it) }
    }

    // <editor-fold desc="Retry and Start Logic">
    override fun setupRetryButton() {
        findViewById<Button>(ViewIds.btnRetryLoadApp).setOnClickListener { onRetryClicked(it) }
    }

    private fun onRetryClicked(v: View) {
        // Setting GONE goes through the observer above and hides the button before the next
        // attempt starts.
        viewModel.retryVisibility().value = View.GONE
        checkNetworkAndProceed()
    }

    private fun restoreUserSession() {
        val isLoggedIn = SessionManager.isLoggedIn
        if (isLoggedIn) {
            // The stored token defaults to an empty string, so a logged-in flag without a saved
            // token restores nothing.
            val token = getSharedPreferences("USER_PREFERENCE", MODE_PRIVATE).getString("TOKEN", "")
            if (!token.isNullOrEmpty()) {
                SessionManager.saveToken(token)
                SessionManager.onSessionRestored()
            }
        }
    }

    override fun checkNetworkAndProceed() {
        if (isNetworkAvailable(this)) {
            trackPurchaseEvent()
            viewModel.proceed(isStartPageRequested())
        } else {
            // Offline launches skip the view model and open MainActivity with START_MY_LIST, then
            // close the splash.
            startActivity(Intent(this, MainActivity::class.java).apply { action = "START_MY_LIST" })
            finish()
        }
        // Runs in both branches, after the navigation decision has been made.
        restoreUserSession()
    }
    // </editor-fold>

    // <editor-fold desc="Install Referrer">
    private fun checkInstallReferrer() {
        // The flag is set only after a referrer is read, so a failed or rejected connection is
        // tried again on the next launch.
        if (!SessionManager.isInstallTracked) {
            try {
                val referrer = InstallReferrerClient.newBuilder(this).build()
                // startConnection is called from an IO coroutine; the callback below closes the
                // connection on every path it takes.
                CoroutineScope(Dispatchers.IO).launch {
                    referrer.startConnection(InstallReferrerCallback(referrer, this@SplashActivity))
                }
            } catch (e: Exception) {
            }
        }
    }

    private class InstallReferrerCallback(private val client: InstallReferrerClient, private val activity: SplashActivity) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val details = try {
                        client.installReferrer
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        client.endConnection()
                        return
                    }
                    // The referrer is forwarded only when both the details and the string are
                    // non-null, but tracking is marked either way.
                    details?.installReferrer?.let { activity.sendInstallReferrer(it) }
                    SessionManager.markInstallTracked()
                    client.endConnection()
                }
                else -> client.endConnection()
            }
        }

        override fun onInstallReferrerServiceDisconnected() {}
    }
    // </editor-fold>

    // <editor-fold desc="Start Page Handling">
    // Maps the deep-link path to a start page name and its id
    private fun parseDeepLink(): Pair<String, Any>? {
        // For a channel start the page type is read from the second path segment, otherwise from
        // the first. For example, "/movie/123-title" gives the type segment "movie" and the id
        // segment "123-title".
        val lastSegment = if (isChannelStart()) intent?.data?.pathSegments?.getOrNull(1) else intent?.data?.pathSegments?.getOrNull(0)
        lastSegment ?: return null
        return when (lastSegment) {
            // Plans carries the whole data string as a String id instead of a numeric id.
            ContentType.Plans.name.lowercase() -> ContentType.Plans.name to (intent?.dataString ?: "")
            ContentType.Movie.name.lowercase(),
            ContentType.Episodes.name.lowercase(),
            ContentType.Series.name.lowercase() -> {
                // The id is the text before the first dash of the second segment: "123-title"
                // gives 123L. A non-numeric id drops the whole deep link.
                val id = intent?.data?.pathSegments?.getOrNull(1)?.substringBefore('-')?.toLongOrNull() ?: return null
                when {
                    lastSegment == ContentType.Series.name.lowercase() -> ContentType.Series.name to id
                    lastSegment == ContentType.Episodes.name.lowercase() -> ContentType.Episodes.name to id
                    else -> ContentType.Movie.name to id
                }
            }

            else -> {
                if (lastSegment.startsWith(ContentType.Collection.name, ignoreCase = true)) {
                    // Matched by prefix, ignoring case. "collection-42-summer" becomes "42-summer"
                    // and then 42L.
                    val id = lastSegment.substringAfter("-").substringBefore("-").toLongOrNull() ?: return null
                    ContentType.Collection.name to id
                } else if (lastSegment == ContentType.Category.name.lowercase()) {
                    val catName = intent?.data?.pathSegments?.getOrNull(1) ?: return null
                    ContentType.Category.name to catName
                } else if (lastSegment == ContentType.Live.name.lowercase()) {
                    // Live takes the last path segment, unlike Category, which takes the second.
                    val catName = intent?.data?.pathSegments?.lastOrNull() ?: return null
                    ContentType.Live.name to catName
                } else {
                    // Unrecognised paths return null, so the caller falls back to the incoming
                    // extras.
                    null
                }
            }
        }
    }

    private fun buildStartBundle(): Bundle {
        val start = parseDeepLink()
        return if (start == null) {
            // Without a recognised deep link, a copy of the launch extras is forwarded unchanged.
            Bundle(intent.extras ?: Bundle())
        } else {
            Bundle().apply {
                putString("startPage", start.first)
                // parseDeepLink produces only Long or String ids, so these two branches cover
                // every result.
                when (val id = start.second) {
                    is Long -> putLong("startPageId", id)
                    is String -> putString("startPageId", id)
                }
            }
        }
    }

    private fun isStartPageRequested(): Boolean {
        // True for any non-empty path, even one parseDeepLink rejects, and also for the
        // START_MY_LIST action or a Plans startPage extra.
        return intent?.data?.pathSegments?.isNotEmpty() == true ||
                intent?.action == "START_MY_LIST" ||
                intent?.getStringExtra("startPage") == ContentType.Plans.name
    }
    // </editor-fold>

    // <editor-fold desc="ViewModel Observers">
    private fun openAccountActivity(v: Void?) {
        startActivity(Intent(this, AccountActivity::class.java).apply { action = EntryAction.Entrance.name })
    }

    private fun openMainActivity(v: Void?) {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // A START_MY_LIST launch keeps that action; every other launch reaches MainActivity as
            // "restart".
            action = if (intent?.action == "START_MY_LIST") "START_MY_LIST" else "restart"
            putExtras(buildStartBundle())
        })
    }

    private fun openMultiProfileActivity(v: Void?) {
        startActivity(Intent(this, MultiProfileActivity::class.java).apply { putExtras(buildStartBundle()) })
    }

    private fun openKidsActivity(v: Void?) {
        startActivity(Intent(this, KidsActivity::class.java))
    }

    private fun triggerHomeAction(v: Void?) = navigateHome()
    private fun showToast(message: String?) = showToast(this, message)
    private fun showOnboarding(v: Void?) = CoreNavigator.openOnboarding(this)

    /**
     * Unlike openMultiProfileActivity, this path also finishes the splash screen.
     */
    private fun navigateMultiProfileActivity(v: Void?) {
        startActivity(Intent(this, MultiProfileActivity::class.java).apply { putExtras(buildStartBundle()) })
        finish()
    }

    /**
     * The FragmentHost callbacks are empty because this activity does nothing on fragment events.
     */
    override fun onFragmentAttached(f: BaseFragment) {}
    override fun onFragmentDetached(f: BaseFragment) {}
    override fun onFragmentVisibilityChanged(f: BaseFragment, v: Boolean) {}
    // </editor-fold>

    private fun isChannelStart(): Boolean {
        // Requires both a connection reported by ConnectivityChecker and a first path segment that
        // starts with a lowercase "c".
        return ConnectivityChecker.isConnected() && intent?.data?.pathSegments?.getOrNull(0)?.startsWith("c") == true
    }

    private fun trackPurchaseEvent() {
        val data = intent?.data ?: return
        // A link such as "?purchaseEvent=x" reports "x". A missing or blank parameter reports
        // nothing.
        val purchaseEvent = data.getQueryParameter("purchaseEvent")
        if (!purchaseEvent.isNullOrBlank()) {
            viewModel.trackPurchase(purchaseEvent)
        }
    }

    private fun sendInstallReferrer(referrer: String) {
        val activity = this
        // Posting to the main looper runs the receiver on the main thread, whatever thread the
        // referrer callback arrived on.
        Handler(mainLooper).post {
            val receiver = CampaignTrackingReceiver()
            // The receiver is called directly with a hand-built INSTALL_REFERRER intent carrying
            // the referrer extra, not through a system broadcast.
            receiver.onReceive(
                activity.applicationContext,
                Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer),
            )
        }
    }
}
