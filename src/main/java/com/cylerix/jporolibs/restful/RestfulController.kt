/*
 * Talks to the lesson backend through Retrofit and reports results to callers through an Android
 * Handler rather than through return values. downloadSound builds a one-off client whose
 * interceptor chain includes a DownloadProgressInterceptor given the caller's listener. It fetches
 * the audio archive asynchronously and hands the body to writeSoundFileToDisk, which saves
 * <appDir>/<lesson>.zip and then asks ZipUtils to unpack that same file. info and feedback use the
 * shared client from RestfulClient instead: info posts its parsed body to the handler, while
 * feedback reports nothing back.
 */
package com.cylerix.jporolibs.restful

import android.content.Context
import android.os.Handler
import android.os.Message
import com.cylerix.jporolibs.config.POROConfigs
import com.cylerix.jporolibs.entry.SuggestionEntry
import com.cylerix.jporolibs.util.AppUtils
import com.cylerix.jporolibs.util.DeviceUtils
import com.cylerix.jporolibs.util.ZipUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RestfulController {

    /**
     * Streams the body in 4096-byte chunks into <appDir>/<lesson>.zip and returns the result of
     * extracting it. A null body throws at the !! and, like any other exception here, yields
     * false.
     */
    private fun writeSoundFileToDisk(body: ResponseBody?, context: Context, lesson: String): Boolean {
        try {
            val zip = File(AppUtils.getApplicationDir(context) + File.separator + lesson + ".zip")

            var `is`: InputStream? = null
            var os: OutputStream? = null

            try {
                val buffer = ByteArray(4096)

                `is` = body!!.byteStream()
                os = FileOutputStream(zip)

                while (true) {
                    val read = `is`.read(buffer)

                    if (read == -1) {
                        break
                    }

                    os.write(buffer, 0, read)
                }

                // Flushing before extraction matters because ZipUtils reopens the same path by
                // name while this stream is still open. Both streams close only in finally, after
                // extraction has returned.
                os.flush()

                return ZipUtils.extractSoundFile(context, lesson)

            } catch (e: Exception) {
                return false
            } finally {
                `is`?.close()
                os?.close()
            }

        } catch (ignored: Exception) {
            return false
        }

    }

    /**
     * Signals the handler with a Message whose obj is true once the archive is saved and
     * extracted. It sends an empty message (what 0, obj null) on an HTTP error, a network failure,
     * a write or extraction failure, or an exception while creating the call.
     */
    fun downloadSound(context: Context, audio: String, lesson: String, listener: DownloadProgressListener, handler: Handler) {
        // The first interceptor forwards the request unchanged; the second receives the progress
        // listener.
        val client = OkHttpClient.Builder()
                .addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })
                .addInterceptor(DownloadProgressInterceptor(listener))
                .build()


        val retrofit = Retrofit.Builder()
                .baseUrl(POROConfigs.getEndpoint(context))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val service = retrofit.create(POROService::class.java)
        try {
            val downloadCall = service.downloadFileWithDynamicUrlSync(POROConfigs.getFileDownloadUrl(context, audio))

            // Every outcome path below sends exactly one message to the handler.
            downloadCall.enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {

                        if (writeSoundFileToDisk(response.body(), context, lesson)) {
                            val message = Message()
                            message.obj = true
                            handler.sendMessage(message)
                        } else {
                            handler.sendEmptyMessage(0)
                        }

                    } else {
                        handler.sendEmptyMessage(0)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    handler.sendEmptyMessage(0)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            handler.sendEmptyMessage(0)
        }

    }

    /**
     * Requests suggestion data for the given language, the platform "android" and this package.
     * The handler gets a Message whose obj is the parsed body, which is null when the response was
     * not successful or had no body, and an empty Message on network failure.
     */
    fun info(context: Context, language: String, handler: Handler) {
        val client = RestfulClient.getClient(context)
        // The !! throws if RestfulClient supplies no client; that exception reaches the caller
        // because it happens before enqueue.
        val call = client!!.info(language, "android", context.packageName)

        call.enqueue(object : Callback<RestDataModel<SuggestionEntry>> {
            override fun onResponse(call: Call<RestDataModel<SuggestionEntry>>, response: Response<RestDataModel<SuggestionEntry>>) {
                try {
                    val message = Message()
                    message.obj = response.body()
                    handler.sendMessage(message)

                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.sendMessage(Message())
                }

            }

            override fun onFailure(call: Call<RestDataModel<SuggestionEntry>>, t: Throwable) {
                t.printStackTrace()
                handler.sendMessage(Message())
            }
        })
    }

    /**
     * Sends the rating, the text and the DeviceUtils.getInfo report, tagged with this package and
     * "android", without waiting for a result. The response is ignored and failures are only
     * logged.
     */
    fun feedback(context: Context, rating: Int, feedback: String) {
        val client = RestfulClient.getClient(context)
        val call = client!!.feedback(context.packageName, "android", rating, feedback, DeviceUtils.getInfo(context))

        call.enqueue(object : Callback<RestModel> {
            override fun onResponse(call: Call<RestModel>, response: Response<RestModel>) {}

            override fun onFailure(call: Call<RestModel>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }
}
