/*
 * Dialog button handler that asks the system for WRITE_EXTERNAL_STORAGE on behalf of the stored
 * P10_pdf activity, for any button pressed.
 */
package app.callbacks;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import ir.cyriren.gardnertestapp.P10_pdf;

public class PdfPermissionListener implements DialogInterface.OnClickListener {
    public final P10_pdf activity;
    public PdfPermissionListener(P10_pdf activity) { this.activity = activity;}
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Request code 100 is handed back to the activity's permission result callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }
}
