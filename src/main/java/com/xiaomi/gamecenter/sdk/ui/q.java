/*
 * Real-name verification listener for PayListActivity whose success and failure paths do the same
 * thing. Each one finishes the activity with no transition animation, then calls access$1300 with
 * -1001 and "请重新发起订单" (start the order again). closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class q implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PayListActivity a;

    q(PayListActivity activity) {
        this.a = activity;
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void closeProgress() {
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onSuccess() {
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1079, new Class[0], Void.TYPE).a) {
            this.a.finish();
            // Called right after finish() so the closing animation is suppressed.
            this.a.overridePendingTransition(0, 0);
            // finish() only schedules the close, so the activity can still be passed here.
            PayListActivity.access$1300(this.a, -1001, "请重新发起订单");
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onFailure() {
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1078, new Class[0], Void.TYPE).a) {
            this.a.finish();
            this.a.overridePendingTransition(0, 0);
            PayListActivity.access$1300(this.a, -1001, "请重新发起订单");
        }
    }
}
