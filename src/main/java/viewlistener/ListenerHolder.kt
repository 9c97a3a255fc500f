package viewlistener

/**
 * Listeners kept on one view under the tag R.id.tagAddViewListener (see View.getOrCreateTag in
 * app.episode.model); View.clearRecursively releases them, last added first.
 */
class ListenerHolder {
    val listeners = ArrayList<ViewReleaseListener>()
}

/** Called when the view holding it is released. */
fun interface ViewReleaseListener {
    fun release()
}
