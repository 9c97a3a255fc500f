/*
 * A RecyclerView ListAdapter for the toolbar menu rows. DiffUtil matches rows by their menu model
 * and redraws a row when any field of its item differs.
 */
package com.lanlania.garlador.toolbar_menu_bottom_sheet_mo.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.toolbar_menu_bottom_sheet_mo.ToolbarMenuItem

/** The rows of the toolbar menu sheet: a title each, selected when its status is set; a tap hands back its menu. */
class ToolbarMenuAdapter(
    private val onClick: (MenuDataModel) -> Unit,
) : ListAdapter<ToolbarMenuItem, ToolbarMenuAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private object Diff : DiffUtil.ItemCallback<ToolbarMenuItem>() {
        /**
         * A row stays the same row while its MenuDataModel is equal; a change of title, image or
         * status then counts as a content change.
         */
        override fun areItemsTheSame(oldItem: ToolbarMenuItem, newItem: ToolbarMenuItem) = oldItem.model == newItem.model
        override fun areContentsTheSame(oldItem: ToolbarMenuItem, newItem: ToolbarMenuItem) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        // Full-width rows as tall as their text, built in code with no layout file.
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.title
        holder.text.isSelected = item.status
        // Set on each bind, so a recycled view hands back the model of the item it now shows.
        holder.text.setOnClickListener { onClick(item.model) }
    }
}
