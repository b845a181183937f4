package com.gallevex.identitydefense.managers.networking.restmanager;

import android.content.Intent;

import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.util.AppInfo;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.viewcontrollers.common.ShowAlertActivity;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * On a 401 it refreshes the session and retries the request once with the new token.
 */
public class TokenAuthenticator implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if(response.code() == 401){
            String url = request.url().toString();
            // Takes the last path segment, so ".../client/sessions/refresh" gives "refresh". A
            // query string would stay attached and stop the match.
            String api = url.substring(url.lastIndexOf("/")+1, url.length());
            // A 401 from the refresh call itself cannot be fixed by refreshing, so the alert
            // screen is shown and the 401 is returned unchanged.
            if(api.equalsIgnoreCase("refresh")){
                Intent in = new Intent(AppEntry.getContext(), ShowAlertActivity.class);
                // Required when starting an activity from a non-activity context.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppEntry.getContext().startActivity(in);
                return response;
            }
            // The retry reads AppEntry.getAuthToken() after this call, so it only carries a new
            // token if the refresh has stored it by then.
            Common.callRefreshApi();

            //Build new request
            Request.Builder builder = request.newBuilder()
                    .header("Content-Type", "application/json")
                    .header("User-Agent", AppInfo.getUserAgent(AppEntry.getContext()))
                    .header("Authorization", AppEntry.getAuthToken())
                    .header("x-pdr-user-offset", DateUtil.getFormattedOffsetFromGMT())
                    .cacheControl(new CacheControl.Builder().noCache().noStore().build()); //override the headers

            Request newRequest = builder.build();

            //If there is no language present in the header when old request was sent
            if(request.headers().values("Accept-Language").size() == 0)
            {
                newRequest = newRequest.newBuilder().header("Accept-Language",ApiClient.getLocaleLanguage()).build();
            }
            // Only one retry; a second 401 goes back to the caller.
            // The first response must be closed before the call can proceed again.
            response.close();
            response = chain.proceed(newRequest); //repeat request with new token
        }
        return response;
    }
}
