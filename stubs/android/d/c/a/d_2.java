// Stand-in for the shrunk two-button dialog's click callback.
package d.c.a;

public interface d_2 {
    void a(c_2 dialog);
}
