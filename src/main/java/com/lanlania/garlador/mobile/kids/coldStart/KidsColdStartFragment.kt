/*
 * Lets a child pick favourite movies from a paged three-column grid and submit the choice. The
 * view model's loadPage fills the adapter, and the PagingRecyclerView asks for later pages through
 * setOnPageChange. Each delivery resets paging to Idle so another page can be requested.
 * Submitting sends the adapter's selected ids to the view model. Its navigate, openKids,
 * errorMessage and retryError outputs drive navigation and the error banner.
 */
package com.lanlania.garlador.mobile.kids.coldStart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.d_2
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.ActivityExtensions
import com.lanlania.garlador.common.core.extension.NavigationExtensions
import com.lanlania.garlador.common.core.extension.TextFormatUtils
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.customUI.PagingRecyclerView
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.kids.KidsActivity
import j.b.a.d.d.a.b_2

class KidsColdStartFragment : BaseFragment() {
    private val viewModel: KidsColdStartViewModel by lazy {
        b_2.b(this, KidsColdStartViewModel::class, null, null)
    }
    private var adapter: KidsColdStartAdapter? = null

    // region Companion

    companion object {
        fun create(): KidsColdStartFragment {
            val fragment = KidsColdStartFragment()
            return fragment
        }
    }
    // endregion

    // region Override

    override fun getLayoutId(): Int {
        return R.layout.fragment_kids_cold_start
    }

    override fun y0(savedInstanceState: Bundle?) {
        super.y0(savedInstanceState)
    }

    override fun G0() {
        super.G0()
    }

    override fun initViews() {
        // The callback gets the movie count, a limit-reached flag and a selection-changed flag.
        // When the limit flag is set, the submit button stays as it was and a notice with the
        // formatted count is shown. Otherwise the button is enabled exactly when selectionChange
        // is true.
        adapter = KidsColdStartAdapter { moviesCount, maxSelectLimit, selectionChange ->
            if (maxSelectLimit) {
                showStatus(
                    d0()!!.findViewById<ConstraintLayout>(ViewIds.favouriteLayout),
                    d0()!!.findViewById<TextView>(ViewIds.favouriteText),
                    d0()!!.findViewById<ImageButton>(ViewIds.favouriteButton),
                    Z(
                        R.string.maximum_favourite_movie,
                        TextFormatUtils.formatNumber(moviesCount.toString())
                    )
                )
            } else {
                d0()!!.findViewById<Button>(ViewIds.submitButton).isEnabled = selectionChange
            }
        }
        d0()!!.findViewById<PagingRecyclerView>(ViewIds.moviesRecyclerView).adapter = adapter

        // A span count of 3 lays movies out three per row, so nine movies fill three rows.
        d0()!!.findViewById<PagingRecyclerView>(ViewIds.moviesRecyclerView).layoutManager =
            GridLayoutManager(u(), 3)
    }

    override fun initData() {
        // Only the first page is asked for here. Later pages come from the page-change callback
        // set in setupListeners.
        viewModel.loadPage(1)
    }

    override fun setupListeners() {
        d0()!!.findViewById<Button>(ViewIds.submitButton).setOnClickListener { onSubmitClick(it) }
        d0()!!.findViewById<PagingRecyclerView>(ViewIds.moviesRecyclerView).setOnPageChange {
            viewModel.loadPage(it)
        }
        d0()!!.findViewById<Button>(ViewIds.retryButton).setOnClickListener { onRetryClick(it) }
    }

    override fun setupObservers() {

        // Null emissions are skipped and leave the paging state untouched. Non-null ones replace
        // the adapter items and mark the list Idle.
        viewModel.movies.observe(this) { movies ->
            movies?.let {
                adapter?.setItems(movies)
                d0()!!.findViewById<PagingRecyclerView>(ViewIds.moviesRecyclerView)
                    .setState(PagingState.Idle)
            }
        }
        viewModel.navigate.observe(this) {
            // False emissions do nothing. Inside a valid KidsActivity the navigation action is
            // used. Any other host, or a host that fails isValid, gets the finalize fragment added
            // instead.
            if (it) {
                if (ActivityExtensions.isValid(o()) && o() is KidsActivity) {
                    NavigationExtensions.navigate(d_2.a(this), KidsNavigationActions.create())
                } else {
                    addFragment(KidsColdStartFinalizeFragment.create())
                }

            }
        }
        viewModel.openKids.observe(this) {
            // Any non-null value starts KidsActivity and then finishes the current host. Each step
            // is skipped if o() is null.
            if(it != null){
                if(o() != null) {
                    o()?.startActivity(Intent(u(), KidsActivity::class.java))
                }
                if(o() != null) {
                    o()?.finish()
                }
            }

        }
        // The emitted text is shown as is in the shared error banner.
        viewModel.errorMessage.observe(this) {
            showStatus(
                d0()!!.findViewById<ConstraintLayout>(ViewIds.errorLayout),
                d0()!!.findViewById<TextView>(ViewIds.errorText),
                d0()!!.findViewById<ImageButton>(ViewIds.errorButton),
                it
            )

        }
        // The emitted value is ignored, and a fixed retry message goes into the same error banner.
        viewModel.retryError.observe(this) {
            showStatus(
                d0()!!.findViewById<ConstraintLayout>(ViewIds.errorLayout),
                d0()!!.findViewById<TextView>(ViewIds.errorText),
                d0()!!.findViewById<ImageButton>(ViewIds.errorButton),
                Y(R.string.submit_error_retry)
            )

        }


    }


    private fun onSubmitClick(view: View) {
        // Nothing is submitted while the adapter is null.
        adapter?.selectedIds()?.let { viewModel.submitSelection(it) }
    }

    private fun onRetryClick(view: View) {
        viewModel.retry()
    }

    /**
     * Answers false, unlike the no-connection screens.
     */
    override fun handleBackPress(): Boolean {
        return false
    }
    // endregion
}
