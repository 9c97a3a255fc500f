package com.lanlania.garlador.utils.extension

/**
 * Share of [total] this many bytes make, in whole percent (truncated), as the download lists show it.
 */
fun Long.percentOf(total: Long): Int = ((this * 100).toDouble() / total).toInt()
