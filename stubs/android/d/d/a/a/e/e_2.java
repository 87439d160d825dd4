// Stand-in for the shrunk chart data set base: b the colours, m the value text size in pixels.
package d.d.a.a.e;

import java.util.List;

public class e_2 {
    public List<Integer> b;
    public float m;
}
