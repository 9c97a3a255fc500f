/*
 * Adapts the view model's row loading to the PageLoader interface and fetches avatars for the one
 * profileId fixed at construction.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import app.avatar.AvatarUiModel

class AvatarRowPageLoader(private val viewModel: AvatarViewModel, private val profileId:Long): PageLoader<Int, AvatarUiModel>{
    override suspend fun load(
        page: Int,
        pageSize: Int,
    ): LoadResult<Int, AvatarUiModel> {
        // Next-key and error handling happen in fetchRowAvatarList.
        return viewModel.fetchRowAvatarList(profileId,page ,  pageSize)
    }

}
