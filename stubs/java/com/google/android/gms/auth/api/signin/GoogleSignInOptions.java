// Stand-in for the stored sign-in options, kept as its parsed JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInOptions {
    public final JSONObject json;

    private GoogleSignInOptions(JSONObject json) {
        this.json = json;
    }

    public static GoogleSignInOptions a(String json) throws JSONException {
        return new GoogleSignInOptions(new JSONObject(json));
    }
}
