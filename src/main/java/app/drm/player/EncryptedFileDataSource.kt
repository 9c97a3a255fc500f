/*
 * Serves a local file to media3 by treating its first 1 MiB as AES/CBC ciphertext and the rest as
 * plain bytes. open reads that prefix straight from disk, decrypts it into an in-memory stream and
 * seeks that stream, while the wrapped FileDataSource is opened at the same offset. read serves
 * bytes below the 1 MiB mark from memory and the rest from the file. After each in-memory read, it
 * advances the file source by the same count, so both stay level with position. open must be
 * called before read, and close releases both streams.
 */
package app.drm.player

import android.net.Uri
import android.util.Base64
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.TransferListener
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptedFileDataSource(
    private val fileSource: FileDataSource,
    private val key: String,
    private val ivKey: String,
) : DataSource {
    /**
     * Absolute file offset of the next byte to return; it is compared with the 1 MiB boundary to
     * pick the source.
     */
    private var position = 0L
    /**
     * Starts as the length that fileSource.open reports and drops with each read; once it reaches
     * zero, read returns -1.
     */
    private var bytesRemaining = 0L
    /**
     * Holds the decrypted first 1 MiB; it is built once and reused by later open calls on this
     * instance.
     */
    private var decryptedStream: ByteArrayInputStream? = null

    /**
     * Listeners are not handed to fileSource, so none receive transfer events.
     */
    override fun addTransferListener(transferListener: TransferListener) {
        // Nothing to do
    }

    override fun open(dataSpec: DataSpec): Long {
        bytesRemaining = fileSource.open(dataSpec)
        position = dataSpec.position

        // Read the first 1MB of the file
        val bytes = dataSpec.uri.path?.let { path ->
            val file = File(path)
            val fileStream = SentryFileInputStream.Factory.create(FileInputStream(file), file)
            // The buffer is always 1,048,576 bytes, which is a multiple of the 16-byte AES block,
            // as CBC with NoPadding requires of its input.
            val buffer = ByteArray(1024 * 1024) // 1MB buffer
            fileStream.read(buffer)
            fileStream.close()
            buffer
        }

        // Initialize the decrypted stream only once
        if (decryptedStream == null && bytes != null) {
            try {
                // The decoded key length selects AES-128, -192 or -256 (16, 24 or 32 bytes), and
                // the decoded IV must be 16 bytes for CBC.
                val keyBytes = Base64.decode(key, Base64.DEFAULT)
                val ivBytes = Base64.decode(ivKey, Base64.DEFAULT)
                val secretKey = SecretKeySpec(keyBytes, "AES")
                val iv = IvParameterSpec(ivBytes)

                val cipher = Cipher.getInstance("AES/CBC/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)

                val decryptedBytes = cipher.doFinal(bytes)
                decryptedStream = ByteArrayInputStream(decryptedBytes)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Reset the stream to the beginning and seek to the desired position
        if (position < 1 * 1024 * 1024) {
            // ByteArrayInputStream.reset goes back to its mark, which is offset 0 here, so
            // skipping position lines the memory stream up with the file offset; at or past 1 MiB
            // the memory stream is left where it is.
            decryptedStream?.reset()
            decryptedStream?.skip(position)
        }

        return bytesRemaining
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) return 0
        if (bytesRemaining == 0L) return -1

        // Caps the request by what is left: with 100 bytes remaining and a readLength of 4096,
        // only 100 bytes are read.
        val bytesToRead = bytesRemaining.coerceAtMost(readLength.toLong()).toInt()

        var totalBytesRead: Int = bytesToRead
        // Check if position is within the first 1MB of the file
        if (position <= 1 * 1024 * 1024 &&
            (position + totalBytesRead - 1 * 1024 * 1024) !=
            bytesToRead.toLong()
        ) {
            if ((position + totalBytesRead) <= 1 * 1024 * 1024) {
                // Read from decrypted stream
                val bytesRead =
                    decryptedStream!!.read(buffer, offset, bytesToRead)
                totalBytesRead = bytesRead
                bytesRemaining -= bytesRead.toLong()
                position += bytesRead
                // fileSource does not supply these bytes, but it must still move past them so that
                // a later read beyond the boundary continues from the right file offset.
                skipFileSource(bytesRead)
                return totalBytesRead
            } else {
                // Read partially from decrypted stream and the rest from file source
                val bytesReadFromBuffer =
                    decryptedStream!!.read(
                        buffer,
                        offset,
                        (1 * 1024 * 1024) -
                            position.coerceIn(
                                Int.MIN_VALUE.toLong(),
                                Int.MAX_VALUE.toLong(),
                            ).toInt(),
                    )
                // In a straddling read, the part up to the boundary comes from memory. With
                // position at 1,048,000 that is 576 bytes.
                bytesRemaining -= bytesReadFromBuffer.toLong()
                position += bytesReadFromBuffer
                skipFileSource(bytesReadFromBuffer)

                // position has already been advanced, so position minus bytesReadFromBuffer is the
                // starting offset; starting at 1,048,000 with 4096 requested, 4096 - 576 = 3520
                // bytes come from the file.
                val bytesReadFromNativeSource =
                    fileSource.read(
                        buffer,
                        offset + bytesReadFromBuffer,
                        bytesToRead -
                            (
                                (1 * 1024 * 1024) -
                                    (position - bytesReadFromBuffer).coerceIn(
                                        Int.MIN_VALUE.toLong(),
                                        Int.MAX_VALUE.toLong(),
                                    ).toInt()
                                ),
                    )

                bytesRemaining -= bytesReadFromNativeSource.toLong()
                position += bytesReadFromNativeSource
                return bytesReadFromNativeSource + bytesReadFromBuffer
            }
        } else {
            // Read fully from file source
            val bytesRead = fileSource.read(buffer, offset, bytesToRead)
            bytesRemaining -= bytesRead
            position += bytesRead
            return bytesRead
        }
    }

    // Moves the file source forward by count bytes so it stays level with position.
    private fun skipFileSource(count: Int) {
        // A negative count gives an empty array and no reads; the loop stops early if the file
        // source reports no more data.
        val scratch = ByteArray(count.coerceAtLeast(0))
        var skipped = 0
        while (skipped < count) {
            val read = fileSource.read(scratch, 0, count - skipped)
            if (read <= 0) break
            skipped += read
        }
    }

    override fun getUri(): Uri? = fileSource.uri

    /**
     * A local file has no response headers.
     */
    override fun getResponseHeaders(): Map<String, List<String>> = emptyMap()

    /**
     * Closing a ByteArrayInputStream leaves its contents intact, and decryptedStream is not
     * cleared, so a later open on this instance reuses it.
     */
    override fun close() {
        fileSource.close()
        decryptedStream?.close()
    }
}
