/*
 * A filter menu screen that lists filter groups from the shared SearchViewModel. Tapping a row
 * navigates to that group's sub-screen by its pageRole, then asks the view model to load that
 * group's values for the sub-screen to observe. Each selectedFilters emission is tallied per
 * pageRole into roleCounts, which the adapter holds by reference and redraws on
 * notifyDataSetChanged. Apply and cancel both navigate up and then call applySearchFilters, and
 * clear calls resetFilters.
 */
package com.lanlania.garlador.search_mo.adult.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.kl.j
import com.lanlania.garlador.common.constant.FilterType
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.search_mo.adult.SearchViewModel
import com.lanlania.garlador.search_mo.databinding.FragmentFilterListBinding
import com.lanlania.garlador.utils.extension.observe
import com.lanlania.garlador.utils.extension.observeFlow
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterMenuFragment : BaseBindingFragment<FragmentFilterListBinding>() {
    override val viewModel by sharedViewModel<SearchViewModel>()
    override val isFullScreen = false

    private var adapter: FilterMenuAdapter? = null

    /**
     * Passed to the adapter by reference and only mutated in place, so the adapter sees new counts
     * without being rebuilt.
     */
    private val roleCounts: MutableMap<String, Int> = mutableMapOf()

    override fun onRetry() {
        viewModel.setDefaultMenus()
    }

    override fun initViews() {
        initRecycler()
    }

    private fun initRecycler() {
        // pageRole is matched against FilterType.string. CATEGORY, VOICE_SUB and COUNTRY share one
        // destination that takes only a title, and a role matching no branch navigates nowhere.
        adapter = FilterMenuAdapter(roleCounts) { item, pageRole, subName ->
            when (pageRole) {
                FilterType.SORT.string ->
                    j.a(findNavController(), FilterMenuFragmentDirections.actionSort(subName))

                FilterType.PRODUCE_YEAR.string ->
                    j.a(findNavController(), FilterMenuFragmentDirections.actionProduceYear(subName))

                FilterType.CATEGORY.string, FilterType.VOICE_SUB.string, FilterType.COUNTRY.string ->
                    j.a(
                        findNavController(),
                        FilterMenuFragmentDirections.actionCountry(
                            title = subName,
                        )
                    )
            }
            // Runs after the when for every role, including unmatched ones.
            viewModel.loadFilters(item, pageRole)
        }
        binding?.rclvFilter?.adapter = adapter
        binding?.rclvFilter?.layoutManager = LinearLayoutManager(context)
    }

    override fun setupClickListeners() {
        binding?.run {
            btnApply.setOnClickListener(::onApplyClick)
            btnCancel.setOnClickListener(::onCancelClick)
            txtClear.setOnClickListener(::onClearClick)
        }
    }

    override fun subscribeViews() {
        observe(viewModel.filterMenus) {
            // A null emission is ignored, so the previous list stays shown.
            if (it != null)
                adapter?.submitList(it)
        }

        observeFlow(viewModel.selectedFiltersChanged) {
            // The cancel button is enabled only while this flow reports true.
            binding?.btnCancel?.isEnabled = it
        }

        observeFlow(viewModel.selectedFilters) {
            // Counts are rebuilt from scratch each time: selections with pageRoles country,
            // country, category give {country=2, category=1}.
            roleCounts.clear()
            it.forEach { item ->
                roleCounts[item.pageRole] = roleCounts[item.pageRole]?.plus(1) ?: 1
            }
            // A full refresh is needed because changing the map does not change the submitted
            // list, so the list diff would not redraw the rows.
            adapter?.notifyDataSetChanged()
        }
    }

    private fun onApplyClick(v: View) {
        // Navigation happens before the filters are applied.
        findNavController().navigateUp()
        viewModel.applySearchFilters()
    }

    private fun onCancelClick(v: View) {
        findNavController().navigateUp()
        viewModel.applySearchFilters()
    }

    private fun onClearClick(v: View) {
        viewModel.resetFilters()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentFilterListBinding {
        return FragmentFilterListBinding::inflate
    }
}
