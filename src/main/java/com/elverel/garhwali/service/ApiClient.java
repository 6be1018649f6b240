/*
 * Builds one shared Retrofit instance lazily on the first call and returns ApiService proxies from
 * it. The Context passed first fixes the base URL for the whole process.
 */
package com.elverel.garhwali.service;

import android.content.Context;

import com.elverel.garhwali.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one Retrofit client of the app, against the base_url string resource.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static ApiService getApiService(Context context){
        // The scalars converter is registered first, so String answers stay raw text, and Gson
        // handles the model types.
        if(retrofit == null)
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        return retrofit.create(ApiService.class);
    }
}
