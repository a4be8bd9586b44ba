package app.core.api;

import d.a.b0;

import org.jetbrains.annotations.NotNull;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    @NotNull
    b0<Response<ResponseBody>> getLanguages(@NotNull @Url String url);

    @GET
    @NotNull
    b0<Response<ResponseBody>> fetchUrl(@NotNull @Url String url);
}
