package media

/** A live channel as the live browser's cards show it. */
data class ItemModel(
    val id: Long,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
)
