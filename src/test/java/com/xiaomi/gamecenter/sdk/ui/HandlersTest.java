/*
 * Builds the Mi pay, anti-addiction, verify and intercept activities with Robolectric and calls
 * the one-letter classes on them directly. It checks the entries each call leaves in the
 * activity's handed list. It also checks the last number added to DataCollectFactory's tracked
 * list. One test sets a ChangeQuickRedirect on e and checks that its click then adds nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import static org.junit.Assert.*;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.ServiceClient;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {
	/**
	 * tracked belongs to the shared DataCollectFactory singleton and keeps growing across tests,
	 * so only its last entry is checked.
	 */
	private final List<OneTrackNumBean> tracked = DataCollectFactory.getInstance().tracked;
	private final PayListActivity payList = Robolectric.buildActivity(PayListActivity.class).create().get();

	private int lastTracked() {
		return tracked.get(tracked.size() - 1).num;
	}

	@Test
	public void interceptAndAntiAddictionForwardUnlessPatched() {
		ForceInterceptActivity intercept = Robolectric.buildActivity(ForceInterceptActivity.class).create().get();
		// closeCount is static, so the check compares against its value before the call.
		int closed = ServiceClient.closeCount;
		new b(intercept).onClose();
		assertEquals(closed + 1, ServiceClient.closeCount);
		new b(intercept).action("open");
		assertEquals(Arrays.asList(intercept.getApplicationContext(), "open"), intercept.handed);
		MiPayAntiActivity anti = Robolectric.buildActivity(MiPayAntiActivity.class).create().get();
		new e(anti).onClick(null);
		new f(anti).onClick(null);
		// While the redirect is set, the third click must add nothing: handed ends with only the
		// codes of the first two clicks.
		e.changeQuickRedirect = new ChangeQuickRedirect() {
		};
		try {
			new e(anti).onClick(null);
		} finally {
			e.changeQuickRedirect = null;
		}
		assertEquals(Arrays.asList("1200", "1300"), anti.handed);
	}

	@Test
	public void verificationTellsEveryListenerAndFinishes() {
		List<String> heard = new ArrayList<>();
		OnRealNameVerifyProcessListener listener = new OnRealNameVerifyProcessListener() {
			public void closeProgress() {
			}

			public void onSuccess() {
				heard.add("success");
			}

			public void onFailure() {
				heard.add("failure");
			}
		};
		MiVerifyActivity verify = Robolectric.buildActivity(MiVerifyActivity.class).create().get();
		VerifyID.register(listener);
		VerifyID.register(null);
		new h(verify).b();
		assertEquals(Arrays.asList("1200"), verify.handed);
		// After b, 2027 must be tracked, VerifyID.a() must return null and the activity must be
		// finishing.
		assertEquals(2027, lastTracked());
		assertNull(VerifyID.a());
		assertTrue(verify.isFinishing());
		VerifyID.register(listener);
		new h(verify).a();
		assertEquals(2028, lastTracked());
		// Between them, b and the later a must tell the registered listener success and then
		// failure.
		assertEquals(Arrays.asList("success", "failure"), heard);
		MiVerifyActivity unheard = Robolectric.buildActivity(MiVerifyActivity.class).create().get();
		// With no listener registered, a must still finish the activity.
		new h(unheard).a();
		assertTrue(unheard.isFinishing());
	}

	@Test
	public void payListHandlersReportTheirOutcome() {
		new k(payList).onSuccess();
		new k(payList).onFailure();
		new l(payList).onError(185, "limit");
		// The tracked number depends on the class and the outcome. For l it is 3085 for code 185,
		// 3084 for any other error and 3083 on success. For m it is 3082, 3081 and 3080.
		assertEquals(3085, lastTracked());
		assertEquals("EVENT_PAY", tracked.get(tracked.size() - 1).eventType);
		new l(payList).onError(1, "error");
		assertEquals(3084, lastTracked());
		new l(payList).onSuccess("o1");
		assertEquals(3083, lastTracked());
		new m(payList).onError(185, "limit");
		assertEquals(3082, lastTracked());
		new m(payList).onError(1, "error");
		assertEquals(3081, lastTracked());
		new m(payList).onSuccess("o2");
		assertEquals(3080, lastTracked());
		new s(new PayListActivity.a(payList), "4010").a();
		new s(new PayListActivity.a(payList), "4010").b();
		new s(new PayListActivity.a(payList), "4011").b();
		// handed is matched in full, in call order: k's two outcomes, then l's and m's error and
		// success entries, then the last two entries from the three s calls.
		assertEquals(Arrays.asList("1200", "1300:-1001:认证未通过", "1300:185:limit", "1300:1:error", "1400:o1",
				"1300:185:limit", "1300:1:error", "1400:o2", "1300:3106:取消支付", "1900"), payList.handed);
	}

	@Test
	public void realNameResultFinishesAndAsksForANewOrder() {
		// Success and failure both finish the activity they were given.
		new q(payList).onSuccess();
		assertTrue(payList.isFinishing());
		PayListActivity other = Robolectric.buildActivity(PayListActivity.class).create().get();
		new q(other).onFailure();
		assertTrue(other.isFinishing());
		assertEquals(Arrays.asList("1300:-1001:请重新发起订单"), payList.handed);
		// Each activity must receive the same single entry for success as for failure.
		assertEquals(payList.handed, other.handed);
	}
}
