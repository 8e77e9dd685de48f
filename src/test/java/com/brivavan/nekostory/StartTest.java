package com.brivavan.nekostory;

import static org.junit.Assert.*;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void startsAndCreatesTheSdks() {
		assertSame(game, MainActivity.getInstance());
		assertTrue(game.getApplication() instanceof MGCApplication);
		assertSame(game, MiCommplatform.getInstance().agreedActivity);
		assertNotNull(game.weixin);
	}
}
