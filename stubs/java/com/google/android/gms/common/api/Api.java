// Stand-in for the library's API description; Client is its client.
package com.google.android.gms.common.api;

import android.accounts.Account;
import java.util.Set;

public interface Api {

    interface Client {
        /** Whether a sign-in must finish before the service is handed out. */
        boolean requiresSignIn();

        /** Hands out the service for the account and scopes. */
        void getRemoteService(Account account, Set<String> scopes);
    }
}
