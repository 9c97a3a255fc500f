/*
 * Shows the user's account summary and links to the password, profile, subscription status and
 * order list screens. onStart asks the shared EditProfileViewModel to load user info,
 * setupObservers renders each userInfo emission into the name, email, phone and subscription
 * duration views, and then passes the same user to AuthServiceHolder.authService.saveUser. Each
 * button in setupListeners pushes a new fragment with addFragment.
 */
package com.lanlania.garlador.mobile.usermenu

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.toDisplayText
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.subscription.order.OrderListFragment
import com.lanlania.garlador.mobile.usermenu.changepassword.ChangePassWordFragment
import com.lanlania.garlador.mobile.usermenu.editprofile.EditProfileFragment
import com.lanlania.garlador.mobile.usermenu.subscriptionstatus.SubscriptionStatusFragment
import core.network.api.user.account.session.AuthServiceHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserDetailFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel returns the host activity's instance, so other fragments of the same
     * activity that request EditProfileViewModel this way get this object and its userInfo data.
     */
    private val viewModel: EditProfileViewModel by sharedViewModel()

    companion object {
        fun newInstance(): UserDetailFragment {
            val userDetailFragment = UserDetailFragment()
            val args = Bundle()
            userDetailFragment.arguments = args
            return userDetailFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_detail


    override fun initViews() {
        val titleTxt = requireView().findViewById<TextView>(ViewIds.titleTxt)
        val arrowBackImg = requireView().findViewById<ImageButton>(ViewIds.arrowBackImg)
        val vLine = requireView().findViewById<View>(ViewIds.vLine)
        setVisibilityForViews(View.VISIBLE, titleTxt, arrowBackImg, vLine)
        titleTxt.text = getString(R.string.my_account)
    }

    override fun initData() {
    }

    override fun setupObservers() {

        // Every emission rewrites all four fields, so the views reflect the latest user rather
        // than keeping values from earlier emissions.
        viewModel.userInfo().observe(this, Observer {
            // Only firstName is tested; when it is present the text is firstName, a space and
            // lastName, for example "A" and "B" give "A B".
            if (it.firstName == null) {
                requireView().findViewById<TextView>(ViewIds.fullNameTxt).text = ""
            } else {
                requireView().findViewById<TextView>(ViewIds.fullNameTxt).text =
                    it.firstName + " " + it.lastName
            }

            // An empty or null email hides the view; otherwise it is made visible again, since an
            // earlier emission may have hidden it.
            if (it.email.equals("") || it.email == null)
                requireView().findViewById<TextView>(ViewIds.emailTxt).visibility = View.GONE
            else {
                requireView().findViewById<TextView>(ViewIds.emailTxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.emailTxt).text =
                    it.email.toString()
            }

            // Same rule as email, but the shown number is passed through toDisplayText first.
            if (it.registrationPhone.equals("") || it.registrationPhone == null) {
                requireView().findViewById<TextView>(ViewIds.phoneTxt).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(ViewIds.phoneTxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.phoneTxt).text =
                    it.registrationPhone.toString().toDisplayText()
            }

            // The recurring duration is followed by the day unit, for example 30 becomes "30 روز "
            // before toDisplayText is applied. A missing duration leaves the text empty.
            requireView().findViewById<TextView>(ViewIds.subscriptionDurationTxt).text =
                it.subscription?.recurringDuration?.let { duration ->
                    (duration.toString() + " روز ").toDisplayText()
                } ?: ""

            // Saving happens after the views are filled, on every emission, so each reload from
            // onStart that emits also stores the user again.
            AuthServiceHolder.authService.saveUser(it)
        })

    }


    override fun setupListeners() {
        // Each button opens its screen through addFragment with a new instance created per tap.
        requireView().findViewById<Button>(ViewIds.changePasswordBtn)
            .setOnClickListener {
                addFragment(ChangePassWordFragment.newInstance())
            }

        requireView().findViewById<Button>(ViewIds.editProfileBtn)
            .setOnClickListener {
                addFragment(EditProfileFragment.newInstance())
            }
        requireView().findViewById<Button>(ViewIds.subscriptionStatusBtn)
            .setOnClickListener {
                addFragment(SubscriptionStatusFragment.newInstance())
            }

        requireView().findViewById<Button>(ViewIds.orderListBtn)
            .setOnClickListener {

                addFragment(OrderListFragment.newInstance())
            }
        requireView().findViewById<ImageButton>(ViewIds.arrowBackImg)
            .setOnClickListener {
                L().c1()
            }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so user info is requested again whenever the
        // fragment returns to the started state.
        viewModel.loadUserInfo()
    }

}
