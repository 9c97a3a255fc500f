/*
 * Shows a bottom sheet explaining that content cannot be played, using a title and message passed
 * in through newInstance. The factory stores both strings in the arguments bundle, onCreate copies
 * them into fields, and initViews puts them into the two text views. When either string is null or
 * empty, the age-restriction default is shown instead. Both the close icon and the button only
 * dismiss the sheet.
 */
package com.lanlania.garlador.mobile.appcommon.bottomShits

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appcommon.R

class ProfilePolicyPlayableKidsBottomSheetFragment : BaseBottomSheetFragment() {
    companion object {
        fun newInstance(
            errorTitle: String?,
            errorMsg: String?
        ): ProfilePolicyPlayableKidsBottomSheetFragment {
            // Values go into the arguments Bundle so they survive the fragment being recreated;
            // these keys must match the ones read in onCreate.
            val args = Bundle()
            args.putString("profilePolicyErrorTitle", errorTitle)
            args.putString("profilePolicyErrorMsg", errorMsg)

            val fragment = ProfilePolicyPlayableKidsBottomSheetFragment()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Null until onCreate reads the arguments, and stays null when the fragment has none, which
     * makes initViews show the default strings.
     */
    private var errorTitle: String? = null
    private var errorMsg: String? = null

    private fun onCloseIconClicked(view: View) {
        dismiss()
    }

    private fun onButtonClicked(view: View) {
        dismiss()
    }

    override fun setupObservers() {
        // requireView throws if no view exists yet, so this hook only works once the base class
        // has created the layout.
        requireView().findViewById<AppCompatImageView>(R.id.close_btn).setOnClickListener(::onCloseIconClicked)
        requireView().findViewById<Button>(R.id.btn).setOnClickListener(::onButtonClicked)
    }

    override val layoutId: Int? get() = R.layout.fragment_profile_policy_playable_restricted_bottom_sheet
    override fun setupListeners() {

    }

    override fun initData() {

    }

    override fun initViews() {
        // isNullOrEmpty sends both a missing title and a zero-length title to the default
        // age-restriction text.
        if(!errorTitle.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.txt_title).text = errorTitle
        }else{
            requireView().findViewById<TextView>(R.id.txt_title).text = getString(R.string.title_not_playable_due_to_age_restriction)
        }
        if(!errorMsg.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.txt_message).text = errorMsg
        }else{
            requireView().findViewById<TextView>(R.id.txt_message).text = getString(R.string.description_not_playable_due_to_age_restriction)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let{
            errorTitle = it.getString("profilePolicyErrorTitle")
            errorMsg =  it.getString("profilePolicyErrorMsg")
        }
    }
}
