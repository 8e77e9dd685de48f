/*
 * Checks the Mi game center login, payment and exit paths against the MiCommplatform singleton,
 * whose answers the tests set. The @After method resets it to unpaid, login code -102 and exit
 * code 10001. Login and payment messages reach the game only on success.
 */
package com.brivavan.nekostory;

import static org.junit.Assert.*;

import android.os.Process;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class XiaomiTest extends GameTest {
	/**
	 * The singleton is shared by every test, so its answers must be reset after each one.
	 */
	private final MiCommplatform mi = MiCommplatform.getInstance();

	@After
	public void answerUnpaidAgain() {
		mi.setPaidForTesting(false);
		mi.setLoginAnswer(-102, null);
		mi.setExitCode(10001);
	}

	@Test
	public void loginSendsTheUidOnlyOnSuccess() {
		game.login_anysdk();
		assertNull(sent("revice_login_AnySdk"));
		mi.setLoginAnswer(0, "mi-uid-42");
		game.login_anysdk();
		assertEquals("mi-uid-42", sent("revice_login_AnySdk"));
	}

	@Test
	public void paymentIsReportedOnlyWhenPaid() {
		game.AnySdkPayment("order-1", "钻石", "item-6", "6", "account", "user");
		MiBuyInfo order = mi.lastBuyInfo;
		assertEquals("order-1", order.getCpOrderId());
		// The game's order id is used as both the CP order id and the user info, and the amount
		// text is parsed, so "6" becomes 6.
		assertEquals("order-1", order.getCpUserInfo());
		assertEquals(6, order.getAmount());
		assertTrue(toasted("支付失败."));
		assertNull(sent("revice_AnySdkPayBack"));
		mi.setPaidForTesting(true);
		// VivoSdkPayment also goes through the Mi payment, recording a new buy info.
		game.VivoSdkPayment("key", "order-2", "钻石", "item-30", "30", "account", "user");
		assertEquals(30, mi.lastBuyInfo.getAmount());
		assertEquals("order-2", sent("revice_AnySdkPayBack"));
	}

	@Test
	public void exitEndsTheProcessOnlyWhenConfirmed() {
		mi.setExitCode(10002);
		// Exit code 10002 must leave the process alive, and only 10001 kills it.
		game.exitGame();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		mi.setExitCode(10001);
		game.exitGame();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		game.exitLogin();
		assertEquals("0", sent("revice_logout_AnySdk"));
	}
}
