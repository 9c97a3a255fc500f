/*
 * Declares storage operations for work-spec dependencies: inserting one, checking dependents or
 * unfinished prerequisites, and listing prerequisite ids.
 */
package androidx.work.impl.model

/**
 * Access to dependencies between work specs.
 */
interface DependencyDao {

    fun insertDependency(
        dependency: Dependency
    )

    fun hasDependentWorkSpecs(prerequisiteId: String?): Boolean

    fun hasUnfinishedPrerequisites(workSpecId: String?): Boolean

    fun getPrerequisitesIds(workSpecId: String?): ArrayList<String>
}
