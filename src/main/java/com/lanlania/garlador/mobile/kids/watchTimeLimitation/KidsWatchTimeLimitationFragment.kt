/*
 * Shows a bottom sheet telling the user their watch time is used up, with a title and message
 * passed in through the fragment arguments. newInstance stores both strings in a Bundle, onCreate
 * copies them into fields, and initViews writes them into the two text views. A null or empty
 * value is replaced by a built-in string, and the confirm button only closes the sheet.
 */
package com.lanlania.garlador.mobile.kids.watchTimeLimitation

import android.os.Bundle
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R
import kotlinx.android.synthetic.main.fragment_kids_watch_time_limitation.*

class KidsWatchTimeLimitationFragment : BaseBottomSheetFragment() {

    companion object {
        fun newInstance(title: String?, message: String?): KidsWatchTimeLimitationFragment {
            val fragment = KidsWatchTimeLimitationFragment()
            val args = Bundle().apply {
                // These keys must match the ones read in onCreate, or both fields stay null and
                // the fallback texts are shown.
                putString("profilePolicyPlayableTitle", title)
                putString("profilePolicyPlayableMsg", message)
            }
            fragment.arguments = args

            return fragment
        }
    }

    private var title: String? = null
    private var message: String? = null

    override fun setupObservers() {
        btnKidsConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            title = getString("profilePolicyPlayableTitle")
            message = getString("profilePolicyPlayableMsg")
        }
    }

    override fun getLayoutId(): Int? =
        R.layout.fragment_kids_watch_time_limitation

    override fun initViews() {
        // A title of "" is treated like null, so an empty argument still shows the default text.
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
