/*
 * Wraps a ResponseBody so that every read of its stream reports progress. source() builds one
 * buffered, counting stream on the first call and returns that same stream afterwards. Content
 * type and length pass straight through to the wrapped body.
 */
package com.cylerix.jporolibs.restful

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class DownloadProgressResponseBody(private val responseBody: ResponseBody, private val progressListener: DownloadProgressListener?) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            // The stream is cached so that repeated source() calls share one byte counter and do
            // not wrap the stream again.
            bufferedSource = Okio.buffer(source(responseBody.source()))
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            internal var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)

                // End of stream returns -1, which adds nothing. For example, on an 8192-byte body
                // a read of 8192 and then a read of -1 report 8192 twice, the second time with
                // done true.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0

                if (progressListener != null) {
                    // Called on every read. contentLength is -1 when the length is unknown, and
                    // then the total cannot be turned into a fraction.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                }

                return bytesRead
            }
        }
    }
}
