// Stand-in for the shrunk chart x axis: E is where its labels stand.
package d.d.a.a.d;

public class h_2 extends d.d.a.a.d.a_2 {
    public enum a_2 { TOP, BOTTOM }

    public a_2 E = a_2.TOP;
}
