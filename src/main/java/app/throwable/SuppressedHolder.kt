/*
 * Keeps one SuppressionCache instance shared across the process.
 */
package app.throwable

import app.suppression.SuppressionCache

object SuppressedHolder {
    val helper = SuppressionCache()
}
