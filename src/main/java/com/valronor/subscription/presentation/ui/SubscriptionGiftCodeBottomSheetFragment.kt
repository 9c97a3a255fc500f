/*
 * Bottom-sheet dialog where a gift code is typed and submitted to the shared subscription view
 * model. Three view-model streams decide what follows: a result opens the gift code detail screen
 * and closes the sheet, an error is shown under the field, and a dismiss event closes the sheet.
 * The binding exists only between onViewCreated and onDestroyView, and each callback reaches it
 * through a null check, so calls outside that window do nothing.
 */
package com.valronor.subscription.presentation.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.nj.b
import com.microsoft.clarity.nj.d
import com.microsoft.clarity.nj.e
import com.microsoft.clarity.pj.b0
import com.valronor.subscription.databinding.FragmentSubscriptionGiftCodeBottomSheetBinding
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionGiftCodeBottomSheetFragment : BaseBottomSheetFragment() {
    private var giftCode: String? = null
    private val viewModel: SubscriptionViewModel by sharedViewModel()
    private var binding: FragmentSubscriptionGiftCodeBottomSheetBinding? = null
    private val navArgs: b0 by navArgs()

    /**
     * Hides any earlier error first. An empty code gets the error background and message without
     * calling the view model, while any other text, even a single space, is submitted as it is.
     */
    private fun submitCode(code: String) {
        binding?.run {
            errorText.visibility = View.INVISIBLE
            if (code.length > 0) {
                viewModel.submitGiftCode(code)
            } else {
                codeInput.setBackgroundResource(b.b)
                errorText.visibility = View.VISIBLE
                errorText.text = getString(e.m)
            }
        }
    }

    private fun showInputHints() {
        binding?.run {
            titleText.text = getString(e.n)
            codeInput.hint = getString(e.k)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onEditorAction(binding: FragmentSubscriptionGiftCodeBottomSheetBinding, view: TextView, i: Int, event: KeyEvent?): Boolean {
        val code = binding.codeInput.text.toString()
        var handled = false
        // Only the done action counts as handled, and returning false leaves other actions to the
        // editor's default handling.
        if (i == EditorInfo.IME_ACTION_DONE) {
            submitCode(code)
            handled = true
        }
        return handled
    }

    private fun onSubmitClicked(binding: FragmentSubscriptionGiftCodeBottomSheetBinding, view: View) {
        val code = binding.codeInput.text.toString()
        submitCode(code)
    }

    override val themeResId: Int?
        get() = d.g

    override fun setListeners() {
        binding?.let {
            it.closeButton.setOnClickListener { view -> onCloseClicked(view) }
            it.codeInput.addTextChangedListener(GiftCodeTextWatcher(it))
            it.codeInput.setOnEditorActionListener { view, i, event -> onEditorAction(it, view, i, event) }
            it.submitButton.setOnClickListener { view -> onSubmitClicked(it, view) }
        }
    }

    override fun initViews() {
        dialog?.setOnShowListener { dialogInterface -> expandBottomSheet(dialogInterface) }
        // The title and hint texts are replaced only when both checks return false.
        if (!com.microsoft.clarity.qj.e.f() && !com.microsoft.clarity.qj.e.a()) {
            showInputHints()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment applies its style when it builds the dialog,
        // which happens later.
        setStyle(DialogFragment.STYLE_NORMAL, com.microsoft.clarity.tk.i.d)
        giftCode = navArgs.a()
    }

    override fun restoreGiftCode() {
        // A null code does nothing. Any other code, even an empty one, is filled in and submitted,
        // so an empty code shows the empty-code error.
        giftCode?.let {
            binding?.codeInput?.setText(it, TextView.BufferType.EDITABLE)
            submitCode(it)
        }
    }

    override fun observeViewModel() {
        viewModel.getGiftCodeResult().observe(this, Observer { code ->
            code?.let { findNavController().navigate(SubscriptionGiftCodeBottomSheetFragmentDirections.actionToGiftCodeDetail(it)) }
            dismiss()
        })
        viewModel.getGiftCodeError().observe(this, Observer { error ->
            binding?.run {
                // The error stays visible until the next submit or until the field is emptied.
                codeInput.setBackgroundResource(b.b)
                errorText.visibility = View.VISIBLE
                errorText.text = error
            }
        })
        viewModel.getDismissEvent().observe(this, Observer {
            dismiss()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference makes later callbacks through binding?. do nothing instead of
        // touching a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated, so anything that call triggers already sees a non-null
        // binding.
        binding = FragmentSubscriptionGiftCodeBottomSheetBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    // Opens the sheet fully as soon as the dialog is shown
    private fun expandBottomSheet(
        dialogInterface: DialogInterface) {
        val d = dialog ?: return
        val bottomSheet: View = d.findViewById(com.microsoft.clarity.id.f.e)
        // BottomSheetBehavior.from throws if the view's layout params do not carry a
        // BottomSheetBehavior.
        val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet as FrameLayout)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    class GiftCodeTextWatcher(private val binding: FragmentSubscriptionGiftCodeBottomSheetBinding) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Reads the field through the binding instead of the editable argument. It resets only
            // when the field is empty, so editing a non-empty field leaves an error visible.
            if (binding.codeInput.text.isNullOrEmpty()) {
                binding.codeInput.setBackgroundResource(b.a)
                binding.errorText.setVisibility(View.INVISIBLE)
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    }

    companion object
}
