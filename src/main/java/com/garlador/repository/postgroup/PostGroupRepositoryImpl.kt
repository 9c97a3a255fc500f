/*
 * Implements PostGroupRepository by forwarding each call to PostGroupApi and handing the Retrofit
 * result to the inherited execute, which produces the APIResult the interface returns.
 */
package com.garlador.repository.postgroup

import com.garlador.model.APIResult
import com.garlador.model.media.PostGroupDataModel

import com.lanlania.garlador.core.base.BaseRepository

class PostGroupRepositoryImpl(private val api: PostGroupApi) : BaseRepository(), PostGroupRepository {
    /**
     *  تماس با سرور جهت دریافت پست گروه
     */
    override suspend fun getSinglePostGroup(postGroupId: String): APIResult<PostGroupDataModel?> {
        // Uses the v1.0 endpoint that returns a single post group.
        return execute(api.getPostGroup(postGroupId))
    }

    override suspend fun getPostGroup(
        pageIndex: Int,
        pageSize: Int,
        postGroupId: String,
    ): APIResult<List<PostGroupDataModel>?> {
        // Goes to the v2.0 medias endpoint, sending pageIndex as query parameter pi and pageSize
        // as ps; named arguments keep the two Int values from being swapped.
        return execute(
            api.getPostGroupMedias(
                postGroupId = postGroupId,
                pageIndex = pageIndex,
                pageSize = pageSize
            )
        )
    }
}
