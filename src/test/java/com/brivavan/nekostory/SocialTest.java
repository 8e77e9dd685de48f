/*
 * Checks the QQ, Weixin and Weibo logins, shares and follow links. QQ and Weibo requests go out as
 * activities started for a result, and their answers are fed back through game.onActivityResult.
 * Weixin requests are captured by replacing game.weixin with a recording proxy, and Weixin answers
 * are fed straight to WXEntryActivity.onResp. Each path ends in a toast, a message sent to the
 * game such as revice_login_QQ or revice_Share, or both, and failed or cancelled answers send
 * nothing. The last test serves an avatar from a local HTTP server and checks that it reaches the
 * game as Base64.
 */
package com.brivavan.nekostory;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.sina.weibo.sdk.openapi.WBAPIFactory.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Message;

import com.brivavan.nekostory.mi.wxapi.WXEntryActivity;
import com.brivavan.weibo.WeiboSdkApi;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class SocialTest extends GameTest {
	/**
	 * Every request the game hands to the Weixin API, in call order.
	 */
	private final List<BaseReq> toWeixin = new ArrayList<>();

	private void recordWeixin() {
		// Any IWXAPI method called is treated as a send: its first argument is recorded and true
		// is returned.
		game.weixin = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
			toWeixin.add((BaseReq) args[0]);
			return true;
		});
	}

	private static String screenshot() throws IOException {
		// Writes a blank 300x200 PNG to external storage and returns its path. Every call rewrites
		// the same file.
		File file = new File(Environment.getExternalStorageDirectory(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	private static Intent weiboAnswer(String kind, int result) {
		// A Weibo answer holding the given result under kind, the uid the game should forward, and
		// an error text that some failure toasts show.
		return new Intent().putExtra(kind, result).putExtra(EXTRA_UID, "wb-uid").putExtra(EXTRA_ERROR, "denied");
	}

	@Test
	public void qqLoginSendsTheOpenid() {
		game.login_qq();
		IntentForResult login = shadow.getNextStartedActivityForResult();
		// 11101 is the QQ login request code. A cancelled answer only toasts, while an OK answer
		// with an openid in key_response sends that openid.
		assertEquals(11101, login.requestCode);
		assertEquals("com.tencent.mobileqq", login.intent.getPackage());
		game.onActivityResult(11101, RESULT_CANCELED, null);
		assertTrue(toasted("QQ授权取消"));
		assertNull(sent("revice_login_QQ"));
		game.onActivityResult(11101, RESULT_OK, new Intent().putExtra("key_response", "{\"openid\":\"qq-openid\"}"));
		assertEquals("qq-openid", sent("revice_login_QQ"));
	}

	@Test
	public void qqSharesCarryTheirParams() {
		// Type 0 goes to QQ zone with request 10104, req_type 3 and the image inside an imageUrl
		// list. Type 3 goes to a QQ friend with request 10103, req_type 5 and imageLocalUrl.
		game.shareImage(0, "/sdcard/shot.png", "一起玩");
		IntentForResult qzone = shadow.getNextStartedActivityForResult();
		assertEquals(10104, qzone.requestCode);
		assertEquals(3, qzone.intent.getIntExtra("req_type", 0));
		assertEquals("一起玩", qzone.intent.getStringExtra("summary"));
		assertEquals("/sdcard/shot.png", qzone.intent.getStringArrayListExtra("imageUrl").get(0));
		game.shareImage(3, "/sdcard/shot.png", "一起玩");
		IntentForResult friend = shadow.getNextStartedActivityForResult();
		assertEquals(10103, friend.requestCode);
		assertEquals(5, friend.intent.getIntExtra("req_type", 0));
		assertEquals("/sdcard/shot.png", friend.intent.getStringExtra("imageLocalUrl"));
		// An OK answer carrying the empty JSON object counts as a successful share.
		game.onActivityResult(10103, RESULT_OK, new Intent().putExtra("key_response", "{}"));
		assertTrue(toasted("分享成功"));
		assertEquals("QQ", sent("revice_Share"));
	}

	@Test
	public void qqGroupAndChatOpenInQQ() {
		game.joinQQGroup(123456, "groupkey");
		// The group number is copied to the clipboard, and the key is URL-encoded into the data,
		// so &k=groupkey appears as %26k%3Dgroupkey.
		assertEquals("123456", clipboard());
		assertTrue(started().getDataString().endsWith("%26k%3Dgroupkey"));
		game.joinQQServer("10001");
		// Chat needs the QQ package installed. Without it only a toast is shown and no activity
		// starts.
		assertTrue(toasted("请先安装手机QQ."));
		assertNull(started());
		install("com.tencent.mobileqq");
		game.joinQQServer("10001");
		assertTrue(started().getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=10001&"));
	}

	@Test
	public void weixinLoginNeedsWeixin() {
		recordWeixin();
		game.login_weixin();
		assertTrue(toasted("您还未安装微信客户端"));
		assertTrue(toWeixin.isEmpty());
		install("com.tencent.mm");
		game.login_weixin();
		// Login proceeds only once the Weixin package is installed, and it asks for the
		// snsapi_userinfo scope.
		assertEquals("snsapi_userinfo", ((SendAuth.Req) toWeixin.get(0)).scope);
	}

	@Test
	public void weixinSharesTheImageWithAThumbnail() throws IOException {
		recordWeixin();
		// Types 1 and 4 map to the timeline and session scenes. Each request carries the image
		// plus a thumbnail of exactly 100x100 made from the 300x200 shot.
		game.shareImage(1, screenshot(), "");
		game.shareImage(4, screenshot(), "");
		SendMessageToWX.Req timeline = (SendMessageToWX.Req) toWeixin.get(0), chat = (SendMessageToWX.Req) toWeixin.get(1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		for (SendMessageToWX.Req req : new SendMessageToWX.Req[]{timeline, chat}) {
			assertTrue(req.message.mediaObject instanceof WXImageObject);
			Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
			assertEquals(100, thumb.getWidth());
			assertEquals(100, thumb.getHeight());
		}
	}

	@Test
	public void weixinRepliesReachTheGame() {
		// Successful responses forward the auth code or the WX share tag and finish the entry
		// activity. Denied or cancelled responses only toast.
		WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = "wx-code";
		entry.onResp(auth);
		assertEquals("wx-code", sent("revice_login_Weixin"));
		assertTrue(entry.isFinishing());
		SendMessageToWX.Resp share = new SendMessageToWX.Resp();
		entry.onResp(share);
		assertTrue(toasted("微信分享成功"));
		assertEquals("WX", sent("revice_Share"));
		// Clearing the log first means any Unity message logged from here on could only come from
		// the failure answers.
		ShadowLog.clear();
		auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		entry.onResp(auth);
		assertTrue(toasted("拒绝授权微信登录"));
		share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		entry.onResp(share);
		assertTrue(toasted("取消了微信分享"));
		assertTrue(ShadowLog.getLogsForTag(UnityPlayer.TAG).isEmpty());
	}

	@Test
	public void followOpensTheOfficialAccounts() {
		game.followOfficialWeixin("gh_code");
		assertEquals("gh_code", clipboard());
		// Following Weixin copies the account id and opens the messenger's launcher. Following
		// Weibo opens the profile page with the uid as an extra.
		assertEquals("com.tencent.mm.ui.LauncherUI", started().getComponent().getClassName());
		game.followOfficialWeibo("12345");
		Intent profile = started();
		assertEquals("com.sina.weibo.page.ProfileInfoActivity", profile.getComponent().getClassName());
		assertEquals("12345", profile.getStringExtra("uid"));
		// With activity checking on, starting an unresolvable activity throws, so both follows
		// must end in their not-installed toasts.
		shadowOf(game.getApplication()).checkActivities(true);
		game.followOfficialWeixin("gh_code");
		assertTrue(toasted("检查到您手机没有安装微信，请安装后使用该功能"));
		game.followOfficialWeibo("12345");
		assertTrue(toasted("检查到您手机没有安装微博，请安装后使用该功能"));
	}

	@Test
	public void weiboLoginAnswersTheGame() {
		game.login_weibo();
		IntentForResult auth = shadow.getNextStartedActivityForResult();
		// Client auth is started for REQUEST_AUTH in the Weibo package. Only RESULT_SUCCESS
		// forwards the uid, while error and cancel only toast.
		assertEquals(REQUEST_AUTH, auth.requestCode);
		assertEquals(WEIBO_PACKAGE, auth.intent.getPackage());
		game.onActivityResult(REQUEST_AUTH, RESULT_OK, weiboAnswer(EXTRA_AUTH_RESULT, RESULT_SUCCESS));
		assertTrue(toasted("微博授权成功"));
		assertEquals("wb-uid", sent("revice_login_Weibo"));
		game.login_weibo();
		game.onActivityResult(REQUEST_AUTH, RESULT_OK, weiboAnswer(EXTRA_AUTH_RESULT, RESULT_ERROR));
		assertTrue(toasted("微博授权出错"));
		game.login_weibo();
		game.onActivityResult(REQUEST_AUTH, RESULT_OK, weiboAnswer(EXTRA_AUTH_RESULT, RESULT_CANCEL));
		assertTrue(toasted("微博授权取消"));
	}

	@Test
	public void weiboClientAndWebAuthAnswerAlike() {
		// WeiboSdkApi used directly: client auth and web auth both answer through the same
		// onActivityResult, and here the error toast appends the error text after a colon.
		WeiboSdkApi weibo = new WeiboSdkApi(game);
		weibo.startClientAuth();
		weibo.onActivityResult(REQUEST_AUTH, RESULT_OK, weiboAnswer(EXTRA_AUTH_RESULT, RESULT_SUCCESS));
		assertEquals("wb-uid", sent("revice_login_Weibo"));
		weibo.startWebAuth();
		weibo.onActivityResult(REQUEST_AUTH, RESULT_OK, weiboAnswer(EXTRA_AUTH_RESULT, RESULT_ERROR));
		assertTrue(toasted("微博授权出错:denied"));
	}

	@Test
	public void weiboShareSendsTheMessage() throws IOException {
		// Type 2 goes to Weibo with the text, a fixed title and the full-size image bytes, still
		// 300 pixels wide.
		game.shareImage(2, screenshot(), "来开店吧");
		IntentForResult share = shadow.getNextStartedActivityForResult();
		assertEquals(REQUEST_SHARE, share.requestCode);
		assertEquals("来开店吧", share.intent.getStringExtra("text"));
		assertEquals("萌猫物语", share.intent.getStringExtra("title"));
		byte[] image = share.intent.getByteArrayExtra("image");
		assertEquals(300, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
		game.onActivityResult(REQUEST_SHARE, RESULT_OK, weiboAnswer(EXTRA_SHARE_RESULT, RESULT_ERROR));
		assertTrue(toasted("分享失败:denied"));
		game.onActivityResult(REQUEST_SHARE, RESULT_OK, weiboAnswer(EXTRA_SHARE_RESULT, RESULT_CANCEL));
		assertTrue(toasted("分享取消"));
		// Error and cancel answers send nothing; only success sends WB.
		assertNull(sent("revice_Share"));
		game.onActivityResult(REQUEST_SHARE, RESULT_OK, weiboAnswer(EXTRA_SHARE_RESULT, RESULT_SUCCESS));
		assertEquals("WB", sent("revice_Share"));
	}

	@Test
	public void platformUserInfoReachesTheGame() throws IOException {
		// These bytes are served as they are and are compared byte for byte, so they never need to
		// decode as an image.
		byte[] avatar = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
		// Port 0 picks a free port on the loopback address.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/avatar.png", exchange -> {
			try {
				// The half-second delay shows the download does not block handleMessage: right
				// after the call nothing is sent yet.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			exchange.sendResponseHeaders(200, avatar.length);
			exchange.getResponseBody().write(avatar);
			exchange.close();
		});
		server.start();
		try {
			PlatUserInfo info = new PlatUserInfo();
			info.name = "猫店长";
			info.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png";
			// The message is handled directly, not queued. The nickname is sent, and the avatar
			// follows once it has downloaded.
			game.handler.handleMessage(Message.obtain(game.handler, 0, info));
			assertNull(sent("revice_UpdatePlatAvatar"));
			await(() -> sent("revice_UpdatePlatAvatar") != null);
			assertEquals("猫店长", sent("revice_UpdatePlatNickName"));
			List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
			// The avatar message must be the last one logged under Unity's tag.
			assertTrue(messages.get(messages.size() - 1).msg.startsWith("FairyDrive.revice_UpdatePlatAvatar("));
			assertArrayEquals(avatar, android.util.Base64.decode(sent("revice_UpdatePlatAvatar"), 0));
			info.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.png";
			game.handler.handleMessage(Message.obtain(game.handler, 0, info));
			// An unregistered path, which HttpServer answers with 404, must make the avatar arrive
			// as an empty string.
			await(() -> "".equals(sent("revice_UpdatePlatAvatar")));
		} finally {
			server.stop(0);
		}
	}
}
