package com.brivavan.nekostory;

import static org.junit.Assert.*;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTest {
	@Test
	public void startsAndCreatesTheSdks() throws InterruptedException {
		assertSame(game, MainActivity.getInstance());
		assertTrue(game.getApplication() instanceof MGCApplication);
		assertSame(game, MiCommplatform.getInstance().agreedActivity);
		assertNotNull(game.weixin);
		Thread.sleep(300); // Umeng would show a failure toast from a thread of its own
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
