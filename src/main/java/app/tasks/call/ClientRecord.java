/*
 * Keeps the last ApiClient whose connection failed; each failure overwrites the one before.
 */
package app.tasks.call;

import app.tasks.api.ApiClient;

public class ClientRecord {

    /**
     * The last client whose connection failed, or null.
     */
    public ApiClient failedClient;

    public void handleFailure(ApiClient apiClient) {
        this.failedClient = apiClient;
    }
}
