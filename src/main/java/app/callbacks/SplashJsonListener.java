/*
 * Handles the start-up reply for P1_Splash. After the error checks, a url field containing http
 * switches the screen to a download button and stores the link in splash.downloadUrl. Otherwise a
 * done reply copies the optional data object into G.currentUser and opens P2_Main once, guarded by
 * splash.isLoading.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;

import ir.cyriren.gardnertestapp.G;
import ir.cyriren.gardnertestapp.P1_Splash;
import ir.cyriren.gardnertestapp.P2_Main;
import ir.cyriren.gardnertestapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashJsonListener implements Response.Listener<JSONObject> {
    public final P1_Splash splash;
    public SplashJsonListener(P1_Splash activity) { splash = activity; }
    @Override
    public void onResponse(JSONObject json) {
        try {
            if (!json.has("result")) {
                P1_Splash.showMessage(splash, "ارتباط با سرور برقرار نشد.", "no value for result");
            }
            else if (json.getString("result").contains("error")) {
                P1_Splash.showMessage(splash, "ارتباط با سرور با خطا همراه بوده است.", "error in response:" + json.toString());
            }
            else if (json.has("url") && json.getString("url").contains("http")) {
                splash.downloadUrl = json.getString("url");
                splash.button.setText(splash.getString(R.string.download_new_version));
                // Showing the button layout and hiding the loading image switches the splash view
                // to its update state.
                splash.buttonLayout.setVisibility(View.VISIBLE);
                splash.loadingImage.setVisibility(View.GONE);
            }
            else if (!json.getString("result").equals("done")) {
                P1_Splash.showMessage(splash, "ارتباط با سرور بدون پاسخ بوده است.", "error in response");
            }
            else {
                // Without data the user fields keep their earlier values, but P2_Main still opens.
                // A missing key among the ten throws JSONException, and fields set before that key
                // stay changed.
                if (json.has("data")) {
                    JSONObject data = json.getJSONObject("data");
                    G.currentUser.profileId = data.getString("user_id");
                    G.currentUser.name = data.getString("name");
                    G.currentUser.email = data.getString("email");
                    G.currentUser.mobile = data.getString("mobile");
                    G.currentUser.gender = data.getString("gender");
                    G.currentUser.age = data.getString("age");
                    G.currentUser.degree = data.getString("degree");
                    G.currentUser.job = data.getString("job");
                    G.currentUser.state = data.getString("state");
                    G.currentUser.city = data.getString("city");
                }
                // isLoading is set before startActivity, so a second done reply cannot start
                // P2_Main again.
                if (!splash.isLoading) {
                    splash.isLoading = true;
                    splash.startActivity(new Intent(splash.getApplicationContext(), P2_Main.class));
                    splash.finish();

                }
            }
        }
        catch (JSONException err) {
            err.printStackTrace();
            P1_Splash.showMessage(splash, "اطلاعات دریافت نشد!", "cath error : " + err.getMessage());
        }
    }
}
