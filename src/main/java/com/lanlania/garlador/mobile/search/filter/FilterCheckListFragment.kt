/*
 * Shows the country, voice-sub or category check list in a bottom sheet and reports each toggle to
 * the shared FilterViewModel. Whichever of the three lists the view model delivered last fills the
 * single CheckListAdapter and sets selectedType. Toggles are therefore sent against the type of
 * the list currently shown. Tapping the title closes the sheet.
 */
package com.lanlania.garlador.mobile.search.filter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.FilterType
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.search.FilterViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterCheckListFragment : BaseBottomSheetFragment() {

    // Shared with the hosting activity
    private val viewModel: FilterViewModel by sharedViewModel()
    /**
     * Stays null until one of the three lists has been delivered, so a toggle made before that
     * reaches setCheckedItem with a null type.
     */
    private var selectedType: FilterType? = null

    /**
     * Null until initViews builds it, and list updates that arrive earlier are dropped by the safe
     * calls.
     */
    private var adapter: CheckListAdapter? = null

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCountryListChanged(list: List<CheckItem>) {
        adapter?.setItems(list)
        selectedType = FilterType.COUNTRY
    }

    private fun onVoiceSubListChanged(list: List<CheckItem>) {
        adapter?.setItems(list)
        selectedType = FilterType.VOICE_SUB
    }

    private fun onCategoryListChanged(list: List<CheckItem>) {
        adapter?.setItems(list)
        selectedType = FilterType.CATEGORY
    }

    /** Observes the filter lists and remembers which one is shown */
    override fun setupListeners() {
        with(viewModel) {
            // Each observer is bound to this fragment's lifecycle, so updates stop once the sheet
            // is destroyed.
            countryList.observe(this@FilterCheckListFragment) {
                onCountryListChanged(it)
            }
            voiceSubList.observe(this@FilterCheckListFragment) {
                onVoiceSubListChanged(it)
            }
            categoryList.observe(this@FilterCheckListFragment) {
                onCategoryListChanged(it)
            }
        }
    }

    /** Sets the click listener of the title */
    override fun setupObservers() {
        requireView().findViewById<TextView>(ViewIds.titleText).setOnClickListener {
            onCloseClicked(it)
        }
    }

    /** Layout of the fragment */
    override fun getLayoutId(): Int = R.layout.fragment_filter_check_list

    /** Initializes views of the fragment */
    override fun initViews() {
        requireView().findViewById<TextView>(ViewIds.titleText).text = arguments?.getString(FILTER_TITLE_KEY)
        // The adapter reports only the row index and the new checked state. The type is read from
        // selectedType when the click happens rather than captured here, so it follows later list
        // switches.
        adapter = CheckListAdapter(
            toggleChecked = { index, isChecked ->
                viewModel.setCheckedItem(selectedType, index, isChecked)
            }
        )
        with(requireView().findViewById<RecyclerView>(ViewIds.checkListRecycler)) {
            adapter = this@FilterCheckListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /** Initializes data used in the fragment */
    override fun initData() {}

    /** Exposes the tag and new instances of the fragment */
    companion object {
        private const val FILTER_TITLE_KEY = "filterTitle"
        private val TAG = FilterCheckListFragment::class.java.simpleName

        fun getTag(): String = TAG

        /**
         * The title goes into the arguments bundle rather than a field, so it is still there when
         * the framework recreates the fragment. A null title leaves the title text empty.
         */
        fun newInstance(filterTitle: String?): FilterCheckListFragment {
            val fragment = FilterCheckListFragment()
            val args = Bundle().apply {
                putString(FILTER_TITLE_KEY, filterTitle)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
