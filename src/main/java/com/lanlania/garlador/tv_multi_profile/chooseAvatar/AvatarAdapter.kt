/*
 * A RecyclerView adapter over a caller-supplied mutable list of avatars, which it binds into
 * avatar tiles and grows in place as pages arrive.
 */
package com.lanlania.garlador.tv_multi_profile.chooseAvatar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlador.repository.user.model.AvatarDataClass
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.tv_multi_profile.databinding.ItemTvAvatarBinding

/**
 * Avatar tiles; a null entry is a placeholder until its group's avatars arrive, and the "more"
 * entry shows a label instead of a picture.
 */
class AvatarAdapter(
    private val avatars: MutableList<AvatarDataClass?>,
    private val onClick: (AvatarDataClass) -> Unit
) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    /** Appends a page of avatars. */
    fun addItems(list: List<AvatarDataClass>) {
        // The old size is the first new index: 10 avatars plus a page of 5 notifies positions 10
        // to 14.
        val start = avatars.size
        // The list is the caller's own object, so the caller sees the appended avatars too.
        avatars.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AvatarViewHolder(
        ItemTvAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) = holder.bind(avatars[position])

    override fun getItemCount() = avatars.size

    inner class AvatarViewHolder(private val binding: ItemTvAvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(avatar: AvatarDataClass?) {
            // A null placeholder gets an empty label, a null image path and a click that does
            // nothing.
            binding.moreText.text = if (avatar?.isMore == true) itemView.context.getString(R.string.tv_more) else ""
            ImageLoaderHelper.loadImage(avatar?.picturePath, binding.avatarImage, true)
            itemView.setOnClickListener { avatar?.let(onClick) }
        }
    }
}
