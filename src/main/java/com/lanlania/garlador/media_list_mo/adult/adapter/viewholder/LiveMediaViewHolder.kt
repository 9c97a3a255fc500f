/*
 * Binds one request model into a horizontal row of media items in a nested RecyclerView. The
 * constructor builds a child adapter over the same mutable items list, so bind refills that list
 * in place and then notifies the adapter. When b() returns a list, bind shows the trimmed title
 * and wires the title and more views to the same LiveMorePage click, carrying the id from d().
 * Otherwise it shows the list from c(), if there is one, and always passes the model to the
 * listener.
 */
package com.lanlania.garlador.media_list_mo.adult.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.lm.u
import com.microsoft.clarity.lm.v
import com.microsoft.clarity.om.s
import com.microsoft.clarity.yi.b
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.common.constant.MediaClickType

/**
 * ViewHolder for LiveMedia
 */
internal class LiveMediaViewHolder(
    private val binding: s,
    private val context: Context?,
    private val listener: v.a,
    private val mediaListInfo: com.microsoft.clarity.yi.a,
    private val itemSelect: ((id: Long?, mediaClickType: MediaClickType?, title: String?, extras: HashMap<Int, Any>?) -> Unit)?
): BaseMediaViewHolder(binding.root, context) {

    /**
     * The child adapter is given this exact list instance, so its contents are cleared and
     * refilled rather than replaced.
     */
    private val items = mutableListOf<MediaBaseModel>()
    private var adapter: u

    /**
     * setRecyclerView and setLayoutManager must run before setupRecyclerView, which reads the
     * layout manager back through getLayoutManager.
     */
    init {
        setRecyclerView(binding.b)
        setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        adapter = u(items, context, mediaListInfo::t, itemSelect)
        setupRecyclerView()
    }

    private fun onMoreClicked(requestModel: b<MediaBaseModel>, view: View) {
        itemSelect?.invoke(requestModel.d(), MediaClickType.LiveMorePage, null, null)
    }

    private fun onTitleClicked(requestModel: b<MediaBaseModel>, view: View) {
        itemSelect?.invoke(requestModel.d(), MediaClickType.LiveMorePage, null, null)
    }

    private fun setupRecyclerView() {
        binding.b.apply {
            adapter = this@LiveMediaViewHolder.adapter
            layoutManager = this@LiveMediaViewHolder.getLayoutManager()
            isNestedScrollingEnabled = false
        }
    }

    override fun bind(requestModel: b<MediaBaseModel>) {
        // A null b() means the row has no list of its own, so the fallback branch below runs
        // instead.
        requestModel.b()?.let {
            binding.c.text = requestModel.a()?.trim()
            items.clear()
            items.addAll(it)
            adapter.V(requestModel.d())
            adapter.n()
            binding.d.visibility = View.GONE

            binding.d.setOnClickListener { view ->
                onMoreClicked(requestModel, view)
            }

            binding.c.setOnClickListener { view ->
                onTitleClicked(requestModel, view)
            }
        } ?: run {
            // The listener is still called when c() is also null, leaving the previous items in
            // place.
            requestModel.c()?.let {
                items.clear()
                items.addAll(it)
                adapter.n()
            }
            listener.a(requestModel)
        }
    }
}
