/*
 * Wraps a Long media id; as a plain class rather than a data class, two instances are equal only
 * if they are the same object.
 */
package app.media.ids

class MediaId(val mediaId: Long)
