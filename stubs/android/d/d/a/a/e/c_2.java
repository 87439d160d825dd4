// Stand-in for the shrunk bar entry: its x position and its value.
package d.d.a.a.e;

public class c_2 {
    public final float x, y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
