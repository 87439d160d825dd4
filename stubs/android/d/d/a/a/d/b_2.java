// Stand-in for the shrunk chart component base (a: enabled); the chart's description is one.
package d.d.a.a.d;

public class b_2 {
    public boolean a = true;
}
