/*
 * Builds a cache key from the file path, with ":lastModified" appended when useLastModified is
 * set.
 */
package coil.keys

import coil.request.j_2

import java.io.File

internal class FileKeyer(
    private val useLastModified: Boolean
) : Keyer<File> {

    override fun key(data: File, options: j_2): String {
        return if (useLastModified) "${data.path}:${data.lastModified()}" else data.path
    }
}
