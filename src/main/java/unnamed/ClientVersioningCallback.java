/*
 * Passes a client-versioning response body to the login activity, but only while the activity
 * still holds an uncancelled clientVersioningCall.
 */
package unnamed;

import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.ClientVersioningResponse;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import retrofit2.Response;

public class ClientVersioningCallback extends PDRCallback<ClientVersioningResponse> {
	public final LoginActivity activity;

	public ClientVersioningCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failure(Throwable error) {

		if (activity.clientVersioningCall != null && activity.clientVersioningCall.isCanceled()) {
			return;
		}
	}

	@Override
	public void success(Response<ClientVersioningResponse> response) {
		// A null or cancelled call means the request was dropped, so a late response is ignored.
		if (activity.clientVersioningCall == null || activity.clientVersioningCall.isCanceled()) {
			return;
		}

		activity.onClientVersioningResponse(response.body());
	}
}
