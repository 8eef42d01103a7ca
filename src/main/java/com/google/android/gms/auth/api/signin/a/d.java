package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.y;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Process-wide singleton that reads stored sign-in data from the "com.google.android.gms.signin"
 * preferences.
 */
public final class d {
    private static final Lock a;
    private static d b;
    private final Lock c;
    private final SharedPreferences d;

    static {
        a = new ReentrantLock();
    }

    private d(Context context) {
        this.c = new ReentrantLock();
        // Mode 0 is MODE_PRIVATE.
        this.d = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Returns null for a null or empty id, for a missing entry, or when a JSONException is thrown.
     */
    private final GoogleSignInAccount a(String s) {
        String json;
        Object obj;
        GoogleSignInAccount googleSignInAccount = null;
        if (TextUtils.isEmpty(s)) {
            return googleSignInAccount;
        }
        json = c(a("googleSignInAccount", s));
        if (json != null) {
            try {
                obj = GoogleSignInAccount.a(json);
                return (GoogleSignInAccount) obj;
            } catch (JSONException e) {
            }
        }
        obj = googleSignInAccount;
        return (GoogleSignInAccount) obj;
    }

    public static d a(Context context) {
        y.a(context);
        // The static lock means concurrent first calls create only one instance.
        a.lock();
        try {
            if (b == null) {
                // The application context is held so the singleton does not keep the caller's
                // activity.
                b = new d(context.getApplicationContext());
            }
            d instance = b;
            return instance;
        } finally {
            a.unlock();
        }
    }

    /**
     * Builds "str:str2". For example, ("googleSignInAccount", "abc") gives
     * "googleSignInAccount:abc" with capacity 19+1+3 = 23. A null part becomes "null".
     */
    private static String a(String str, String str2) {
        return new StringBuilder((String.valueOf(str).length() + ":".length()) + String.valueOf(str2).length()).append(str).append(":").append(str2).toString();
    }

    private final GoogleSignInOptions b(String str) {
        String json;
        Object obj;
        GoogleSignInOptions googleSignInOptions = null;
        if (TextUtils.isEmpty(str)) {
            return googleSignInOptions;
        }
        json = c(a("googleSignInOptions", str));
        if (json != null) {
            try {
                obj = GoogleSignInOptions.a(json);
                return (GoogleSignInOptions) obj;
            } catch (JSONException e) {
            }
        }
        obj = googleSignInOptions;
        return (GoogleSignInOptions) obj;
    }

    private final String c(String str) {
        this.c.lock();
        try {
            // Null when the key is absent.
            String string = this.d.getString(str, null);
            return string;
        } finally {
            this.c.unlock();
        }
    }

    public final GoogleSignInAccount a() {
        // Two lookups: the default key yields an id, and that id keys the account entry.
        return a(c("defaultGoogleSignInAccount"));
    }

    public final GoogleSignInOptions b() {
        // Reads the same default key as a(), then the options entry keyed by that id.
        return b(c("defaultGoogleSignInAccount"));
    }
}
