/*
 * Volley error callback for P8_SetProfile that reports any failed request through
 * P8_SetProfile.showResult, with the Volley error text as the second argument.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.cyriren.gardnertestapp.P8_SetProfile;

public class ProfileErrorListener implements Response.ErrorListener {
    public ProfileErrorListener(P8_SetProfile activity) {
        profile = activity;
    }
    public final P8_SetProfile profile;
    @Override
    public void onErrorResponse(VolleyError err) {
        P8_SetProfile.showResult(profile, "اطلاعات دریافت نگردید!","volley error : " + err.getMessage());
    }
}
