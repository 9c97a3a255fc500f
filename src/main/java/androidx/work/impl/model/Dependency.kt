package androidx.work.impl.model

/**
 * Dependency of a work spec on a prerequisite.
 */
class Dependency(
    /**
     * The work spec with [workSpecId] depends on the prerequisite with [prerequisiteId].
     */
    @JvmField val workSpecId: String?,
    @JvmField val prerequisiteId: String,
)
