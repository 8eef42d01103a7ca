package app.tasks.call;

import app.tasks.api.ApiClient;
import java.util.Collections;

final class CallbackRunner implements Runnable {
    private ClientManager owner;
    private ApiClient apiClient;

    CallbackRunner(ClientManager clientManager, ApiClient apiClient) {
        this.owner = clientManager;
        this.apiClient = apiClient;
    }

    /**
     * When the API client is connected, the owner is marked running and then either completes the
     * connection or passes null and an empty set to getRemoteService. The failure path below runs
     * only when the client is not connected.
     */
    public final void run() {
        if (this.apiClient.isConnected()) {
            this.owner.setRunning(true);
            if (this.owner.client.requiresSignIn()) {
                this.owner.completeConnection();
                return;
            } else {
                this.owner.client.getRemoteService(null, Collections.emptySet());
                return;
            }
        }
        this.owner.manager.records.get(this.owner.key).handleFailure(this.apiClient);
    }
}
