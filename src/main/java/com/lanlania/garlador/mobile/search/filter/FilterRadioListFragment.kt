/*
 * Shows a titled bottom-sheet list of radio choices for sorting and reports the picked item to
 * FilterViewModel. newInstance stores the title in the arguments, initViews reads it back and
 * wires a RadioListAdapter into the RecyclerView, and setupObservers fills that adapter from
 * viewModel.sortOptions(). The viewModel comes from Koin's sharedViewModel, so it is the instance
 * held by the host activity.
 */
package com.lanlania.garlador.mobile.search.filter

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.FilterType
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.search.FilterViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterRadioListFragment : BaseBottomSheetFragment() {

    /**
     * Set to FilterType.SORT on the first sortOptions emission; until then, a selection passes
     * null as the filter type to selectFilterItem.
     */
    private var sortOption: FilterType? = null
    private var radioAdapter: RadioListAdapter? = null

    private val viewModel: FilterViewModel by sharedViewModel()


    override fun setupObservers() {
        // radioAdapter is only built in initViews, so an emission arriving before that sets
        // sortOption but leaves the list unfilled.
        viewModel.sortOptions().observe(this, {
            radioAdapter?.updateItems(it)
            sortOption = FilterType.SORT
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_filter_check_list

    override fun initViews() {
        val filterTitle = requireView().findViewById<TextView>(ViewIds.titleTxt)

        val extras = arguments
        // A missing arguments bundle or title leaves the text null, which a TextView shows as
        // empty.
        filterTitle.text = extras?.getString(FILTER_RADIO_TITLE)

        radioAdapter = RadioListAdapter { mainItemId, subItemId ->
            viewModel.selectFilterItem(sortOption, mainItemId, subItemId)
        }

        requireView().findViewById<RecyclerView>(ViewIds.filterListRecycler).apply {
            adapter = radioAdapter
            layoutManager = LinearLayoutManager(this@FilterRadioListFragment.context)
        }
    }

    override fun initData() {
    }

    override fun setupListeners() {
        // Tapping the title closes the sheet.
        requireView().findViewById<TextView>(ViewIds.titleTxt)
            .setOnClickListener {
                dismiss()
            }

    }

    companion object {
        private const val FILTER_RADIO_TITLE = "radioFilterTitle"

        private val TAG = FilterRadioListFragment::class.java.simpleName
        fun getFragmentTag() = TAG

        fun newInstance(title: String?): FilterRadioListFragment {
            return FilterRadioListFragment().apply {
                // supply extra arguments
                arguments = Bundle().apply {
                    putString(FILTER_RADIO_TITLE, title)
                }
            }
        }
    }

}
