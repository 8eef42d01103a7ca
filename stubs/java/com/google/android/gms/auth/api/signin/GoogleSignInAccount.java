// Stand-in for the stored sign-in account, kept as its parsed JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInAccount {
    public final JSONObject json;

    private GoogleSignInAccount(JSONObject json) {
        this.json = json;
    }

    public static GoogleSignInAccount a(String json) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(json));
    }
}
