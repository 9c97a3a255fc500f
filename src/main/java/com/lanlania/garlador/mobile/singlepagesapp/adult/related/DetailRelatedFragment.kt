/*
 * Shows related items as a grid on the media detail screen, using the MediaDetailViewModel shared
 * with the parent fragment. requestData asks the view model for related items. Observers
 * registered in subscribeViews then rebuild the grid on each emission and remember the current
 * media item. A click on an item navigates with onRelatedItemClick(id, type) through the parent
 * fragment. It then logs an analytics event that names both the clicked item and the current item.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.related

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.microsoft.clarity.et.q
import com.microsoft.clarity.lp.b
import com.microsoft.clarity.ls.a
import com.microsoft.clarity.ok.p0
import com.microsoft.clarity.op.l
import com.microsoft.clarity.j5.d
import com.microsoft.clarity.ol.j
import com.microsoft.clarity.tk.e
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PayLoadKeySinglePage
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragmentDirections
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailRelatedFragment : BaseBindingFragment<l>() {
    /**
     * Scoping the view model to the parent gives this fragment the same instance as its parent;
     * requireParentFragment throws if the fragment is not hosted as a child.
     */
    private val _viewModel: MediaDetailViewModel by sharedViewModel(owner = { requireParentFragment() })
    /**
     * This is used only for logging and stays null until getMediaDetail emits.
     */
    private var currentItem: p0? = null

    override fun subscribeViews() {
        with(getViewModel()) {
            getRelatedItems().observe(this@DetailRelatedFragment) {
                bindRelatedItems(it)
            }
            getMediaDetail().observe(this@DetailRelatedFragment) {
                onCurrentItemChanged(it)
            }
        }
    }

    private fun onCurrentItemChanged(it: p0?) {
        currentItem = it
    }

    override fun requestData() {
        with(getViewModel()) {
            requestRelatedItems()
        }
    }

    override fun setupViews() {
    }

    override fun setupFocus() {
    }

    override fun handlesBackPress(): Boolean {
        return false
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> l = l::c

    override fun getViewModel(): MediaDetailViewModel {
        return _viewModel
    }

    /**
     * A null list leaves the current adapter in place; each non-null emission replaces both the
     * adapter and the layout manager.
     */
    private fun bindRelatedItems(items: List<Any>?) {
        mBinding?.let { binding ->
            if (items != null)
                binding.b.apply {
                    adapter = b(
                        items,
                        this@DetailRelatedFragment.context
                    ) { id, type, payloadMap ->
                        parentFragment?.let { d.a(it) }
                            ?.let { j.a(it, MediaDetailFragmentDirections.onRelatedItemClick(id, type)) }

                        // The type name comes from the payload under key e.I; a missing map, a
                        // missing key or a non-String value gives null.
                        val itemTypeName = payloadMap?.get(e.I) as? String
                        logRelatedClick(id, itemTypeName)
                    }
                    layoutManager = GridLayoutManager(
                        this@DetailRelatedFragment.context,
                        SPAN_COUNT,
                        RecyclerView.VERTICAL,
                        false
                    )
                }
        }
    }

    private fun logRelatedClick(id: Long, itemTypeName: String?) {
        // The current item is described as "id-caption": for id 42 and caption "Dune" this is
        // "42-Dune", and "null-null" before any media detail arrives.
        val logEvent = a(
                id,
                itemTypeName,
                null,
                PayLoadKeySinglePage.RecommendedForItem.name,
                q.a(
                    currentItem?.type,
                    "${currentItem?.id}-${currentItem?.caption}",
                )
            )
        // The check compares against the enum's name string, so only a type stored exactly as
        // "PurchasableMovie" adds the Pardis tag.
        if (currentItem?.type == MediaDetailType.PurchasableMovie.name)
            logEvent.i(PayLoadKeySinglePage.Pardis.name)

        EventLoggerImpl.instance.logEvent(logEvent)
    }

    companion object {
        /**
         * This is the number of grid columns; for example, 7 related items fill 3 rows, and the
         * last row holds one item.
         */
        private const val SPAN_COUNT = 3

        fun newInstance() = DetailRelatedFragment()
    }
}
