/*
 * Lets the user pick a production-year range with two number pickers in a bottom sheet and hands
 * that range to the shared FilterViewModel. initViews bounds both pickers to 1900..2030 and asks
 * for the stored range. The yearRange observer then shows that range, or resets to 1900 through
 * the current year. Turning either picker sets pickerChanged and pushes the other picker so the
 * start never passes the end. The range is written back only on dismiss, and only if a picker was
 * turned.
 */
package com.lanlania.garlador.mobile.search.filter

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.lanlania.garlador.common.core.FilterType
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.customUI.CustomNumberPicker
import com.lanlania.garlador.mobile.search.FilterViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar

class FilterProduceYearFragment : BaseBottomSheetFragment() {

    // Shared with the hosting activity
    private val viewModel: FilterViewModel by sharedViewModel()

    // Set once the user turns one of the pickers
    private var pickerChanged: Boolean = false

    /**
     * Holds 2030 only until initViews replaces it with the calendar year. After that it is the end
     * value resetYears applies and the cap onDismiss puts on the end year.
     */
    private var currentYear: Int = 2030

    /**
     * These are the bounds for both pickers. The years string array set as displayedValues needs
     * at least maxYear - minYear + 1 entries, 131 here, or NumberPicker rejects it.
     */
    private val minYear: Int = 1900
    private val maxYear: Int = 2030

    /**
     * Only calls applyFilter with -1 and the PRODUCE_YEAR key. The picked years reach the view
     * model through setYearRange in onDismiss, not here.
     */
    private fun onApplyClicked(it: View) {
        viewModel.applyFilter(-1, FilterType.PRODUCE_YEAR.key)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The old and new values go unused, and the adjust step reads the current values back from the
     * views.
     */
    private fun onStartYearChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        pickerChanged = true
        adjustEndYear()
    }

    private fun onEndYearChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        pickerChanged = true
        adjustStartYear()
    }

    /**
     * Runs after the end picker moves. If the end is now at or below the start, the end picker is
     * set back to the start, so start 2000 with end turned to 1995 gives end 2000. Setting value
     * from code does not fire the change listener, so this does not loop back.
     */
    private fun adjustStartYear() {
        val endValue = requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker).value
        val startValue = requireView().findViewById<CustomNumberPicker>(ViewIds.startYearPicker).value
        if (endValue <= startValue) {
            requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker).value = startValue
        }
    }

    /**
     * Runs after the start picker moves. If the start reached or passed the end, the start picker
     * is pulled back to the end, so end 2010 with start turned to 2012 gives start 2010.
     */
    private fun adjustEndYear() {
        val startValue = requireView().findViewById<CustomNumberPicker>(ViewIds.startYearPicker).value
        val endValue = requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker).value
        if (startValue >= endValue) {
            requireView().findViewById<CustomNumberPicker>(ViewIds.startYearPicker).value = endValue
        }
    }

    /**
     * Clears pickerChanged so that a reset alone is not written back on dismiss.
     */
    private fun resetYears() {
        requireView().findViewById<CustomNumberPicker>(ViewIds.startYearPicker).value = minYear
        requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker).value = currentYear
        pickerChanged = false
    }

    /**
     * A null range falls back to the default pickers. A stored range is shown as it is and leaves
     * pickerChanged untouched.
     */
    private fun onYearRangeChanged(yearRange: Pair<Int, Int>?) {
        yearRange?.let {
            requireView().findViewById<CustomNumberPicker>(ViewIds.startYearPicker).value = it.first
            requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker).value = it.second
        } ?: resetYears()
    }

    /** Observes the selected year range */
    override fun setupListeners() {
        with(viewModel) {
            yearRange.observe(this@FilterProduceYearFragment) {
                onYearRangeChanged(it)
            }
        }
    }

    /** Hands the picked range over, with the end year capped at the current year */
    override fun onDismiss(dialog: DialogInterface) {
        // With a calendar year of 2025 and the end picker on 2028, setYearRange receives 2025 as
        // the end year. If no picker was turned, nothing is written.
        super.onDismiss(dialog)
        if (pickerChanged) {
            viewModel.setYearRange(
                requireView().findViewById<CustomNumberPicker>(ViewIds.startYearPicker).value,
                if (requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker).value <= currentYear) {
                    requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker).value
                } else {
                    currentYear
                }
            )
        }
    }

    /** Sets the click listeners of the button and the title */
    override fun setupObservers() {
        requireView().findViewById<Button>(ViewIds.applyButton).setOnClickListener {
            onApplyClicked(it)
        }

        requireView().findViewById<TextView>(ViewIds.titleText).setOnClickListener {
            onCloseClicked(it)
        }
    }
    /** Get layout ID */
    override fun getLayoutId(): Int = R.layout.fragment_filter_produce_year

    /** Initializes views in the fragment */
    override fun initViews() {
        requireView().findViewById<TextView>(ViewIds.titleText).text =
            arguments?.getString(FILTER_TITLE_KEY)
        // Wrapping is off so that turning past 1900 or 2030 stops there instead of jumping to the
        // other end.
        with(requireView().findViewById<CustomNumberPicker>(ViewIds.startYearPicker)) {
            wrapSelectorWheel = false
            minValue = minYear
            maxValue = maxYear
        }
        with(requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker)) {
            wrapSelectorWheel = false
            minValue = minYear
            maxValue = maxYear
        }
        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // The display strings are set after minValue and maxValue, so their count is checked
        // against the final range.
        val years = resources.getStringArray(R.array.years)
        with(requireView().findViewById<CustomNumberPicker>(ViewIds.startYearPicker)) {
            displayedValues = years
        }
        with(requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker)) {
            displayedValues = years
        }

        // The range is requested before the change listeners are attached. Values set on the
        // pickers from code would not fire those listeners anyway.
        viewModel.loadYearRange()
        with(requireView().findViewById<CustomNumberPicker>(ViewIds.startYearPicker)) {
            setOnValueChangedListener { picker, oldVal, newVal ->
                onStartYearChanged(picker, oldVal, newVal)
            }
        }
        with(requireView().findViewById<CustomNumberPicker>(ViewIds.endYearPicker)) {
            setOnValueChangedListener { picker, oldVal, newVal ->
                onEndYearChanged(picker, oldVal, newVal)
            }
        }
    }

    /** Initializes data used in the fragment */
    override fun initData() {}

    /** Exposes the tag and new instances of the fragment */
    companion object {
        private const val FILTER_TITLE_KEY = "yearFilterTitle"
        private val TAG = FilterProduceYearFragment::class.java.simpleName

        fun getTag(): String = TAG

        /**
         * The title is stored under this sheet's own key, which is separate from the check-list
         * sheet's key.
         */
        fun newInstance(filterTitle: String?): FilterProduceYearFragment {
            val fragment = FilterProduceYearFragment()
            val args = Bundle().apply {
                putString(FILTER_TITLE_KEY, filterTitle)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
