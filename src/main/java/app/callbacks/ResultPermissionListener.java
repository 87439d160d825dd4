/*
 * Dialog button handler that requests WRITE_EXTERNAL_STORAGE for the stored P5_Result activity,
 * whichever button was pressed.
 */
package app.callbacks;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import ir.cyriren.gardnertestapp.P5_Result;

public class ResultPermissionListener implements DialogInterface.OnClickListener {

    public final P5_Result activity;
    public ResultPermissionListener(P5_Result activity) { this.activity = activity;}
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Request code 100 is passed back to the activity's permission result callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }
}
