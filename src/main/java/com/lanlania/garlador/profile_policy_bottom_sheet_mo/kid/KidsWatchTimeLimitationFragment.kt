/*
 * Shows a bottom sheet about a watch time limit, with a title and message from the arguments or
 * from string resources when either is missing or empty. onCreate stores the argument strings,
 * onViewCreated binds the layout by hand, and readArguments copies the strings into the views. Its
 * single button only dismisses the sheet and posts no fragment result.
 */
package com.lanlania.garlador.profile_policy_bottom_sheet_mo.kid

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.R
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.databinding.KidsWatchTimeLimitationBinding
import viewutil.ViewLookup

class KidsWatchTimeLimitationFragment : BaseBottomSheetFragment() {

  private var errorTitle: String? = null
  private var errorMessage: String? = null

  private var binding: KidsWatchTimeLimitationBinding? = null


  override val layoutRes: Int
    get() = R.layout.kids_watch_time_limitation

  override fun setupViews() {
    binding?.run {
      actionButton.setOnClickListener {
        dismiss()
      }
    }
  }

  override fun setupObservers() {
  }

  override fun readArguments() {
    binding?.run {

      if (errorTitle.isNullOrEmpty()) {
        titleView.text = getString(R.string.error_title)
      } else {
        titleView.text = errorTitle
      }
      if (errorMessage.isNullOrEmpty()) {
        messageView.text = getString(R.string.unknown_error_message)
      } else {
        messageView.text = errorMessage
      }
    }
  }

  override fun setupListeners() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These keys differ from the ones the adult profile policy sheet reads, so each sheet needs
    // its own argument names.
    arguments?.let {
      errorTitle = it.getString("profilePolicyPlayableTitle")
      errorMessage = it.getString("profilePolicyPlayableMsg")
    }
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Binds the layout by hand and reports the first missing child view
    var missingId = R.id.actionButton
    val button = ViewLookup.findChildViewById(view, R.id.actionButton) as Button?
    if (button != null) {
      missingId = R.id.headerTitle
      val titleView = ViewLookup.findChildViewById(view, R.id.headerTitle) as TextView?
      if (titleView != null) {
        missingId = R.id.messageText
        val messageView = ViewLookup.findChildViewById(view, R.id.messageText) as TextView?
        if (messageView != null) {
          missingId = R.id.watchTimeImage
          // The image is only checked for presence and is not passed into the binding.
          if (ViewLookup.findChildViewById(view, R.id.watchTimeImage) as ImageView? != null) {
            // The cast requires the layout root to be a ConstraintLayout, or this throws
            // ClassCastException.
            binding = KidsWatchTimeLimitationBinding(button, titleView, messageView, view as ConstraintLayout)
            super.onViewCreated(view, savedInstanceState)
            return
          }
        }
      }
    }
    // Reached only when a lookup returned null, so missingId names the first absent view. For
    // example, if the button exists but headerTitle does not, the message names headerTitle, and
    // super.onViewCreated is never called.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

}
