/*
 * Forwards sort-option choices from a list in a bottom sheet to the shared SearchViewModel.
 * initView builds the adapter with a callback that passes filterType, the old option and the new
 * option to selectSortOption. subscribeViews gives the adapter the sortFilters list and sets
 * filterType to SORT.
 */
package com.lanlania.garlador.search_mo.adult.filter

import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlania.garlador.common.constant.FilterType
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.search_mo.adult.SearchViewModel
import com.lanlania.garlador.utils.extension.observe
import android.view.View
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A fragment that filtered items with radio list
 */

class FilterRadioListFragment : BaseBottomSheetFragment() {
    private var binding: com.microsoft.clarity.ir.d? = null
    private val searchViewModel by sharedViewModel<SearchViewModel>()
    private val navArgs: com.microsoft.clarity.hr.r by navArgs()
    private var adapter: com.microsoft.clarity.hr.p? = null
    /**
     * Null until sortFilters first emits, so a choice made before then reaches selectSortOption
     * with a null type.
     */
    private var filterType: FilterType? = null


    override val layoutResID: Int?
        get() = com.microsoft.clarity.fr.b.d
    override fun setupAdapter() {

    }

    override fun initView() {
        // If view is null here, binding stays null and the later nullable calls do nothing,
        // including setting the close listener.
        binding = view?.let { com.microsoft.clarity.ir.d.a(it) }
        binding?.let { binding ->
            binding.d.text = navArgs.a() ?: ""
            adapter = com.microsoft.clarity.hr.p { oldOption, newOption ->
                searchViewModel.selectSortOption(filterType, oldOption, newOption)
            }
            binding.b_3.adapter = adapter
            binding.b_3.layoutManager = LinearLayoutManager(context)
        }
    }

    override fun setClickListeners() {
        binding?.d?.setOnClickListener(::onCloseClick)
    }

    override fun subscribeViews() {
        observe(searchViewModel.sortFilters) {
            // The !! throws NullPointerException if sortFilters emits null. filterType is set only
            // after the adapter has received the list.
            adapter?.M(it!!)
            filterType = FilterType.SORT
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
