/*
 * Shows search results in a RecyclerView as an optional single cast row at position 0, followed by
 * one row per media entry. Callers change the data through the add and clear methods. These
 * methods update the two backing lists and notify the adapter, and getItemCount and
 * getItemViewType work out the rows from those lists. Each bound view stores its item's id, and
 * for media its type, as view tags. The click listeners set in onCreateViewHolder read those tags
 * back and pass them to the optional callbacks.
 */
package com.lanlania.garlador.search_mo.adult

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.fr.b
import com.microsoft.clarity.tk.d
import com.microsoft.clarity.tk.f
import com.microsoft.clarity.ui.j
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.utils.extension.formatForDisplay
import com.lanlania.garlador.utils.extension.toDisplayText

class SearchResultAdapter(
    private val mContext: Context,
    private val mediaSelect: ((id: Long?, type: String) -> Unit)?,
    private val castSelect: ((id: Long?) -> Unit)?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder to a third of the screen width, so it stays 0 until the first
     * holder is created; a 1080 px wide screen gives 360.
     */
    var posterWidth: Int = 0
        private set
    /**
     * Set to posterWidth times 1.47 and truncated, so a width of 360 gives 529.
     */
    var posterHeight: Int = 0
        private set

    /**
     * Tag keys under which bound views keep the item id and type for the click handlers.
     */
    private val idTagKey = f.C
    private val typeTagKey = f.G

    private val mediaItems = mutableListOf<j>()
    private val castItems = mutableListOf<j>()

    @SuppressLint("NotifyDataSetChanged")
    fun addMediaItems(list: List<j>) {
        // Appends to earlier results rather than replacing them; call clearMediaItems first to
        // start over.
        mediaItems.addAll(list)
        notifyDataSetChanged()
    }

    fun addCastItems(list: List<j>) {
        val hadCastRow = castItems.isNotEmpty()
        castItems.addAll(list)
        // All cast items share the single row at position 0, so only its arrival is announced.
        if (!hadCastRow && castItems.isNotEmpty()) notifyItemInserted(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearMediaItems() {
        mediaItems.clear()
        notifyDataSetChanged()
    }

    fun clearCastItems() {
        val hadCastRow = castItems.isNotEmpty()
        castItems.clear()
        // Removal is announced only if the row existed, which keeps the notified count equal to
        // getItemCount.
        if (hadCastRow) notifyItemRemoved(0)
    }

    // The cast row, when present, takes position 0 ahead of the media items.
    override fun getItemCount(): Int {
        return mediaItems.size + if (castItems.isNotEmpty()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the cast row and type 1 is every media row; onCreateViewHolder and
        // onBindViewHolder switch on these same values.
        return if (position == 0 && castItems.isNotEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            1 -> {
                // With a cast row, media indices shift by one, so position 3 binds mediaItems[2];
                // getOrNull gives null when out of range, and bindItem then does nothing.
                if (castItems.isNotEmpty()) {
                    (holder as? ViewHolderMedia)?.bindItem(mediaItems.getOrNull(position - 1))
                } else {
                    (holder as? ViewHolderMedia)?.bindItem(mediaItems.getOrNull(position))
                }
            }
            // This type only occurs at position 0, so the row binds the first cast item.
            0 -> {
                (holder as? PosterViewHolder)?.bindItem(castItems.getOrNull(position))
            }
        }
    }

    inner class ViewHolderMedia(view: View) : RecyclerView.ViewHolder(view) {

        private val posterView: ImageView by lazy { itemView.findViewById(com.microsoft.clarity.fr.a.y) }
        private val titleView: TextView by lazy { itemView.findViewById(com.microsoft.clarity.fr.a.z) }

        fun bindItem(item: j?) {
            item?.let {
                ImageLoaderHelper.loadImage(
                    mContext,
                    item.imageUrl,
                    posterView,
                    isAnimate = true,
                    withCenterCrop = true,
                    width = posterWidth,
                    height = posterHeight
                )
                titleView.setText(it.name)
                // Tags are set again on every bind, so a reused view reports the item it now shows
                // when clicked.
                itemView.setTag(idTagKey, it.id)
                itemView.setTag(typeTagKey, it.type)
            }
        }
    }

    inner class PosterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindItem(item: j?) {
            item?.let {
                val binding = com.microsoft.clarity.ir.j.a(itemView)
                if (!it.imageUrl.isNullOrBlank()) {
                    val placeholder = d.A
                    ImageLoaderHelper.loadImage(
                        mContext,
                        it.imageUrl,
                        binding.c,
                        withRoundedCorner = true,
                        withCenterCrop = true,
                        width = binding.c.layoutParams.width,
                        height = binding.c.layoutParams.height,
                        placeholder = placeholder
                    )
                } else {
                    // A blank or missing image URL falls back to a bundled drawable instead of
                    // loading from a URL.
                    ImageLoaderHelper.loadImageRes(
                        binding.c.context,
                        d.Y,
                        binding.c
                    )
                }
                // The text line is shown only for a non-null, non-empty value and hidden
                // otherwise; visibility is set in both branches because holders are reused.
                it.descriptionStar.toDisplayText()?.takeIf { text -> text.isNotEmpty() }?.let { yearOfRelease ->
                    binding.b.isVisible = true
                    binding.b.text = yearOfRelease.formatForDisplay()
                }?: run {
                    binding.b.isVisible = false
                }
                binding.d.text = it.name
                itemView.setTag(idTagKey, it.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewMedia = inflater.inflate(b.i, parent, false)
        val viewPoster = inflater.inflate(b.k, parent, false)
        // Recomputed each time a holder is created; media binds read these sizes later.
        posterWidth = parent.context.resources.displayMetrics.widthPixels / 3
        posterHeight = (posterWidth * 1.47).toInt()
        viewMedia.setOnClickListener {
            onMediaClick(it)
        }
        viewPoster.setOnClickListener {
            onCastClick(it)
        }

        // Both layouts are inflated on every call, but only the one matching viewType is wrapped
        // and returned.
        return when (viewType) {
            0 -> PosterViewHolder(viewPoster)
            else -> ViewHolderMedia(viewMedia)
        }
    }

    private fun onMediaClick(view: View) {
        mediaSelect?.let { listener ->
            view.getTag(idTagKey)?.let {
                // The callback fires only when the id tag is a String; a non-numeric string is
                // passed on as a null id.
                if (it is String) {
                    listener.invoke(it.toLongOrNull(), view.getTag(typeTagKey) as String)
                }
            }
        }
    }

    private fun onCastClick(view: View) {
        castSelect?.let { listener ->
            view.getTag(idTagKey)?.let {
                // As with media, only a String id tag fires the callback, and toLongOrNull turns a
                // non-numeric id into null.
                if (it is String)
                    listener.invoke(it.toLongOrNull())
            }
        }
    }

}
