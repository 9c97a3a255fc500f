package com.lanlania.garlador.mobile.mediaDetail.episodes

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.common.repository.media.model.MediaSeason
import com.lanlania.garlador.mobile.R
import kotlinx.android.synthetic.main.season_list_dialog.*

class SeasonListDialog(
    private var seasonList: List<MediaSeason> = emptyList(),
    private val onItemClick: (Long, String) -> Unit = { _, _ -> }
) : BaseBottomSheetFragment() {

    override fun getLayoutId(): Int {
        return R.layout.season_list_dialog
    }
    override fun initData() {
    }
    override fun initViews() {
    }
    override fun setupObservers() {
    }
    override fun setupListeners() {
        closeButton.setOnClickListener { dismiss() }
    }
    private fun setupSeasonList() {
        // The adapter gets the list as passed in and forwards item clicks to onItemClick.
        val adapter = SeasonAdapter(seasonList,onItemClick)
        seasonRecycler.layoutManager = LinearLayoutManager(context)
        seasonRecycler.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (rotation, process death) through the defaults above, without
        // the list and onItemClick; the host builds a new dialog for its next tap, so this closes.
        if (savedInstanceState != null) dismiss()
        // Called after super so the view exists; the synthetic seasonRecycler lookup needs the
        // created view.
        setupSeasonList()
    }
}
