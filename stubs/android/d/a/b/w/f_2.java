// Stand-in for the shrunk Volley HTTP stack: hands on to HurlStack. When the system property
// gardner.backend is set (as http://127.0.0.1:PORT), it takes the place of each address's scheme and host.
package d.a.b.w;

import com.android.volley.toolbox.HurlStack;

public class f_2 extends HurlStack {
    public f_2() {
        super(url -> {
            String backend = System.getProperty("gardner.backend");
            return backend == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", backend);
        });
    }
}
