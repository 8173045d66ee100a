package com.bravafen.analytics.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the analytics API. Its base address is the one the host hands to
 * AnalyticsHomeActivity.openAnalyticsActivity; the client is built again when that address changes.
 */
public class ApiInstance {

    private static String baseUrl = "";
    private static Retrofit retrofit;

    public static void setBaseUrl(String url) {
        if (!url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = null;
        }
    }

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
