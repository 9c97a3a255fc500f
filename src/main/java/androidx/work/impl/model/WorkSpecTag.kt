package androidx.work.impl.model

/**
 * A tag attached to a work spec.
 */
class WorkSpecTag(
    @JvmField val tag: String,
    @JvmField val workSpecId: String,
)
