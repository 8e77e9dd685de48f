/*
 * Listener that a ForceInterceptActivity gives to its intercept handling. Closing calls
 * ServiceClient.c(), and an action string is passed, with the activity's application context, to
 * the activity's access$1200. Each method first calls PatchProxy.a with its arguments,
 * changeQuickRedirect and a fixed number, and runs its body only when the returned flag a is
 * false.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnForceInterceptActionListenter;
import com.xiaomi.gamecenter.sdk.ServiceClient;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class b implements OnForceInterceptActionListenter {
    /**
     * Passed to every PatchProxy.a call; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final ForceInterceptActivity a;

    b(ForceInterceptActivity activity) {
        this.a = activity;
    }

    @Override // com.xiaomi.gamecenter.sdk.OnForceInterceptActionListenter
    public void onClose() {
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 972, new Class[0], Void.TYPE).a) {
            ServiceClient.c();
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.OnForceInterceptActionListenter
    public void action(String action) {
        if (!PatchProxy.a(new Object[]{action}, this, changeQuickRedirect, false, 973, new Class[]{String.class}, Void.TYPE).a) {
            ForceInterceptActivity.access$1200(this.a, this.a.getApplicationContext(), action);
        }
    }
}
