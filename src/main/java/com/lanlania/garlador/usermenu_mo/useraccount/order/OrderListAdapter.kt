/*
 * Binds a fixed list of orders to rows of the item_order layout. Each row shows the order number
 * in Persian digits, the formatted date, and a success or failure status text. A row click reports
 * its order and the row's adapter position at the moment of the click. The adapter never changes
 * the list it is given.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlador.repository.user.model.OrderDataModel
import com.lanlania.garlador.user_menu_mo.R
import com.lanlania.garlador.utils.extension.OrderDates
import com.lanlania.garlador.utils.extension.toPersianDigits

/**
 * The rows of the order list: each order's number, date and whether it was approved; a row's click
 * gives its order and position.
 */
class OrderListAdapter(
    private val orders: List<OrderDataModel>,
    private val context: Context?,
    private val onOrderClick: (OrderDataModel, Int) -> Unit,
) : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {

    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val orderNo: TextView = view.requireViewById(R.id.orderNoTxt)
        val date: TextView = view.requireViewById(R.id.orderDateTxt)
        val status: TextView = view.requireViewById(R.id.orderStatusTxt)
    }

    /**
     * A null context passed to the adapter falls back to the parent view's context for inflation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder =
        OrderViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_order, parent, false))

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = orders[position]
        holder.orderNo.text = order.orderNo.toPersianDigits()
        // A null date shows empty text. If OrderDates.format throws, the raw date string is shown
        // instead of failing the bind.
        holder.date.text = order.orderDate?.let { runCatching { OrderDates.format(it) }.getOrDefault(it) }.orEmpty()
        val res = holder.itemView.resources
        // Only approved == true shows successOrder; false and null both show failedOrder.
        holder.status.text = res.getString(if (order.approved == true) R.string.successOrder else R.string.failedOrder)
        // The position is read when the click happens, not at bind time. While the row is being
        // removed it can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { onOrderClick(order, holder.bindingAdapterPosition) }
    }
}
