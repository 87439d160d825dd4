// Stand-in for the shrunk Volley request: hands on to com.android.volley.Request.
package d.a.b;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

public abstract class o<T> extends Request<T> {
    /** Should cache, retry policy, queue and sequence, as the queue's owner sets them. */
    public boolean j = true;
    public RetryPolicy l;
    public p i;
    public int h;

    public o(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /** Adds a marker, taking on the fields set so far. */
    public void a(String tag) {
        setShouldCache(j);
        setSequence(h);
        if (l != null) setRetryPolicy(l);
        addMarker(tag);
    }
}
