/*
 * Keeps DefaultItemAnimator's animations, but a changed row always reuses its current view holder
 * instead of animating between an old and a new copy.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.fullEpisodes

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class AlwaysReusableItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder
    ): Boolean = true
}
