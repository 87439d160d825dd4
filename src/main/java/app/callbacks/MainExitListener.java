/*
 * Implements d_2 by ending the whole process with System.exit(0). The P2_Main argument is not
 * stored.
 */
package app.callbacks;

import ir.cyriren.gardnertestapp.P2_Main;

import d.c.a.c_2;
import d.c.a.d_2;

public class MainExitListener implements d_2 {

    public MainExitListener(P2_Main activity) { }
    @Override
    public void a(c_2 dialogAction) {
        System.exit(0);
        dialogAction.a.dismiss();
    }
}
