/*
 * Declares two WorkQuery lookups: one returns a list now, the other returns a Flow.
 */
package androidx.work.impl.model

import kotlinx.coroutines.flow.Flow
import query.WorkQuery

/**
 * Runs work queries.
 */
interface WorkProgressDao {

    fun getWorkInfoList(query: WorkQuery): ArrayList<Any>

    fun observeWorkInfoFlow(query: WorkQuery): Flow<List<Any>>
}
