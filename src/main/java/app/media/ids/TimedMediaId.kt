/*
 * Pairs a MediaId with a Long offset; like MediaId, it compares by reference, not by value.
 */
package app.media.ids

class TimedMediaId(val mediaId: MediaId, val offset: Long)
