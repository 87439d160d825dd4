/*
 * Implements d_2 by calling dismiss() on the a field of the received c_2. The P7_Support argument
 * is not stored.
 */
package app.callbacks;

import ir.cyriren.gardnertestapp.P7_Support;

import d.c.a.c_2;
import d.c.a.d_2;

public class SupportDismissListener implements d_2 {
    public SupportDismissListener(P7_Support activity) { }
    @Override
    public void a(c_2 dialogAction) {
        dialogAction.a.dismiss();
    }
}
