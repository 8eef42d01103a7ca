// Stand-in for the library's API type with options O; nothing is called on it.
package com.google.android.gms.common.api;

public class GoogleApi<O> {
}
