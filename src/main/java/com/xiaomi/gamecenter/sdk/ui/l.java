/*
 * Payment result callback for PayListActivity that records a statistics event before passing the
 * result on. Errors go to access$1300 with the SDK's code and message unchanged; success passes
 * the order id to access$1400 after recording event 3083.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class l implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PayListActivity a;

    l(PayListActivity activity) {
        this.a = activity;
    }

    @Override // com.xiaomi.hy.dj.PayResultCallback
    public void onError(int code, String msg) {
        if (!PatchProxy.a(new Object[]{code, msg}, this, changeQuickRedirect, false, 1069, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
            // Only code 185 is counted separately: code 185 records event 3085, and any other
            // code, for example 0, records 3084. Both then reach the same access$1300 call.
            if (code == 185) {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType("EVENT_PAY").build());
            } else {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType("EVENT_PAY").build());
            }
            PayListActivity.access$1300(this.a, code, msg);
        }
    }

    @Override // com.xiaomi.hy.dj.PayResultCallback
    public void onSuccess(String orderId) {
        if (!PatchProxy.a(new Object[]{orderId}, this, changeQuickRedirect, false, 1070, new Class[]{String.class}, Void.TYPE).a) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType("EVENT_PAY").build());
            PayListActivity.access$1400(this.a, orderId);
        }
    }
}
