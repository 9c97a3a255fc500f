/*
 * Declares the post-group data operations: fetching a single post group by id, and fetching one
 * page of post groups for a given post group.
 */
package com.garlador.repository.postgroup


import com.garlador.model.APIResult
import com.garlador.model.media.PostGroupDataModel

interface PostGroupRepository {
    /**
     *  تماس با سرور جهت دریافت پست
     */
    suspend fun getSinglePostGroup(postGroupId: String): APIResult<PostGroupDataModel?>

    /**
     * The page returned is chosen by pageIndex together with pageSize.
     */
    suspend fun getPostGroup(
        pageIndex: Int,
        pageSize: Int,
        postGroupId: String,
    ): APIResult<List<PostGroupDataModel>?>

}
