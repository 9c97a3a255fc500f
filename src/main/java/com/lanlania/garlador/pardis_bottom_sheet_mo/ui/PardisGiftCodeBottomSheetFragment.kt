/*
 * A bottom sheet takes a code typed into the binding's field d and passes it to the view model's
 * redeemGiftCode, wrapped in a0. It sends the code either when e is clicked or when the keyboard's
 * Done action fires. The view model's giftCodeResult and errorMessage are observed to show
 * feedback. A non-null result also runs the success callback and closes the sheet. The view
 * binding is stored from onViewCreated until onDestroyView, and every listener reaches the views
 * through that nullable reference.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.cr.b
import com.microsoft.clarity.et.a
import com.microsoft.clarity.et.c
import com.microsoft.clarity.et.e
import com.microsoft.clarity.ok.a0
import com.microsoft.clarity.tk.c
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.tk.i
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel.PardisGiftCodeViewModel
import com.lanlania.garlador.utils.extension.observe

class PardisGiftCodeBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Null outside the view's lifetime, so each binding?.let or binding?.apply block below does
     * nothing once the view is destroyed.
     */
    private var binding: b? = null
    /**
     * Held only in memory and set through setOnSuccessListener. It runs once per non-null redeem
     * result.
     */
    private var successCallback: (() -> Unit)? = null
    private var mediaId: Long = 0
    /**
     * Resolved lazily, so the lookup on the next line happens on first use and the same instance
     * is reused afterwards.
     */
    private val viewModel: PardisGiftCodeViewModel by lazy {
        com.microsoft.clarity.zw.b.b(this, PardisGiftCodeViewModel::class, null, null) as PardisGiftCodeViewModel
    }

    companion object Factory{
        fun newInstance(mediaId: Long?): PardisGiftCodeBottomSheetFragment {
            val fragment = PardisGiftCodeBottomSheetFragment()
            val bundle = Bundle().apply {
                // A null id is stored as 0, so newInstance(null) and newInstance(0) produce the
                // same arguments.
                putLong("mediaId", mediaId ?: 0)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResumeLoaded() {
    }

    override fun onDestroyView() {
        // Cleared before super so that later text or result callbacks find no binding to touch.
        binding = null
        super.onDestroyView()
    }

    override fun clickListeners() {
        binding?.apply {
            // Every edit, including clearing the field, re-evaluates the submit background.
            d.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSubmitBackground()
                }

            })
            e.setOnClickListener {
               onSubmitClicked(this,this@PardisGiftCodeBottomSheetFragment, it)
            }

            d.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(this,this@PardisGiftCodeBottomSheetFragment, v,actionId, event)
                // Returning false leaves the editor action unconsumed, so default IME handling
                // still runs after the submit attempt.
                false
            }
        }
    }

    // Submit button looks enabled only while a code is entered
    private fun updateSubmitBackground() {
        binding?.let { vb ->
            if (vb.d.text.isNotEmpty()){
                vb.e.background = com.microsoft.clarity.q.a.b(requireContext(),c.j)
            }else vb.e.background = com.microsoft.clarity.q.a.b(requireContext(),c.m)
        }
    }

    override fun executeInitialTasks() {
        // Non-null result: show the string resource h.w0, run the callback, then dismiss. Null
        // result: show a fixed literal message and keep the sheet open.
        observe(viewModel.giftCodeResult){
            if (it != null) {
                context?.c(getString(h.w0))
                successCallback?.invoke()
                dismiss()
            }else
                context?.c("عملیات ناموفق بود. لطفا دوباره امتحان کنید.")
        }
        observe(viewModel.errorMessage){
            context?.c(it)
        }
    }

    override fun getThemeResId(): Int? {
        return com.microsoft.clarity.br.b.b
    }

    override fun setupDialog() {
        // Without a binding, neither the show listener nor mediaId is set up.
        binding ?: return
        dialog?.setOnShowListener {
            expandBottomSheet(this@PardisGiftCodeBottomSheetFragment, it)
        }
        arguments?.apply {
            // Reads back the value written by newInstance. It is 0 when that argument was null.
            mediaId = getLong("mediaId")
        }
    }


    // Opens the sheet fully as soon as the dialog is shown
    private fun expandBottomSheet(fragment: PardisGiftCodeBottomSheetFragment, it: DialogInterface) {
        fragment.dialog?.let { d ->
            d.findViewById<FrameLayout>(com.microsoft.clarity.id.f.e).apply {
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    fun setOnSuccessListener(onSuccess: (() -> Unit)) {
        this.successCallback = onSuccess
    }

    private fun onEditorAction(
        vb: b,
        fragment: PardisGiftCodeBottomSheetFragment,
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Other action ids, such as Next or Send, are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val code = vb.d.text.toString()
            // Called on the view before the empty check, so it runs even when no code is sent.
            v.e()
            // An empty field sends nothing. Whitespace-only text is not empty and is sent as is.
            if (code.isNotEmpty()) {
                fragment.context?.let { c ->
                    c.a {
                        fragment.viewModel.redeemGiftCode( a0(code))
                    }
                }
            }
        }

        return false
    }

    private fun onSubmitClicked(vb: b,fragment: PardisGiftCodeBottomSheetFragment, it: View) {
        val code = vb.d.text.toString()
        it.e()
        if (code.isNotEmpty()) {
            fragment.context?.let { c ->
                c.a {
                    fragment.viewModel.redeemGiftCode( a0(code))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, i.c)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super so the binding is already available to anything the superclass
        // runs from onViewCreated.
        binding = b.a(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
