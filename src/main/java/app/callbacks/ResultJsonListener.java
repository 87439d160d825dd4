/*
 * Response callback for a P5_Result request that checks only the reply's result string and logs
 * through logClassName. No branch changes anything on screen.
 */
package app.callbacks;

import com.android.volley.Response;

import ir.cyriren.gardnertestapp.P5_Result;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultJsonListener implements Response.Listener<JSONObject> {

    public final P5_Result resultActivity;

    public ResultJsonListener(P5_Result resultActivity) {
        this.resultActivity = resultActivity;
    }

    /**
     * response handler for the result screen; logs unless the result is done
     *
     * @param json response data to handle
     */
    @Override
    public void onResponse(JSONObject json) {
        try {
            // A result of exactly done matches no branch and logs nothing. A missing result, one
            // containing error, or any other value each logs a different message.
            if (!json.has("result")) resultActivity.logClassName("no value for result");
            else if (json.getString("result").contains("error"))
                resultActivity.logClassName("error in response:" + json.toString());
            else if (!json.getString("result").equals("done")) resultActivity.logClassName("error in response");
        } catch (JSONException err) {
            err.printStackTrace();
            resultActivity.logClassName("cath error : " + err.getMessage());
        }
    }

}
