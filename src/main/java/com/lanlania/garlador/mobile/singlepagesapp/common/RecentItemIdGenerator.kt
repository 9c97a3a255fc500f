/*
 * Wraps a PagingHolder<Long> as a (Long) -> String, so each invocation returns its
 * generateUniqueId for that index.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.lanlania.garlador.common_app.compose.utils.paging.PagingHolder

class RecentItemIdGenerator(private val recent: PagingHolder<Long>) : (Long) -> String {
    override fun invoke(index: Long): String {
        return recent.generateUniqueId(index)
    }
}
