package com.lanlania.garlador.mobile.multiprofile.kidcoldstart

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.microsoft.clarity.lo.m
import com.microsoft.clarity.mo.a
import com.microsoft.clarity.mo.b
import com.microsoft.clarity.ol.d
import com.microsoft.clarity.tk.h
import com.lanlania.garlador.common_app.customUI.ListState
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.utils.extension.toLocalizedDigits
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsColdStartFragment : BaseBindingFragment<m>() {
    private val errorLayout: ConstraintLayout by a()
    private val errorMessageTxt: TextView by b()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> m = m::c

    override val viewModel: KidsColdStartViewModel by viewModel()
    private val navigator by inject<d>()
    private var adapter: com.microsoft.clarity.ro.b? = null

    override fun setupView() {
        binding?.e_3?.setOnClickListener {
            // No insert happens while the adapter is unset or N() yields null.
            adapter?.N()?.let {
                viewModel.insertKidsUserTasteItems(it)
            }
        }
        binding?.c?.setOnPageChange {
            viewModel.getKidsUserTasteItems(it)
        }
        binding?.b_3?.setOnClickListener { viewModel.cancelChoosingKidsUserTaste() }
    }

    override fun loadData() {
        // Pages are 1-based. Later pages are requested through the list's page-change callback.
        viewModel.getKidsUserTasteItems(1)
    }

    override fun isFullScreen(): Boolean = false

    override fun initObserver() {
        viewModel.kidsUserTasteList.observe(this) {
            // Null emissions are skipped. The list returns to Idle only after the items reach the
            // adapter.
            if (it != null) {
                adapter?.L(it)
                binding?.c?.setState(ListState.Idle)
            }
        }

        viewModel.insertResult.f(this) {

        }

        viewModel.cancelResult.observe(this) {
            if (it != null) {
                // Starts the next screen while the activity is still attached, then finishes it.
                activity?.let { it1 -> startActivity(navigator.a(it1)) }
                activity?.finish()
            }
        }
        viewModel.errorMessage.observe(this) {
            showErrorMessage(errorLayout, errorMessageTxt, it)
        }
        viewModel.insertError.observe(this) {
            // Every insert failure shows the same fixed string. The emitted value is not used.
            showErrorMessage(errorLayout, errorMessageTxt, getString(h.L2))
        }
    }

    override fun setupUI() {
        binding?.d_3?.text = getString(h.a2, minSelectedUserTaste.toString().toLocalizedDigits())
        // Shows an error once the selection limit is reached, otherwise toggles the submit button
        adapter = com.microsoft.clarity.ro.b(viewModel::minSelectedUserTaste, viewModel::maxSelectedUserTaste) { count, limitReached, submitEnabled ->
            if (limitReached)
                showErrorMessage(
                    errorLayout,
                    errorMessageTxt,
                    getString(h.g1, count.toString().toLocalizedDigits())
                )
            else
                binding?.e_3?.isEnabled = submitEnabled
        }
        binding?.c?.setAdapter(adapter)
        // Three items per row.
        binding?.c?.setLayoutManager(GridLayoutManager(context, 3))
    }

    /**
     * Read from the view model on each access rather than stored.
     */
    private val minSelectedUserTaste
        get() = viewModel.minSelectedUserTaste()
}
