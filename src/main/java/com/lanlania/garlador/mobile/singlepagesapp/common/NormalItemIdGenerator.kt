/*
 * Adapts a PagingHolder<Long> into a (Long) -> String function that returns generateUniqueId for
 * each index passed in.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.lanlania.garlador.common_app.compose.utils.paging.PagingHolder

class NormalItemIdGenerator(private val series: PagingHolder<Long>) : (Long) -> String {
    override fun invoke(index: Long): String {
        return series.generateUniqueId(index)
    }
}
