package com.lanlania.garlador.common_tv.core.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.lanlania.garlador.core.base.BaseViewModel

/**
 * Base of the TV pages: the page's set-up steps run once its view exists, a back press goes to
 * [onBackPressed] first, and the page moves on through the hosting [TvFragmentHost].
 */
abstract class BaseFragment : Fragment() {

    open val viewModel: BaseViewModel? get() = null
    open val keepsState: Boolean = false

    open fun getSharedViewModel(): BaseViewModel? = null
    open fun provideViewModel(): BaseViewModel? = null

    // Flags the pages answer; the TV host draws no toolbar or bottom bar of its own.
    open fun shouldShowToolbar(): Boolean = false
    open fun isToolbarVisible(): Boolean = false
    open fun showsBackButton(): Boolean = false
    open fun showsBottomNav(): Boolean = false
    open fun isFullScreen(): Boolean = false
    open fun isPaginated(): Boolean = false

    // Set-up steps, in the order they run.
    open fun readArguments() {}
    open fun setupBinding() {}
    open fun initViews() {}
    open fun initView() {}
    open fun initializeViews() {}
    open fun initDefaults() {}
    open fun setupViews() {}
    open fun bindProfile() {}
    open fun setupToolbar() {}
    open fun setupTextWatcher() {}
    open fun setupClickListeners() {}
    open fun setupListeners() {}
    open fun setListeners() {}
    open fun bindListeners() {}
    open fun initListeners() {}
    open fun clickListeners() {}
    open fun subscribeViews() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun setupObservers() {}

    // The page's first requests.
    open fun loadProfiles() {}
    open fun loadProfile() {}
    open fun loadInitialAvatarGroups() {}
    open fun loadInitialPage() {}
    open fun loadFirstPage() {}

    /** Gives the page's first view the focus, for the D-pad. */
    open fun requestDefaultFocus() {}

    /** Runs when the page shows again (back to it, or resumed). */
    open fun onPageVisible() {
        requestDefaultFocus()
    }

    open fun releaseViews() {}
    open fun releaseResources() {}

    /**
     * Shows [customMessage] under [titleTxt] in [errorMessageTxt], or hides both when there is
     * none; [addPadding] keeps the hidden message's room.
     */
    fun showError(titleTxt: TextView, errorMessageTxt: TextView, customMessage: String?, addPadding: Boolean = false) {
        val hidden = if (addPadding) View.INVISIBLE else View.GONE
        errorMessageTxt.text = customMessage.orEmpty()
        errorMessageTxt.visibility = if (customMessage.isNullOrEmpty()) hidden else View.VISIBLE
        titleTxt.visibility = errorMessageTxt.visibility
    }

    /** True when the page handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    private var initialized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once per page: a view made again from the back stack keeps its binding and observers.
        if (!initialized) {
            readArguments()
            setupBinding()
            initViews()
            initView()
            initializeViews()
            initDefaults()
            setupViews()
            bindProfile()
            setupToolbar()
            setupTextWatcher()
            setupClickListeners()
            setupListeners()
            setListeners()
            bindListeners()
            initListeners()
            clickListeners()
            subscribeViews()
            observeViewModel()
            observeData()
            setupObservers()
            loadProfiles()
            loadProfile()
            loadInitialAvatarGroups()
            loadInitialPage()
            loadFirstPage()
            initialized = true
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!onBackPressed()) {
                        // Not handled: the next callback, or the activity, takes the press.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        onPageVisible()
    }

    override fun onDestroyView() {
        releaseViews()
        releaseResources()
        super.onDestroyView()
    }

    private val host: TvFragmentHost? get() = activity as? TvFragmentHost

    /** Opens [fragment] over this page; back returns here. */
    fun navigateTo(fragment: BaseFragment) {
        host?.navigateAddFragment(fragment)
    }

    fun addFragment(fragment: BaseFragment) {
        host?.navigateAddFragment(fragment)
    }

    fun replaceFragment(fragment: BaseFragment) {
        host?.navigateFragement(fragment)
    }
}
