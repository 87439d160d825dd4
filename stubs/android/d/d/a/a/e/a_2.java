// Stand-in for the shrunk bar data: one data set.
package d.d.a.a.e;

public class a_2 {
    public final b_2 set;

    public a_2(b_2 set) {
        this.set = set;
    }
}
