/*
 * Shows a title and a description passed in through the fragment's arguments, with string
 * resources as fallbacks. Tapping the button or pressing back hands control to the hosting
 * activity when it implements VideoPlayerBackListener. Views are found through viewCache, which
 * fills on first lookup and is emptied in onDestroyView.
 */
package com.lanlania.garlador.mobile.mediaPlayer.profilePolicy

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerBackListener

class ProfilePolicyFragment : BaseFragment() {

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var title: String = ""
    private var desc: String = ""

    override fun getLayoutId(): Int? = R.layout.fragment_profile_policy

    override fun initViews() {
        // getString uses the resource text only when the key is missing. A blank value leaves the
        // layout's own text in place, and so does a missing key while no context is attached.
        arguments?.apply {
            getString(
                "PROFILE_POLICY_TITLE",
                context?.resources?.getString(R.string.fetal_error_profile_policy_title) ?: ""
            )?.takeIf { !it.isBlank() }?.let {
                (findCachedViewById(ViewIds.profilePolicyTitle) as TextView).text = it
            }
        }

        arguments?.apply {
            getString(
                "PROFILE_POLICY_DESC",
                context?.resources?.getString(R.string.fetal_error_profile_policy_desc) ?: ""
            )?.takeIf { !it.isBlank() }?.let {
                (findCachedViewById(ViewIds.profilePolicyDesc) as TextView).text = it
            }
        }
    }

    override fun setupListeners() {
        (findCachedViewById(ViewIds.profilePolicyButton) as Button).setOnClickListener {
            (activity as? VideoPlayerBackListener)?.onBack()
        }
    }

    override fun initData() {}

    override fun setupObservers() {}

    override fun handleBackPress(): Boolean {
        (activity as? VideoPlayerBackListener)?.onBack()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed layout. Clearing them here keeps a recreated view
        // from being served stale references.
        clearFindViewByIdCache()
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    // Looks up a view of the current layout once and keeps it until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        // A null result is not cached, so a later call searches again. This happens before the
        // view exists or for an id the layout lacks.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    companion object Factory {
        fun newInstance(title: String, desc: String) =
            ProfilePolicyFragment().apply {
                arguments =
                    Bundle().apply {
                        // These keys must match the ones initViews reads.
                        putString("PROFILE_POLICY_TITLE", title)
                        putString("PROFILE_POLICY_DESC", desc)
                    }
            }
    }
}
