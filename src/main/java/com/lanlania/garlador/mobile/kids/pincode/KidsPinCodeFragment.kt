package com.lanlania.garlador.mobile.kids.pincode

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanlania.garlador.databinding.FragmentKidsPinCodeBinding
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.ui.showToast
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.core.base.BaseFragment
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.multiprofile.editprofile.profilelock.ProfileLockDeactivationFragment
import com.lanlania.garlador.userkeeper.UserDataKeeper

class KidsPinCodeFragment : BaseBottomSheetFragment(){



    /**
     * Non-null only between b1 and J0. Every use goes through `?.`, so calls outside that window
     * do nothing.
     */
    private var binding: FragmentKidsPinCodeBinding?=null



    override fun B0(savedInstanceState: Bundle?) {
        super.B0(savedInstanceState)
        s2(STYLE_NORMAL, com.microsoft.clarity.theme.R.style.BottomSheetDialogTheme)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun layoutId(): Int? {
        return R.layout.fragment_kids_pin_code
    }

    override fun configureDialog() {
        val dialog = j2()
        // Expansion runs every time the dialog is shown, not just the first time.
        dialog?.setOnShowListener { di ->
            // Open the bottom sheet fully expanded
            j2()?.let {
                val bottomSheet: FrameLayout =
                    it.findViewById(com.microsoft.clarity.td.f.e)
                val behaviour: BottomSheetBehavior<FrameLayout> =
                    BottomSheetBehavior.c0(
                        bottomSheet
                    )
                behaviour.y0(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    override fun b1(view: View, savedInstanceState: Bundle?) {
        // Set before super.b1 because observeData registers no listeners while binding is null.
        binding=FragmentKidsPinCodeBinding.bind(view)
        super.b1(view, savedInstanceState)
    }

    override fun observeData() {
        binding?.apply {
            closeButton.setOnClickListener {
                g2()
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
                    // The code is checked automatically once exactly 4 characters are entered. A
                    // wrong code shows the toast on each edit that leaves the length at 4.
                    if (pinCodeEditText.text.length==4){
                        val pinCode=pinCodeEditText.text.toString()
                        // With no user data, nothing happens: no unlock and no error toast.
                        UserDataKeeper.getUserData()?.let {
                            if (pinCode==it.pinCode){
                                // Unlocking clears lockEnable on the stored user, then starts
                                // MainActivity and finishes the current activity.
                                UserDataKeeper.getUserData()?.let { user ->
                                    user.lockEnable=false
                                }
                                val intent= Intent(w(),
                                    MainActivity::class.java)
                                startActivity(intent)
                                q()?.finish()
                            }
                            else{
                                w()?.apply {
                                    showToast(this,"کد وارد شده صحیح نمی باشد")
                                }
                            }
                        }
                    }
                }

            })


            // The Done key submits text of any length. It returns true only for IME_ACTION_DONE,
            // so other actions keep their default handling.
            pinCodeEditText.setOnEditorActionListener { v, actionId, event ->
                var handled = false
                val pinCode=pinCodeEditText.text.toString()
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    UserDataKeeper.getUserData()?.let {
                        if (pinCode==it.pinCode){
                            UserDataKeeper.getUserData()?.let { user ->
                                user.lockEnable=false
                            }
                            val intent= Intent(w(),
                                MainActivity::class.java)
                            startActivity(intent)
                            q()?.finish()
                        }
                        else{
                            w()?.apply {
                                showToast(this,"کد وارد شده صحیح نمی باشد")
                            }
                        }
                    }
                    handled = true
                }
                handled
            }


            confirmButton.setOnClickListener {
                // Unlike the text watcher, there is no length check here; any input is compared to
                // the stored pinCode.
                val pinCode=pinCodeEditText.text.toString()
                UserDataKeeper.getUserData()?.let {
                    if (pinCode==it.pinCode){
                        UserDataKeeper.getUserData()?.let { user ->
                            user.lockEnable=false
                        }
                        val intent= Intent(w(),
                            MainActivity::class.java)
                        startActivity(intent)
                        q()?.finish()
                    }
                    else{
                        w()?.apply {
                            showToast(this,"کد وارد شده صحیح نمی باشد")
                        }
                    }
                }
            }

            deactivateLockButton.setOnClickListener {
                g2()
                // Navigation happens only when M() is a BaseFragment. Otherwise the button only
                // runs g2().
                if (this@KidsPinCodeFragment.M() is BaseFragment){
                    (M() as BaseFragment).navigateTo(
                        ProfileLockDeactivationFragment.newInstance()
                    )
                }
            }
        }
    }

    override fun J0() {
        // Cleared so the view binding is not kept after J0. It is bound again in b1.
        binding=null
        super.J0()
    }

    companion object
}
