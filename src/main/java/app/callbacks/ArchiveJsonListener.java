/*
 * Handles the archive request's JSON reply for P6_Archive. The result string is checked in order:
 * a missing value, one containing error, or anything but done ends in P6_Archive.showMessage. A
 * done reply with a data array rebuilds G.records with one TestRecord per entry and then calls
 * P6_Archive.loadArchive. JSON lookup failures are also shown through showMessage.
 */
package app.callbacks;

import com.android.volley.Response;

import ir.cyriren.gardnertestapp.G;
import ir.cyriren.gardnertestapp.P6_Archive;

import model.TestRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveJsonListener implements Response.Listener<JSONObject> {
    public final P6_Archive archive;
    public ArchiveJsonListener(P6_Archive activity) {
        archive = activity;
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            // Because the checks run in this order, a result such as "done error" takes the error
            // branch and never reaches the done branch.
            if (!json.has("result")) {
                P6_Archive.showMessage(archive, "ارتباط با سرور برقرار نشد.", "no value for result");
            }
            else if (json.getString("result").contains("error")) {
                P6_Archive.showMessage(archive, "ارتباط با سرور با خطا همراه بوده است.", "error in response:" + json.toString());
            }
            else if (!json.getString("result").equals("done")) {
                P6_Archive.showMessage(archive, "ارتباط با سرور بدون پاسخ بوده است.", "error in response");
            }
            else {
                // A done reply without data shows nothing and leaves G.records unchanged.
                if (json.has("data")) {
                    // Clearing first means the list holds only this reply's rows. A JSONException
                    // partway through leaves it holding only the rows parsed before the failure.
                    G.records.clear();
                    JSONArray data = json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject one = data.getJSONObject(i);
                        TestRecord record = new TestRecord();
                        record.testId = one.getString("test_id");
                        record.createdAt = one.getString("created_at");
                        // Each result field arrives as a string and is parsed into its slot, from
                        // result1 in scores[0] to result8 in scores[7]. A non-numeric string
                        // throws NumberFormatException, which the catch below does not handle.
                        record.scores[0] = Integer.parseInt(one.getString("result1"));
                        record.scores[1] = Integer.parseInt(one.getString("result2"));
                        record.scores[2] = Integer.parseInt(one.getString("result3"));
                        record.scores[3] = Integer.parseInt(one.getString("result4"));
                        record.scores[4] = Integer.parseInt(one.getString("result5"));
                        record.scores[5] = Integer.parseInt(one.getString("result6"));
                        record.scores[6] = Integer.parseInt(one.getString("result7"));
                        record.scores[7] = Integer.parseInt(one.getString("result8"));
                        G.records.add(record);
                    }
                    P6_Archive.loadArchive(archive);

                }
            }
        }
        catch (JSONException err) {
            err.printStackTrace();
            P6_Archive.showMessage(archive, "اطلاعات دریافت نشد!", "cath error : " + err.getMessage());
        }
    }
}
