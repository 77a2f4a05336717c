package com.draderix.chess.api;

import android.util.SparseArray;

import com.draderix.chess.global.AppConstant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit service per host type. Host 1 is the app's API, host 3 its open
 * (install, update and pay) API; both live under AppConstant.BASE_URL.
 */
public class Api {

    private static final SparseArray<ApiService> SERVICES = new SparseArray<>();

    public static synchronized ApiService getDefault(int hostType) {
        ApiService service = SERVICES.get(hostType);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(AppConstant.BASE_URL + (hostType == 3 ? "open/" : "api/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(hostType, service);
        }
        return service;
    }

    /** The Cache-Control header each request sends: always ask the server afresh. */
    public static String getCacheControl() {
        return "no-cache";
    }
}
