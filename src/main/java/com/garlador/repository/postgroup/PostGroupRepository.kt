package com.garlador.repository.postgroup

/**
 * Both calls return Any?, so callers must check the result type themselves.
 */
interface PostGroupRepository {
    /**
     *  تماس با سرور جهت دریافت پست
     */
    suspend fun getSinglePostGroup(postGroupId: String): Any?

    suspend fun getPostGroup(
        pageIndex: Int,
        pageSize: Int,
        postGroupId: String,
    ): Any?

}
