/*
 * Retrofit interface with two GET calls; each takes a complete URL through @Url and emits the raw
 * HTTP response with its unparsed body.
 */
package app.core.api;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    @NotNull
    Observable<Response<ResponseBody>> getLanguages(@NotNull @Url String url);

    @GET
    @NotNull
    Observable<Response<ResponseBody>> fetchUrl(@NotNull @Url String url);
}
