/*
 * Shows avatar groups as a vertically paged list of rows, where each row fetches its own first
 * page of avatars when it is first bound. Group pages flow from the list's page callback through
 * loadAvatarGroups to onAvatarGroupsChanged, which appends the groups or ends the list. Avatar
 * pages flow from a row's bind through loadAvatars to onAvatarsChanged, which fills the matching
 * row or removes it. Choosing an avatar returns its picture path and id under the "avatarRq"
 * result key and pops this fragment. The "more" tile opens AvatarListFragment for that group.
 */
package com.lanlania.garlador.tv_multi_profile.chooseAvatar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentChooseAvatarTvBinding
import com.garlador.repository.user.model.AvatarDataClass
import com.garlador.repository.user.model.AvatarGroupDataModel
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.chooseAvatar.avatarList.AvatarListFragment
import com.lanlania.garlador.ui.vertical_paging_recyclerview_tv.ListState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseAvatarFragment : BaseBindingFragment<FragmentChooseAvatarTvBinding>() {

    companion object {
        fun newInstance() =
            ChooseAvatarFragment()
    }

    override fun releaseResources() {

    }

    override val viewModel: AvatarViewModel by viewModel<AvatarViewModel>()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChooseAvatarTvBinding =
        FragmentChooseAvatarTvBinding::inflate

    /**
     * The flag is set before the request so that if this first page fails, the error observer ends
     * the list.
     */
    override fun loadInitialAvatarGroups() {
        groupsLoading = true
        viewModel.loadAvatarGroups(1)
    }

    private var adapter: OuterAvatarAdapter? = null
    // Whether a page of groups is on its way: a row's own avatar load reports its failure through
    // the same errorMessage, which ends the group list only for a failed page of groups.
    private var groupsLoading = false

    override fun initView() {
        // The adapter calls bindCallBack only for rows whose data is still null, and a group
        // without entityGroupId never gets a load. The avatar click publishes the result first and
        // then pops the back stack, so the caller receives the result under "avatarRq".
        val outerAdapter = OuterAvatarAdapter(bindCallBack = { avatarGroup ->
            avatarGroup.entityGroupId?.let { id ->
                viewModel.loadAvatars(id, 1)
            }
        }, innerItemClick = {
            setFragmentResult(
                "avatarRq",
                bundleOf("avatarResultPic" to it.picturePath, "avatarResultId" to it.profileAvatarId)
            )
            parentFragmentManager.popBackStack()
        }, clickMore = { id, caption ->
            navigateTo(
                AvatarListFragment.newInstance(groupId = id, avatarTitle = caption)
            )
        })
        adapter = outerAdapter


        binding?.groupList?.run {
            setAdapter(outerAdapter)
            // The list supplies the page number itself, and the flag marks that the next error
            // belongs to this page.
            setOnPageChange { page ->
                groupsLoading = true
                viewModel.loadAvatarGroups(page)
            }
        }
    }

    private fun onAvatarGroupsChanged(list: List<AvatarGroupDataModel>) {
        groupsLoading = false
        binding?.groupList?.let {
            // A non-empty page is appended and the state returns to Idle so further pages can be
            // requested. An empty page marks the end of the list.
            if (list.isNotEmpty()) {
                it.setState(ListState.Idle)
                adapter?.addGroups(list)
            } else {
                it.setState(ListState.End)
            }
        }
    }

    private fun onAvatarsChanged(data: Pair<Long, List<AvatarDataClass>>) {
        // The result carries only a group id, so the row is found by id. For example, if group 7
        // sits at index 3, the row at index 3 is updated.
        val group = adapter?.getGroups()?.find { group -> group.entityGroupId == data.first }
        val index = group?.let { g -> adapter?.getGroups()?.indexOf(g) } ?: -1
        // An empty page removes the row. When no group matches the id, index stays -1 and nothing
        // happens.
        if (data.second.isNotEmpty() && index != -1) {
            val avatars = ArrayList<AvatarDataClass>()
            avatars.addAll(data.second)
            // The new list is an ArrayList, so the cast below succeeds. For example, 20 avatars
            // become 21 items with the "more" tile last, while 12 avatars get no tile.
            group?.data = avatars
            // A full page means more avatars exist, so append a "more" item
            if (data.second.size >= 20) {
                (group?.data as? MutableList<AvatarDataClass>)?.add(AvatarDataClass(true))
            }
            // Rebinding now finds non-null data, so the row shows the avatars and does not request
            // a load again.
            adapter?.notifyItemChanged(index)
        } else if (index != -1) {
            adapter?.removeGroup(index)
        }
    }

    private fun onAvatarsEnd(message: String) {
        if (groupsLoading) binding?.groupList?.setState(ListState.End)
    }


    override fun onPageVisible() {
        super.onPageVisible()
        // Puts focus on the group list each time the page becomes visible, so D-pad navigation
        // starts there.
        binding?.groupList?.requestFocus()
    }

    override fun observeViewModel() = with(viewModel) {
        getAvatarGroupList().observe(this@ChooseAvatarFragment) {
            onAvatarGroupsChanged(it)
        }
        getAvatarList().observe(this@ChooseAvatarFragment) {
            onAvatarsChanged(it)
        }
        errorMessage.observe(this@ChooseAvatarFragment) {
            onAvatarsEnd(it)
        }

    }

    override fun isToolbarVisible(): Boolean = false
}
