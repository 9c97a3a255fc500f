/*
 * Shows a bottom sheet with a title and a message taken from the fragment arguments. onCreate
 * copies the two strings into fields, onViewCreated binds the layout before calling the base, and
 * readArguments writes each string into its view, using a string resource when the field is null
 * or empty. Both buttons only dismiss the sheet. The binding is cleared in onDestroyView, and
 * setupViews and readArguments do nothing while it is null.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.common_app.databinding.ProfilePolicyBinding

class ProfilePolicyPlayableKidsBottomSheetFragment: BaseBottomSheetFragment() {
    private var binding: ProfilePolicyBinding?=null
    private var errorTitle: String?=null
    private var errorMessage: String?=null

    override fun setupViews() {
        binding?.let { v->
         v.closeButton.setOnClickListener {dismiss()}
         v.confirmButton.setOnClickListener {dismiss()}
        }

    }

    override fun setupListeners() {

    }

    override fun setupObservers() {

    }

    override fun getLayoutRes(): Int {
        return 2131624058
    }

    override fun readArguments() {
        binding?.let {
            // An empty string counts as missing, so passing "" as the title still shows the
            // default resource text.
            if(errorTitle.isNullOrEmpty()){
               it.titleView.text= getString(2132084275)
            }else{
                it.titleView.text = errorTitle
            }
            if(errorMessage.isNullOrEmpty()){
                it.messageView.text= getString(2132084310)
            }else{
                it.messageView.text = errorMessage
            }
        }

    }

    override fun onAfterCreate() {
      setStyle(DialogFragment.STYLE_NORMAL, 2132149877)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorTitle = it.getString("profilePolicyErrorTitle")
            errorMessage = it.getString("profilePolicyErrorMsg")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ProfilePolicyBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
