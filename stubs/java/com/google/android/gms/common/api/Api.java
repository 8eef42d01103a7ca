// Stand-in for the library's API description; c is its client.
package com.google.android.gms.common.api;

import android.accounts.Account;
import java.util.Set;

public interface a_2 {

    interface c {
        /** Whether a sign-in must finish before the service is handed out. */
        boolean d();

        /** Hands out the service for the account and scopes. */
        void a(Account account, Set<String> scopes);
    }
}
