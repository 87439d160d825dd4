// Stand-in for the shrunk Volley disk cache: hands on to DiskBasedCache.
package d.a.b.w;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class d_2 extends DiskBasedCache {
    public d_2(File root) {
        super(root);
    }
}
