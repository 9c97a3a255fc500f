/*
 * Shows related movies as a horizontal grid of cards, each an image and a name, and reports taps
 * back to the caller. ListAdapter uses RelatedMovieDiffCallback to work out which rows changed
 * when a new list is submitted. On each bind, the view holder sizes the image from the screen size
 * and loads it after layout. It then stores the row position as a view tag and attaches a click
 * listener that sends a Selected action with the bound item.
 */
package com.lanlania.garlador.mobile.relatedMovie.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.microsoft.clarity.adapter.RelatedMovieDiffCallback
import com.microsoft.clarity.base.BaseViewHolder
import com.microsoft.clarity.dimension.toDp
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.common_app.extension.screenSize
import com.lanlania.garlador.mobile.relatedMovie.RelatedMovieUiModel
import com.lanlania.garlador.mobile.videoPlayer.databinding.ItemRelatedMovieBinding

/**
 * itemSelect receives every RelatedMovieAction raised by a row.
 */
class RelatedMovieAdapter(
    private val itemSelect: (RelatedMovieAction) -> Unit
) : ListAdapter<RelatedMovieUiModel, RelatedMovieAdapter.RelatedMovieViewHolder>(lazy { RelatedMovieDiffCallback() }.value) {

    // A resource id used only as the tag key under which bind stores the adapter position on
    // itemView.
    private val spacing = R.id.item_position

    override fun onBindViewHolder(holder: RelatedMovieViewHolder, position: Int) {
        holder.bind(getItem(position))
        // The listener is attached again on every bind, so a recycled holder reports the item it
        // now shows, not the one it held before.
        holder.setClickListener(getItem(position), itemSelect)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedMovieViewHolder {
        val binding = ItemRelatedMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RelatedMovieViewHolder(binding)
    }


    inner class RelatedMovieViewHolder(private val binding: ItemRelatedMovieBinding) :
        BaseViewHolder<RelatedMovieAction, RelatedMovieUiModel>(binding.root) {
        override fun bind(item: RelatedMovieUiModel) {
            // If screenSize returns null, both sizes stay null, the layout params keep their
            // inflated values, and the loader gets null width and height.
            val screenSize = binding.root.context.screenSize()
            val width = screenSize?.first
            val height = screenSize?.second
            val horizontalMargin = binding.root.context.resources.getDimension(R.dimen.item_margin).toInt().toDp()
            // five items per row, with 6% of the screen width as padding on each side
            val itemWidth = width?.let { (it - (horizontalMargin * 5 + 2 * (it * 0.06))) / 5 }
            // For example, with a width of 1000, a margin of 10 and a height of 2000, the card is
            // (1000 - (50 + 120)) / 5 = 166 wide and 800 high.
            val itemHeight = height?.let { it * 0.4 }

            itemWidth?.let { binding.ivMovieImage.layoutParams.width = it.toInt() }
            itemHeight?.let { binding.ivMovieImage.layoutParams.height = it.toInt() }
            // The load is posted so it runs after the new layout params have been applied.
            binding.ivMovieImage.post {
                binding.root.context.let {
                    ImageLoaderHelper.loadImage(
                        context = it,
                        imageUrl = item.imageUrl,
                        imageView = binding.ivMovieImage,
                        cornerEnable = true,
                        width = itemWidth?.toInt(),
                        height = itemHeight?.toInt()
                    )
                }
            }


            binding.tvName.text = item.name
            itemView.setTag(spacing, adapterPosition)
        }

        fun setClickListener(item: RelatedMovieUiModel, handleClickAction: (RelatedMovieAction) -> Unit) {
            itemView.setOnClickListener {
                handleClick(handleClickAction, item, it)
            }
        }
        private fun handleClick(handleClickAction: (RelatedMovieAction) -> Unit, item: RelatedMovieUiModel, view: View) {
            // The clicked view is ignored; only the bound item is wrapped in the action.
            handleClickAction(RelatedMovieAction.Selected(item))
        }

    }
}
