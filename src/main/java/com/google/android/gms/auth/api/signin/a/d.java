/*
 * Reads the stored default sign-in account and its options from a private SharedPreferences file
 * through one process-wide instance. The static factory creates that instance under a static lock
 * on first call, using the application context. Each getter first reads the id stored under
 * defaultGoogleSignInAccount. It then reads a JSON string under a prefix:id key and parses it. An
 * empty id, a missing entry or malformed JSON gives null.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public final class d {
    /**
     * Guards creation so concurrent first calls build only one instance.
     */
    private static final Lock instanceLock;
    private static d instance;
    /**
     * Per-instance lock held around each preference read.
     */
    private final Lock lock;
    private final SharedPreferences preferences;

    static {
        instanceLock = new ReentrantLock();
    }

    private d(Context context) {
        this.lock = new ReentrantLock();
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    private final GoogleSignInAccount readAccount(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // Each account id has its own entry, found under the prefixed key built from that id.
        String json = read(key("googleSignInAccount", id));
        if (json != null) {
            try {
                return GoogleSignInAccount.a(json);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    public static d a(Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // Later calls skip this and return the first instance, ignoring their own context
                // argument.
                instance = new d(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * Builds "prefix:id". For example, ("googleSignInAccount", "abc") gives
     * "googleSignInAccount:abc" with capacity 19+1+3 = 23. A null part becomes "null".
     */
    private static String key(String prefix, String id) {
        return new StringBuilder((String.valueOf(prefix).length() + ":".length()) + String.valueOf(id).length()).append(prefix).append(":").append(id).toString();
    }

    private final GoogleSignInOptions readOptions(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String json = read(key("googleSignInOptions", id));
        if (json != null) {
            try {
                return GoogleSignInOptions.a(json);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    private final String read(String key) {
        this.lock.lock();
        try {
            // A missing key returns null, which the callers treat as no stored value.
            return this.preferences.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }

    public final GoogleSignInAccount a() {
        // Two lookups: the default id first, then the entry for that id. With no default id,
        // readAccount receives null and returns null.
        return readAccount(read("defaultGoogleSignInAccount"));
    }

    public final GoogleSignInOptions b() {
        return readOptions(read("defaultGoogleSignInAccount"));
    }
}
