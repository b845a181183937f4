/*
 * OkHttp callback for one user filter request. Transport errors go straight to the
 * UserIdFilterCallback. A 200 reply with a body is parsed to a map, and its "enabled" entry
 * becomes the success value. Each path ends in one onSuccess or onFailure call, except that an
 * IOException thrown while reading the body propagates out of onResponse.
 */
package unnamed;

import norroren.com.callback.UserIdFilterCallback;
import norroren.com.helper.UserIdFilterHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads the user filter reply for one user id and reports whether the SDK is enabled for that
 * user. A failed request, a status other than 200 or an unreadable reply is reported as a
 * failure.
 */
public class UserFilterConfigCallback implements Callback {
    public final String url;
    public final String encodedUserId;
    public final UserIdFilterCallback callback;

    public UserFilterConfigCallback(String url, String encodedUserId, UserIdFilterCallback callback) {
        super();
        this.url = url;
        this.encodedUserId = encodedUserId;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Timber.d("User filter request failed: " + url);
        callback.onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any other status, such as 204 or 404, is reported as a failure with its code, even when
        // a body is present.
        if (response.code() != 200 || response.body() == null) {
            callback.onFailure(new IOException("User filter for " + encodedUserId + " answered " + response.code()));
            return;
        }
        try {
            Map<String, Object> reply = UserIdFilterHelper.jsonToMap(new JSONObject(response.body().string()));
            Object enabled = reply.get("enabled");
            // Only a Boolean counts: a missing key, which gives null, or a map value such as the
            // string "true" is reported as a failure.
            if (!(enabled instanceof Boolean)) {
                callback.onFailure(new IOException("User filter reply without \"enabled\""));
                return;
            }
            callback.onSuccess((Boolean) enabled);
        } catch (JSONException e) {
            // Parse errors are wrapped in IOException, so the callback sees a single failure type.
            callback.onFailure(new IOException(e));
        }
    }
}
