/*
 * Handles the reply to the profile request for P8_SetProfile. The result string is checked in
 * order: a missing value, one containing error, or anything other than done each leads to
 * P8_SetProfile.showResult. Only a done reply shows a toast, copies the form fields into
 * G.currentUser and finishes the activity. JSON lookup failures are also reported through
 * showResult.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.volley.Response;

import ir.cyriren.gardnertestapp.G;
import ir.cyriren.gardnertestapp.P8_SetProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileJsonListener implements Response.Listener<JSONObject> {
    public final P8_SetProfile profile;
    public ProfileJsonListener(P8_SetProfile activity) {
        profile = activity;
    }
    @Override
    public void onResponse(JSONObject json) {
        try {
            if (!json.has("result")) {
                P8_SetProfile.showResult(profile, "ارتباط با سرور برقرار نشد.", "no value for result");
            }
            else if (json.getString("result").contains("error")) {
                P8_SetProfile.showResult(profile, "ارتباط با سرور با خطا همراه بوده است.", "error in response:" + json.toString());
            }
            else if (!json.getString("result").equals("done")) {
                P8_SetProfile.showResult(profile, "ارتباط با سرور بدون پاسخ بوده است.", "error in response");
            }
            else {
                Toast.makeText(profile, "اطلاعات با موفقیت ثبت گردید.", Toast.LENGTH_SHORT).show();
                // The values come from the form inputs, trimmed, when the reply arrives, not from
                // the reply itself.
                G.currentUser.name = profile.nameInput.getText().toString().trim();
                G.currentUser.email = profile.emailInput.getText().toString().trim();
                G.currentUser.mobile = profile.mobileInput.getText().toString().trim();
                // Gender is stored as one of two fixed strings: the first when maleRadio is
                // checked, otherwise the second.
                G.currentUser.gender = profile.maleRadio.isChecked() ? "مرد" : "زن";
                G.currentUser.age = profile.ageInput.getText().toString().trim();
                G.currentUser.degree = profile.degreeInput.getText().toString().trim();
                G.currentUser.job = profile.jobInput.getText().toString().trim();
                G.currentUser.state = profile.stateInput.getText().toString().trim();
                G.currentUser.city = profile.cityInput.getText().toString().trim();
                profile.finish();
            }
        }
        catch (JSONException err) {
            err.printStackTrace();
            P8_SetProfile.showResult(profile, "اطلاعات دریافت نشد!", "cath error : " + err.getMessage());
        }
    }
}
