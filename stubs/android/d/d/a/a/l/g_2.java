// Stand-in for the shrunk chart size helper.
package d.d.a.a.l;

import android.content.res.Resources;

public class g_2 {
    /** Density-independent pixels to pixels. */
    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
