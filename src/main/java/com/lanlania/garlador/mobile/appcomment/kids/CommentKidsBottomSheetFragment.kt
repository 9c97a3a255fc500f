/*
 * A bottom sheet dialog takes a comment, lets the user flag it with a kids mode, and passes both
 * to the shared CommentViewModel. The binding is assigned in onViewCreated before super runs, and
 * every method that touches it returns without effect while it is still null. kidsMode and
 * kidsSelected change only together, in toggleKidsMode, and onSendClick reads kidsMode at the
 * moment of sending. InputTextWatcher shows the send control only while the c field holds text.
 */
package com.lanlania.garlador.mobile.appcomment.kids

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.vm.f
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appcomment.common.CommentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * @destination AppComment
 * @description BottomSheet component which gets a comment from the user and sends it
 */
class CommentKidsBottomSheetFragment : BaseBottomSheetFragment() {

    private var binding: f? = null
    override fun getLayoutId(): Int? = com.microsoft.clarity.tm.b.d
    private val viewModel: CommentViewModel by sharedViewModel()
    /**
     * Holds 0 or 1 and goes unchanged into sendComment; it is always set in step with
     * kidsSelected.
     */
    private var kidsMode = 0
    private var kidsSelected = false

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onKidsToggleClick(view: View) {
        toggleKidsMode()
    }

    private fun onKidsIconClick(view: View) {
        toggleKidsMode()
    }

    /**
     * The sheet is dismissed in every case, so tapping send with no text just closes it. The
     * comment is sent from inside the lambda passed to g.a, and that call is skipped when the
     * fragment has no context.
     */
    private fun onSendClick(binding: f, view: View) {
        activity?.let { com.microsoft.clarity.et.a.a(it) }
        if (binding.c.text.isNotEmpty()) {
           context?.let {
              com.microsoft.clarity.et.g.a(it) {
                  viewModel.sendComment(
                  comment = binding.c.text.toString(),
                  kidsMode = kidsMode
              ) }
           }
        }
        dismiss()
    }

    /**
     * Runs from the show listener and sets the sheet to expanded, so the whole sheet is visible as
     * soon as the dialog appears.
     */
    private fun expandSheet(dialog: Dialog, di: DialogInterface) {
        val bottomSheet: FrameLayout =
            dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        val behaviour: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Both toggle click handlers route here, so either one flips the same state. From 0/false a
     * tap gives 1/true with the selected background and icon, and a second tap returns to 0/false
     * and clears the icon.
     */
    private fun toggleKidsMode() {
        binding?.let { binding ->
            if (kidsSelected) {
                kidsMode = 0
                kidsSelected = false
                binding.g.background = context?.getDrawable(com.microsoft.clarity.tk.c.n)
                binding.g.setImageDrawable(null)
            } else {
                kidsMode = 1
                binding.g.background = context?.getDrawable(com.microsoft.clarity.tk.c.j)
                binding.g.setImageDrawable(context?.getDrawable(com.microsoft.clarity.tk.c.A))
                kidsSelected = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = f.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di -> expandSheet(dialog, di) }
        return dialog
    }

    override fun setupViews() {

    }

    override fun clickListeners() {
        binding?.let { binding ->
            with(binding) {
                b_3.setOnClickListener { onCloseClick(it) }
                h.setOnClickListener { onKidsToggleClick(it) }
                g.setOnClickListener { onKidsIconClick(it) }
                // Passes the binding captured by let, not the nullable field.
                f.setOnClickListener { onSendClick(binding, it) }
                c.addTextChangedListener(InputTextWatcher(binding))
            }
        }
    }

    override fun focusInput() {
        binding?.let { it.c.requestFocus() }
    }

    override fun releaseResources() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.d)
    }

    class InputTextWatcher(val binding: f): TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Reads the binding's text instead of s. INVISIBLE keeps the control's layout space, so
         * neighbouring views do not shift.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            if(binding.c.text.isNotEmpty()){
                binding.f.visibility = View.VISIBLE
            }else{
                binding.f.visibility = View.INVISIBLE
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    companion object {

        fun newInstance(): CommentKidsBottomSheetFragment {
            // The arguments are an empty Bundle, because the sheet takes no parameters.
            val args = Bundle()
            val fragment = CommentKidsBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
