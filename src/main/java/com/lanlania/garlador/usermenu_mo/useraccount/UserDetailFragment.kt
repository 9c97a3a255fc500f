package com.lanlania.garlador.usermenu_mo.useraccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import com.microsoft.clarity.j5.d
import com.microsoft.clarity.ks.g
import com.microsoft.clarity.tk.e
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.ui.c
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel
import com.lanlania.garlador.utils.extension.localizeDigits

class UserDetailFragment : BaseBindingFragment<g>() {

    // View model shared with the hosting activity
    private val viewModelLazy: Lazy<UserMenuViewModel> = lazy {
        com.microsoft.clarity.zw.a.a(this, UserMenuViewModel::class, null, { p() as ViewModelStoreOwner }, null)
    }

    override val viewModel: UserMenuViewModel
        get() = viewModelLazy.value

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> g =
        { inflater, container, attach -> g.c(inflater, container, attach) }

    override fun U0() {
        super.U0()
        // Runs on every U0 call, so user data is requested again each time, not only on first
        // creation.
        viewModel.refresh()
    }

    override fun setClickListeners() {
        bindingOrNull?.apply {
            c.setOnClickListener { onFirstOptionClick(it) }
            e.setOnClickListener { onSecondOptionClick(it) }
            k.setOnClickListener { onThirdOptionClick(it) }
            h.setOnClickListener { onFourthOptionClick(it) }
            // The back listener is attached only if initViews has already assigned backButton;
            // otherwise it is skipped.
            backButton?.setOnClickListener { onBackClick(it) }
        }
    }

    override fun onBindingReady() {
        hideRestrictedViews()
    }

    private fun onFirstOptionClick(view: View) {
        d.a(this).T(UserDetailDirections.actionFirst())
    }

    private fun onSecondOptionClick(view: View) {
        d.a(this).T(UserDetailDirections.actionSecond())
    }

    private fun onThirdOptionClick(view: View) {
        d.a(this).T(UserDetailDirections.actionThird())
    }

    private fun onFourthOptionClick(view: View) {
        d.a(this).T(UserDetailDirections.actionFourth())
    }

    private fun onBackClick(view: View) {
        d.a(this).X()
    }

    private var titleView: TextView? = null
    private var backButton: ImageButton? = null
    private var extraView: View? = null

    override fun z0(bundle: Bundle?) {
        super.z0(bundle)
        t()
    }

    override fun initViews() {
        // These views come from e0(), not from the binding, so each may be null.
        titleView = e0()?.findViewById(com.microsoft.clarity.js.a.J0)
        backButton = e0()?.findViewById(e.a)
        extraView = e0()?.findViewById(e.S)

        setViewsVisibility(android.view.View.VISIBLE, titleView, backButton, extraView)

        titleView?.text = Y(h.o1)
    }

    override fun usesDefaultToolbar(): Boolean = false

    private fun hideRestrictedViews() {
        val b = bindingOrNull ?: return
        // When c.d() is true these rows are hidden; k and h keep their click listeners but cannot
        // be tapped while GONE.
        if (c.d()) {
            setViewsVisibility(
                View.GONE,
                b.j_3,
                b.k,
                b.l,
                b.h,
                b.i
            )
        }
    }

    override fun observeViewModel() {
        // If the binding is absent, no observer is registered on this call.
        val binding = bindingOrNull ?: return
        viewModel.userData.f(this) { user ->
            binding.bindUser(user)
        }
    }

    private fun g.bindUser(user: UserDataModel) {
        if (user.firstName == null) {
            n.text = ""
        } else {
            n.text = "${user.firstName} ${user.lastName}"
        }
        // An empty or null value hides the row instead of showing blank text.
        if (user.email.equals("").not() && user.email != null) {
            f.text = user.email.toString()
        } else {
            f.visibility = View.GONE
        }
        if (user.registrationPhone.equals("").not() && user.registrationPhone != null) {
            g.text = user.registrationPhone.toString().localizeDigits()
        } else {
            g.visibility = View.GONE
        }
        // For example, a recurringDuration of 30 gives "30 روز " before digits are localized.
        j_3.text = "${user.subscription?.recurringDuration} روز ".localizeDigits()
        // The bound user is stored back on the view model for every emission.
        viewModel.setUserData(user)
    }
}
