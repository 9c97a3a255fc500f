/*
 * Parses WebVTT text into cues with millisecond time ranges and builds a bucket index for lookup
 * by position. The bucket size is the longest cue duration, so each cue covers only a few buckets.
 * findCue divides the position by the bucket size and scans only the cue indices recorded for that
 * bucket. parseWebVtt appends to cues without clearing them, so callers clear cues and bucketIndex
 * beforehand.
 */
package com.lanlania.garlador.player_common.parser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.IndexedValue
import kotlin.math.max
import kotlin.math.min

class WebVttThumbnailParser {
    /**
     * When true, findCue returns null for every position.
     */
    var disabled = false

    val cues = mutableListOf<VideoThumbnail>()

    // Maps a time bucket to the range of cue indices that overlap it.
    val bucketIndex = ConcurrentHashMap<Long, IntRange>()

    /**
     * Stays -1 until a parse that finds cues sets it. With an empty bucketIndex, findCue then
     * returns null.
     */
    var bucketSize: Long = -1L

    suspend fun parseWebVtt(bytes: ByteArray) = withContext(Dispatchers.Default) {
        val lines = bytes.decodeToString().lines()
        for ((lineIndex, line) in lines.withIndex()) {
            // Only timing lines are used, and the cue text is the line after each one. Headers and
            // cue identifiers are skipped.
            if (!line.contains("-->")) continue
            val times = line.split("-->", limit = 2)
            // A timing line with no following line is dropped.
            val cue = lines.getOrNull(lineIndex + 1)?.trim() ?: continue
            val range = LongRange(parseTimestamp(times[0].trim()), parseTimestamp(times[1].trim()))
            cues.add(VideoThumbnail(range, cue))
        }
        if (cues.isEmpty()) return@withContext
        // Cues 0..5000 and 5000..10000 give a bucket size of 5000. The max with 1 keeps the
        // divisor nonzero when every duration is zero.
        bucketSize = max(1L, cues.maxOf { duration(it.timeRange) })
        cues.forEachIndexed { index, thumbnail ->
            for (bucket in thumbnail.timeRange.start / bucketSize..thumbnail.timeRange.endInclusive / bucketSize)
                addIndex(index, bucket)
        }
    }

    /**
     * Reversed or single-point ranges count as zero, and a difference that overflows is clamped to
     * Long.MAX_VALUE.
     */
    private fun duration(range: LongRange): Long =
        if (range.endInclusive <= range.start) 0L
        else try {
            Math.subtractExact(range.endInclusive, range.start)
        } catch (e: ArithmeticException) {
            Long.MAX_VALUE
        }

    private fun parseTimestamp(text: String): Long {
        // For "00:01:02.500 line:0", the settings after the space are dropped. That gives
        // (0*60+1)*60*1000 + 2500 = 62500. The mm:ss.fff form also works because hours default to
        // 0.
        val parts = text.substringBefore(' ').split(':')
        val seconds = parts.last().toDouble()
        val minutes = if (parts.size >= 2) parts[parts.size - 2].toLong() else 0L
        val hours = if (parts.size >= 3) parts[parts.size - 3].toLong() else 0L
        return (hours * 60 + minutes) * 60 * 1000 + (seconds * 1000).toLong()
    }

    fun findCue(position: Long): IndexedValue<VideoThumbnail>? {
        if (disabled)
            return null

        // A position of 7000 with a bucket size of 5000 maps to bucket 1.
        val bucket = position / bucketSize
        val range = bucketIndex[bucket] ?: return null
        // The stored range spans the minimum to maximum overlapping index, so cues in between may
        // not overlap. The explicit check filters those out, and the first match in index order
        // wins.
        for (idx in range.start..range.endInclusive) {
            val cue = cues.getOrNull(idx) ?: continue
            if (position <= cue.timeRange.endInclusive && cue.timeRange.start <= position) {
                return IndexedValue(idx, cue)
            }
        }
        return null
    }

    /**
     * Widens the bucket's index range to include this index, or creates a single-index range.
     */
    fun addIndex(index: Int, bucket: Long) {
        bucketIndex[bucket] = bucketIndex[bucket]
            ?.let { IntRange(min(it.start, index), max(it.endInclusive, index)) }
            ?: IntRange(index, index)
    }
}
