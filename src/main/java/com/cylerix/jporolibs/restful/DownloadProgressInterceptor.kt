/*
 * Passes each request on unchanged and swaps the response body for a DownloadProgressResponseBody,
 * so reading the body reports byte progress to the listener.
 */
package com.cylerix.jporolibs.restful

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DownloadProgressInterceptor(private val listener: DownloadProgressListener) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // newBuilder keeps the status and headers. The !! requires the response to have a non-null
        // body.
        return originalResponse.newBuilder()
                .body(DownloadProgressResponseBody(originalResponse.body()!!, listener))
                .build()
    }
}
