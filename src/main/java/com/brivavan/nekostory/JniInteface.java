/*
 * Only signatures are declared here. The void calls, such as showInput and selectAvatarImage,
 * return nothing directly; the tests see their results arrive later as messages to Unity,
 * revice_Input and revice_Avatar.
 */
package com.brivavan.nekostory;

/**
 * The calls that the game's C# makes on the Android side; MainActivity answers them.
 */
public interface JniInteface {
	String getVersionName();
	void showToast(String text);
	String getISubscriberId();
	/**
	 * With isGit true, the avatar dialog offers a GIF choice as a third button, as AvatarTest
	 * checks; false leaves two buttons.
	 */
	void selectAvatarImage(boolean isGit);
	int getVersionCode();
	String getPhoneNumber();
	String getDeviceInfo();
	/**
	 * The typed text comes back as revice_Input, cut to maxLen characters, so 1234567 with maxLen
	 * 5 arrives as 12345.
	 */
	void showInput(String title, String defaultText, int maxLen);
	int getNetworkType();
	void showRestartGameDialog();
	String getSignature();
	void startRecord();
	byte[] finishRecord();
	boolean HasRecordPermission();
	String getMyLocationDescription();
	void uploadMyLocation(double latitude, double longitude, String addrStr, String locationDescription);
	double[] getGISLocationByBaidu();
	double[] getGISLocationBySystem();
	String getDeviceId_2();
	void AnySdkPayment(String outTradeNo, String name, String itemid, String price, String userAccount, String userName);
	void shareImage(int type, String path, String content);
	void login_anysdk();
	void login_qq();
	void login_weixin();
	void login_weibo();
	void openPush(long timeExplore, long timeSoldout, long timeEnergyfull, long timeCookdone);
	void closePush();
	/**
	 * Types 0 to 4 index PermissionManager's table: storage, microphone, location, camera and
	 * phone. BridgeTest shows that type 5 requests nothing.
	 */
	void checkPermission(int type);
	boolean isPermissionSDGranted();
	void jumpPermissionPage();
	String getSdCardRoot();
	int getUserSource();
	String getUserCountry();
	void inviteFacebookFriends(String url, String content);
	int getSystemLanguage();
	void inviteFriends(String msg, String title);
	void googlePurchase(String skuID, String orderID);
	String createAlipayOrder(String name, String pid, String tid, String amount, String packageName, String version);
	void createWXOrder(String pid, int s, int n);
	void restartGame();
	void sendFeedback(String content);
	void makePaymentAlipay(String orderNo, String money);
	void getNearbyUsers(int pageIndex, double latitude, double longitude);
}
