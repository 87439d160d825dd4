/*
 * Implements d_2 for P7_Support: a builds a tel: view intent from G.phoneNumber and then calls
 * dismiss() on the a field of the received c_2.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import ir.cyriren.gardnertestapp.G;
import ir.cyriren.gardnertestapp.P7_Support;

import d.c.a.c_2;
import d.c.a.d_2;

public class SupportCallListener implements d_2 {

    public final P7_Support support;
    public SupportCallListener(P7_Support support) {
        this.support = support;
    }
    @Override
    public void a(c_2 dialogAction) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + G.phoneNumber));
        // The dialer opens only when the number is exactly 11 characters long. Otherwise the
        // dialog is simply dismissed.
        if (G.phoneNumber.length() == 11) support.startActivity(intent);
        dialogAction.a.dismiss();
    }
}
