// Stand-in for the shrunk index axis formatter: the label of x position i is a[i].
package d.d.a.a.f;

public class c_2 {
    public final String[] a;

    public c_2(String[] labels) {
        a = labels;
    }
}
