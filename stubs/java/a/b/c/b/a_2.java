package a.b.c.b;

import android.content.Context;

// Stands in for the compatibility library's context helper: the permission check,
// handed on to the framework's Context.
public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
