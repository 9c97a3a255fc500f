package app.headers

/**
 * The request headers that file downloads send (token, store type and the app's request headers);
 * the download manager sets them before a download starts.
 */
object HeaderProvider {
    @Volatile
    var headers: Map<String, String> = emptyMap()
        private set

    fun setHeaders(headers: Map<String, String>) {
        this.headers = headers
    }
}
