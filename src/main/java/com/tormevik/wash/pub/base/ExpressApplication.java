/*
 * Runs once when the process starts. It opens the user preferences, sets up xUtils and builds the
 * Retrofit APIService, and keeps both the service and the application context in static fields.
 * Retrofit uses the scalars converter, so replies come back as plain strings and are parsed later.
 */
package com.tormevik.wash.pub.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tormevik.wash.pub.service.APIService;

import org.xutils.x;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the API service and the shared preferences before any screen starts.
 */
public class ExpressApplication extends Application {
    /**
     * Null until onCreate; BaseService reads it when a model is created, so models must come after
     * onCreate.
     */
    public static APIService apiService;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Set first so that anything reading StrUtils.spUserToken finds it open.
        StrUtils.spUserToken = getSharedPreferences(StrUtils.USERTOKENID, MODE_PRIVATE);
        x.Ext.init(this);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl(StrUtils.strUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                // Callbacks touch views, so they always run on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Sends each callback to the main looper's queue.
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(APIService.class);
    }

    public static APIService getApiService() {
        return apiService;
    }

    public static Context getContext() {
        return context;
    }
}
