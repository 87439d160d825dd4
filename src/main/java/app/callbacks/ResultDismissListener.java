/*
 * Dialog button handler for P5_Result that dismisses the clicked dialog and does nothing else. The
 * activity argument is not stored.
 */
package app.callbacks;

import android.content.DialogInterface;

import ir.cyriren.gardnertestapp.P5_Result;

public class ResultDismissListener implements DialogInterface.OnClickListener {

    public ResultDismissListener(P5_Result resultActivity) { }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
