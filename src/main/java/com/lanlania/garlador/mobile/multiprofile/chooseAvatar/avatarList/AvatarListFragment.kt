/*
 * Shows one group's avatars in a three-column grid that loads page by page through the shared
 * AvatarViewModel. The group id comes from the navigation arguments, falling back to -1. A
 * non-empty page is appended and leaves the list Idle, while an empty page or any error sets it to
 * End. Tapping an avatar that has a picture path posts a fragment result and pops back.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar.avatarList

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.microsoft.clarity.fo.e
import com.microsoft.clarity.ko.b
import com.microsoft.clarity.ko.d
import com.microsoft.clarity.lo.g
import com.lanlania.garlador.common_app.customUI.ListState
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.AvatarViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AvatarListFragment : BaseBindingFragment<g>() {

    private var adapter: b? = null
    private val viewModel: AvatarViewModel by sharedViewModel()
    private val navArgs by navArgs<d>()

    override fun getBindingInflater() = g::c
    override fun getViewModel(): AvatarViewModel = viewModel

    override fun bindClickListeners() {
        binding?.c?.b_3?.setOnClickListener { findNavController().X() }
    }

    override fun loadAvatars() {
        // Requests the first page, page 1; later pages are requested from the list's page-change
        // callback.
        viewModel.loadGroupAvatars(navArgs?.a() ?: -1, 1)
    }

    override fun getTitleRes(): Int? {
        return e.g
    }

    override fun initView() {
        binding?.c?.d_3?.text = navArgs?.b()
        // Taps on null avatars or avatars without a picturePath are ignored.
        adapter = b { avatar ->
            avatar?.takeIf { it.picturePath != null }?.run {

                // The listener registered for "avatarRq" reads the picture path and the avatar id
                // from the bundle under these two keys.
                setFragmentResult(
                    "avatarRq",
                    bundleOf(Pair("avatarResultPic", picturePath), Pair("avatarResultId", profileAvatarId))
                )
                // Pop twice: this list and the screen it was opened from
                repeat(2) { findNavController().X() }
            }
        }
        binding?.b_3?.layoutManager = GridLayoutManager(context, 3)
        binding?.b_3?.adapter = adapter
        // The page number the list reports is passed through unchanged, together with the same
        // group id.
        binding?.b_3?.setOnPageChange {
            viewModel.loadGroupAvatars(
                navArgs?.a() ?: -1,
                it
            )
        }
    }

    override fun shouldShowBottomBar(): Boolean {
        return false
    }

    override fun subscribeViews() {
        // Only the second element of the pair is used here.
        viewModel.getGroupAvatars().f(this, {
            // An empty page means there is nothing more to load, so paging stops at End.
            if (it.second.isNotEmpty()) {
                adapter?.L(it.second)
                binding?.b_3?.setState(ListState.Idle)
            } else
                binding?.b_3?.setState(ListState.End)
        })

        // The error message itself is not shown; any error just stops further paging.
        viewModel.getErrorMessage().observe(this, {
            binding?.b_3?.setState(ListState.End)
        })
    }
}
