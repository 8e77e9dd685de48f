/*
 * Wraps the Weibo SDK for one Android activity. The constructor registers the app, three methods
 * start a login by different routes, and shareToWeiBo posts text with a screenshot. Results arrive
 * asynchronously: each login listener sends the user's uid to Unity's FairyDrive object on
 * success. Share outcomes, and login results handed back to the activity, arrive only if the host
 * activity forwards its onActivityResult to this class.
 */
package com.brivavan.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WeiboSdkApi {
    private Activity activity;
	/** 微博微博分享接口实例 */
	private IWBAPI mWBAPI;
	
	/**
	 * One callback instance is reused for every share result passed through onActivityResult.
	 */
	private ShareCallback weboShare;
	
	public WeiboSdkApi(Activity ctx){
		activity=ctx;
		weboShare = new ShareCallback();
		String APP_KEY="YOUR_WEIBO_APP_KEY";
		String REDIRECT_URL="http://www.weibo.com";
		// Comma-separated list of permissions requested during authorisation.
		String SCOPE="email,direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog,invitation_write";
		AuthInfo authInfo = new AuthInfo(activity, APP_KEY, REDIRECT_URL, SCOPE);
		mWBAPI = WBAPIFactory.createWBAPI(activity);
		// Both init callbacks are empty, so the outcome of registration is not reported anywhere.
		mWBAPI.registerApp(activity,authInfo,new SdkListener(){
			@Override
			public void onInitFailure(Exception e) {
			}
			
			@Override
			public void onInitSuccess() {
			}
		});
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(mWBAPI != null){
			// The same intent is given to both the share result handler and the auth callback,
			// since this method does not itself tell which request it answers.
			mWBAPI.doResultIntent(data,weboShare);
			mWBAPI.authorizeCallback(activity, requestCode, resultCode, data);
		}
	}
	
	/**
	 * Lets the SDK pick the login route; success sends the uid to Unity's revice_login_Weibo,
	 * while error and cancel only show a toast and print a log line.
	 */
	public void startAuth(){
	     mWBAPI.authorize(activity, new WbAuthListener(){
	         @Override
	         public void onComplete(Oauth2AccessToken token) {
	        	Toast.makeText(activity, "微博授权成功", Toast.LENGTH_SHORT).show();	
	        	System.out.println("微博授权成功");
	        	UnityPlayer.UnitySendMessage("FairyDrive", "revice_login_Weibo",token.getUid());
	         }	
	         @Override
	         public void onError(UiError error) {
	        	System.out.println("微博授权出错");
	        	Toast.makeText(activity, "微博授权出错", Toast.LENGTH_SHORT).show();	
	         }	
	         @Override
	         public void onCancel() {
	        	System.out.println("微博授权取消");
	        	Toast.makeText(activity, "微博授权取消", Toast.LENGTH_SHORT).show();
	         }
	     });
	}
	
	/**
	 * Same as startAuth but through authorizeClient, and without the console output.
	 */
	public void startClientAuth(){
	     mWBAPI.authorizeClient(activity, new WbAuthListener(){
	         @Override
	         public void onComplete(Oauth2AccessToken token) {
	        	Toast.makeText(activity, "微博授权成功", Toast.LENGTH_SHORT).show();	
	        	UnityPlayer.UnitySendMessage("FairyDrive", "revice_login_Weibo",token.getUid());
	         }	
	         @Override
	         public void onError(UiError error) {
	        	Toast.makeText(activity, "微博授权出错", Toast.LENGTH_SHORT).show();	
	         }	
	         @Override
	         public void onCancel() {
	        	 Toast.makeText(activity, "微博授权取消", Toast.LENGTH_SHORT).show();
	         }
	     });
	}
	
	/**
	 * Same flow through authorizeWeb; its error toast also appends the error detail.
	 */
	public void startWebAuth(){
	     mWBAPI.authorizeWeb(activity, new WbAuthListener(){
	         @Override
	         public void onComplete(Oauth2AccessToken token) {
	        	Toast.makeText(activity, "微博授权成功", Toast.LENGTH_SHORT).show();	
	        	UnityPlayer.UnitySendMessage("FairyDrive", "revice_login_Weibo",token.getUid());
	         }	
	         @Override
	         public void onError(UiError error) {
	        	Toast.makeText(activity, "微博授权出错:"+error.errorDetail, Toast.LENGTH_SHORT).show();	
	         }	
	         @Override
	         public void onCancel() {
	        	 Toast.makeText(activity, "微博授权取消", Toast.LENGTH_SHORT).show();
	         }
	     });
	}
	
	/**
	 * screenshot is a file path decoded into a bitmap; text becomes the post body under a fixed
	 * title and link.
	 */
	public void shareToWeiBo(String screenshot,String text){
		WeiboMultiMessage mWeiboMessage = new WeiboMultiMessage();
		// 发送文字分享
    	TextObject mTextObj =  new TextObject();
    	mTextObj.title = "萌猫物语";
    	mTextObj.text  = text;
    	mTextObj.actionUrl = "http://game.example";
    	mWeiboMessage.textObject = mTextObj;
		
		ImageObject mImageObj = new ImageObject();
		// decodeFile returns null when the file is missing or cannot be decoded; the result is
		// passed to setImageData as it is.
		Bitmap bmp = BitmapFactory.decodeFile(screenshot);
		mImageObj.setImageData(bmp);
		mWeiboMessage.imageObject = mImageObj;

    	// The outcome is not returned here; it reaches weboShare through the doResultIntent call
    	// in onActivityResult.
    	mWBAPI.shareMessage(activity, mWeiboMessage, false);
	}
}
