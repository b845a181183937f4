/*
 * Adapts Retrofit's callback into two overridable hooks, success and failure, both empty by
 * default so a subclass overrides only the one it needs. Responses with codes 400 through 598
 * become failures whose message is the status code and whose cause carries the error body or a
 * generic load-error string.
 */
package com.gallevex.identitydefense.managers.networking.restmanager;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handle failure messages in one place
 */
public class PDRCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // For example, 200 or 302 reach success, while a 404 with body "not found" becomes
        // failure(Throwable("404") caused by Throwable("not found")).
        if (response.code() < 400 || response.code() >= 599) { // only deal with 400 - 598 responses
            success(response);
        } else if (response.errorBody() == null) {
            Throwable childException = new Throwable(AppEntry.getContext().getString(R.string.generic_load_error));
            failure(new Throwable(String.valueOf(response.code()), childException));
        } else {
            try {
                // string() reads the body stream, so the body can be read only once.
                Throwable childException = new Throwable(response.errorBody().string());
                failure(new Throwable(String.valueOf(response.code()), childException));
            } catch (IOException e) {
                Log.e("PDRCallback", "IO Exception trying to parse error response");
                Throwable childException = new Throwable(AppEntry.getContext().getString(R.string.generic_load_error));
                failure(new Throwable(String.valueOf(response.code()), childException));
            }
        }
    }

    public void success(Response<T> response) {
        // no op
    }

    public void failure(Throwable failureReason) {
        // no op
    }
}
