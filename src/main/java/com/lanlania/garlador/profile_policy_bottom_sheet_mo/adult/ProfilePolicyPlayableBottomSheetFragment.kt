/*
 * Shows a bottom sheet with an error title and message from the fragment arguments, using string
 * resources when either is missing or empty. onCreate stores the argument strings, onViewCreated
 * binds the layout, and readArguments copies the strings into the bound views. Each button posts a
 * fragment result on the parent fragment manager, keyed by this class's simple name, and then
 * dismisses the sheet.
 */
package com.lanlania.garlador.profile_policy_bottom_sheet_mo.adult

import com.lanlania.garlador.common_app.databinding.ProfilePolicyBinding
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.R

class ProfilePolicyPlayableBottomSheetFragment : BaseBottomSheetFragment() {

  private var errorTitle: String? = null
  private var errorMessage: String? = null

  private var binding: ProfilePolicyBinding? = null

  override fun setupViews() {
    binding?.run {
      // Close reports result false and the action button below reports true. To receive either, a
      // listener must register on the parent fragment manager under the same simple-name key.
      closeImage.setOnClickListener {
        parentFragmentManager.run {
          setFragmentResult(ProfilePolicyPlayableBottomSheetFragment::class.java.simpleName, bundleOf("result" to false))
        }
        dismiss()
      }
      actionButton.setOnClickListener {
        parentFragmentManager.run {
          setFragmentResult(ProfilePolicyPlayableBottomSheetFragment::class.java.simpleName, bundleOf("result" to true))
        }
        dismiss()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      errorTitle = it.getString("profilePolicyErrorTitle")
      errorMessage = it.getString("profilePolicyErrorMsg")
    }
  }

  override val layoutRes: Int
    get() = R.layout.profile_policy

  override fun readArguments() {
    binding?.run {
      // Null and empty both fall back, so an empty profilePolicyErrorTitle argument still shows
      // R.string.error_title.
      if (errorTitle.isNullOrEmpty()) {
        errorTitleView.text = getString(R.string.error_title)
      } else {
        errorTitleView.text = errorTitle
      }
      if (errorMessage.isNullOrEmpty()) {
        errorMessageView.text = getString(R.string.unknown_error_message)
      } else {
        errorMessageView.text = errorMessage
      }
    }
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Assigned before super so that a binding?.run block reached from the base class sees the
    // views; while binding is null those blocks do nothing.
    binding = ProfilePolicyBinding.bind(view)
    super.onViewCreated(view, savedInstanceState)
  }

  override fun setupObservers() {
  }

  override fun setupListeners() {
  }

  override fun onAfterCreate() {
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFragmentStyleWrapContent)
  }

}
