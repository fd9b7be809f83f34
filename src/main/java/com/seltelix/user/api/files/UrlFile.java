/*
 * Builds and holds the Retrofit clients that turn MyApi into callable services. A lazily created
 * singleton builds the main client once, with a lenient Gson converter and the base URL held in
 * SplashActivity.valueurl. A separate static client, built on first use of getIpService, targets
 * the public IP service with a scalars converter so plain-text replies arrive as a String.
 */
package com.seltelix.user.api.files;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seltelix.user.SplashActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UrlFile {

    private static UrlFile instance;
    /**
     * Static and shared; retrofit is assigned only inside the private constructor, so getInstance
     * must run before it is used.
     */
    private static Retrofit retrofit, retrofitIp;

    /**
     * Lenient Gson accepts loosely formed JSON; the base URL is read once here, so later changes
     * to SplashActivity.valueurl are not picked up.
     */
    private UrlFile() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(SplashActivity.valueurl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

    }

    public static synchronized UrlFile getInstance() {
        if (instance == null) instance = new UrlFile();
        return instance;
    }

    /**
     * Creates a new proxy on each call; the underlying client is shared.
     */
    public MyApi getMyApi() {
        return retrofit.create(MyApi.class);
    }

    /**
     * Lazy and not synchronized, unlike getInstance, so two threads could each build a client on
     * first use.
     */
    public static MyApi getIpService() {
        if (retrofitIp == null) {
            retrofitIp = new Retrofit.Builder()
                    .baseUrl("https://api.ipify.org/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return retrofitIp.create(MyApi.class);
    }
}
