/*
 * Shows a bottom sheet for one media item whose id, message, price and duration arrive as fragment
 * arguments from newInstance. bindData reads those arguments into the views and mediaId, and
 * registers expandSheet so the sheet opens fully when shown. Clicking b reports mediaId through
 * the injected tracker. Clicking d opens PardisGiftCodeBottomSheetFragment for the same mediaId
 * and hands it the callback from setOnSuccess. Both click paths end with Z1().
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.ol.h
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.utils.extension.formatNumber
import org.koin.android.ext.android.inject

class PardisBottomSheetFragment : BaseBottomSheetFragment() {

    private var binding: com.microsoft.clarity.cr.a? = null
    private var mediaId: Long = 0L
    private var onSuccess: (() -> Unit)? = null
    /**
     * Koin's inject is lazy, so the tracker is resolved on the first track click.
     */
    private val tracker: h by inject()

    fun setOnSuccess(onSuccess: () -> Unit) {
        this.onSuccess = onSuccess
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding is assigned before super runs; every binding?.apply block below is skipped while
        // it is null.
        binding = com.microsoft.clarity.cr.a.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutRes(): Int? = com.microsoft.clarity.br.b.a

    override fun setupViews() {

    }

    override fun setupListeners() {
        binding?.apply {
            b.setOnClickListener(::onTrackClick)

            d.setOnClickListener(::onGiftClick)
        }
    }

    override fun setupObservers() {

    }

    override fun bindData() {
        binding?.apply {
            arguments?.let {
                // A missing key reads as 0L here, the same default newInstance stores for a null
                // id.
                mediaId = it.getLong(ARG_MEDIA_ID)
                // The duration division below is integer division: 3600 seconds gives 60, and 90
                // seconds gives 1.
                c.text = it.getString(ARG_MESSAGE)

                // duration is stored in seconds and shown in minutes
                b.text = getString(
                    com.microsoft.clarity.tk.h.H1,
                    formatNumber(it.getInt(ARG_PRICE).toString()),
                    formatNumber((it.getInt(ARG_DURATION) / 60).toString())
                )
            }
            dialog?.setOnShowListener(::expandSheet)
        }
    }

    override fun applyStyle() {
        super.applyStyle()
        setStyle(DialogFragment.STYLE_NORMAL, com.microsoft.clarity.tk.i.i)
    }

    // MARK : - Click Events

    private fun onTrackClick(view: View) {
        tracker.a(p(), mediaId)
        Z1()
    }

    private fun onGiftClick(view: View) {
        PardisGiftCodeBottomSheetFragment
            .newInstance(mediaId)
            .apply {
                o2(this@PardisBottomSheetFragment.L(), null)
                // The gift sheet gets a listener only if setOnSuccess was called before the click.
                this@PardisBottomSheetFragment.onSuccess?.let { setOnSuccessListener(it) }
            }
        Z1()
    }

    private fun expandSheet(di: DialogInterface) {
        dialog?.let {
            val bottomSheet: FrameLayout = it.findViewById(com.microsoft.clarity.id.f.e)
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun G0() {
        binding = null
        super.G0()
    }

    companion object {
        private const val ARG_MEDIA_ID = "mediaId"
        private const val ARG_MESSAGE = "message"
        private const val ARG_PRICE = "price"
        private const val ARG_DURATION = "duration"

        fun newInstance(
            mediaId: Long?,
            message: String?,
            price: Int?,
            duration: Int?
        ): PardisBottomSheetFragment {
            val fragment = PardisBottomSheetFragment()
            val args = Bundle().apply {
                // Null ids, prices and durations become 0. For example, newInstance(null, text,
                // 5000, 120) shows price 5000 and 2 minutes.
                putLong(ARG_MEDIA_ID, mediaId ?: 0L)
                putString(ARG_MESSAGE, message)
                putInt(ARG_PRICE, price ?: 0)
                putInt(ARG_DURATION, duration ?: 0)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
