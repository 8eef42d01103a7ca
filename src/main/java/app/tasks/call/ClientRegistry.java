/*
 * Exposes a single HashMap from keys to ClientRecords, which callers read and fill directly.
 */
package app.tasks.call;

import java.util.HashMap;
import java.util.Map;

public class ClientRegistry {

    /**
     * ClientRecords by key.
     */
    public final Map<Object, ClientRecord> records = new HashMap<Object, ClientRecord>();
}
