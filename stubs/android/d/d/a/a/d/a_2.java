// Stand-in for the shrunk chart axis: q grid lines, s axis line, x and y whether the minimum A and the
// maximum z are set, B the range, f the label formatter.
package d.d.a.a.d;

import d.d.a.a.f.c_2;

public class a_2 extends b_2 {
    public boolean q = true, s = true, x, y;
    public float z, A, B;
    public c_2 f;

    /** Sets the label formatter. */
    public void e(c_2 formatter) {
        f = formatter;
    }
}
