/*
 * Click listener for a MiPayAntiActivity view: unless the PatchProxy.a result's flag a is set, a
 * click calls the activity's access$1300.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class f implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MiPayAntiActivity a;

    f(MiPayAntiActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 1012, new Class[]{View.class}, Void.TYPE).a) {
            MiPayAntiActivity.access$1300(this.a);
        }
    }
}
