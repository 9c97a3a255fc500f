/*
 * Shows one avatar group as an eight-column paged grid and reports the chosen avatar back to
 * whoever listens for the "avatarRq" result. The group id and title come in as arguments and are
 * read in onCreate, before the view exists. Grid page changes and loadFirstPage both call the
 * shared view model, and the observer appends each returned page to the adapter. Picking an avatar
 * posts its path and id, then pops two back-stack entries.
 */
package com.lanlania.garlador.tv_multi_profile.chooseAvatar.avatarList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentAvatarListTvBinding
import com.lanlania.garlador.tv_multi_profile.chooseAvatar.AvatarAdapter
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.chooseAvatar.AvatarViewModel
import com.lanlania.garlador.ui.vertical_paging_recyclerview_tv.ListState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AvatarListFragment : BaseBindingFragment<FragmentAvatarListTvBinding>() {

    // Shared with the hosting activity
    private val avatarViewModel: AvatarViewModel by sharedViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAvatarListTvBinding =
        { layoutInflater, group, attachToParent ->
            FragmentAvatarListTvBinding.inflate(layoutInflater, group, attachToParent)
        }

    private var adapter: AvatarAdapter? = null
    private var groupId: Long? = null
    private var groupName: String? = null

    companion object {
        /**
         * The keys written here must match the ones read in onCreate.
         */
        fun newInstance(groupId: Long, avatarTitle: String): AvatarListFragment {
            val fragment = AvatarListFragment()
            val args = Bundle()
            args.putLong("groupId", groupId)
            args.putString("groupName", avatarTitle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A Bundle with no "groupId" entry yields 0 here, not null.
            groupId = it.getLong("groupId")
            groupName = it.getString("groupName")
        }
    }

    fun getInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAvatarListTvBinding {
        return bindingInflater
    }

    override val viewModel: AvatarViewModel get() {
        return avatarViewModel
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested again on every resume, so returning to this screen puts focus back on
        // it.
        view?.requestFocus()
    }

    override fun initView() {
        groupName?.let { title ->
            binding?.titleText?.text = title
        }

        // The adapter starts empty and only grows through addItems in observeViewModel.
        adapter = AvatarAdapter(
            ArrayList(),
            { selectedAvatar ->
                selectedAvatar.picturePath?.let { path ->
                    setFragmentResult(
                        "avatarRq",
                        bundleOf(
                            "avatarResultPic" to path,
                            "avatarResultId" to selectedAvatar.profileAvatarId
                        )
                    )

                    // Leave both the avatar list and the screen that opened it
                    for (i in 0..1) {
                        // The two pops are queued one after the other. An avatar with no
                        // picturePath posts nothing and leaves the screen open.
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        )

        binding?.avatarGrid?.apply {
            setAdapter(this@AvatarListFragment.adapter)
            setNumColumns(8)
            // Each page number the grid reports is passed straight to loadAvatars. Nothing is
            // loaded while groupId is null.
            setOnPageChange { page ->
                groupId?.let { id ->
                    viewModel.loadAvatars(id, page)
                }
            }
        }
    }

    override fun initListeners() {
        // No additional listeners needed
    }

    override fun observeViewModel() {
        viewModel.getAvatarList().observe(this) { response ->
            if (response.first != groupId) return@observe
            binding?.avatarGrid?.apply {
                // A non-empty page goes back to Idle so more pages can load. An empty page ends
                // paging and moves focus to the grid.
                if (response.second.isNotEmpty()) {
                    this@AvatarListFragment.adapter?.addItems(response.second)
                    setState(ListState.Idle)
                } else {
                    setState(ListState.End)
                    requestFocus()
                }
            }
        }

        viewModel.errorMessage.observe(this) {
            // Any error message ends paging, whatever its text.
            binding?.avatarGrid?.setState(ListState.End)
        }
    }

    override fun loadFirstPage() {
        // Paging starts at page 1.
        groupId?.let { id ->
            viewModel.loadAvatars(id, 1)
        }
    }

    override fun isPaginated(): Boolean {
        return false
    }
}
