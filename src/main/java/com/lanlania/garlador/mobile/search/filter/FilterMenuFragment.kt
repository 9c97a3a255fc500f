/*
 * Hosts the list of search filters and opens the bottom sheet that edits each row, sharing one
 * FilterViewModel with the hosting activity. initData asks the view model to load filters. The
 * items and pageRoles observers then fill FilterMenuAdapter and the per-role counts it reads.
 * Close and clear both pop this fragment and clear the filters, while search only starts the
 * search and leaves the menu in place.
 */
package com.lanlania.garlador.mobile.search.filter

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.FilterType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.search.FilterViewModel
import common.data.remote.model.search.filter.entity.PageRole
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterMenuFragment : BaseFragment() {

    // Shared with the hosting activity
    private val viewModel: FilterViewModel by sharedViewModel()

    private var adapter: FilterMenuAdapter? = null

    override fun handleBackPress(): Boolean = false

    /**
     * A null list from the view model is ignored, and the rows already shown stay as they are.
     */
    private fun onItemsUpdated(items: List<FilterItem>?) {
        items?.let {
            adapter?.setItems(it)
        }
    }

    // Number of items per page role, shared with the adapter
    private val pageRoleCounts = mutableMapOf<String, Int>()
    /**
     * Counts how many page roles share each pageRole string, so roles a, a, b leave the map as
     * a=2, b=1. The map is cleared and refilled in place, never reassigned, because this same
     * instance was handed to the adapter as roleIdMap. notifyDataSetChanged then redraws every row
     * against the new counts.
     */
    private fun onPageRolesChanged(pageRoles: List<PageRole>) {
        pageRoleCounts.clear()
        pageRoles.forEach {
            val count = pageRoleCounts[it.pageRole]
            if (count == null) {
                pageRoleCounts[it.pageRole] = 1
            } else {
                pageRoleCounts[it.pageRole] = count + 1
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Does the same two steps as onClearClicked: it pops the back stack and then clears the
     * filters in the view model.
     */
    private fun onCloseClicked(it: View) {
        parentFragmentManager.popBackStack()
        viewModel.clearFilters()
    }

    private fun onClearClicked(it: View) {
        parentFragmentManager.popBackStack()
        viewModel.clearFilters()
    }

    /**
     * Unlike close and clear, this does not pop the back stack.
     */
    private fun onSearchClicked(it: View) {
        viewModel.search()
    }

    /** Setup the RecyclerView and it's behaviour and events */
    private fun setupFilterList() {
        // On a row click, SORT and PRODUCE_YEAR each open their own sheet, and CATEGORY, VOICE_SUB
        // and COUNTRY share the check-list sheet. Each sheet gets the row's value as its title. A
        // key matching none of these opens nothing. Every click, whatever its key, is still
        // reported through selectFilter with its index.
        adapter = FilterMenuAdapter(
            roleIdMap = pageRoleCounts,
            onItemClick = { index, key, value ->
                when (key) {
                    FilterType.SORT.key -> {
                        FilterRadioListFragment.newInstance(value).show(
                            parentFragmentManager,
                            FilterRadioListFragment.getTag()
                        )
                    }

                    FilterType.PRODUCE_YEAR.key -> {
                        FilterProduceYearFragment.newInstance(value).show(
                            parentFragmentManager,
                            FilterProduceYearFragment.getTag()
                        )
                    }

                    FilterType.CATEGORY.key, FilterType.VOICE_SUB.key, FilterType.COUNTRY.key -> {
                        FilterCheckListFragment.newInstance(value).show(
                            parentFragmentManager,
                            FilterCheckListFragment.getTag()
                        )
                    }
                }
                viewModel.selectFilter(index, key)
            }
        )

        // The RecyclerView needs both the adapter and a LinearLayoutManager, because without a
        // layout manager it lays out no rows.
        with(requireView().findViewById<RecyclerView>(ViewIds.filterListRecycler)) {
            adapter = this@FilterMenuFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /** Sets the click listeners of the buttons */
    override fun setupListeners() {
        requireView().findViewById<ImageButton>(ViewIds.closeButton).setOnClickListener {
            onCloseClicked(it)
        }
        requireView().findViewById<Button>(ViewIds.clearButton).setOnClickListener {
            onClearClicked(it)
        }
        requireView().findViewById<Button>(ViewIds.searchButton).setOnClickListener {
            onSearchClicked(it)
        }
    }

    /**
     * Results come back through the items and pageRoles observers registered in setupObservers.
     */
    override fun initData() {
        viewModel.loadFilters()
    }

    /**
     * Update views in their state changes
     *
     * For any state change in the ViewModel, observe them here and
     * call the right functions to update the UI.
     */
    override fun setupObservers() {
        with(viewModel) {
            items.observe(this@FilterMenuFragment) {
                onItemsUpdated(it)
            }
            pageRoles.observe(this@FilterMenuFragment) {
                onPageRolesChanged(it)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_filter_list

    /** Initializes views of the fragment */
    override fun initViews() {
        setupFilterList()
    }

    /** Exposes new instances of the fragment */
    companion object {

        fun newInstance(): FilterMenuFragment {
            val fragment = FilterMenuFragment()
            // The bundle is empty and only gives the fragment a non-null arguments object.
            val args = Bundle().apply {}
            fragment.arguments = args
            return fragment
        }
    }
}
