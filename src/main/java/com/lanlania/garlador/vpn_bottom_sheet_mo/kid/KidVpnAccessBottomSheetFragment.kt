/*
 * Shows a bottom sheet with two clickable views: the button and the image view each get a listener
 * from the vpnclick package, built from this fragment and 0. onViewCreated first confirms that
 * five child views exist. It then creates the binding and passes control to the base class.
 * onDestroyView clears the binding. The argument, listener and observer hooks do nothing here.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.kid

import com.lanlania.garlador.vpn_bottom_sheet_mo.databinding.KidVpnAccessBottomSheetBinding
import vpnclick.KidVpnAccessPrimaryClickListener
import vpnclick.KidVpnAccessSecondaryClickListener
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.R

class KidVpnAccessBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Holds a value only between onViewCreated and onDestroyView, so code that reads it through ?.
     * does nothing outside that window.
     */
    private var binding: KidVpnAccessBottomSheetBinding? = null

    override fun getLayoutRes(): Int? {
        return R.layout.kid_vpn_access_bottom_sheet
    }

    override fun readArguments() {
        return
    }

    override fun setupViews() {
        // The apply block runs only while the binding exists, so listeners are attached only after
        // onViewCreated has bound the layout.
        binding?.apply {
            button.setOnClickListener(KidVpnAccessPrimaryClickListener(this@KidVpnAccessBottomSheetFragment, 0))

            imageView.setOnClickListener(KidVpnAccessSecondaryClickListener(this@KidVpnAccessBottomSheetFragment, 0))
        }
    }

    override fun setupListeners() {
        return
    }

    override fun setupObservers() {
        return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every required child view must be present before the binding is created
        var id = R.id.button
        val button = ViewBindings.findChildViewById<Button>(view, R.id.button)
        if (button != null) {
            id = R.id.imageView
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            if (imageView != null) {
                id = R.id.textView2
                if (ViewBindings.findChildViewById<TextView>(view, R.id.textView2) != null) {
                    id = R.id.button2
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.button2) != null) {
                        id = R.id.imageView2
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2) != null) {
                            // The cast expects the root view to be a ConstraintLayout, and a root
                            // of any other type throws ClassCastException. The binding is assigned
                            // before super runs, so the base class sees a bound view.
                            binding = KidVpnAccessBottomSheetBinding.bind(view as ConstraintLayout)
                            super.onViewCreated(view, savedInstanceState)
                            return
                        }
                    }
                }
            }
        }
        // This is reached only when one of the five lookups fails; getResourceName turns the
        // tracked ID into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed view tree alive through the binding.
        binding = null
        super.onDestroyView()
    }
}
