/*
 * Screen where the user types the profile password to turn off the profile lock. Clicking m sends
 * the typed text to deactivateLockProfile, and the view model answers through LiveData. A
 * challenge starts deactivate with the shared profile's id and the challenge's sign. A lock change
 * is passed on to the activity-scoped shared view model, and success navigates back. The shared
 * view model's navigate-to-main event opens the bottom navigation fragments, so this screen and
 * its siblings react to the same event.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.profilelock

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.microsoft.clarity.di.c
import com.microsoft.clarity.di.d
import com.microsoft.clarity.di.f
import com.microsoft.clarity.ho.o
import com.microsoft.clarity.kl.j
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel

class ProfileLockDeactivationFragment :
    BaseBindingFragment<o>() {

    private val errorLayout: ConstraintLayout by com.microsoft.clarity.io.a()
    private val errorMessageTxt: TextView by com.microsoft.clarity.io.b()
    override val viewModel: ProfileLockViewModel by lazy {
        com.microsoft.clarity.kx.b.b(this, ProfileLockViewModel::class, null, null)
    }

    // Scoped to the hosting activity
    private val sharedViewModel: MultiProfileSharedViewModel by lazy {
        // The owner lambda throws TypeCastException if the fragment has no activity when
        // sharedViewModel is first read, so it must only be read while attached.
        com.microsoft.clarity.kx.a.a(this, MultiProfileSharedViewModel::class, null, {
            activity
                ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
        }, null)
    }
    /**
     * Holds the text from the last click of m; it is not updated while typing.
     */
    private var password: String? = null

    companion object {
        fun newInstance() = ProfileLockDeactivationFragment()
    }

    override fun observeData() {
        viewModel.getChallenge().observe(this) { requestDeactivation(it) }
        viewModel.getPasswordError().observe(this) { showWrongPasswordError(it) }
        viewModel.isProfileLocked().observe(this) { onProfileLockChanged(it) }
        viewModel.getSuccessNavigateBack().observe(this) { onSuccessNavigateBack(it) }
        sharedViewModel.getNavigateToMain().observe(this) { onNavigateToMain(it) }
    }

    override fun getTitleRes(): Int? = com.microsoft.clarity.bo.g.o

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> o = o::c

    override fun setupExtras() {
    }

    override fun setupListeners() {
        binding?.m?.setOnClickListener {
            activity?.let { com.microsoft.clarity.gt.a.a(it) }
            // This is null only when binding, e, or its text is missing, so an empty field still
            // reaches deactivateLockProfile and the error message shows only in that missing case.
            password = binding?.e?.text?.toString()
            password?.let {
                viewModel.deactivateLockProfile(d(it))
            } ?: showErrorMessage(errorLayout, errorMessageTxt, getString(com.microsoft.clarity.tk.h.C2))
        }

        binding?.b?.setOnClickListener { com.microsoft.clarity.g5.d.a(this).W() }

        binding?.e?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit: typing one character passes true, and deleting the last
                // one passes false.
                binding?.l?.let { layout ->
                    com.microsoft.clarity.gt.f.b(layout, s != null && s.length > 0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * A null challenge is ignored. If profileData or profileId is null, Kotlin's nullable toString
     * sends the text "null" as the id.
     */
    private fun requestDeactivation(challenge: c?) {
        challenge?.let {
            viewModel.deactivate(
                sharedViewModel.profileData?.profileId.toString(),
                f("", it.sign)
            )
        }
    }

    private fun showWrongPasswordError(passwordError: String?) {
        showErrorMessage(
            errorLayout,
            errorMessageTxt,
            "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a!"
        )
    }

    private fun onProfileLockChanged(b: Boolean?) {
        // Any non-null value, true or false, calls changeProfileLock once; null is skipped.
        b?.let {
            sharedViewModel.changeProfileLock()
        }
    }

    private fun onSuccessNavigateBack(r: Void?) {
        // This is the same call that the b button makes on click.
        com.microsoft.clarity.g5.d.a(this).W()
    }

    private fun onNavigateToMain(r: Void?) {
        j.a(
            com.microsoft.clarity.g5.d.a(this),
            BottomNavigationFragmentDirections.actionToBottomNavFragments()
        )
    }

    override fun setupIcons() {
        // Only the end icon of l is tinted white; the start icons are set through setupStartIcons.
        binding?.l?.setEndIconTintList(ColorStateList.valueOf(Color.WHITE))

        setupStartIcons(0, binding?.j?.b)
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }
}
