/*
 * Dialog button handler for P10_pdf that dismisses the clicked dialog, whichever button index it
 * receives.
 */
package app.callbacks;

import android.content.DialogInterface;

import ir.cyriren.gardnertestapp.P10_pdf;

public class PdfDismissListener implements DialogInterface.OnClickListener {
    public PdfDismissListener(P10_pdf pdf) { }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
