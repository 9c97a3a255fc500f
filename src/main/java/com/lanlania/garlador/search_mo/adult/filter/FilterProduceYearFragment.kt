/*
 * Lets the user pick a production-year range in a bottom sheet with two controls, d and e, each
 * bound to minYear..maxYear, and hands the range to the shared SearchViewModel only when the sheet
 * is dismissed. The view model's productionYearRange sets what d and e show, and a null range
 * resets them to defaults. Each edit sets userChangedYear and keeps d no higher than e. On
 * dismissal, if the flag is set, both values are stored, capped at the calendar year.
 */
package com.lanlania.garlador.search_mo.adult.filter

import android.content.DialogInterface
import android.view.View
import androidx.navigation.navArgs
import com.lanlania.garlador.common.constant.FilterType
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.search_mo.adult.SearchViewModel
import com.lanlania.garlador.utils.extension.observe
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A fragment representing of adult filter Produce Year
 */

class FilterProduceYearFragment :
    BaseBottomSheetFragment() {
    private var binding: com.microsoft.clarity.ir.f? = null
    private val searchViewModel by sharedViewModel<SearchViewModel>()
    private val navArgs: com.microsoft.clarity.hr.n by navArgs()

    private val minYear = 1900
    private val maxYear = 2030
    /**
     * Starts at maxYear and is replaced by the calendar year in initView. After that it serves as
     * the upper cap in onDismiss and the default for e in setDefaultYears.
     */
    private var currentYear = maxYear
    /**
     * Gates the write in onDismiss. Only edits to d or e set it, and setDefaultYears clears it, so
     * a sheet closed untouched stores nothing.
     */
    private var userChangedYear = false

    override val layoutResID: Int?
        get() = com.microsoft.clarity.fr.b.f

    override fun initView() {
        binding = com.microsoft.clarity.ir.f.a(
            requireView()
        )
        binding?.g?.text = navArgs.a() ?: ""
        binding?.d?.apply {
            wrapSelectorWheel = false
            minValue = minYear
            maxValue = maxYear
        }
        binding?.e?.apply {
            wrapSelectorWheel = false
            minValue = minYear
            maxValue = maxYear
        }
        currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val yearsText = resources.getStringArray(com.microsoft.clarity.tk.a.a)
        binding?.d?.displayedValues = yearsText
        binding?.e?.displayedValues = yearsText
        searchViewModel.notifyProductionYearChanged()
        binding?.d?.setOnValueChangedListener { picker, oldVal, newVal ->
            userChangedYear = true
            // Ensure start year is not greater than end year
            clampStartYear()
        }

        binding?.e?.setOnValueChangedListener { picker, oldVal, newVal ->
            userChangedYear = true
            // Ensure start year is not greater than end year
            clampEndYear()
        }
    }

    override fun setupAdapter() {
    }

    override fun subscribeViews() {
        observe(searchViewModel.productionYearRange) {
            // A non-null pair maps first to d and second to e.
            if (it != null) {
                // Show the selected range on the pickers
                binding?.d?.value = it.first
                binding?.e?.value = it.second
            } else {
                // Reset NumberPicker
                setDefaultYears()
            }
        }
    }

    override fun setClickListeners() {
        binding?.f?.setOnClickListener(::onResetClick)
        binding?.g?.setOnClickListener(::onCloseClick)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * If onDestroyView has already nulled binding, the let is skipped and nothing is stored.
     * Values above currentYear are capped: with e at 2030 and a lower calendar year, the calendar
     * year is saved as the end.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (userChangedYear) {
            binding?.let {
                searchViewModel.setProductionYearRange(
                    if (it.d.value > currentYear) currentYear else it.d.value,
                    if (it.e.value > currentYear) currentYear else it.e.value
                )
            }
        }
    }

    /**
     * Runs when e changes. If e has dropped below d, e is pulled up to d's value, so e never ends
     * under d.
     */
    private fun clampEndYear() {
        binding?.let {
            if (it.e.value <= it.d.value)
                it.e.value = it.d.value
        }

    }

    /**
     * Runs when d changes. If d has risen above e, d is pulled down to e's value.
     */
    private fun clampStartYear() {
        binding?.let {
            if (it.d.value >= it.e.value)
                it.d.value = it.e.value
        }
    }

    private fun setDefaultYears() {
        binding?.d?.value = minYear
        binding?.e?.value = currentYear
        userChangedYear = false
    }

    /**
     * Clears the production-year filter, using -1 as the id, and reruns the search. It neither
     * dismisses the sheet nor clears userChangedYear; only setDefaultYears clears that flag.
     */
    private fun onResetClick(view: View) {
        searchViewModel.unselectFilter(-1L, FilterType.PRODUCE_YEAR.string)
        searchViewModel.applySearchFilters()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
