/*
 * A Retrofit interface with two calls: the client info endpoint, which returns suggestion data in
 * a RestDataModel envelope, and a fetch of a file from any URL.
 */
package vn.allador.voca.restful;

import com.cylerix.jporolibs.restful.RestDataModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

import vn.allador.voca.entry.suggestion.SuggestionEntry;

public interface PoroMainService {

    @GET("/api/v1/client/info") Call<RestDataModel<SuggestionEntry>>  info(@Header("app_token") String appToken,@Query("language") String language);
    /**
     * Returns the raw body bytes, which RestfulController writes out as a zip.
     */
    @GET Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
