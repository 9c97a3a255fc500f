/*
 * Gallery entry with an image or video URL; missing ones default to empty.
 */
package detail

data class GalleryModel(
    val imageUrl: String = "",
    val videoUrl: String = ""
)
