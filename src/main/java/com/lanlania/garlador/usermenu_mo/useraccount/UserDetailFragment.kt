/*
 * Shows the signed-in user's account details and routes to four option screens. The view model is
 * resolved lazily from the hosting activity's store, so the instance is shared. onStart asks it to
 * load user data. observeData binds each emitted user into the layout and then hands that user
 * back to the view model. initViews looks up the title, back arrow and divider in the fragment's
 * view and makes them visible. onBindingReady hides subscription and order controls in restricted
 * builds.
 */
package com.lanlania.garlador.usermenu_mo.useraccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.navigation.helpers.AppUtils
import com.lanlania.garlador.user_menu_mo.databinding.FragmentUserDetailBinding
import com.lanlania.garlador.tvseries.R.id as tvseriesId
import com.lanlania.garlador.user_menu_mo.R.string
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel
import com.lanlania.garlador.utils.extension.toPersianDigits

class UserDetailFragment : BaseBindingFragment<FragmentUserDetailBinding>() {

    // View model shared with the hosting activity
    private val viewModelLazy: Lazy<UserMenuViewModel> = lazy {
        // Resolving on first access means the fragment must already be attached, since
        // requireActivity throws otherwise.
        getViewModel<UserMenuViewModel>(null, { requireActivity() as ViewModelStoreOwner }, null, null)
    }

    @get:JvmName("userMenuViewModel")
    val viewModel: UserMenuViewModel
        get() = viewModelLazy.value

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserDetailBinding =
        { inflater, container, attach -> FragmentUserDetailBinding.inflate(inflater, container, attach) }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the data is requested again each time the screen becomes
        // visible; results arrive only through the userData observer.
        viewModel.getUserData()
    }

    override fun initListeners() {
        binding?.apply {
            // Each option button maps to one generated navigation action on the current
            // controller; the clicked view argument is not used by the handlers.
            changePasswordBtn.setOnClickListener { onFirstOptionClick(it) }
            editProfileBtn.setOnClickListener { onSecondOptionClick(it) }
            subscriptionStatusBtn.setOnClickListener { onThirdOptionClick(it) }
            orderListBtn.setOnClickListener { onFourthOptionClick(it) }
            backButton?.setOnClickListener { onBackClick(it) }
        }
    }

    override fun onBindingReady() {
        hideRestrictedViews()
    }

    private fun onFirstOptionClick(view: View) {
        findNavController(this).navigate(UserDetailDirections.actionFirst())
    }

    private fun onSecondOptionClick(view: View) {
        findNavController(this).navigate(UserDetailDirections.actionSecond())
    }

    private fun onThirdOptionClick(view: View) {
        findNavController(this).navigate(UserDetailDirections.actionThird())
    }

    private fun onFourthOptionClick(view: View) {
        findNavController(this).navigate(UserDetailDirections.actionFourth())
    }

    private fun onBackClick(view: View) {
        // Pops one entry off the navigation back stack and does not use a destination id.
        findNavController(this).popBackStack()
    }

    private var titleView: TextView? = null
    private var backButton: ImageButton? = null
    private var extraView: View? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments
    }

    override fun initViews() {
        // Looked up through view?, so if the fragment's view does not exist yet all three fields
        // stay null and the later visibility and text calls do nothing for them.
        titleView = view?.findViewById(com.lanlania.garlador.user_menu_mo.R.id.titleTxt)
        backButton = view?.findViewById(tvseriesId.arrowBackImg)
        extraView = view?.findViewById(tvseriesId.vLine)

        setViewsVisibility(android.view.View.VISIBLE, titleView, backButton, extraView)

        titleView?.text = getString(string.my_account)
    }

    override fun showsToolbar(): Boolean = false

    private fun hideRestrictedViews() {
        val b = binding ?: return
        // Only restricted builds hide the subscription duration, status and label and the order
        // list button and line; other builds keep the layout's own visibility.
        if (AppUtils.isRestrictedBuild()) {
            setViewsVisibility(
                View.GONE,
                b.subscriptionDurationTxt,
                b.subscriptionStatusBtn,
                b.subscriptionLabelTxt,
                b.orderListBtn,
                b.orderListLine
            )
        }
    }

    override fun observeData() {
        // If the binding is absent, no observer is registered on this call. This runs once per
        // fragment (BaseFragment) and the binding outlives the view, so the fragment owns the observer.
        val binding = binding ?: return
        viewModel.userData.observe(this) { user ->
            binding.bindUser(user)
        }
    }

    private fun FragmentUserDetailBinding.bindUser(user: UserDataModel) {
        // Only firstName is checked; when present, the name is firstName and lastName joined by
        // one space, otherwise the text is cleared.
        if (user.firstName == null) {
            fullNameTxt.text = ""
        } else {
            fullNameTxt.text = "${user.firstName} ${user.lastName}"
        }
        // Email is shown only when it is both non-null and non-empty; in any other case the view
        // is GONE, so it takes no layout space.
        if (user.email.equals("").not() && user.email != null) {
            emailTxt.visibility = View.VISIBLE
            emailTxt.text = user.email.toString()
        } else {
            emailTxt.visibility = View.GONE
        }
        if (user.registrationPhone.equals("").not() && user.registrationPhone != null) {
            phoneTxt.visibility = View.VISIBLE
            // The phone number's digits are converted with toPersianDigits before display, under
            // the same non-null, non-empty rule as email.
            phoneTxt.text = user.registrationPhone.toString().toPersianDigits()
        } else {
            phoneTxt.visibility = View.GONE
        }
        // For example, a recurringDuration of 30 gives "30 روز " before digits are localized; a
        // missing subscription or duration leaves the text empty.
        subscriptionDurationTxt.text = user.subscription?.recurringDuration?.let { "$it روز ".toPersianDigits() } ?: ""
        // The user is passed back to the shared view model only after every field has been bound.
        viewModel.setUserData(user)
    }
}
