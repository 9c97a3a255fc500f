/*
 * Full-screen dialog with no title that pages through slide images, starting at a given index.
 * onCreate inflates the binding, sets it as content, and then configures the window and pager. The
 * adapter is stored in a field as well as on the pager.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.description

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.microsoft.clarity.gallery.ImageGalleryAdapter
import com.microsoft.clarity.media.SlideImage
import com.lanlania.garlador.mobile.singlepagesapp.databinding.DialogImageGalleryBinding
import org.koin.core.component.KoinComponent

class ImageGalleryDialog(
    private val position: Int?,
    private val images: List<SlideImage>?,
    context: Context
) : Dialog(context), KoinComponent {

    private var binding: DialogImageGalleryBinding? = null
    private var adapter: ImageGalleryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogImageGalleryBinding.inflate(
            LayoutInflater.from(
                context
            ),
            null,
            false
        )
        binding?.let { setContentView(it.root) }
        initView()
        setupListeners()
    }

    private fun initView() = with(binding) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        this?.vpImage?.run {
            setOnClickListener { dismiss() }
            // Null images leave the pager with no adapter. Item clicks are given an empty
            // callback.
            adapter = images?.let { ImageGalleryAdapter(it) {} }.also {
                this@ImageGalleryDialog.adapter = it
            }
            // A null position opens the first page. Passing false jumps there without scrolling
            // animation.
            setCurrentItem(position ?: 0, false)
        }
    }

    private fun setupListeners() {
    }
}
