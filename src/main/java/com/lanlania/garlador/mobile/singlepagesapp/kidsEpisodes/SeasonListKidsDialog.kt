/*
 * Shows a bottom sheet listing seasons. When Y0 runs, the view is bound and a LinearLayoutManager
 * list is filled by j, built from the selected season id, the season list and the click callback.
 * setSeasonId must be called before Y0 for the list to see the choice. G0 drops the binding, so
 * later calls through binding do nothing.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsEpisodes

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.microsoft.clarity.bv.p
import com.microsoft.clarity.dp.d
import com.microsoft.clarity.ok.m0
import com.microsoft.clarity.op.e
import com.microsoft.clarity.ou.r
import com.microsoft.clarity.qp.j
import com.microsoft.clarity.tk.i
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class SeasonListKidsDialog(
    private val seasonList: List<m0>,
    private val itemClick: p<Long?, String?, r>,
) : BaseBottomSheetFragment() {

    private var binding: e? = null

    /**
     * The list must not be empty, because first() throws on an empty list. Until setSeasonId runs,
     * the first season counts as selected.
     */
    private var seasonId: Long = seasonList.first().seasonID
        private set

    override fun Y0(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = e.a(view)
        super.Y0(view, savedInstanceState)
        setupRecycler()
    }

    private fun setupRecycler() {
        val adapter =
            j(seasonId, seasonList, itemClick)
        binding?.c_3?.apply {
            this.layoutManager = LinearLayoutManager(v())
            this.adapter = adapter
        }
    }

    fun setSeasonId(itemId: Long?){
        // A null id is ignored and the previous selection stays.
        itemId?.let {
            seasonId = it
        }
    }

    override fun G0() {
        super.G0()
        binding = null
    }

    override fun setupListeners() {
        binding?.b_3?.setOnClickListener {
            onDismissClick(it)
        }
    }

    override fun setupObservers() {

    }

    override fun layoutResId(): Int? {
        return d.d
    }

    override fun loadData() {
    }

    override fun setupStyle() {
        super.setupStyle()
        l2(0, i.j)
    }

    override fun setupViews() {
    }

    private fun onDismissClick(view: View) {
        Z1()
    }
}
