/*
 * Shows a bottom sheet built on the profile_policy layout. It fills the message text from
 * arguments, hides the play view on request, and wires the play, close and action views to click
 * listeners from the vpnclick package. onViewCreated confirms that six child views exist, builds
 * the binding and hands off to the base class. onDestroyView clears the binding. Both
 * readArguments and setupViews act only while the binding is set.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.kid

import com.lanlania.garlador.common_app.databinding.ProfilePolicyBinding
import vpnclick.VpnBottomSheetKidsActionClickListener
import vpnclick.VpnBottomSheetKidsClickListener
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.R

class VpnBottomSheetFragmentKids : BaseBottomSheetFragment() {
    /**
     * Starts at 0 and stays there unless readArguments runs with arguments present; Bundle.getLong
     * also returns 0 when the vpnMediaId key is missing.
     */
    private var mediaId: Long = 0
    /**
     * Starts as "Movie" but becomes null after readArguments if the MediaDetailType key is absent,
     * because Bundle.getString returns null for a missing key.
     */
    private var mediaType: String? = "Movie"

    private var binding: ProfilePolicyBinding? = null

    override fun getLayoutRes(): Int? {
        return R.layout.profile_policy
    }

    override fun readArguments() {
        // Does nothing unless both the binding and the arguments are non-null, so it needs
        // onViewCreated to have run first.
        binding?.let { binding ->
            arguments?.let { arg ->
                mediaId = arg.getLong("vpnMediaId")
                mediaType = arg.getString("MediaDetailType")
                binding.messageText.setText(arg.getString("vpnMessage"))

                // getBoolean defaults to false, so the play view stays visible unless the flag is
                // explicitly true. INVISIBLE keeps its layout space, so the surrounding
                // constraints do not shift.
                if (arg.getBoolean("vpnHidePlay")) {
                    binding.playButton.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun setupViews() {
        binding?.let { binding ->
            // The play and close views share one listener instance
            val clickListener = VpnBottomSheetKidsClickListener(this, 0)
            binding.playButton.setOnClickListener(clickListener)
            binding.closeView.setOnClickListener(clickListener)
            // The action button gets its own listener, separate from the one shared by play and
            // close.
            binding.actionButton.setOnClickListener(VpnBottomSheetKidsActionClickListener(this, 0))
        }
    }

    override fun setupListeners() {}

    override fun setupObservers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every required child view must be present before the binding is created
        var id = R.id.closeView
        val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.closeView)
        if (closeView != null) {
            id = R.id.messageText
            val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)
            if (messageText != null) {
                id = R.id.playButton
                val playButton = ViewBindings.findChildViewById<TextView>(view, R.id.playButton)
                if (playButton != null) {
                    id = R.id.actionButton
                    val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.actionButton)
                    if (actionButton != null) {
                        id = R.id.textView1
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textView1) != null) {
                            id = R.id.logoImage
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.logoImage) != null) {
                                // Only the close, message, play and action views are passed in.
                                // textView1 and logoImage must exist, but the binding does not
                                // keep them.
                                binding =
                                    ProfilePolicyBinding(view as ConstraintLayout, closeView, messageText, playButton, actionButton)
                                super.onViewCreated(view, savedInstanceState)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, with id still set to the view that could not be found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onAfterCreate() {
        setStyle(STYLE_NORMAL, R.style.VpnBottomSheetStyle)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object
}
