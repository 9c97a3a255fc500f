/*
 * Shows a vertical list of groups in which every row holds its own horizontal list, driven by a
 * per-holder inner adapter. Groups are appended with addAvatarGroups and removed by position.
 * Binding a group whose data is null fills the row with null placeholders and hands the group to
 * bindCallBack. Clicks on inner items go to innerItemClick. Once data is present, the row's d_3
 * view reports the group id and caption through clickMore.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.fo.e
import com.microsoft.clarity.jo.f
import com.microsoft.clarity.lo.t
import com.microsoft.clarity.xi.c
import com.microsoft.clarity.xi.d

class OuterAvatarAdapter(
    private val bindCallBack: (d) -> Unit,
    private val innerItemClick: (c) -> Unit,
    private val clickMore: (id: Long, title: String) -> Unit
) :
    RecyclerView.Adapter<OuterAvatarAdapter.AvatarGroupViewHolder>() {

    /**
     * Entries may be null; a null entry binds nothing, so a recycled holder keeps whatever it
     * showed before.
     */
    private var avatarGroups = mutableListOf<d?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarGroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                e.t,
                parent,
                false
            )

        return AvatarGroupViewHolder(view)
    }

    /**
     * Appends to the groups already held rather than replacing them, then redraws the whole list
     * instead of notifying a range.
     */
    fun addAvatarGroups(list: List<d?>) {
        avatarGroups.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so edits made through it are not reported to the
     * RecyclerView.
     */
    fun getAvatarGroups() = avatarGroups

    override fun onBindViewHolder(holder: AvatarGroupViewHolder, position: Int) {
        avatarGroups[position]?.also { holder.bindGroup(it) }
    }

    /**
     * removeAt throws IndexOutOfBoundsException when position is outside the current list.
     */
    fun removeAvatarGroup(position: Int) {
        avatarGroups.removeAt(position)
        notifyItemRemoved(position)
    }

    inner class AvatarGroupViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {

        private val binding = t.a(rootView)
        /**
         * The same list instance is passed to innerAdapter below, and every bind clears and
         * refills it in place.
         */
        private val avatars = mutableListOf<c?>()
        private var avatarRecycler = binding.b_3
        /**
         * Every holder builds its own layout manager, because one LayoutManager can be attached to
         * only one RecyclerView.
         */
        private var layoutManager =
            LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
        private var innerAdapter = f(avatars, itemClick = {
            innerItemClick(it)
        })

        init {
            setupRecycler()
        }

        private fun setupRecycler() {
            avatarRecycler.apply {
                adapter = innerAdapter
                layoutManager = this@AvatarGroupViewHolder.layoutManager
                isNestedScrollingEnabled = false


            }
        }

        /**
         * A non-null data list means the group's items are ready; otherwise the else branch shows
         * placeholders.
         */
        fun bindGroup(avatarGroup: d) {
            avatarGroup.data?.also { data ->
                binding.c.text = avatarGroup.caption
                avatars.clear()
                avatars.addAll(data)
                innerAdapter.notifyDataSetChanged()

                binding.d_3.setOnClickListener {
                    avatarGroup.entityGroupId?.toLong()?.also { groupId ->
                        avatarGroup.caption?.also { caption ->
                            clickMore.invoke(groupId, caption)
                        }
                    }
                }
            } ?: run {
                binding.c.text = avatarGroup.caption
                // Clears any listener left from the group this recycled holder showed earlier.
                binding.d_3.setOnClickListener(null)
                // Empty placeholder items until the group's avatars arrive
                avatars.clear()
                avatars.addAll(List(10) { null })
                innerAdapter.notifyDataSetChanged()
                // Runs on every bind of a group that has no data, including rebinds after
                // scrolling, so the same group can be passed more than once.
                bindCallBack(avatarGroup)
            }
        }
    }

    override fun getItemCount() = avatarGroups.size
}
