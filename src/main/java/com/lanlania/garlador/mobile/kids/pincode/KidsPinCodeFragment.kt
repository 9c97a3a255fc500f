/*
 * Shows a full-height bottom sheet that unlocks kids mode with a PIN. The typed code is compared
 * with the PIN of the user held by UserDataKeeper in three ways: automatically at four characters,
 * on the keyboard's Done action, and on the confirm button. A match clears the user's lock flag,
 * opens MainActivity and finishes the host activity. A mismatch shows an error toast, and with no
 * user data nothing happens. The binding exists only between onViewCreated and onDestroyView, and
 * setupListeners registers the listeners once the binding is set.
 */
package com.lanlania.garlador.mobile.kids.pincode

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.di.contracts.HomeNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanlania.garlador.databinding.FragmentKidsPinCodeBinding
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.extension.showToast
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.userkeeper.UserDataKeeper
import org.koin.android.ext.android.get

class KidsPinCodeFragment : BaseBottomSheetFragment(){



    /**
     * Non-null only between onViewCreated and onDestroyView. Every use goes through `?.`, so calls outside that window
     * do nothing.
     */
    private var binding: FragmentKidsPinCodeBinding?=null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is applied here rather than in
        // setupViews.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun setupViews() {
        // Expanding the dialog is the only view setup; arguments and observers are not used.
        configureDialog()
    }

    override fun readArguments() {
    }

    override fun setupObservers() {
    }

    override fun getLayoutRes(): Int? {
        return R.layout.fragment_kids_pin_code
    }

    fun configureDialog() {
        val dialog = dialog
        // Runs each time the dialog is shown, when the Material sheet container is present in its
        // window.
        dialog?.setOnShowListener { di ->
            // Open the bottom sheet fully expanded
            dialog?.let {
                val bottomSheet: FrameLayout =
                    it.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
                val behaviour: BottomSheetBehavior<FrameLayout> =
                    BottomSheetBehavior.from(
                        bottomSheet
                    )
                // Without this the sheet opens in its default state, which can show only part of
                // the content.
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated because setupListeners registers no listeners while
        // binding is null.
        binding=FragmentKidsPinCodeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupListeners() {
        binding?.apply {
            closeButton.setOnClickListener {
                dismiss()
            }

            pinCodeEditText.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Checks only at exactly four characters. Typing 1234 compares on the fourth
                    // key, while a fifth character is checked only through Done or the confirm
                    // button.
                    if (pinCodeEditText.text.length==4){
                        val pinCode=pinCodeEditText.text.toString()
                        // With no user data there is neither an unlock nor a toast.
                        UserDataKeeper.userData?.let {
                            if (pinCode==it.pinCode){
                                // Clears the lock flag on the current user object before leaving.
                                UserDataKeeper.userData?.let { user ->
                                    user.lockEnable=false
                                }
                                val intent= Intent(context,
                                    MainActivity::class.java)
                                startActivity(intent)
                                // Finishing the host activity means Back does not return to it.
                                activity?.finish()
                            }
                            else{
                                context?.apply {
                                    showToast(this,"کد وارد شده صحیح نمی باشد")
                                }
                            }
                        }
                    }
                }

            })


            // Compares the text at any length when Done is pressed.
            pinCodeEditText.setOnEditorActionListener { v, actionId, event ->
                var handled = false
                val pinCode=pinCodeEditText.text.toString()
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    UserDataKeeper.userData?.let {
                        if (pinCode==it.pinCode){
                            UserDataKeeper.userData?.let { user ->
                                user.lockEnable=false
                            }
                            val intent= Intent(context,
                                MainActivity::class.java)
                            startActivity(intent)
                            activity?.finish()
                        }
                        else{
                            context?.apply {
                                showToast(this,"کد وارد شده صحیح نمی باشد")
                            }
                        }
                    }
                    // Returning true consumes only the Done action; other actions keep their
                    // default handling.
                    handled = true
                }
                handled
            }


            // Same check as the Done action, at any length.
            confirmButton.setOnClickListener {
                val pinCode=pinCodeEditText.text.toString()
                UserDataKeeper.userData?.let {
                    if (pinCode==it.pinCode){
                        UserDataKeeper.userData?.let { user ->
                            user.lockEnable=false
                        }
                        val intent= Intent(context,
                            MainActivity::class.java)
                        startActivity(intent)
                        activity?.finish()
                    }
                    else{
                        context?.apply {
                            showToast(this,"کد وارد شده صحیح نمی باشد")
                        }
                    }
                }
            }

            // toLongOrNull passes null to the navigator when the stored profile id is empty or not
            // numeric.
            deactivateLockButton.setOnClickListener {
                // The profile's lock is removed on its edit page (the lock switch, through the auth options).
                get<HomeNavigator>().navigate(context, get<GarladorPreferences>().getProfileId().toLongOrNull(), true, "direct_edit")
                // The sheet closes right after navigation is requested.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so the view binding is not kept after onDestroyView. It is bound again in
        // onViewCreated.
        binding=null
        super.onDestroyView()
    }

    companion object
}
