/*
 * Shows the signed-in user's profile and subscription details, and offers buttons for renewal,
 * changing the password and editing the profile. The ProfileViewModel comes from the hosting
 * activity's ViewModelStore, so the activity and any other fragment using the same provider share
 * its state. Every onResume asks the view model to reload the profile and the subscription. The
 * observers registered in initialize then copy each LiveData value into its view. Renewal opens
 * PaymentActivity, and the other two buttons hand off to the view model.
 */
package com.lanlania.garlador.mobile.mvvm.profile

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelStoreOwner
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.util.AppInfo
import com.lanlania.garlador.mobile.mvvm.MvvmActivity
import com.lanlania.garlador.mobile.mvvm.MvvmFragment
import com.lanlania.garlador.mobile.mvvm.payment.PaymentActivity

import kotlinx.android.synthetic.main.fragment_profile_detail.*
import org.koin.android.viewmodel.ext.android.viewModel

class ProfileDetailFragment : MvvmFragment() {

    private var rootView: View? = null
    /**
     * Koin takes the store owner from ActivityStoreProvider, so this instance outlives the
     * fragment; the host activity must implement ViewModelStoreOwner or the cast throws.
     */
    private val viewModel: ProfileViewModel by viewModel(from = ActivityStoreProvider(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is cached in rootView and returned again whenever the fragment's view
        // is recreated, so onViewCreated runs on the same View object.
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_profile_detail, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The renewal button's visibility is decided each time the view is created, from AppInfo's
        // current flag.
        renewalBtn.visibility = if (AppInfo.isRenewalEnabled()) View.VISIBLE else View.GONE
        renewalBtn.setOnClickListener(PaymentClickListener(this))
        changePassBtn.setOnClickListener(ChangePasswordClickListener(this))
        editProfileBtn.setOnClickListener(EditProfileClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Loading on each resume refreshes the screen whenever it returns to the foreground, for
        // example after PaymentActivity closes.
        viewModel.loadProfile()
        viewModel.loadSubscription()

        (activity as MvvmActivity).supportActionBar?.setTitle(R.string.user_account)
        (activity as MvvmActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_24dp)
    }

    override fun initialize() {
        // Each observer uses this fragment as its lifecycle owner, so updates are delivered only
        // while the fragment is started.
        viewModel.name.observe(this, Observer { firstName ->
            name.text = firstName
        })

        viewModel.lastName.observe(this, Observer { lastName ->
            this.lastName.text = lastName
        })

        viewModel.email.observe(this, Observer { email ->
            this.email.text = email
        })

        viewModel.number.observe(this, Observer { number ->
            this.number.text = number
        })

        // A null value counts as disabled: the details are hidden and the status shows the disable
        // string.
        viewModel.subscriptionEnabled.observe(this, Observer { isEnable ->
            subscriptionDetails.visibility = if (isEnable == true) View.VISIBLE else View.GONE
            subscriptionStatus.text = getString(if (isEnable == true) R.string.enable else R.string.disable)
        })

        viewModel.subscriptionStartDate.observe(this, Observer { start ->
            subscriptionStartDate.text = start
        })

        viewModel.subscriptionEndDate.observe(this, Observer { end ->
            subscriptionEndDate.text = end
        })

        viewModel.remainDays.observe(this, Observer { remain ->
            remainDays.text = remain
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

    internal class PaymentClickListener(private val fragment: ProfileDetailFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Uses the fragment's context; when the payment screen finishes, onResume reloads the
            // subscription.
            fragment.startActivity(Intent(fragment.context, PaymentActivity::class.java))
        }
    }

    // Shares the view model with the hosting activity.
    internal class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
        /**
         * Evaluated lazily on first access to viewModel, so the fragment must already be attached
         * to its activity.
         */
        override fun invoke(): ViewModelStoreOwner {
            return fragment.activity as ViewModelStoreOwner
        }
    }

    internal class ChangePasswordClickListener(private val fragment: ProfileDetailFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.viewModel.changePassword()
        }
    }

    internal class EditProfileClickListener(private val fragment: ProfileDetailFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.viewModel.editProfile()
        }
    }
}
