/*
 * Builds one plain TextView row per country, made in code rather than inflated, and binds each row
 * to its list entry; a tap hands that entry to onClick.
 */
package com.lanlania.garlador.authentication_mo.country

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlador.repository.account.model.CountryDataModel

/** The country list of the country code sheet: a row each, name and code; a tap picks it. */
class CountryCodeAdapter(
    private val items: List<CountryDataModel>,
    private val onClick: (CountryDataModel) -> Unit,
) : RecyclerView.Adapter<CountryCodeAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A code of "98" with the name "Name" shows "Name +98"; with a null code only the name is
        // shown.
        holder.text.text = item.code?.let { item.name + " +" + it } ?: item.name
        // Set again on every bind, so a recycled row reports the item it now shows.
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
