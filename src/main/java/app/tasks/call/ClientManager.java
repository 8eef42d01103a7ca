/*
 * Bundles a client, the registry of records and the key of this client's record for the runner
 * that finishes a connection; nothing here ever clears connected.
 */
package app.tasks.call;

/**
 * Plain public fields; the two calls only set flags.
 */
public class ClientManager {
    public com.google.android.gms.common.api.Api.Client client;
    public ClientRegistry manager;
    public Object key;
    public boolean running;
    public boolean connected;

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void completeConnection() {
        this.connected = true;
    }
}
