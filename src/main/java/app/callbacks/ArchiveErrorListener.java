/*
 * Volley error callback for P6_Archive that reports any failed request through
 * P6_Archive.showMessage, passing the Volley error text as the second argument.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.cyriren.gardnertestapp.P6_Archive;

public class ArchiveErrorListener implements Response.ErrorListener {

    public final P6_Archive archive;
    public ArchiveErrorListener(P6_Archive activity){
        archive = activity;
    }
    @Override
    public void onErrorResponse(VolleyError err) {
        P6_Archive.showMessage(archive, "اطلاعات دریافت نگردید!", "volley error : " + err.getMessage());
    }
}
