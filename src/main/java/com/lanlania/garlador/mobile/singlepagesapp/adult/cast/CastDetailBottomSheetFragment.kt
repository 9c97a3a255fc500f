/*
 * Bottom-sheet dialog fragment that shows one cast entry's text, taken from its navigation
 * arguments and passed through fromHtml, with a close button that dismisses the sheet. The view
 * binding is attached in onViewCreated before the call reaches the base class, and the listener
 * and data hooks reach it only through safe calls.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.microsoft.clarity.castdetail.CastDetailBottomSheetFragmentArgs
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.databinding.FragmentCastDetailBottomSheetBinding
import com.lanlania.garlador.utils.extension.fromHtml

class CastDetailBottomSheetFragment : BaseBottomSheetFragment() {

    private var binding: FragmentCastDetailBottomSheetBinding? = null

    private val args: CastDetailBottomSheetFragmentArgs by navArgs()

    override fun getLayoutId(): Int? = R.layout.fragment_cast_detail_bottom_sheet

    override fun setListeners() {
        binding?.run {
            btnClose?.setOnClickListener { dismiss() }
        }
    }

    override fun bindData() {
        binding?.run {
            tvCastName.text = args.castInfo.fromHtml()
        }
    }

    override fun observeData() {
    }

    override fun onLayoutReady() {
    }

    override fun initViews() {
        super.initViews()
        // DialogFragment reads its style when it builds the dialog, so this theme only takes
        // effect if initViews runs before that point.
        setStyle(DialogFragment.STYLE_NORMAL, com.lanlania.garlador.utils.R.style.BottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before super so that it is already non-null for anything the base
        // class triggers from onViewCreated; it binds the existing view instead of inflating a
        // second one.
        binding = FragmentCastDetailBottomSheetBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
