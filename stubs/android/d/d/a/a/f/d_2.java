// Stand-in for the shrunk value formatter; this stand-in's chart draws no values, so it holds nothing.
package d.d.a.a.f;

public class d_2 {
}
