package com.talronix.Connection;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's setting for its server. BASE_URL points at this machine by default; tests and the
 * start set it to the stand-in server's address before the first request.
 */
public class AppConfig {

    /**
     * Static and writable: it must be set before the first getRetrofit call. Retrofit rejects a
     * base URL with a path unless it ends in "/".
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Built on the current BASE_URL each time, so a changed setting takes effect at once.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
