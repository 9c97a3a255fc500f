package app.util2

object AnalyticsUtils {
    /**
     * Joins the non-empty segments into an absolute url path, e.g. ("category", "drama") gives
     * "/category/drama" and ("", "Index") gives "/Index".
     */
    fun combinePaths(vararg segments: String): String =
        segments.filter { it.isNotEmpty() }.joinToString("/", prefix = "/")

    /** A dimension resource in dp, as Compose reads it. */
    @androidx.compose.runtime.Composable
    fun dimension(id: Int): androidx.compose.ui.unit.Dp = androidx.compose.ui.res.dimensionResource(id)
}
