// Stand-in for the shrunk ActivityCompat: hands on to androidx ActivityCompat.
package c.h.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {
    public static int b;

    /** Requests the permissions with the given request code. */
    public static void d(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
