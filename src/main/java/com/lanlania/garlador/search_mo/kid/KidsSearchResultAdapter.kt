/*
 * Shows kids search results in a RecyclerView. addItems appends pages and clear empties the list.
 * Each cell is sized from the screen width so the poster loader can request a fixed size. A tapped
 * cell finds its item through the view tag that bind sets, and passes that item to the optional
 * click callback.
 */
package com.lanlania.garlador.search_mo.kid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import kids.KidsSearchItem
import com.lanlania.garlador.mobile.R

class KidsSearchResultAdapter(
    private val context: Context,
    private val onItemClick: ((KidsSearchItem?) -> Unit)?
) : RecyclerView.Adapter<KidsSearchResultAdapter.ViewHolder>() {

    private val items = ArrayList<KidsSearchItem>()
    var itemWidth: Int = 0
        private set
    var itemHeight: Int = 0
        private set

    fun addItems(newItems: List<KidsSearchItem>) {
        items.addAll(newItems)
        // The whole list is redrawn, even for an append, because no ranged notify is used.
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_kids_search, parent, false)

        // These sizes are computed when a holder is created, so they are set before any bind reads
        // them. For example, a 1080 px wide screen gives 360 px wide items, and 360 × 1.47 = 529.2
        // becomes a height of 529 px.
        itemWidth = parent.context.resources.displayMetrics.widthPixels / 3
        itemHeight = (itemWidth * 1.47).toInt()

        view.setOnClickListener {
            // A cell is clickable only after bind has stored an item in its tag, so cells that
            // were never bound to an item don't trigger the callback.
            if (onItemClick != null && it.tag != null) {
                onItemClick.invoke(view.tag as? KidsSearchItem)
            }
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

        private val poster: ImageView by lazy {
            itemView.findViewById(R.id.image)
        }

        private val title: TextView by lazy {
            itemView.findViewById(R.id.title)
        }

        fun bind(item: KidsSearchItem?) {
            item?.let {
                ImageLoaderHelper.loadImage(
                    imageContext = context,
                    imagePathUrl = it.imageUrl,
                    imageView = poster,
                    isForPoster = true,
                    isProfile = true,
                    width = itemWidth,
                    height = itemHeight
                )

                title.text = it.name
                // The click listener in onCreateViewHolder reads this tag to know which item the
                // recycled view currently shows.
                root.tag = item
            }
        }
    }
}
