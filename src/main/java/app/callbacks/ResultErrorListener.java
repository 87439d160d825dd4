/*
 * Volley error callback for P5_Result that shows nothing to the user and only passes the Volley
 * error text to the activity's logClassName method.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.cyriren.gardnertestapp.P5_Result;

public class ResultErrorListener implements Response.ErrorListener {

    public final P5_Result resultActivity;

    public ResultErrorListener(P5_Result resultActivity) {
        this.resultActivity = resultActivity;
    }

    /**
     * error handler for the result screen request
     *
     * @param err network error
     */
    @Override
    public void onErrorResponse(VolleyError err) {
        resultActivity.logClassName("volley error : " + err.getMessage());
    }

}
