/*
 * Result callback for MiVerifyActivity's verification. b() calls the activity's access$1200,
 * records event 2027, calls onSuccess on each non-null listener in VerifyID.a(), then calls
 * VerifyID.b(). a() records event 2028 and calls onFailure the same way, without the access$1200
 * step. Both then finish the activity, unless PatchProxy.a returns its flag a set.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

public class h implements com.xiaomi.gamecenter.sdk.web.d {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MiVerifyActivity a;

    h(MiVerifyActivity activity) {
        this.a = activity;
    }

    @Override // com.xiaomi.gamecenter.sdk.web.d
    public void b() {
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1043, new Class[0], Void.TYPE).a) {
            // Runs before any listener is told, so the activity's own step comes first.
            MiVerifyActivity.access$1200(this.a);
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2027).build());
            if (VerifyID.a() != null) {
                for (OnRealNameVerifyProcessListener listener : VerifyID.a()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
                // Reached only when the list was non-null, after every listener has been told.
                VerifyID.b();
            }
            // The activity finishes whether or not any listeners were registered.
            this.a.finish();
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.web.d
    public void a() {
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1042, new Class[0], Void.TYPE).a) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2028).build());
            if (VerifyID.a() != null) {
                for (OnRealNameVerifyProcessListener listener : VerifyID.a()) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
                VerifyID.b();
            }
            this.a.finish();
        }
    }
}
