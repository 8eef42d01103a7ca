/*
 * Checks d.a(app) over the com.google.android.gms.signin preferences. a() and b() return the
 * account and options JSON stored under keys suffixed with the default account name. They return
 * null when the name, either entry or valid JSON is missing, or when the name is empty.
 */
package com.google.android.gms.auth.api.signin.a;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInStorageTest {
    @Test
    public void readsDefaultAccount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences p = app.getSharedPreferences("com.google.android.gms.signin", 0);
        // The same s sees every later commit, so each call reads the preferences again.
        d s = d.a(app);
        assertNull(s.a());
        assertNull(s.b());
        p.edit().putString("defaultGoogleSignInAccount", "u").commit();
        assertNull(s.a());
        assertNull(s.b());
        p.edit().putString("googleSignInAccount:u", "{\"e\":\"a\"}")
                .putString("googleSignInOptions:u", "{\"e\":\"o\"}").commit();
        assertEquals("a", s.a().json.getString("e"));
        assertEquals("o", s.b().json.getString("e"));
        // Neither { nor [ parses as a JSON object, so a parse failure gives null rather than an
        // exception.
        p.edit().putString("defaultGoogleSignInAccount", "v")
                .putString("googleSignInAccount:v", "{").putString("googleSignInOptions:v", "[").commit();
        assertNull(s.a());
        assertNull(s.b());
        p.edit().putString("defaultGoogleSignInAccount", "")
                .putString("googleSignInAccount:", "{}").putString("googleSignInOptions:", "{}").commit();
        assertNull(s.a());
        assertNull(s.b());
    }
}
