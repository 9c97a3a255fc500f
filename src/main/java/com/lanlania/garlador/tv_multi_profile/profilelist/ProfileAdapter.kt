/*
 * A RecyclerView adapter over its own copy of the profile list. Each tile shows a name and avatar,
 * a lock icon for locked profiles, and an edit badge only while both edit flags are on. Entries
 * with isNew true are the add tile and never show the lock or the badge.
 */
package com.lanlania.garlador.tv_multi_profile.profilelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlador.repository.user.model.MultiProfileDataModel
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.tv_multi_profile.databinding.ItemTvProfileBinding

/** The profile tiles of the TV picker; a tile takes the D-pad focus and a click picks it. */
class ProfileAdapter(
    private val onProfileClick: (MultiProfileDataModel) -> Unit
) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    private val items = ArrayList<MultiProfileDataModel>()
    private var editMode = false
    private var editBadges = false

    /**
     * Copies the list, so later changes to the caller's list don't reach the adapter; all tiles
     * redraw.
     */
    fun setItems(list: List<MultiProfileDataModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag; tiles show it from their next bind, such as after showEditBadges or
     * setItems.
     */
    fun setEditMode(enabled: Boolean) {
        editMode = enabled
    }

    /** Shows the edit badge on each profile tile (not on the add tile). */
    fun showEditBadges(show: Boolean) {
        editBadges = show
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfileViewHolder(
        ItemTvProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class ProfileViewHolder(private val binding: ItemTvProfileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(profile: MultiProfileDataModel) {
            // isNew and isLock are nullable; == true treats null as false.
            val isAdd = profile.isNew == true
            binding.profileName.text = profile.caption
            binding.lockIcon.visibility = if (profile.isLock == true && !isAdd) View.VISIBLE else View.GONE
            binding.editBadge.visibility = if (editBadges && editMode && !isAdd) View.VISIBLE else View.GONE
            ImageLoaderHelper.loadImage(profile.avatarDataClass?.picturePath, binding.profileAvatar)
            binding.root.setOnClickListener { onProfileClick(profile) }
        }
    }
}
