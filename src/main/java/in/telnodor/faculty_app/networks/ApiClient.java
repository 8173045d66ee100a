package in.telnodor.faculty_app.networks;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the other API bases.
 */
public class ApiClient {

    public static Retrofit getClient3(String baseUrl) {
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
     * The Python API, served at the same base as ApiClient1.
     */
    public static Retrofit getPyClient() {
        return getClient3(ApiClient1.BASE_URL);
    }
}
