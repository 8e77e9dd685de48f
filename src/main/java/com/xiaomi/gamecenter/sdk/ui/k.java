/*
 * Real-name verification listener for PayListActivity. Success calls access$1200, failure calls
 * access$1300 with -1001 and "认证未通过" (verification not passed), and closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class k implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PayListActivity a;

    k(PayListActivity activity) {
        this.a = activity;
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void closeProgress() {
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onSuccess() {
        // As in each method here, the body runs only when PatchProxy.a returns its flag a as
        // false.
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1068, new Class[0], Void.TYPE).a) {
            PayListActivity.access$1200(this.a);
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onFailure() {
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1067, new Class[0], Void.TYPE).a) {
            PayListActivity.access$1300(this.a, -1001, "认证未通过");
        }
    }
}
