/*
 * A ListAdapter of taste titles that keeps the selected ids itself, apart from the submitted
 * items, and reports the whole selection after each change. Rows are matched by id, so a new list
 * keeps the marks of the ids it still holds.
 */
package com.lanlania.garlador.tv_multi_profile.cold_start

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garlador.repository.user.model.UserTasteDataModel
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.tv_multi_profile.databinding.ItemTvUserTasteBinding

/**
 * The titles to pick a taste from: a click selects a title (when [canSelectMoreItems] allows one
 * more) or clears it, and [onSelectedChanged] gets the ids selected.
 */
class UserTasteMediaItemAdapter(
    private val onSelectedChanged: (Collection<Long>) -> Unit,
    private val canSelectMoreItems: () -> Boolean,
) : ListAdapter<UserTasteDataModel, UserTasteMediaItemAdapter.TasteViewHolder>(Diff) {

    /**
     * Insertion-ordered, so callbacks list ids in the order they were picked; ids stay here even
     * if a later list drops their item.
     */
    private val selected = LinkedHashSet<Long>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TasteViewHolder(
        ItemTvUserTasteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: TasteViewHolder, position: Int) = holder.bind(getItem(position))

    inner class TasteViewHolder(private val binding: ItemTvUserTasteBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserTasteDataModel) {
            binding.tasteCaption.text = item.caption
            binding.selectedMark.visibility = if (item.id in selected) View.VISIBLE else View.GONE
            ImageLoaderHelper.loadImage(item.imageURL, binding.tasteImage)
            itemView.setOnClickListener {
                // Clearing is always allowed; a new pick is allowed only while
                // canSelectMoreItems() says so, and a refused pick returns before any redraw or
                // callback.
                if (item.id in selected) selected.remove(item.id)
                else if (canSelectMoreItems()) selected.add(item.id)
                else return@setOnClickListener
                // Rebinds this row so selectedMark follows the set.
                notifyItemChanged(bindingAdapterPosition)
                // toList hands out a snapshot, so later taps don't change a list the listener
                // kept.
                onSelectedChanged(selected.toList())
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<UserTasteDataModel>() {
        override fun areItemsTheSame(old: UserTasteDataModel, new: UserTasteDataModel) = old.id == new.id
        override fun areContentsTheSame(old: UserTasteDataModel, new: UserTasteDataModel) = old == new
    }
}
