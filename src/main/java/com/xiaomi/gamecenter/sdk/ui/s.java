/*
 * Button callback for a PayLimitNoticeDialog opened from PayListActivity.a. a() reports 3106 with
 * "取消支付" (payment cancelled) through access$1300. b() calls access$1900 only when the stored code
 * is "4010".
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

public class s implements PayLimitNoticeDialog.a {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String a;
    /**
     * Its this$0 supplies the PayListActivity that both methods report to.
     */
    final PayListActivity.a b;

    s(PayListActivity.a host, String code) {
        this.b = host;
        this.a = code;
    }

    @Override // com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog.a
    public void a() {
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1085, new Class[0], Void.TYPE).a) {
            PayListActivity.access$1300(this.b.this$0, 3106, "取消支付");
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog.a
    public void b() {
        // Calling equals on the literal means a null code does not throw; any code other than
        // "4010" makes b() do nothing.
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1086, new Class[0], Void.TYPE).a && "4010".equals(this.a)) {
            PayListActivity.access$1900(this.b.this$0);
        }
    }
}
