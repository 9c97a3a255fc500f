package com.lanlania.garlador.authentication_mo.country

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garlador.repository.account.model.CountryDataModel
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.authentication_mo.databinding.FragmentCountryCodeBinding
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Searchable country list. clicked receives the chosen item before its code is pushed to the view
 * model.
 * clicked's default gives the no-argument constructor a restored sheet (a turn, a process restore) is
 * made with; its pick then reaches only the view model.
 */
class CountryCodeBottomSheetFragment(
    private val clicked: (CountryDataModel) -> Unit = {},
) : BaseBottomSheetFragment() {

    companion object {
        const val VISIBLE_ITEMS_COUNT = 8
    }

    override fun getLayoutRes(): Int? = R.layout.fragment_country_code

    private var binding: FragmentCountryCodeBinding? = null
    private var adapter: CountryCodeAdapter? = null
    private val accountViewModel by sharedViewModel<AccountViewModel>()
    private val countries = ArrayList<CountryDataModel>()
    private val filteredCountries = ArrayList<CountryDataModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, com.google.android.material.R.style.Theme_Design_BottomSheetDialog)
    }

    override fun onDestroyView() {
        // Cleared before super, so listeners that use binding?. do nothing after the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentCountryCodeBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun readArguments() {}

    override fun setupViews() {
        setupDialog()
        executeInitialTasks()
    }

    override fun setupObservers() {
        accountViewModel.countries.observe(this) {
            onCountriesChanged(it)
        }
    }

    /**
     * A null list is ignored. Each non-null emission replaces the contents of countries.
     */
    private fun onCountriesChanged(events: List<CountryDataModel>?) {

//        set all data
        events?.let {
            setupRecyclerView(events)

            countries.clear()
            countries.addAll(it)
        }
    }


    private fun setupRecyclerView(events: List<CountryDataModel>) {
        binding?.countryRecyclerView?.run {
            layoutManager = LinearLayoutManager(activity)

            setHasFixedSize(true)

            // A new adapter is built on every call. Per click: clicked runs first, then a non-null
            // code goes to setInput, then dismiss().
            this@CountryCodeBottomSheetFragment.adapter = CountryCodeAdapter(
                events,
            ) { item ->
                clicked(item)
                //set code on view model
                item.code?.let {
                    accountViewModel.setInput(it)
                }

                dismiss()
            }
            adapter = this@CountryCodeBottomSheetFragment.adapter
        }
    }

    fun setupDialog() {

        dialog?.setOnShowListener { di ->
            onDialogShow(di)
        }
    }

    private fun onDialogShow(di: DialogInterface) {

        // expand the bottom sheet fully once the dialog is shown
        dialog?.let {
            // Runs in the show listener because the sheet view is looked up from the shown dialog.
            val bottomSheet =
                it.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).apply {
                setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    fun executeInitialTasks() {
        context?.run {
            // Skipped when the fragment has no context.
            takeIf { it.isNetworkAvailable() }?.run {
                accountViewModel.loadCountries()
            }
        }
    }


    override fun setupListeners() {
        binding?.countrySearchEt?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Returning true consumes the action, so the editor's default handling doesn't
                // also run.
                EditorInfo.IME_ACTION_UNSPECIFIED,
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard()
                    true
                }
                else -> false
            }
        }

        binding?.countrySearchEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(result: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering waits until countries are loaded. A country matches when its code
                // contains the text (case-sensitive), or its name or slug starts with it (ignoring
                // case). For example, "ir" matches the name "Iran". The text must
                // be non-null.
                if (countries.size > 0 || !countries.isEmpty()) {
                    filteredCountries.clear()
                    filteredCountries.addAll(countries.filter { country ->
                        (country.code ?: "").contains(
                            result!!,
                            false
                        ) || country.name.startsWith(result, true) || country.slug?.startsWith(
                            result,
                            true
                        ) == true
                    })

                    adapter?.notifyDataSetChanged()

                    setupRecyclerView(filteredCountries)
                }

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty search text shows the full list again.
                if (binding?.countrySearchEt?.text.isNullOrEmpty()) //display all information if there is no search text
                    setupRecyclerView(countries)
            }
        })

        binding?.closeCountryConstraint?.setOnClickListener {
            dismiss()
        }
    }


    private fun hideKeyboard() {
        val inputManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }


}
