package recommendation

/**
 * Reports one user action on an item (e.g. "viewDetail") to the recommendation service.
 */
interface RecommendTracker {
    suspend fun handle(
        userId: String,
        personalizationEnabled: Boolean,
        viewType: Int,
        itemAction: String,
        itemId: Long,
        positionId: String,
        cycleId: Int,
        itemSource: String,
        slug: String,
        title: String,
    )
}
