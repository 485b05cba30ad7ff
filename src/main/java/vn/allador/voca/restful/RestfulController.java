/*
 * Downloads a topic's archive over HTTP, saves it as a zip in the application directory, extracts
 * it and reports the outcome to a Handler. downloadTopicData builds a new OkHttp client and
 * Retrofit instance on each call, with the progress listener attached through
 * DownloadProgressInterceptor. It then enqueues the request and, on a successful response, hands
 * the body to writeSoundFileToDisk. Callers tell the outcome apart by message.obj: Boolean true on
 * success, null on every failure path.
 */
package vn.allador.voca.restful;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cylerix.jporolibs.config.POROConfigs;
import com.cylerix.jporolibs.restful.DownloadProgressInterceptor;
import com.cylerix.jporolibs.restful.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.allador.voca.config.Utils;
import vn.allador.voca.utils.ZipUtils;

public class RestfulController {
    /**
     * Returns true only when the body was fully copied to disk and ZipUtils.extractSoundFile
     * reported success. Any exception, including one raised while closing the streams, yields
     * false.
     */
    private static boolean writeSoundFileToDisk(ResponseBody body, Context context, String soundName) {
        try {

            // For soundName "5" the archive is written to the application directory as 5.zip,
            // replacing any earlier file of that name.
            File zipFile = new File(Utils.getApplicationDir(context) + File.separator + soundName + ".zip");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(zipFile);

                while (true) {
                    // read may fill less than the whole buffer, so only the first read bytes are
                    // written; -1 marks the end of the body.
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();

                // Extraction starts only after the whole archive has been written and flushed.
                return ZipUtils.extractSoundFile(context, soundName);
            } catch (Exception e) {
                return false;
            } finally {
                // Both streams are closed whether or not copying succeeded. An IOException from
                // close reaches the outer catch, which returns false.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * topic names the saved archive and token selects the download URL. The request is
     * asynchronous, so this method returns at once and the result arrives later on handler.
     */
    public static void downloadTopicData(final Context context, final int topic, String token, DownloadProgressListener downloadProgressListener, final Handler handler) {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };

        // Interceptors run in the order added, so the pass-through one sees each request before
        // DownloadProgressInterceptor does.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(new DownloadProgressInterceptor(downloadProgressListener))
                .build();

        // GsonConverterFactory is registered, but a ResponseBody return type is passed through
        // raw, so the zip bytes are never parsed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(POROConfigs.Companion.getEndpoint(context)) //Api add
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PoroMainService apiService = retrofit.create(PoroMainService.class);

        try {
            // Because the URL from POROConfigs comes through @Url, an absolute value replaces the
            // endpoint set as the base URL.
            Call<ResponseBody> download = apiService.downloadFileWithDynamicUrlSync(POROConfigs.Companion.getFileDownloadUrl(context, token));
            download.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    // A non-2xx response counts as failure, and its body is not read.
                    if (response.isSuccessful()) {
                        boolean isDownloaded = writeSoundFileToDisk(response.body(), context, String.valueOf(topic));
                        if (isDownloaded) {
                            Message message = new Message();
                            // obj carries Boolean true. what stays 0, the same as in the failure
                            // messages, so obj is what tells the two apart.
                            message.obj = true;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    handler.sendEmptyMessage(0);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }
}
