/*
 * Unit tests for ListenerKey equality and for CallbackRunner. run builds a ClientManager with a
 * fake Api.Client and two records, runs the runner once, and checks the failure record and the
 * running flag. The three tests split on connected and requiresSignIn.
 */
package app.tasks.call;

import static org.junit.Assert.*;

import android.accounts.Account;
import app.tasks.api.ApiClient;
import com.google.android.gms.common.api.Api;
import java.util.Set;
import org.junit.Test;

public class CallTest {
    @Test
    public void listenerKeys() {
        Object o = new Object();
        ListenerKey<Object> k = new ListenerKey<>(o, "n");
        ListenerKey<Object> same = new ListenerKey<>(o, new String("n"));
        assertEquals(k, same);
        assertEquals(k.hashCode(), same.hashCode());
        assertNotEquals(k, new ListenerKey<>(o, "m"));
        // Equal-looking listeners that are different objects give unequal keys, so the listener is
        // compared by identity while the name is compared by value.
        assertNotEquals(new ListenerKey<>(new String("l"), "n"), new ListenerKey<>(new String("l"), "n"));
    }

    /**
     * JUnit makes a new instance per test, so scopes and asked start fresh each time.
     */
    Set<String> scopes;
    int asked;

    private ClientManager run(boolean connected, boolean signIn) {
        ClientManager m = new ClientManager();
        m.client = new Api.Client() {
            public boolean requiresSignIn() { return signIn; }
            public void getRemoteService(Account acc, Set<String> s) { assertNull(acc); scopes = s; asked++; }
        };
        m.manager = new ClientRegistry();
        m.key = "k";
        m.manager.records.put("k", new ClientRecord());
        m.manager.records.put("x", new ClientRecord());
        ApiClient api = () -> connected;
        new CallbackRunner(m, api).run();
        ClientRecord r = m.manager.records.get("k");
        // Only the record under the manager's key gets the client, and only when it is not
        // connected; record "x" shows the others stay untouched.
        assertSame(connected ? null : api, r.failedClient);
        assertNull(m.manager.records.get("x").failedClient);
        assertEquals(connected, m.running);
        return m;
    }

    @Test
    public void connectedCompletes() {
        assertTrue(run(true, true).connected);
        assertEquals(0, asked);
    }

    @Test
    public void connectedAsksForService() {
        assertFalse(run(true, false).connected);
        assertEquals(1, asked);
        assertTrue(scopes.isEmpty());
    }

    @Test
    public void notConnectedReportsFailure() {
        assertFalse(run(false, true).connected);
        assertEquals(0, asked);
    }
}
