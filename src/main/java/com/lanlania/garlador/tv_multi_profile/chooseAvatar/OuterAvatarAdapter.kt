/*
 * Adapts avatar groups into rows, where each row holds a HorizontalGridView backed by an
 * AvatarAdapter over a list the row owns. A row whose group has no data shows 10 null placeholders
 * and calls bindCallBack so the caller can load it. Once the caller fills the group's data and
 * notifies the change, the rebind shows the real avatars. Inner clicks split on isMore: the "more"
 * tile reports the group's id and caption, and any other avatar goes to innerItemClick. Each row's
 * selected inner position is saved by outer position when the row is recycled and restored on the
 * next bind.
 */
package com.lanlania.garlador.tv_multi_profile.chooseAvatar

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.tv_multi_profile.databinding.ItemTvAvatarGroupBinding
import androidx.leanback.widget.HorizontalGridView
import com.lanlania.garlador.mobile.R
import com.garlador.repository.user.model.AvatarDataClass
import com.garlador.repository.user.model.AvatarGroupDataModel

class OuterAvatarAdapter(
    private val bindCallBack: (AvatarGroupDataModel) -> Unit,
    private val innerItemClick: (AvatarDataClass) -> Unit,
    private val clickMore: (Long, String) -> Unit
) :
    RecyclerView.Adapter<OuterAvatarAdapter.AvatarGroupViewHolder>() {
    /**
     * getGroups hands out this same list, so when the fragment assigns a group's data, the next
     * bind of that row sees it.
     */
    private val groups = ArrayList<AvatarGroupDataModel>()

    fun addGroups(list: List<AvatarGroupDataModel>) {
        groups.addAll(list)
        notifyDataSetChanged()
    }

    // Store the selected position for each ViewHolder
    private val selectedPositions = SparseIntArray()

    fun getGroups(): List<AvatarGroupDataModel> {
        return groups
    }

    override fun onBindViewHolder(holder: AvatarGroupViewHolder, position: Int) {

        // A position never saved by onViewRecycled reads as 0.
        val selectedPosition = selectedPositions[position, 0]
        val group = groups.getOrNull(position)
        group?.let {
            holder.bind(it, selectedPosition)
        }
        // The listener is replaced on every bind so that it captures the current position.
        holder.itemView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onGroupFocusChanged(position, v, hasFocus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarGroupViewHolder {
        return AvatarGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_tv_avatar_group, parent, false
            )
        )
    }

    override fun onViewRecycled(holder: AvatarGroupViewHolder) {
        // Save the selected position when the ViewHolder is recycled
        val position = holder.bindingAdapterPosition
        val innerAdapter = holder.getInnerList()
        // A row without an inner grid saves 0.
        val selectedPosition = innerAdapter?.selectedPosition ?: 0
        selectedPositions.put(position, selectedPosition)
        super.onViewRecycled(holder)
    }

    fun removeGroup(index: Int) {
        groups.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    private fun onGroupFocusChanged(position: Int, v: View?, hasFocus: Boolean) {

    }

    inner class AvatarGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemTvAvatarGroupBinding.bind(view)

        /**
         * This list is shared with innerAdapter and changed in place by bind. Null entries are
         * placeholders.
         */
        private val avatars: MutableList<AvatarDataClass?> = mutableListOf()
        private val innerList: HorizontalGridView? = binding.avatarRow
        private val layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        private val innerAdapter = AvatarAdapter(avatars) { avatar ->
            if (avatar.isMore) {
                // The group is looked up at click time by the row's current adapter position, not
                // the position it was bound at.
                val index = bindingAdapterPosition
                val group = groups[index]
                group?.let { g ->
                    val groupId = g.entityGroupId
                    val caption = g.caption
                    // If the group lacks an id or a caption, the "more" tile does nothing.
                    if (groupId != null && caption != null) {
                        clickMore.invoke(groupId, caption)
                    }
                }
            } else {
                innerItemClick.invoke(avatar)
            }
        }

        init {
            bindInnerAdapter()
        }


        private fun bindInnerAdapter() {
            binding.avatarRow.adapter = innerAdapter
        }

        fun getInnerList(): HorizontalGridView? {
            return innerList
        }

        fun bind(group: AvatarGroupDataModel, selectedPosition: Int) {
            // The caption is set only in this branch, once the avatars exist.
            if (group.data != null) {
                binding.groupCaption.text = group.caption
                avatars.clear()
                avatars.addAll(group.data!!)
                innerAdapter.notifyDataSetChanged()
            } else {
                // Show placeholders until the group's avatars are loaded
                avatars.clear()
                avatars.addAll(arrayOfNulls(10))
                innerAdapter.notifyDataSetChanged()
                // A load whose success carries null data leaves the placeholders, so the row asks
                // again each time it is bound.
                bindCallBack.invoke(group)
            }

            // Zero or negative values select the first item.
            if (selectedPosition > 0) {
                binding.avatarRow.selectedPosition = selectedPosition
            } else {
                binding.avatarRow.selectedPosition = 0
            }
        }
    }
}
