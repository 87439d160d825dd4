// Stand-in for the shrunk bar data set: its entries and label, colours and value formatter.
package d.d.a.a.e;

import java.util.ArrayList;
import java.util.List;

import d.d.a.a.f.d_2;

public class b_2 extends e_2 {
    public final List<c_2> entries;
    public final String label;
    public d_2 formatter;

    public b_2(List<c_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Sets the colours, one a bar. */
    public void R(int... colors) {
        b = new ArrayList<>();
        for (int color : colors) b.add(color);
    }

    /** Sets the value formatter. */
    public void x(d_2 valueFormatter) {
        formatter = valueFormatter;
    }
}
