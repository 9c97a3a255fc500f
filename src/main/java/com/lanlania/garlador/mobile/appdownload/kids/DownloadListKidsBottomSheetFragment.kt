/*
 * Shows a bottom sheet whose close, delete, info, play and cancel buttons each call h2() and then,
 * except close, a callback the caller assigns. The caller sets the show flags and callbacks on the
 * instance. updateViewVisibility copies the flags onto the views, and setupClickListeners wires
 * the buttons. Both reach the views only through binding, so they do nothing while it is null.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.microsoft.clarity.kl.i
import com.microsoft.clarity.xn.b
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class DownloadListKidsBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set in onViewCreated and cleared in P0; every use goes through ?. so calls outside that span
     * are skipped.
     */
    private var binding: b? = null
    /**
     * Read only in updateViewVisibility, so a change made after that runs shows only when it runs
     * again.
     */
    var showDetails = false
    var showPlayButton = false
    var showCancelButton = false
    /**
     * Defaults to a no-op, so a tap with no callback assigned just runs h2().
     */
    var onDeleteButtonClick: () -> Unit = {}
    var onPlayButtonClick: () -> Unit = {}
    var onInfoButtonClick: () -> Unit = {}
    var onCancelButtonClick: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so that anything the base class calls from there
        // finds a non-null binding.
        binding = b.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun P0() {
        // Cleared before super.P0 so the fragment keeps no view references afterwards.
        binding = null
        super.P0()
    }

    override fun applyStyle() {
        super.applyStyle()
        setStyle(STYLE_NORMAL, i.f)
    }

    override fun getThemeResId(): Int? = com.microsoft.clarity.tn.f.c

    override fun onAfterCreate() {

    }

    override fun setupClickListeners() {
        binding?.apply {
            f.setOnClickListener(::handleCloseClick)
            h.setOnClickListener(::handleDeleteClick)
            j.setOnClickListener(::handleInfoClick)
            l.setOnClickListener(::handlePlayClick)
            d.setOnClickListener(::handleCancelClick)
        }
    }

    private fun handleCloseClick(view: View) {
        h2()
    }

    private fun handleDeleteClick(view: View) {
        h2()
        onDeleteButtonClick()
    }

    private fun handleInfoClick(view: View) {
        h2()
        onInfoButtonClick()
    }

    private fun handlePlayClick(view: View) {
        h2()
        onPlayButtonClick()
    }

    private fun handleCancelClick(view: View) {
        h2()
        onCancelButtonClick()
    }

    override fun setupObservers() {

    }

    override fun updateViewVisibility() {
        binding?.apply {
            l.isVisible = showPlayButton
            d.isVisible = showCancelButton
            b_3.isVisible = showDetails
        }
    }

    companion object
}
