package androidx.work.impl.model

/**
 * Access to the tags of work specs.
 */
interface WorkTagDao {

    /**
     * Stores one row per id under the same tag; the set rules out duplicate ids.
     */
    fun insertTags(tag: String, workSpecIds: LinkedHashSet<String>)

    fun getTagsForWorkSpecId(workSpecId: String): ArrayList<String>

    fun deleteByWorkSpecId(workSpecId: String)
}
