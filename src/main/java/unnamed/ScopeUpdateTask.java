/*
 * Worker-thread task that computes the scopes a set of clients should request and then asks each
 * client for its remote service with those scopes. The set starts with the required scopes from
 * the client settings and adds the scopes of each optional API whose client key is absent from the
 * manager's client map. With no settings the set is empty. The result is stored on the API client
 * before any client reads it back.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ScopeUpdateTask extends ClientTaskBase {
    public final zaak manager;
    public final ArrayList<Api.Client> clients;

    public ScopeUpdateTask(zaak manager, ArrayList clients) {
        super(manager, null);
        this.manager = manager;
        this.clients = clients;
    }

    @Override
    @WorkerThread
    public final void execute() {
        zaak manager = this.manager;
        zaaw apiClient = manager.a_11.a_11;
        ClientSettings clientSettings = manager.a_12;
        Set scopes;
        if (clientSettings == null) {
            scopes = Collections.emptySet();
        } else {
            // The scopes are copied into a HashSet so optional scopes can be added without
            // changing the settings' own set.
            scopes = new HashSet<>(clientSettings.getRequiredScopes());
            Map optionalApiSettings = manager.a_12.getOptionalApiSettings();
            // Add the scopes of optional APIs whose clients are not connected.
            for (Api api : (Set<Api>) optionalApiSettings.keySet()) {
                if (!manager.a_11.b.containsKey(api.getClientKey())) {
                    scopes.addAll(((ClientSettings.OptionalApiSettings) optionalApiSettings.get(api)).mScopes);
                }
            }
        }
        apiClient.b_4 = scopes;
        int size = this.clients.size();
        for (int i = 0; i < size; i++) {
            Api.Client client = this.clients.get(i);
            zaak currentManager = this.manager;
            // Reads the scopes back from the API client field set above.
            client.getRemoteService(currentManager.a_4, currentManager.a_11.a_11.b_4);
        }
    }
}
