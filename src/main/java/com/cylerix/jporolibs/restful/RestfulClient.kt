/*
 * Lazily builds a single POROService that every caller shares. It uses the endpoint from
 * POROConfigs and Gson to parse JSON responses.
 */
package com.cylerix.jporolibs.restful

import android.content.Context
import com.cylerix.jporolibs.config.POROConfigs
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RestfulClient {
    private var sPOROService: POROService? = null

    /**
     * Only the first call's context sets the base URL; later calls return the cached service
     * whatever context they pass. The return type is nullable, but the value is always non-null
     * once this returns.
     */
    fun getClient(context: Context): POROService? {
        if (sPOROService == null) {
            val okClient = OkHttpClient.Builder()
                    .addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })
                    .build()

            val retrofit = Retrofit.Builder()
                    .baseUrl(POROConfigs.getEndpoint(context))
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            sPOROService = retrofit.create(POROService::class.java)
        }
        return sPOROService
    }
}
