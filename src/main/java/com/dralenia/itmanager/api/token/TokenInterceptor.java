/*
 * Adds the stored access token to every request except the token requests themselves
 * (/oauth/token), which must go out without one.
 */
package com.dralenia.itmanager.api.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.url().encodedPath().startsWith("/oauth/token")) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("Authorization", "Bearer " + GlobalToken.getToken())
                .build());
    }
}
