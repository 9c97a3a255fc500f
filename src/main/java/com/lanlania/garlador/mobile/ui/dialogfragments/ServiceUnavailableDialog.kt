/*
 * Shows a full-screen notice with an animated image and a retry button, at most one at a time.
 * present creates the dialog only when the companion's instance is null, stores the RetryCallback
 * and shows it through a transaction that tolerates state loss. onDismiss clears instance so a
 * later present can show again. Retry dismisses and then calls onRetry, while back is consumed by
 * BackKeyListener.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mainActivity.MainActivity

class ServiceUnavailableDialog : DialogFragment() {

    /**
     * Set by present; a dialog created any other way leaves it uninitialized, which
     * RetryClickListener checks before calling it.
     */
    lateinit var callback : RetryCallback

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state; an IllegalStateException from the transaction is swallowed and the dialog is not
     * shown.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            fragmentManager.beginTransaction().apply {
                add(this@ServiceUnavailableDialog, tag)
                commitAllowingStateLoss()
            }
        }
        catch (e : IllegalStateException) {}
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_service_unavailable, container) ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreeDialogThemeWhite)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.findViewById<ImageView>(R.id.tvImg)!!.drawable as AnimationDrawable).start()
        view.findViewById<Button>(R.id.tryAgainBtn)!!.setOnClickListener(RetryClickListener(this))
        // The key listener goes on the fragment's Dialog because key events for the dialog window
        // reach it rather than the activity.
        dialog?.setOnKeyListener(BackKeyListener(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Clearing the singleton here is what lets present show a new dialog after this one
        // closes.
        instance = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private var instance : ServiceUnavailableDialog? = null

        @JvmStatic
        fun present(fm: FragmentManager, callback: RetryCallback) {
            // Calls made while a dialog is already held are ignored, together with their
            // callbacks.
            if (instance == null) {
                instance = ServiceUnavailableDialog()
                instance?.callback = callback
                instance?.show(fm, ServiceUnavailableDialog::class.java.name)
            }
        }
    }

    interface RetryCallback {
        fun onRetry()
    }

    private class RetryClickListener(private val dialog: ServiceUnavailableDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
            // Dismiss runs first, so onRetry is called while the dialog is already being removed.
            if (dialog::callback.isInitialized) dialog.callback.onRetry()
        }
    }

    // Back key asks MainActivity to finish instead of dismissing the dialog
    private class BackKeyListener(private val dialog: ServiceUnavailableDialog) : DialogInterface.OnKeyListener {

        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {

            // Both the down and up events of back are consumed, so back never cancels the dialog;
            // only the up event starts the activity, giving one intent per press.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event?.action == KeyEvent.ACTION_UP) {
                    val mIntent = Intent(this.dialog.activity, MainActivity::class.java).apply {
                        action = "action_finish"
                    }
                    this.dialog.startActivity(mIntent)
                }

                return true
            }
            // Other keys fall through to the dialog's default handling.
            return false
        }


    }
}
