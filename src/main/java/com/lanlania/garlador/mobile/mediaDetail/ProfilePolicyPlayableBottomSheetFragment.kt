/*
 * Shows a closable bottom sheet with a title and message about a profile policy that blocks
 * playback. newInstance puts the two strings in the arguments, onCreate reads them back, and
 * initViews shows them. A null or empty value, including when no arguments were set, is replaced
 * by the watch-time strings. The close and confirm buttons both just dismiss the sheet.
 */
package com.lanlania.garlador.mobile.mediaDetail

import android.os.Bundle
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R
import kotlinx.android.synthetic.main.fragment_profile_policy_playable_bottom_sheet.*

class ProfilePolicyPlayableBottomSheetFragment : BaseBottomSheetFragment() {
    
    companion object {
        fun newInstance(title: String?, message: String?): ProfilePolicyPlayableBottomSheetFragment {
            val fragment = ProfilePolicyPlayableBottomSheetFragment()
            val args = Bundle().apply {
                // These keys must match the ones read in onCreate; the two values are read back
                // under these names and nowhere else.
                putString("profilePolicyErrorTitle", title)
                putString("profilePolicyErrorMsg", message)
            }
            fragment.arguments = args
            
            return fragment
        }
    }
    
    private var title: String? = null
    private var message: String? = null

    override fun setupObservers() {
        btnClose.setOnClickListener {
            dismiss()
        }

        btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            title = getString("profilePolicyErrorTitle")
            message = getString("profilePolicyErrorMsg")
        }
    }

    override fun getLayoutId(): Int? =
        R.layout.fragment_profile_policy_playable_bottom_sheet

    override fun initViews() {
        // Each text falls back on its own, so a caller can pass only a message and still get the
        // default title.
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
        } else {
            tvTitle.text = getString(R.string.watch_time_limitation)
        }
        if (!message.isNullOrEmpty()) {
            tvDesc.text = message
        } else {
            tvDesc.text = getString(R.string.your_watch_time_duration_finished)
        }
    }

    override fun setupListeners() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {}
}
