/*
 * Shows a bottom sheet that lists countries from the shared account view model and has a search
 * box to narrow the list. initData asks the view model to fetch countries, and the observer builds
 * the adapter and keeps a full copy in allCountries. Each text change filters that copy into
 * filteredCountries and rebuilds the adapter. Picking a row calls clicked, stores the country code
 * in the view model and closes the sheet.
 */
package com.lanlania.garlador.mobile.account.country

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.common.data.api.model.account.country.Country
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.common.core.extension.runAction
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

// clicked's default gives the no-argument constructor a restored sheet (a turn, a process restore) is made
// with; its pick then reaches only the shared view model.
class CountryCodeBottomSheetFragment(
    private val clicked: (Country) -> Unit = {}
) : BaseBottomSheetFragment() {

    // Shared with the host activity, so a code set here can be read by the screen that opened the
    // sheet.
    private val accountViewModel: AccountViewModel by sharedViewModel()
    // The full list, replaced on every emission from the view model; the search always filters
    // from this, never from the previous result.
    private val allCountries = mutableListOf<Country>()
    private val filteredCountries = mutableListOf<Country>()

    override fun getLayoutId(): Int =
        R.layout.fragment_country_code


    private var countryAdapter: CountryCodeAdapter? = null

    // Each call makes a new layout manager and adapter, and countryAdapter then refers to the
    // newest one.
    private fun setupAdapter(list: List<Country>) {
        requireView().findViewById<RecyclerView>(R.id.countryRecyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            countryAdapter = CountryCodeAdapter(list) { country ->
                clicked(country)
                // A country with a null code still reaches clicked and still closes the sheet, but
                // the view model's code is left unchanged.
                country.code?.let { accountViewModel.setCountryCode(it) }
                this@CountryCodeBottomSheetFragment.dismiss()
            }
            adapter = countryAdapter

        }

    }


    private fun hideKeyboard() {
        val imm =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
    }

    override fun setupListeners() {
        // A null emission is ignored, and the current list stays on screen.
        accountViewModel.getCountries().observe(this) { list ->
            list?.let {
                setupAdapter(list)
                allCountries.clear()
                allCountries.addAll(list)
            }
        }
    }

    override fun setupObservers() {
        requireView().findViewById<EditText>(R.id.countrySearchEt)
            .setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // Done or unspecified actions hide the keyboard and consume the event; other
                    // actions return false, so the default handling still runs.
                    EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_UNSPECIFIED -> {
                        hideKeyboard()
                        true
                    }
                    else -> false
                }
            }

        requireView().findViewById<EditText>(R.id.countrySearchEt).addTextChangedListener(object :
            TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // While no countries have loaded yet, typing changes nothing.
                if (allCountries.size > 0 || allCountries.isNotEmpty()) {
                    filteredCountries.clear()
                    // Code matching is case-sensitive, while name and slug ignore case, and a null
                    // code counts as empty. For example, typing "49" keeps any country whose code
                    // contains "49".
                    filteredCountries.addAll(
                        allCountries.filter { country ->
                            country.code.orEmpty().contains(s!!) || country.name.contains(s, ignoreCase = true)
                                    || country.slug?.contains(s, ignoreCase = true) == true
                        }
                    )
                    countryAdapter?.notifyDataSetChanged()
                    setupAdapter(filteredCountries)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty query already matches every country, because the empty string contains
                // "", and this line also rebinds the full list directly.
                if (requireView().findViewById<EditText>(R.id.countrySearchEt).text.isNullOrEmpty()) {
                    setupAdapter(allCountries)
                }
            }
        })


        requireView().findViewById<ConstraintLayout>(R.id.closeCountryConstraint).setOnClickListener {
            this.dismiss()
        }
    }

    override fun initData() {
        context?.let {
                // The fetch runs only while the fragment has a context.
                it.runAction {
                    accountViewModel.fetchCountries()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun initViews() {
        // On show, the sheet is forced to expanded so the search box and list open at full height.
        dialog?.setOnShowListener {
            dialog?.let { d ->
                val bottomSheet: FrameLayout = d.findViewById(R.id.design_bottom_sheet)
                BottomSheetBehavior.from(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED

                }

            }
        }

    }

    companion object
}
