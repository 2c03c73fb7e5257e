/*
 * Retrofit service that fetches the latest app version, sending the API token as a query
 * parameter.
 */
package com.tools.net.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FirVersionService {
    @GET("apps/latest/YOUR_APP_ID")
    Call<ResponseBody> getFriVersion(@Query("api_token") String token);

}
