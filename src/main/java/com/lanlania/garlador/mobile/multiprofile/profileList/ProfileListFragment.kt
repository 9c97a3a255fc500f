/*
 * Shows a two-column grid of profiles and routes each tap by the current mode. Edit mode comes
 * from sharedViewModel and is copied into isEditMode by updateInitialData. That method refreshes
 * the header texts and the adapter, then runs checkAuthentication, whose second callback asks
 * profileListViewModel for the list. The observed result, plus an optional extra entry, is fed to
 * the adapter. Back presses either leave edit mode or follow a press-twice exit rule that uses a
 * 2000 ms window.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.microsoft.clarity.fo.e
import com.microsoft.clarity.lo.p
import com.microsoft.clarity.ol.f
import com.microsoft.clarity.ol.i
import com.microsoft.clarity.ol.j
import com.microsoft.clarity.so.b
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common_app.extension.checkAuthentication
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileListFragment : BaseBindingFragment<p>() {

    companion object

    /**
     * profileListViewModel is scoped to this fragment, while sharedViewModel comes from the
     * activity, so edit mode, the selected profile and externalLink are shared with other screens.
     */
    override val profileListViewModel: ProfileListViewModel by viewModel()
    private val sharedViewModel: MultiProfileSharedViewModel by sharedViewModel()
    private val profileNavigator: i by inject()
    private val sessionNavigator: f by inject()


    /**
     * This is a local copy that only updateInitialData refreshes, so every
     * sharedViewModel.changeEditMode call here is followed by updateInitialData before the new
     * mode takes effect.
     */
    private var isEditMode = false // پرچم برای مشخص کردن حالت ویرایش
    private val errorLayout: ConstraintLayout by com.microsoft.clarity.mo.a()
    private val errorMessageTxt: TextView by com.microsoft.clarity.mo.b()
    private var profileAdapter: b? = null

    /**
     * Set by the first exit press and cleared by exitHandler 2000 ms later; while true, the next
     * back press exits.
     */
    private var isExitPending = false
    private val exitHandler by lazy { Handler(Looper.getMainLooper()) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> p =
        p::c

    override fun observeViewModel() {
        profileListViewModel.profileListResult.observe(this) {
            if (it != null) {
                val insertableProfileCount = it.insertableProfileCount
                // The extra entry is appended only outside edit mode and only for a positive
                // quota. With insertableProfileCount of null or 0, the list is passed through
                // unchanged.
                if (insertableProfileCount != null && insertableProfileCount > 0 && !isEditMode) {
                    it.profileList?.add(
                        com.microsoft.clarity.xi.i(
                            getString(com.microsoft.clarity.tk.h.l),
                            true
                        )
                    )
                }
                // A null profileList leaves the adapter with whatever it last showed.
                it.profileList?.let { list ->
                    profileAdapter?.N(list)
                }
            }
        }
        profileListViewModel.errorMessage.observe(this) { message: String? ->
            showError(errorLayout, errorMessageTxt, message)
        }
        // Every emission of profileSwitchedEvent sends the home direction to j.a, whichever branch
        // triggered the switch.
        sharedViewModel.profileSwitchedEvent.observe(this) {
            j.a(
                findNavController(),
                ProfileListFragmentDirections.actionToHome()
            )
        }
    }

    override fun initListeners() {
        // In edit mode this button acts like back and returns to normal mode. Otherwise it passes
        // an authentication direction with EditProfileSetting to j.a.
        binding?.b_3?.setOnClickListener {
            if (isEditMode) onBackPressed()
            else j.a(
                findNavController(),
                ProfileListFragmentDirections.actionToAuthentication(
                    requestedState = AuthenticationRequestReason.EditProfileSetting,
                    isEditProfileSetting = true
                )
            )
        }

        // Nothing happens without an attached activity or with a null externalLink;
        // updateSearchVisibility already hides d_3 for null or blank links.
        binding?.d_3?.setOnClickListener {
            activity?.let { activity ->
                sharedViewModel.externalLink?.let { link ->
                    S1(profileNavigator.a(activity, link, getString(com.microsoft.clarity.tk.h.n1)))
                }
            }
        }
    }

    override val bottomViewId: Int?
        get() = e.p

    override fun initView() {
        binding?.let { binding ->
            binding.h.setOnRefreshListener {
                updateInitialData()
                // The refresh flag is cleared after a fixed 500 ms, whether or not
                // requestProfileList has answered.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    this@ProfileListFragment.binding?.h?.isRefreshing = false
                }
            }

            updateSearchVisibility()

            applyInsets(0, binding.e_3)

            // تنظیم RecyclerView
            setUpRecyclerView()

            // گوش دادن به تغییرات
            setFragmentResultListener("signRequested") { requestKey, bundle ->
                if (bundle.getBoolean("isNewProfileRequested")) {
                    sharedViewModel.changeEditMode(false)
                    j.a(findNavController(), ProfileListFragmentDirections.actionToCreateProfile())
                    updateInitialData()
                }
                if (bundle.getBoolean("isEditProfileRequested")) {
                    sharedViewModel.changeEditMode(true)
                    updateInitialData()
                }
            }
        }
    }

    private fun setUpRecyclerView() {
        // In edit mode, only profiles with a non-null profileId open the edit direction, with the
        // id converted to Long. Outside edit mode, the appended new entry (isNew true) goes to
        // authentication.
        profileAdapter = b { profile ->
            if (isEditMode) {
                profile.profileId?.let { id ->
                    j.a(
                        findNavController(),
                        ProfileListFragmentDirections.actionToEditProfile(
                            profileId = id.toLong()
                        )
                    )
                }
            } else {
                if (profile.isNew == true) {
                    j.a(
                        findNavController(),
                        ProfileListFragmentDirections.actionToAuthentication(
                            requestedState = AuthenticationRequestReason.EditProfileSetting,
                            isNewProfileSetting = true
                        )
                    )
                } else {
                    // Selection is stored before the lock check, so both the lock branch and
                    // switchProfile act on this profile.
                    sharedViewModel.selectProfile(profile)
                    if (profile.isLock == true) {
                        j.a(findNavController(), ProfileListFragmentDirections.actionToProfileLock())
                    } else {
                        sharedViewModel.switchProfile()
                    }
                }


            }
        }

        binding?.g?.apply {
            adapter = profileAdapter
            layoutManager = GridLayoutManager(context, 2)
        }

    }


    /**
     * Returns true when the press was handled: leaving edit mode, a first exit prompt or
     * finishing. It returns false when canExit is false.
     */
    override fun onBackPressed(): Boolean {
        return when {
            isEditMode -> {
                // خروج از حالت ویرایش
                sharedViewModel.changeEditMode(false)
                updateInitialData()
                true // رویداد مصرف شده
            }

            else -> {
                // منطق خروج برای اولین بار یا حالت نرمال

                canExit().also {
                    if (it) exitApp()
                } // بررسی نهایی خروج

            }

        }
    }


    /**
     * Example: with isExitAllowed true, a press at 0 s shows the message; a press at 1.5 s finds
     * isExitPending true and finishes; a press at 2.5 s starts over.
     */
    private fun canExit(): Boolean {
        return isExitPending || profileListViewModel.isExitAllowed
    }

    private fun exitApp() {
        // With no activity, neither the flag nor the timer is touched.
        val context = activity ?: return

        if (isExitPending) {
            // finishAffinity closes this activity and the ones below it in the same task.
            context.finishAffinity()
            return
        }

        // نمایش پیام
        isExitPending = true
        com.microsoft.clarity.et.g.b(context, context.getString(com.microsoft.clarity.tk.h.b3), 0)

        // بازنشانی بعد از ۲ ثانیه
        exitHandler.postDelayed({
            isExitPending = false
        }, 2000)
    }

    /**
     * Edit mode swaps both header texts and hides c; normal mode restores them and shows c.
     */
    private fun showProfileList(isEditMode: Boolean) {
        binding?.let {
            if (isEditMode) {
                it.f.text = getString(com.microsoft.clarity.tk.h.D)
                it.j.text = getString(com.microsoft.clarity.tk.h.s)
                it.c.visibility = View.GONE
            } else {
                it.f.text = getString(com.microsoft.clarity.tk.h.C)
                it.j.text = getString(com.microsoft.clarity.tk.h.Z)
                it.c.visibility = View.VISIBLE
            }
        }
    }

    private fun updateInitialData() {
        isEditMode = sharedViewModel.isEditMode
        if (isEditMode) {
            showProfileList(true)
            profileAdapter?.T(true)
        } else {
            showProfileList(false)
            profileAdapter?.T(false)
        }

        // The first callback stops the refresh spinner and gives the nav controller to
        // sessionNavigator.b. The second loads the list, which then arrives through the
        // profileListResult observer.
        checkAuthentication({
            binding?.h?.isRefreshing = false
            sessionNavigator.b(findNavController())
        }, {
            profileListViewModel.requestProfileList()
        })
    }

    /**
     * super.U0 runs first, then mode and list are reloaded on every call.
     */
    override fun U0() {
        super.U0()
        updateInitialData()
    }

    private fun updateSearchVisibility() {
        binding?.let {
            if (sharedViewModel.externalLink.isNullOrBlank())
                it.d_3.visibility = View.GONE
            else it.d_3.visibility = View.VISIBLE
        }
    }

    /**
     * Intentionally empty; loading goes through updateInitialData instead.
     */
    override fun initData() {}

}
