/*
 * Gives media3 a new EncryptedFileDataSource on each call, each with its own FileDataSource and
 * the same key and IV strings.
 */
package app.drm.player

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource

class EncryptedFileDataSourceFactory(
    private val key: String,
    private val ivKey: String,
) : DataSource.Factory {
    override fun createDataSource(): DataSource =
        EncryptedFileDataSource(
            FileDataSource(),
            key,
            ivKey,
        )
}
