package paging

import android.content.Context

/**
 * Items per page for a grid that fills the screen: the columns of 120dp cards that fit the width
 * times the rows of 180dp that fit the height, plus one row.
 */
fun getPageSize(context: Context): Int {
    val metrics = context.resources.displayMetrics
    val columns = (metrics.widthPixels / metrics.density / 120).toInt().coerceAtLeast(1)
    val rows = (metrics.heightPixels / metrics.density / 180).toInt().coerceAtLeast(1) + 1
    return columns * rows
}
