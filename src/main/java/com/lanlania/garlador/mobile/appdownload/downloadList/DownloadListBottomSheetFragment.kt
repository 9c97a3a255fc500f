/*
 * A bottom sheet with a footer and close, delete, info, play and cancel controls, whose actions
 * are supplied by the host through public lambda properties. The view binding exists only between
 * onViewCreated and P0. bindListeners wires each control to a handler that calls h2 and then runs
 * the host's action, except close, which only calls h2. updateViewVisibility shows or hides the
 * play, cancel and footer views from the three flags, which it reads only when it runs.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import android.os.Bundle
import android.view.View
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class DownloadListBottomSheetFragment :
    BaseBottomSheetFragment() {

    companion object

    /**
     * Null outside the onViewCreated–P0 window; every binding?.apply block silently does nothing
     * then.
     */
    private var binding: com.microsoft.clarity.xn.a? = null

    override fun onDismissed() {
    }


    /**
     * Read only by updateViewVisibility, so changing a flag has no effect until that method runs
     * again.
     */
    var showFooter: Boolean = false

    var showPlayButton: Boolean = false
    var showCancelButton: Boolean = false

    /**
     * Defaults to an empty lambda, so a control without an assigned action still runs h2 and
     * nothing else.
     */
    var deleteButtonAction: (() -> Unit) = {}

    var playButtonAction: (() -> Unit) = {}

    var infoButtonAction: (() -> Unit) = {}

    var cancelButtonAction: (() -> Unit) = {}

    private fun onCloseButtonClick(view: View) {
        h2()
    }

    /**
     * h2 always runs before the host action.
     */
    private fun onDeleteButtonClick(view: View) {
        h2()
        deleteButtonAction.invoke()
    }

    private fun onInfoButtonClick(view: View) {
        h2()
        infoButtonAction.invoke()
    }

    private fun onPlayButtonClick(view: View) {
        h2()
        playButtonAction.invoke()
    }

    private fun onCancelButtonClick(view: View) {
        h2()
        cancelButtonAction.invoke()
    }

    override fun bindListeners() {
        binding?.apply {
            // Handlers are passed as function references; their View parameter is never used.
            f.setOnClickListener(::onCloseButtonClick)
            h.setOnClickListener(::onDeleteButtonClick)
            j.setOnClickListener(::onInfoButtonClick)
            l.setOnClickListener(::onPlayButtonClick)
            d.setOnClickListener(::onCancelButtonClick)
        }
    }

    override fun onSetupComplete() {
    }

    override fun getThemeResId(): Int? {
        return com.microsoft.clarity.tn.f.b
    }


    /**
     * GONE rather than INVISIBLE, so hidden controls take no layout space.
     */
    override fun updateViewVisibility() {
        binding?.apply {
            l.visibility = if (showPlayButton) View.VISIBLE else View.GONE
            d.visibility = if (showCancelButton) View.VISIBLE else View.GONE

            b_3.visibility = if (showFooter) View.VISIBLE else View.GONE
        }

    }

    override fun setupStyle() {
        super.setupStyle()
        t2(STYLE_NORMAL, com.microsoft.clarity.kl.i.e)

    }

    override fun P0() {
        super.P0()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before super.onViewCreated, so anything the base runs from there
        // finds it non-null.
        binding = com.microsoft.clarity.xn.a.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

}
