// Stand-in for the shrunk chart colour helper.
package d.d.a.a.l;

import android.graphics.Color;

public class a_2 {
    /** The colour of a "#rrggbb" text. */
    public static int a(String hex) {
        return Color.parseColor(hex);
    }
}
