/*
 * Shows subtitle style options as RecyclerView rows, each with a name and a marker that is visible
 * only for the selected item. Each row click sends SelectedItem.ItemClick with that row's model to
 * the onItemSelect callback given at construction.
 */
package com.lanlania.garlador.mobile.videoSubtileAndAudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.microsoft.clarity.eq.o
import com.microsoft.clarity.rl.a
import com.microsoft.clarity.tq.b
import com.lanlania.garlador.mobile.common.MediaPlayerSettingItemModel

class SubtitleStyleAdapter(
    private val onItemSelect: (SelectedItem) -> Unit,
) : ListAdapter<MediaPlayerSettingItemModel, a<SelectedItem, MediaPlayerSettingItemModel>>(
    lazy { b() }.value
) {
    override fun onBindViewHolder(
        holder: a<SelectedItem, MediaPlayerSettingItemModel>,
        position: Int
    ) {
        // The cast always succeeds because onCreateViewHolder only creates
        // SubtitleStyleViewHolder.
        holder as SubtitleStyleViewHolder
        holder.Q(getItem(position))
        holder.R(getItem(position), onItemSelect)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): a<SelectedItem, MediaPlayerSettingItemModel> =
        SubtitleStyleViewHolder(
            o.c(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    class SubtitleStyleViewHolder(private val binding: o) :
        a<SelectedItem, MediaPlayerSettingItemModel>(binding.root) {
        override fun Q(obj: MediaPlayerSettingItemModel) {
            binding.c.text = obj.name

            if (obj.isSelected)
                binding.b.visibility = View.VISIBLE
            else
                binding.b.visibility = View.INVISIBLE

            binding.root.tag = obj
        }

        override fun R(
            obj: MediaPlayerSettingItemModel,
            block: (SelectedItem) -> Unit
        ) {
            // The listener is replaced on every bind, so a recycled row reports the model it
            // currently shows.
            itemView.setOnClickListener {
                block(SelectedItem.ItemClick(obj))
            }
        }

    }
}
