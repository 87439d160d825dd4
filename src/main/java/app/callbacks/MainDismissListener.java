/*
 * Implements d_2 by calling dismiss() on the a field of the received c_2. The P2_Main argument is
 * not stored.
 */
package app.callbacks;

import ir.cyriren.gardnertestapp.P2_Main;

import d.c.a.c_2;
import d.c.a.d_2;

public class MainDismissListener implements d_2 {

    public MainDismissListener(P2_Main activity) { }
    @Override
    public void a(c_2 dialogAction) {
        dialogAction.a.dismiss();
    }
}
