/*
 * Shows a fixed list of episodes in a RecyclerView, each row a poster image and a caption, and
 * hands the tapped row's episode to the optional callback. The poster size is computed from the
 * screen width when a view holder is created and is reused on every bind. The click handler reads
 * the episode from the item view's tag, which onBindViewHolder sets.
 */
package com.lanlania.garlador.mobile.kids.series

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlador.model.media.EpisodeDataModel
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.mobile.databinding.ItemEpisodeBinding

class EpisodeAdapter(
    private val mCategoryArrayList: List<EpisodeDataModel>,
    private val clickListener: EpisodeSelectCallback?
) :
    RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    private var halfScreenWidth: Int = 0
    private var posterHeight: Int = 0

    inner class EpisodeViewHolder(val binding: ItemEpisodeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The bound episode is stored in the item view's tag
            binding.root.setOnClickListener { view ->
                clickListener?.invoke(view.tag as EpisodeDataModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        halfScreenWidth = parent.context.resources.displayMetrics.widthPixels / 2
        // The poster is half the screen wide with a 1.6:1 width-to-height ratio; for example, a
        // 1080 px screen gives 540 by 337 after truncation.
        posterHeight = (halfScreenWidth / 1.6).toInt()
        return EpisodeViewHolder(binding)
    }

    override fun getItemCount(): Int = mCategoryArrayList.size

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val model = mCategoryArrayList[position]

        holder.binding.apply {
            ImageLoaderHelper.loadImage(
                holder.itemView.context,
                model.imageUrl,
                poster,
                crossFade = true,
                width = halfScreenWidth,
                height = posterHeight,
            )
            caption.text = model.caption

            // Set on every bind so that a tap on a recycled view reports the episode it shows now,
            // not an earlier one.
            holder.itemView.tag = model
        }
    }
}
