// Stand-in for the shrunk Persian date format: its keys, in the order their values are given, and two-digit
// padding.
package g.a.a;

public class b_2 {
    public final String[] a = {"a", "l", "j", "F", "Y", "H", "i", "s", "d", "G", "n", "m", "t", "w", "y", "z", "A",
            "L", "M", "Q", "Z"};
    public final String format;

    public b_2(String format) {
        this.format = format;
    }

    /** Pads a one-digit number to two digits. */
    public String a(String text) {
        return text.length() == 1 ? "0" + text : text;
    }
}
