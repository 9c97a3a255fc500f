/*
 * Runs on every request sent by the OkHttp client that APIClient builds. When it has a context, it
 * rebuilds the request and passes it through the builder's b with the stored auth token under two
 * names, the user agent, the app version name and the feature version. When it has no context, it
 * forwards the original request untouched.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote;

import android.content.Context;

import com.lanlania.garlador.common.repository.api.config.ApiConfig;
import com.lanlania.garlador.common.repository.preference.UserPreference;
import com.lanlania.garlador.mobile.util.AppInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthHeaderInterceptor implements Interceptor {

    final Context appContext;

    @Override
    public  final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request;
        if (appContext != null) {
            Request.Builder requestBuilder = chain.request().newBuilder();
            // The token is read from UserPreference on every request, so a newly stored token
            // applies to the next call without rebuilding the client.
            request = requestBuilder
                    .b("auth_token", UserPreference.get(appContext).getAuthToken())
                    .b("X-Auth-Token", UserPreference.get(appContext).getAuthToken())
                    .b("User-Agent", ApiConfig.getUserAgent())
                    .b("X-AGENT-VERSION", AppInfo.getVersionName(appContext))
                    .b("X-FEATURE-VERSION",ApiConfig.getFeatureVersion())
                    .build();

            return chain.proceed(request);
        }else {
            request = chain.request();
            return chain.proceed(request);
        }

    }

    AuthHeaderInterceptor(Context context) {
        this.appContext = context;
    }
}
