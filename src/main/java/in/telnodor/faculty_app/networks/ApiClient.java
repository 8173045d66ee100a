/*
 * Builds Retrofit clients that convert with Gson and wait 250 seconds on reads and writes.
 * getClient keeps one shared instance, made on its first call with a logging OkHttp client.
 * getClient(String) and getPyClient make a new, unlogged instance on each call. getErrorResponse
 * reads error bodies through the shared instance, so getClient must have been called first.
 */
package in.telnodor.faculty_app.networks;

import in.telnodor.faculty_app.demo.APIError;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit clients.
 */
public class ApiClient {

    /**
     * Taken from the api.base.url system property when it is set, otherwise the default.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api.campus-portal.example");
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(250, TimeUnit.SECONDS);
        builder.writeTimeout(250, TimeUnit.SECONDS);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Request line only; headers and bodies may carry tokens or passwords
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor);
        OkHttpClient client = builder.build();

        // Later calls keep the first call's instance and its client, so the client built above on
        // those calls goes unused.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    public String getErrorResponse(Response<ResponseBody> response) {
        Converter<ResponseBody, APIError> errorConverter = retrofit.responseBodyConverter(APIError.class, new Annotation[0]);
        APIError error;
        try {
            // The result is APIError's String.valueOf text, or "null" if the converter yields
            // null.
            error = errorConverter.convert(response.errorBody());
            return String.valueOf(error);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when conversion throws IOException.
        return "";
    }

    public static Retrofit getClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(250, TimeUnit.SECONDS)
                .writeTimeout(250, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The Python API, served at the same base as getClient().
     */
    public static Retrofit getPyClient() {
        // Uses getClient's base address, but gets its own new instance on every call.
        return getClient(BASE_URL);
    }
}
