/*
 * Shows a list of seasons in a vertical RecyclerView inside a bottom sheet. The season list, the
 * selected-id supplier and the click callback from the constructor go unchanged into the adapter
 * built in setupList. The view binding is created in onViewCreated before the base call and
 * cleared in G0, so it lives only as long as the view.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.episodes

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.microsoft.clarity.ip.m
import com.microsoft.clarity.ok.m0
import com.microsoft.clarity.op.e0
import com.microsoft.clarity.dp.d
import com.microsoft.clarity.tk.i
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class SeasonListDialog(
    private var seasonList: List<m0>,
    private var selectedSeasonId: (() -> Long?)?,
    private val itemClickListener: ((seasonId: Long, seasonTitle: String) -> Unit)?,
) : BaseBottomSheetFragment() {
    /**
     * This is null before onViewCreated and after G0, so every use goes through a safe call and
     * does nothing outside that window.
     */
    private var binding: e0? = null

    override fun layoutResId(): Int? {
        return d.B
    }

    override fun setupListeners() {
        binding?.b_3?.setOnClickListener(::onDismissClick)
    }

    private fun onDismissClick(view: View) {
        Z1()
    }

    override fun initViews() {
    }

    override fun observeData() {
    }

    override fun applyStyle() {
        super.applyStyle()
        // This runs after the base call, so STYLE_NORMAL with theme i.i wins over any style the
        // base set.
        setStyle(DialogFragment.STYLE_NORMAL, i.i)
    }

    override fun loadData() {
    }

    override fun G0() {
        super.G0()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before the base call, so any hook run from the base call finds the
        // views already bound.
        binding = e0.a(view)
        super.onViewCreated(view, savedInstanceState)

        setupList()
    }

    private fun setupList() {
        val adapter = m(
            seasonList,
            selectedSeasonId,
            itemClickListener
        )
        binding?.c_3?.apply {
            // LinearLayoutManager defaults to vertical orientation, which gives one season per
            // row.
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
