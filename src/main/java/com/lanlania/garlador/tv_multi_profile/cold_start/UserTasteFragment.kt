/*
 * A TV screen that loads media items page by page into a horizontal list and lets the user select
 * items for a taste profile. The adapter reports each selection change back to the fragment, which
 * keeps the set in selectedItems. That set is checked against the view model's maximum before
 * another item can be picked, and submit is enabled once isSelectionComplete accepts the count.
 * Submitting inserts the chosen ids. progressInfoFlow then drives the loading, failure and success
 * animations, and on Done the shared view model navigates by kid status, as skip also does. One
 * error job at a time shows a custom message and later redraws the error view without it.
 */
package com.lanlania.garlador.tv_multi_profile.cold_start

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentUserTasteTvBinding
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.utils.ext.waitUntilAnimationEnd
import com.lanlania.garlador.tv_multi_profile.utils.progress_info.ProgressInfo
import com.lanlania.garlador.ui.horizontal_recyclerview_tv.ListState
import com.lanlania.garlador.utils.extension.formatNumber
import com.lanlania.garlador.utils.extension.observe
import com.lanlania.garlador.utils.extension.observeSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserTasteFragment : BaseBindingFragment<FragmentUserTasteTvBinding>() {

    override val viewModel: UserTasteViewModel by viewModel()
    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentUserTasteTvBinding =
        { layoutInflater, parent, attachToParent -> FragmentUserTasteTvBinding.inflate(layoutInflater, parent, attachToParent) }
    override fun isFullScreen(): Boolean = true

    private val shareViewModel: MultiProfileShareViewModel by sharedViewModel()
    /**
     * Used both as the request size and as the test for the last page, so changing it changes
     * both.
     */
    private val pageSize = 20
    // variables
    private var selectedItems: Collection<Long>? = null
    /**
     * Holds the pending timer that clears the custom error message; each showError call replaces
     * it.
     */
    private var errorJob: Job? = null
    private val errorDelayMillis = 5000L

    // adapter
    private var adapter: UserTasteMediaItemAdapter? = null


    override fun setupViews() {
        initPagingRecyclerView()
        updateCounterText(viewModel.getRequiredSelectionCount())
        // Running the normal change handler with zero items sets the submit button's enabled state
        // and text before any selection is made.
        onSelectedItemChanged(selectedItems.orEmpty())
    }

    override fun subscribeViews() {
        observe(viewModel.userTasteListState) {
            binding?.apply {
                tasteList.apply {
                    // Each emission is treated as one page: 12 items sets End and stops paging,
                    // exactly 20 sets Idle so more can load, and more than 20 leaves the state
                    // unchanged.
                    if (it.size < pageSize)
                        setState(ListState.End)
                    else if (it.size == pageSize)
                        setState(ListState.Idle)
                }
            }
            // Items from each page are concatenated onto the adapter's current list, so the list
            // grows across pages instead of being replaced.
            adapter?.submitList(adapter?.currentList.orEmpty() + it)
        }

        observeSuspend(viewModel.progressInfoFlow) {
            when (it) {
                is ProgressInfo.Result.Failed -> { // failed message
                    // On failure the loading animation is stopped and its view hidden before the
                    // message is shown.
                    binding?.apply {
                        loadingAnimation.cancelAnimation()
                        loadingView.visibility = View.GONE
                        failedView.visibility = View.VISIBLE
                    }
                    showLoadFailedMessage()
                }

                is ProgressInfo.Loading -> { // loading message
                    binding?.apply {
                        failedView.visibility = View.GONE
                        loadingView.visibility = View.VISIBLE
                        loadingAnimation.run {
                            setAnimation("cold_start_animation/loading_coldstart.json")
                            repeatMode = LottieDrawable.RESTART
                            repeatCount = LottieDrawable.INFINITE
                            playAnimation()
                        }
                    }
                }

                is ProgressInfo.Result.Done -> {  // success message
                    binding?.loadingAnimation?.apply {
                        setAnimation("cold_start_animation/success_coldstart.json")
                        repeatCount = 0
                        playAnimation()

                        // Navigation below runs only after this call returns inside the suspending
                        // observer.
                        waitUntilAnimationEnd()
                    }
                    onSharingFinished()
                }
            }
        }

    }

    override fun setupClickListeners() {
        // submit button
        binding?.submitButton?.setOnClickListener {
            // A null selection counts as zero items.
            val canContinue = viewModel.isSelectionComplete(selectedItems?.size ?: 0)
            if (canContinue) {
                selectedItems?.let { ids ->
                    viewModel.insertUserTasteItems(ids.toList())
                }
            }
        }
        // skip button
        binding?.skipButton?.setOnClickListener {
            // A new Main-dispatcher scope is passed instead of lifecycleScope, so that work is not
            // tied to this fragment's lifecycle when navigation follows.
            viewModel.cancelChoosingUserTaste(CoroutineScope(Dispatchers.Main))
            shareViewModel.navigateByKidStatus()
        }


    }

    override fun loadInitialPage() {
        // Pages are requested from 1, with the same size used for later pages.
        viewModel.getUserTasteList(1, pageSize)
    }

    private fun initPagingRecyclerView() {
        adapter = UserTasteMediaItemAdapter(
            onSelectedChanged = ::onSelectedItemChanged,
            canSelectMoreItems = ::canSelectMore
        )
        binding?.apply {
            tasteList.apply {
                setAdapter(this@UserTasteFragment.adapter)
                setHasFixedSize(true)
                handleFocusForActivity = false
                loadThreshold = 5
                setNumRows(1)
                // The list reports a page number, which is forwarded unchanged as the next
                // request.
                setOnPageChange(::requestMoreItem)
            }
        }
    }

    private fun requestMoreItem(page: Int) {
        viewModel.getUserTasteList(page, pageSize)
    }

    private fun onSelectedItemChanged(items: Collection<Long>) {
        selectedItems = items
        updateSubmitButton(items.size)
    }

    private fun canSelectMore(): Boolean {
        // Checks one more than the current count: with a maximum of 10, 9 selected gives 10 ≤ 10
        // and is allowed, while 10 selected gives 11 and shows the limit message.
        val canSelect = ((selectedItems?.size ?: 0) + 1 <= viewModel.getMaxSelectionCount())
        if (!canSelect) {
            val message = getString(
                R.string.tv_taste_max_reached,
                viewModel.getMaxSelectionCount().toString().formatNumber()
            )
            showError(message)
        }
        return canSelect
    }

    private fun updateSubmitButton(selectedCount: Int) {
        val isEnable = viewModel.isSelectionComplete(selectedCount)
        binding?.submitButton?.apply {
            isEnabled = isEnable
            isFocusable = isEnable
            isClickable = isEnable
        }
        updateSubmitText(selectedCount)
    }

    private fun updateSubmitText(selectedCount: Int) {
        val requiredCount = viewModel.getRequiredSelectionCount()
        val submitButton = binding?.submitButton

        // With 5 required, 3 selected shows "pick more" with 2, and 5 or more shows continue; a
        // negative count leaves the text unchanged.
        if (selectedCount >= requiredCount) {
            submitButton?.text = context?.getString(R.string.tv_taste_continue)
        } else if (selectedCount >= 0) {
            val count = (viewModel.getRequiredSelectionCount() - selectedCount).toString()
            val validation = count.formatNumber()
            submitButton?.text =
                context?.getString(R.string.tv_taste_pick_more, validation)
        }
    }

    private fun updateCounterText(requiredCount: Int) {

        val countTxt = requiredCount.toString().formatNumber()
        binding?.counterText?.text = context?.resources?.getString(
            R.string.tv_taste_counter, countTxt
        )
    }

    private fun showError(message: String) {

        val lastJob = errorJob
        // The previous timer is cancelled inside the new coroutine, so only the latest message's
        // timer runs, and each call restarts the 5-second window.
        errorJob = lifecycleScope.launch {
            lastJob?.cancel()
            delay(errorDelayMillis)
            onErrorDelayFinished()
        }
        // The message is shown at once through the error view, while the timer above later clears
        // it.
        binding?.errorView?.let {
            showError(
                titleTxt = it.titleText,
                errorMessageTxt = it.messageText,
                customMessage = message
            )
        }
    }

    private fun onErrorDelayFinished() {
        // Redraws the same error view with no custom message and with padding added.
        binding?.errorView?.let {
            showError(
                titleTxt = it.titleText,
                errorMessageTxt = it.messageText,
                customMessage = null,
                addPadding = true
            )
        }
    }

    private fun showLoadFailedMessage() {
        showError(getString(R.string.tv_taste_load_failed))
    }

    /**
     * The success path and the skip button both end in the same navigation call.
     */
    private fun onSharingFinished() {
        shareViewModel.navigateByKidStatus()
    }
}
