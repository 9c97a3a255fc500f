package datasource

import com.lanlania.garlador.utils.UniqueKeyGenerator

/**
 * Hands out the list keys of one paged list: each id gets a key unique within the list, so an id
 * that comes again on a later page gets "*" appended.
 */
class ListDataSource(private val keyGenerator: UniqueKeyGenerator<Any>) {
    fun keyFor(id: Any): String = keyGenerator.generateUniqueKey(id)
}
