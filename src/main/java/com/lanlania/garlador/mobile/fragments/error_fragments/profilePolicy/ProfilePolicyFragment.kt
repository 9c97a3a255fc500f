/*
 * Shows a policy message whose title and description come from the fragment arguments, with string
 * resources used as fallbacks. `onCreate` fills the two fields before `Content` reads them.
 * Confirming triggers a back press on the host activity. `isAuthRequired` returns whether the host
 * implements `PlaybackCallback`, and when it does it also calls `onPlaybackEnded` as a side
 * effect.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.profilePolicy

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.videoPlayer.PlaybackCallback

import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import app.ui.lambdas.PolicyContent

class ProfilePolicyFragment : BaseFragmentAppCompose() {

    /**
     * Both fields start empty and are replaced in `onCreate`.
     */
    private var title: String? = ""
    private var description: String? =""

    override fun initData() {
    }

    override fun bindEvents() {
    }

    @Composable
    override fun Content() {
        val currentTitle = title ?: ""
        val currentDescription = description ?: ""
        ApplicationTheme(this, true) {
            // `remember` keeps one lambda across recompositions. It reads `activity` at tap time,
            // so a tap does nothing once the fragment is detached and `activity` is null.
            val onConfirm = remember<() -> Unit> { { activity?.onBackPressedDispatcher?.onBackPressed() } }
            PolicyContent(title = currentTitle, description = currentDescription, onConfirm, null)
        }
    }

    /**
     * Every call where the host is a `PlaybackCallback` both returns true and calls
     * `onPlaybackEnded`, so the callback fires once per query.
     */
    override fun isAuthRequired() = (activity is PlaybackCallback).apply {
        if(this) { (activity as PlaybackCallback).onPlaybackEnded() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default covers a missing key or a stored null. The elvis covers a null arguments
        // bundle.
        title = arguments?.getString("PROFILE_POLICY_TITLE", getString(R.string.bad_age)) ?: getString(R.string.bad_age)
        description = arguments?.getString("PROFILE_POLICY_DESC", getString(R.string.bad_age_description)) ?: getString(R.string.bad_age_description)
    }

}
