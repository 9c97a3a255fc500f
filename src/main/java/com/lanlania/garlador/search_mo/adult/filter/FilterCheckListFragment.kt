/*
 * A bottom sheet that shows a checkable list of filter values from the shared SearchViewModel and
 * reports each toggle back to it. Three filter streams (country, voice-sub, category) all feed the
 * same adapter. Whichever stream emits also sets filterType, and the adapter's callback passes
 * that type to setFilterSelected. The title comes from the navigation args, and tapping it
 * dismisses the sheet.
 */
package com.lanlania.garlador.search_mo.adult.filter

import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlania.garlador.common.constant.FilterType
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.adult.SearchViewModel
import com.lanlania.garlador.search_mo.databinding.FragmentFilterCheckListBinding
import com.lanlania.garlador.utils.extension.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterCheckListFragment : BaseBottomSheetFragment() {
    override val layoutResId = R.layout.fragment_filter_check_list

    private var binding: FragmentFilterCheckListBinding? = null
    private val viewModel by sharedViewModel<SearchViewModel>()
    private val navArgs by navArgs<FilterCheckListFragmentArgs>()

    private var adapter: FilterCheckListAdapter? = null
    /**
     * Stays null until one of the three observers emits, so a toggle before any emission passes
     * null to setFilterSelected.
     */
    private var filterType: FilterType? = null

    override fun initView() {
        binding = view?.let { FragmentFilterCheckListBinding.bind(it) }
        binding?.txtTitle?.text = navArgs.title ?: ""

        // The lambda reads filterType when a box is toggled, not when the adapter is built, so it
        // always uses the type set by the latest emission.
        adapter = FilterCheckListAdapter { item, isChecked ->
            viewModel.setFilterSelected(filterType, item, isChecked)
        }
        binding?.rclvFilter?.adapter = adapter
        binding?.rclvFilter?.layoutManager = LinearLayoutManager(context)
    }

    override fun subscribeViews() {
        // All three observers replace the same list, so the last emission wins: if countries emit
        // and then categories emit, the sheet shows categories and toggles are tagged CATEGORY.
        observe(viewModel.countryFilters) {
            adapter?.submitList(it)
            filterType = FilterType.COUNTRY
        }

        observe(viewModel.voiceSubFilters) {
            adapter?.submitList(it)
            filterType = FilterType.VOICE_SUB

        }

        observe(viewModel.categoryFilters) {
            adapter?.submitList(it)
            filterType = FilterType.CATEGORY
        }
    }

    override fun initListeners() {
        // The title text is the only close control wired here.
        binding?.txtTitle?.setOnClickListener(::onCloseClick)
    }

    override fun initData() {}

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view is not held, and later binding?. calls become
        // no-ops.
        binding = null
        super.onDestroyView()
    }

}
