package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Immutable holder for a token request. It groups a FirebaseInstanceId with the authorized entity,
 * the scope and one extra key/value pair. It only carries data and makes no calls.
 */
public final class InstanceTokenRequest {

    public final FirebaseInstanceId instanceId;

    public final String authorizedEntity;

    public final String scope;

    public final String key;

    public final String value;

    public InstanceTokenRequest(FirebaseInstanceId instanceId, String authorizedEntity, String scope, String key, String value) {

        this.instanceId = instanceId;

        this.authorizedEntity = authorizedEntity;
        this.scope = scope;

        this.key = key;
        this.value = value;

    }

}
