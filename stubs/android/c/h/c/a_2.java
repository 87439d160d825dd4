// Stand-in for the shrunk ContextCompat: hands on to androidx ContextCompat.
package c.h.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    /** Checks a permission: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
