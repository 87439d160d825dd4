/*
 * Volley error callback for P1_Splash that reports any failed request with P1_Splash.showMessage,
 * adding the Volley error text as the second argument.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.cyriren.gardnertestapp.P1_Splash;

public class SplashErrorListener implements Response.ErrorListener {

    public final P1_Splash splash;
    public SplashErrorListener(P1_Splash activity) { splash = activity; }
    @Override
    public void onErrorResponse(VolleyError err) {
        P1_Splash.showMessage(splash, "اطلاعات دریافت نگردید!", "volley error : " + err.getMessage());

    }
}
