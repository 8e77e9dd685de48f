/*
 * Connects a Unity game to Android services and to the QQ, WeChat, Weibo, Baidu location, Umeng
 * and Xiaomi game SDKs. Unity reaches the JniInteface methods through the static instance, and
 * most results go back asynchronously through UnityPlayer.UnitySendMessage to the "FairyDrive"
 * object under names such as revice_Avatar, revice_Input and revice_AnySdkPayBack. Avatar
 * selection is a chain of activity results: a picker or camera intent, then a crop intent, then
 * JPEG bytes encoded with Base64 and sent to Unity. quanxianFinish must run before any login,
 * share or onActivityResult, because only it creates the QQ, WeChat and Weibo objects those paths
 * use, and initLocationSDK must run before startLocate.
 */
package com.brivavan.nekostory;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brivavan.input.Input;
import com.brivavan.nekostory.mi.R;
import com.brivavan.nekostory.notification.ServiceStarter;
import com.brivavan.qq.BaseUiListener;
import com.brivavan.qq.QQShareListener;
import com.brivavan.util.Util;
import com.brivavan.weibo.WeiboSdkApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMU3DCommonSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends UnityPlayerActivity implements JniInteface {
	/**
	 * Return codes of getNetworkType: 0 when no network is active, 1 for Wi-Fi and 2 for any other
	 * active network.
	 */
	public static final int NETWORK_NULL = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_MOBILE = 2;

	/**
	 * Assigned in onCreate and read through getInstance by Unity and by many methods here. It is
	 * null before the first onCreate and points at the newest activity after a recreation.
	 */
	public static MainActivity instance;
	/**
	 * At most one recorder exists at a time; startRecord and finishRecord both release it and set
	 * this field to null.
	 */
	private ExtAudioRecorder extAudioRecorder;
	private com.brivavan.nekostory.Callback inputCallBack;

	/**
	 * Request codes that onActivityResult branches on. GET_IMAGE covers both the still and the GIF
	 * pick, which isGif tells apart. CROP_IMAGE returns the bitmap in the "data" extra, while
	 * PHOTO_REQUEST_CUT has the cropper write small.jpg to external storage.
	 */
	private static final int REQ_CODE_GET_IMAGE = 1001;
	private static final int REQ_CODE_CROP_IMAGE = 1002;
	// 裁剪图片的标识方法-拍照
	private static final int REQ_CODE_TAKE_PHOTO = 1003;

	private static final int PHOTO_REQUEST_CUT = 1004;// 结果

	/**
	 * Created on the UI thread by initLocationSDK and null until that runnable has run; onDestroy
	 * stops it only when it exists.
	 */
	public LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	/**
	 * Set before the runnable is posted, so a repeated initLocationSDK call returns at once even
	 * while the client is still being created.
	 */
	private boolean locationSDKInited = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// From API 19 the game runs full screen with the navigation bar hidden. IMMERSIVE_STICKY
		// lets a swipe show the bars briefly without clearing the flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			View decorView = getWindow().getDecorView();
			//监听系统栏的变化，当全屏标志被清除时，自动再次隐藏
			View.OnSystemUiVisibilityChangeListener visibilityChangeListener = new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					// When something clears the fullscreen bit, the whole flag set is applied
					// again, so the bars hide once more.
					if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
						decorView.setSystemUiVisibility(uiOptions);
					}
				}
			};
			decorView.setOnSystemUiVisibilityChangeListener(visibilityChangeListener);

		}

		// Published only after super.onCreate returns, so getInstance yields null until then.
		instance = this;
	}

	/**
	 * Runs the SDK setup and then the Xiaomi consent call. Until it has run, mTencent, weixin and
	 * weiboApi are null, and the login, share and onActivityResult paths that use them fail.
	 */
	public void quanxianFinish() {
		System.out.println("quanxianFinish =");
		initThridSDK();
		initMiSDK();

	}

	private void initMiSDK() {
		MiCommplatform.getInstance().onUserAgreed(this);
	}

	private void initThridSDK() {

		// The id from MGCApplication is passed to Umeng as the key with channel "default".
		// Initialisation runs against the Application object, not this activity.
		String umengId = MGCApplication.get_AnySDK_UmengID();
		System.out.println("umeng source =" + umengId);
		UMU3DCommonSDK.init(MGCApplication.instance,
				umengId, "default", 1, "");

		String QQ_AppID = "YOUR_QQ_APP_ID";
		mTencent = Tencent.createInstance(QQ_AppID, getApplicationContext());

		// Created with signature checking on and registered under the same id, which sendReq needs
		// in the share and login paths below.
		weixin = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		weixin.registerApp("YOUR_WX_APP_ID");

		weiboApi = new WeiboSdkApi(this);

	}

	/**
	 * Configures the Baidu client once: bd09ll coordinates, a scan span of 1000*60*30 = 1,800,000
	 * ms, and address, description and POI results. It registers the listener but does not start
	 * locating; startLocate does that.
	 */
	public void initLocationSDK() {
		if (locationSDKInited) {
			return;
		}

		System.out.println("initLocationSDK======");

		locationSDKInited = true;

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLocationClient = new LocationClient(MainActivity.getInstance().getApplicationContext()); // 声明LocationClient类
				LocationClientOption option = new LocationClientOption();
				option.setCoorType("bd09ll"); // 设置坐标类型  默认国测局加密

				option.setScanSpan(1000 * 60 * 30);// 设置发起定位请求的间隔时间为30分钟
				option.setIsNeedAddress(true); // 可选，设置是否需要地址信息，默认不需要
				option.setOpenGps(true); // 可选，默认false,设置是否使用gps
				option.setLocationNotify(true); // 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
				option.setIsNeedLocationDescribe(true); // 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
				option.setIsNeedLocationPoiList(true); // 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
				option.setIgnoreKillProcess(false); // 可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
				option.SetIgnoreCacheException(false); // 可选，默认false，设置是否收集CRASH信息，默认收集
				option.setEnableSimulateGps(false); // 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
				mLocationClient.setLocOption(option);

				mMyLocationListener = new MyLocationListener(MainActivity.getInstance());
				mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The client is null when initLocationSDK was never called; stopping it ends location
		// updates before the activity goes.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	public IWXAPI weixin;
	private WeiboSdkApi weiboApi;

	/**
	 * Sleeps one second on the UI thread before start, which holds up the UI for that second. If
	 * initLocationSDK was called first from the same worker thread, its runnable is queued ahead
	 * of this one, so the client exists when start runs.
	 */
	public void startLocate() {
		System.out.println("startLocate======");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mLocationClient.start();
			}
		});
	}

	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * -1 means setMoeUserId has not been called from Unity yet.
	 */
	private int moeUserId = -1;
	private String moeServerId, moeServerName, userName;

	/**
	 * Stores the values from Unity as given. Each call overwrites the previous ones whatever valid
	 * is.
	 */
	public void setMoeUserId(boolean valid, int userId, String userName, String serverId, String serverName, int userLevel) {
		moeUserId = userId;
		moeServerId = serverId;
		this.userName = userName;
		moeServerName = serverName;

		System.out.println("得到了userid 来自c#   " + valid);
	}

	public int getMoeUserId() {
		return moeUserId;
	}

	/**
	 * The buffer is sized from available() and filled by a single read call. Any exception,
	 * including a missing asset, yields an empty array rather than null.
	 */
	public byte[] getBytes(String path) {
		try {
			InputStream myInputStream = getInstance().getResources().getAssets().open(path);
			int size = myInputStream.available();
			byte[] buffer = new byte[size];
			myInputStream.read(buffer);
			myInputStream.close();
			return buffer;
		} catch (Exception e) {
			e.printStackTrace();
			return new byte[0];
		}
	}

	@Override
	public String getVersionName() {
		String versionName = "1.0.0";
		try {
			PackageManager manager = getInstance().getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * Every message must carry a PlatUserInfo in obj; any other type throws ClassCastException
	 * here. The avatar is downloaded on a thread of its own, off the main thread; the nickname is
	 * sent to Unity before the avatar.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			// The handler is built while the activity is constructed, so messages are handled on
			// the main thread's looper.
			PlatUserInfo userInfo = (PlatUserInfo) msg.obj;
			String imageUrl = userInfo.url;
			String userNickname = userInfo.name;

			System.out.println("获取到 === " + imageUrl + "   " + userNickname);

			new Thread(new Runnable() {
				@Override
				public void run() {
					byte[] avatarBytes = Util.getHtmlByteArray(imageUrl);
					String avatarImage = Base64.encode(avatarBytes);
					System.out.println("获取到名字===" + userNickname + "    " + avatarBytes.length);

					// Both messages are sent from the worker thread after the download, so the
					// nickname reaches Unity only once the avatar bytes are in.
					UnityPlayer.UnitySendMessage("FairyDrive", "revice_UpdatePlatNickName", userNickname);
					UnityPlayer.UnitySendMessage("FairyDrive", "revice_UpdatePlatAvatar", avatarImage);
				}
			}).start();

		}
	};

	@Override
	public void showToast(final String text) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(instance, text, Toast.LENGTH_LONG).show();
			}
		});

	}
	@Override
	public String getISubscriberId() {
		String imsi = "000000000000000";
		try {
			TelephonyManager telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			imsi = telManager.getSubscriberId();

			if (imsi == null || imsi.equals("000000000000000")  || imsi.equals("")) {

				StringBuffer tempImsi = new StringBuffer();
				tempImsi.append("9");
				for(int i =0 ;i<14 ; i++){
					tempImsi.append(""+ new Random().nextInt(10));
				}
				// A new random candidate is built on every fallback call, but getString returns it
				// only when nothing has been stored yet.
				SharedPreferences perfs = getPreferences(MODE_PRIVATE);
				String temp_imei = perfs.getString("temp_imei", tempImsi.toString());
				SharedPreferences.Editor editor = perfs.edit();
				editor.putString("temp_imei",temp_imei);
				editor.commit();
				imsi = temp_imei;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imsi;
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		System.out.println("request code = " + reqCode + "result code = " + resultCode + " data = " + data);

		weiboApi.onActivityResult(reqCode, resultCode, data);

		if (reqCode == REQ_CODE_GET_IMAGE) {
			if (resultCode == RESULT_OK) {
				// 拿到返回的数据
				try {
					// Kept in a field because getGifImage and the delayed crop runnable read it
					// later.
					imageUri = data.getData();
					// GIFs are not cropped: the raw file bytes go to Unity unchanged.
					if (isGif) {
						getGifImage();
					} else {
						if (imageUri == null) {
							throw new IOException();
						}
						showToast(getString(R.string.str_prepare_clip));
						// Waits 1.5 s on a worker thread after the toast and then posts back to
						// the UI thread to start the crop.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {

										// Asks the system cropper for a 1:1 square of imageSize
										// pixels per side (180x180 by default), with the bitmap
										// returned in the result's "data" extra.
										Intent intent = new Intent("com.android.camera.action.CROP");
										intent.setDataAndType(imageUri, "image/*");
										intent.putExtra("crop", "true");
										intent.putExtra("aspectX", 1);
										intent.putExtra("aspectY", 1);
										intent.putExtra("outputX", imageSize);
										intent.putExtra("outputY", imageSize);
										intent.putExtra("return-data", true);

										// When PermissionPageUtils.isOs_Mi() is true, the cropper
										// writes a JPEG to small.jpg instead, and the
										// PHOTO_REQUEST_CUT branch decodes that file.
										if (PermissionPageUtils.isOs_Mi()) {
											uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
											intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
											intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

											startActivityForResult(intent, PHOTO_REQUEST_CUT);
										} else {
											startActivityForResult(intent, REQ_CODE_CROP_IMAGE);
										}
									}
								});
							}
						}).start();
					}
				} catch (Exception e) {
					// Any failure, including a null data intent on a successful result, ends in
					// this toast. callBack_Avatar(null) returns at once, so Unity gets no message.
					e.printStackTrace();
					showToast(getString(R.string.str_cant_get_image));
					callBack_Avatar(null);
				}
			}
		} else if (reqCode == REQ_CODE_TAKE_PHOTO) {
			// 拍照
			try {
				// The camera intent carries no output URI, so the result holds only the small
				// preview bitmap in "data". It is written to temp.jpg at quality 80 so the cropper
				// has a file to open. A cancelled capture does nothing.
				if (resultCode == RESULT_OK) {

					// 拍照了
					Bitmap phonebitmap = data.getParcelableExtra("data");
					File filezip = new File(Environment.getExternalStorageDirectory().getPath() + "/temp.jpg");

					// Any older temp.jpg is removed so the new preview replaces it.
					if (filezip.exists()) {
						filezip.delete();
					}
					try (FileOutputStream outputStream = new FileOutputStream(filezip)) {
						phonebitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
						outputStream.flush();
					}
					// From API 24, a file URI passed to another app is refused, so a FileProvider
					// content URI under "<package>.fileprovider" is used. If the provider does not
					// cover the path, getUriForFile throws into the catch below.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", filezip);
					} else {
						imageUri = Uri.fromFile(filezip);
					}

					if (imageUri == null) {
						throw new IOException();
					}
					showToast(getString(R.string.str_prepare_clip));
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(1500);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {

									Intent intent = new Intent("com.android.camera.action.CROP");
									intent.setDataAndType(imageUri, "image/*");
									intent.putExtra("crop", "true");
									intent.putExtra("aspectX", 1);
									intent.putExtra("aspectY", 1);
									intent.putExtra("outputX", imageSize);
									intent.putExtra("outputY", imageSize);
									intent.putExtra("return-data", true);
									// 添加这一句表示对目标应用临时授权该Uri所代表的文件
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
									}

									if (PermissionPageUtils.isOs_Mi()) {

										System.out.println("filepath===" + imageUri);

										uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");

										intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
										intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

										startActivityForResult(intent, PHOTO_REQUEST_CUT);
									} else {
										startActivityForResult(intent, REQ_CODE_CROP_IMAGE);
									}
								}
							});
						}
					}).start();
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast(getString(R.string.str_cant_get_image));
				callBack_Avatar(null);
			}
		} else if (reqCode == REQ_CODE_CROP_IMAGE) {
			// Only a successful crop is handled; a cancelled crop sends nothing to Unity.
			if (resultCode == RESULT_OK) {
				Bitmap photo = data.getParcelableExtra("data");
				if (photo == null) {
					showToast(getString(R.string.str_cant_get_image));
					callBack_Avatar(null);
				} else {
					// onActivityResult already runs on the UI thread, so runOnUiThread runs this
					// block at once. The bitmap becomes JPEG bytes at quality 80 and is recycled
					// after its bytes are taken.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								ByteArrayOutputStream dos = new ByteArrayOutputStream();
								photo.compress(Bitmap.CompressFormat.JPEG, 80, dos);

								byte[] data = dos.toByteArray();
								callBack_Avatar(data);
								dos.close();
								photo.recycle();
							} catch (Exception e) {
								e.printStackTrace();
								showToast(getString(R.string.str_cant_get_image));
								callBack_Avatar(null);
							}
						}
					});
				}
			}
		} else if (reqCode == PHOTO_REQUEST_CUT) {
			// This branch does not check resultCode. A cancelled crop surfaces as a missing file
			// or a null bitmap. If the file cannot be opened or read, the error is only logged.
			try {

				InputStream cropStream = getContentResolver().openInputStream(uritempFile);// 由文件得到输入流
				Bitmap bitmap = BitmapFactory.decodeStream(cropStream);
				cropStream.close();

				if (bitmap == null) {
					showToast(getString(R.string.str_cant_get_image));
					callBack_Avatar(null);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								ByteArrayOutputStream dos = new ByteArrayOutputStream();
								bitmap.compress(Bitmap.CompressFormat.JPEG, 80, dos);

								byte[] data = dos.toByteArray();
								callBack_Avatar(data);
								dos.close();
								bitmap.recycle();

							} catch (Exception e) {
								e.printStackTrace();
								showToast(getString(R.string.str_cant_get_image));
								callBack_Avatar(null);
							}
						}
					});
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// QQ 登录 / 分享结果
		if (reqCode == 11101 || reqCode == 10102) {
			Tencent.onActivityResultData(reqCode, resultCode, data, mBaseUiListener);
		} else if (reqCode == 10103 || reqCode == 10104) {
			Tencent.onActivityResultData(reqCode, resultCode, data, qqShareListener);
		}
		super.onActivityResult(reqCode, resultCode, data);
	}

	private Tencent mTencent;
	private Bundle params;

	/**
	 * Static, so the small.jpg target set before the cropper opens is still there if this activity
	 * is recreated in the same process before the result comes back.
	 */
	private static Uri uritempFile;
	private String openId;
	/**
	 * 要裁剪的图片,默认是180*180
	 */
	private int imageSize = 180;

	/**
	 * Reads the picked GIF whole when available() reports under 500*1024 = 512,000 bytes. Larger
	 * files get a toast and no Unity message, and any error is only logged.
	 */
	private void getGifImage() {
		try {
			DataInputStream dis = new DataInputStream(getContentResolver().openInputStream(imageUri));
			int len = dis.available();
			if (len < 500 * 1024) {
				byte[] data = new byte[len];
				dis.readFully(data);
				callBack_Avatar(data);
			} else {
				showToast(getString(R.string.str_gif_too_big));
				callBack_Avatar(null);
			}
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set by the picker buttons before the picker opens and read when GET_IMAGE returns. The
	 * camera buttons leave it as it was.
	 */
	private boolean isGif;
	private Uri imageUri;

	/**
	 * The one exit for avatar bytes: null is dropped, and anything else is encoded with this
	 * package's Base64.encode and sent as revice_Avatar. Every failure path above passes null, so
	 * Unity never receives an explicit failure.
	 */
	public void callBack_Avatar(byte[] data) {
		if (data == null) {
			return;
		}
		Log.i("Unity", "data.lenth ===" + data.length);

		String avatarImage = Base64.encode(data);

		Log.i("Unity", "data.lenth ===" + avatarImage.length());

		UnityPlayer.UnitySendMessage("FairyDrive", "revice_Avatar", avatarImage);
	}

	/**
	 * 选择头像图片
	 */
	@Override
	public void selectAvatarImage(boolean isGit) {
		// When isGit is true, the dialog offers still image, GIF and camera; otherwise it offers
		// still image and camera only. Each button starts the request that onActivityResult
		// carries on.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isGit) {
					AlertDialog.Builder bd = new AlertDialog.Builder(MainActivity.getInstance()).setTitle(getString(R.string.str_sethead)).setNegativeButton(getString(R.string.str_selectpic), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							isGif = false;
							// ACTION_PICK on external images returns a content URI in getData,
							// which the GET_IMAGE branch reads.
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							intent.putExtra("return-data", true);

							startActivityForResult(intent, REQ_CODE_GET_IMAGE);
						}
					}).setPositiveButton(getString(R.string.str_selectgif), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							isGif = true;
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/gif");
							intent.putExtra("return-data", true);

							startActivityForResult(intent, REQ_CODE_GET_IMAGE);
						}
					}).setNeutralButton(getString(R.string.str_selectphoto), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 拍照
							Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
							startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
						}
					});
					bd.show();
				} else {
					AlertDialog.Builder bd = new AlertDialog.Builder(MainActivity.getInstance()).setTitle(getString(R.string.str_sethead)).setNegativeButton(getString(R.string.str_selectpic), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							isGif = false;
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							// These aspect and output extras go to the picker. The crop size
							// applied later comes from the crop intent built in onActivityResult.
							intent.putExtra("aspectX", 1);
							intent.putExtra("aspectY", 1);
							intent.putExtra("outputX", imageSize);
							intent.putExtra("outputY", imageSize);
							intent.putExtra("return-data", true);
							startActivityForResult(intent, REQ_CODE_GET_IMAGE);
						}
					}).setPositiveButton(getString(R.string.str_selectphoto), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 拍照
							Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
							startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
						}
					});
					bd.show();
				}
			}
		});
	}

	@Override
	public int getVersionCode() {
		try {
			PackageManager pm = getInstance().getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public String getPhoneNumber() {
		String phoneNumber = "";
		TelephonyManager systemService = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
		try {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
					ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
					ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return "nul";
			}
			phoneNumber += systemService.getLine1Number();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneNumber;
	}

	/**
	 * Fields are joined with no separators, e.g. "deviceId=<id>model=ABCos=28,9". If getDeviceId
	 * throws, deviceInfo is still "" and the other fields are skipped.
	 */
	@Override
	public String getDeviceInfo() {
		TelephonyManager systemService = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
		String deviceInfo = "";
		try {
			deviceInfo += "deviceId=" + systemService.getDeviceId();
			deviceInfo += "model=" + android.os.Build.MODEL;
			deviceInfo += "os=" + android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInfo;
	}

	@Override
	public void showInput(String title, String defaultText, int maxLen) {
		Input.showInput(defaultText, maxLen, inputCallBack = new com.brivavan.nekostory.Callback() {

			@Override
			public void callback(Object obj) {
				Log.i("Unity", "输入的内容是=================" + obj);
				UnityPlayer.UnitySendMessage("FairyDrive", "revice_Input", (String) obj);
			}
		});
	}

	@Override
	public int getNetworkType() {
		ConnectivityManager connectManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return NETWORK_NULL;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_WIFI;
		}
		if (nType == ConnectivityManager.TYPE_MOBILE) {

		}
		return NETWORK_MOBILE;
	}

	@Override
	public void showRestartGameDialog() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final AlertDialog dlg = new AlertDialog.Builder(MainActivity.getInstance()).create();
				dlg.setMessage(getString(R.string.str_please_restart));
				dlg.setButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dlg.dismiss();
						Intent mStartActivity = new Intent(instance, MainActivity.class);
						mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						instance.startActivity(mStartActivity);
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
				dlg.show();
			}
		});
	}

	@Override
	public String getSignature() {
		try {
			/** 通过包管理器获得指定包名包含签名的包信息 **/
			PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
			/** 通过返回的包信息获得签名数组 **/
			Signature[] signatures = packageInfo.signatures;
			/** 得到应用签名 **/
			return signatures[0].toCharsString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void startRecord() {
		if (extAudioRecorder != null) {
			extAudioRecorder.release();
			extAudioRecorder = null;
		}
		extAudioRecorder = ExtAudioRecorder.getInstanse(false);
		try {
			new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/brivavan/sweetshop/voice/").mkdirs();
			new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/brivavan/sweetshop/voice/" + "tempVoice.wav").createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		extAudioRecorder.setOutputFile(Environment.getExternalStorageDirectory().getPath() + "/Android/data/brivavan/sweetshop/voice/" + "tempVoice.wav");

		extAudioRecorder.prepare();
		extAudioRecorder.start();
	}

	@Override
	public byte[] finishRecord() {
		try {
			extAudioRecorder.stop();// 录音停止

			extAudioRecorder.release();
			extAudioRecorder = null;
			DataInputStream dis = new DataInputStream(new FileInputStream(new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/brivavan/sweetshop/voice/" + "tempVoice.wav")));
			int len = dis.available();
			if (len > 256 * 1024) {
				showToast(getString(R.string.str_cant_rec_voice));
				dis.close();
				return null;
			}
			byte[] data = new byte[len];
			dis.readFully(data);
			dis.close();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			showToast(getString(R.string.str_cant_rec_voice));
		}
		return null;
	}

	@Override
	public boolean HasRecordPermission() {
		int sampleRateInHz = 8000;
		int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
		int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		int bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig, audioFormat, bufferSize);
		try {
			audioRecord.startRecording();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
			audioRecord.release();
			return false;
		}
		if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			audioRecord.stop();
			audioRecord.release();
			return true;
		}

		return false;
	}

	/**
	 * Empty until uploadMyLocation receives a non-null description.
	 */
	private String myLocationDescription = "";

	@Override
	public String getMyLocationDescription() {
		return myLocationDescription;
	}

	@Override
	public void uploadMyLocation(final double Latitude, final double Longitude, final String addrStr, final String lacationDescript) {

		Log.i("Unity", "得到了位置信息  " + Latitude + " " + Longitude + "  " + addrStr + "   " + lacationDescript);

		// Caches the fix only when a description is present, so getMyLocationDescription and
		// getGISLocationByBaidu keep the last described position.
		if (lacationDescript != null) {
			myLocationDescription = lacationDescript;
			myLocation[0] = Latitude;
			myLocation[1] = Longitude;
		}

		ByteArrayOutputStream dos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(dos);
		try {
			// A null argument becomes the text "null" here rather than an empty string.
			String address = "" + addrStr;
			String intro = "" + lacationDescript;
			// Payload layout: latitude and longitude as 8-byte big-endian doubles, then address
			// and description as modified UTF-8, each with a 2-byte length prefix. Two empty
			// strings give 8+8+2+2 = 20 bytes before Base64.
			out.writeDouble(Latitude);
			out.writeDouble(Longitude);
			// writeUTF throws for text longer than 65535 encoded bytes; the catch only logs, so
			// nothing is sent to Unity.
			out.writeUTF(address);
			out.writeUTF(intro);

			byte[] data = dos.toByteArray();

			String extraInfo = Base64.encode(data);

			Log.i("Unity", "得到了位置信息   data.lenth ===" + Latitude + " " + Longitude + "  " + address + "     " + intro + "    " + extraInfo.length());

			UnityPlayer.UnitySendMessage("FairyDrive", "revice_UserExtraInfo", extraInfo);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			dos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Index 0 is latitude and index 1 is longitude, both 0.0 until a described fix arrives.
	 * getGISLocationByBaidu returns this array itself, so callers see later updates.
	 */
	private double[] myLocation = new double[2];

	@Override
	public double[] getGISLocationByBaidu() {
		return myLocation;
	}

	@Override
	public double[] getGISLocationBySystem() {
		System.out.println("getGISLocationBySystem======");
		// 获得位置管理器
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		// 获得可用的位置提供器，基于设置和条件
		List<String> providers = locationManager.getProviders(true);

		String locationProvider;
		if (providers.contains(LocationManager.GPS_PROVIDER)) {
			// 如果是GPS
			locationProvider = LocationManager.GPS_PROVIDER;
		} else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			// 如果是Network
			locationProvider = LocationManager.NETWORK_PROVIDER;
		} else {
			System.out.println("没有可用的位置提供器");
			locationProvider = "";
		}
		try {
			Location location = locationManager.getLastKnownLocation(locationProvider);
			if (location != null) {
				System.out.println("定位到位置===" + location.getLatitude() + "     " + location.getLongitude());
				return new double[]{location.getLatitude(), location.getLongitude()};
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("没有可用的位置提供器");
		return null;
	}

	@Override
	public String getDeviceId_2() {
		TelephonyManager systemService = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
		try {
			return systemService.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void AnySdkPayment(final String outTradeNo, final String name, final String itemid, final String price, final String userAccount, final String userName) {
		System.err.println(	" outTradeNo:" + outTradeNo
				+ " name :" + name + " itemid:" + itemid + "price:" + price
				+ " userAccount:" + userAccount + " userName:" + userName);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Pay("", outTradeNo, price, itemid, name, "1",
						userAccount, userName, "0", "1");
			}
		});
	}

	public void VivoSdkPayment(final String accessKey, final String outTradeNo, final String name, final String itemid, final String price, final String userAccount, final String userName) {
		System.err.println(	accessKey + "      outTradeNo:" + outTradeNo
				+ " name :" + name + " itemid:" + itemid + "price:" + price
				+ " userAccount:" + userAccount + " userName:" + userName);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Pay(accessKey, outTradeNo, price, itemid, name, "1",
						userAccount, userName, "0", "1");
			}
		});
	}

	/**
	 * Only the order number and amount reach MiBuyInfo, and the order number also serves as the
	 * pass-through info. The amount must be an integer string: "600" works, but "6.00" makes
	 * parseInt throw before the SDK is called, and nothing here catches it.
	 */
	private void Pay(String accessKey, String outTradeNo, String amount,
					 String itemId, String itemName, String quantity,
					 String userAccount, String userName, String serverId,
					 String source) {

		final MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(outTradeNo);//支付订单号
		miBuyInfo.setCpUserInfo(outTradeNo);//透传参数
		miBuyInfo.setAmount(Integer.parseInt(amount));//设置支付金额
		System.out.print("miBuyInfo.toString===" + miBuyInfo.toString());

		MiCommplatform.getInstance().miUniPay(this, miBuyInfo,new OnPayProcessListener() {
			@Override
			public void finishPayProcess(int code) {
				// Code 0 sends the order number to Unity as revice_AnySdkPayBack, -18003 shows a
				// toast, and any other code does nothing.
				switch (code) {
					case 0:
						// 支付成功
						String outOrderNo = miBuyInfo.getCpOrderId();
						System.out.println("支付成功 " + code + "    " + outOrderNo + "    ");

						UnityPlayer.UnitySendMessage("FairyDrive", "revice_AnySdkPayBack", outOrderNo);
						break;
					case -18003:
						// 支付失败
						showToast("支付失败.");
						break;
				}
			}
		});
	}

	@Override
	public void shareImage(int type, String path, String content) {
		if (type == 0) {// QZone
			shareToQZone(path, content);
		} else if (type == 1) {
			shareToWx(path);
		} else if (type == 2) {
			shareToWeiBo(path, content);
		} else if (type == 3) {// qq
			shareToQQFriend(path, content);
		} else if (type == 4) {
			shareToWxFriend(path, content);
		}
	}

	/**
	 * Decodes the file at full size for the image object and scales a 100x100 thumbnail from it.
	 * The original is recycled only after both have used it. A path that does not decode gives a
	 * null bitmap, and createScaledBitmap then throws.
	 */
	private void shareToWx(String path) {
		Bitmap bmp = BitmapFactory.decodeFile(path);
		WXImageObject wxImageObject = new WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = wxImageObject;
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is "img" followed by the current time in milliseconds, which gives each
		// request its own tag.
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		weixin.sendReq(req);
	}

	private void shareToWxFriend(String path, String content) {
		Bitmap bmp = BitmapFactory.decodeFile(path);
		WXImageObject wxImageObject = new WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = wxImageObject;
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		weixin.sendReq(req);
	}

	private void shareToQZone(String path, String content) {
		// Sends the single local path as a list together with the summary text. The bundle sits in
		// the params field, and the posted runnable reads it when it runs.
		ArrayList<String> pathList = new ArrayList<String>();
		pathList.add(path);
		params = new Bundle();
		params.putInt("req_type", 3);
		params.putString("summary", content);

		params.putStringArrayList("imageUrl", pathList);
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTencent.publishToQzone(instance, params, qqShareListener);
			}
		});
	}

	/**
	 * Shared by the QZone and QQ friend shares and by onActivityResult for codes 10103 and 10104.
	 */
	private QQShareListener qqShareListener = new QQShareListener();

	private void shareToQQFriend(String path, String content) {
		params = new Bundle();
		// 纯图片分享
		params.putInt("req_type", 5);

		params.putString("imageLocalUrl", path);

		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTencent.shareToQQ(instance, params, qqShareListener);
			}
		});
	}

	private void shareToWeiBo(String path, String content) {
		weiboApi.shareToWeiBo(path, content);
	}

	/**
	 * A null type gives just the millisecond count.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public void login_anysdk() {
		MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {

			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				if (code == 0) {
					openId = accountInfo.getUid();//获取用户UID
					System.out.println("可使用getUserID()获取用户ID");
					System.out.println("可使用getUserID()获取用户ID===" + openId);

					UnityPlayer.UnitySendMessage("FairyDrive", "revice_login_AnySdk", openId);
				}
			}
		});
	}

	private BaseUiListener mBaseUiListener = new BaseUiListener();

	@Override
	public void login_qq() {
		// The login result comes back through onActivityResult, which routes codes 11101 and 10102
		// to mBaseUiListener.
		mTencent.login(this, "", mBaseUiListener);
	}

	@Override
	public void login_weixin() {
		// Stops with a toast when WeChat is not installed. Otherwise it asks for snsapi_userinfo
		// scope, and WeChat returns the state string with its reply.
		if (!Untils.isWeixinAvilible(this)) {
			showToast("您还未安装微信客户端");
			return;
		}
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		weixin.sendReq(req);
	}

	@Override
	public void login_weibo() {
		weiboApi.startAuth();
	}

	@Override
	public void openPush(long timeExplore, long timeSoldout, long timeEnergyfull, long timeCookdone) {
		ServiceStarter.start(getInstance(), timeExplore, timeSoldout, timeEnergyfull, timeCookdone);
	}

	@Override
	public void closePush() {
		ServiceStarter.cancel(getInstance());
	}

	@Override
	public void checkPermission(int type) {
		PermissionManager.checkPermission(this, type);
	}

	@Override
	public boolean isPermissionSDGranted() {
		return PermissionManager.checkSDPermissionGranted(this);
	}

	@Override
	public void jumpPermissionPage() {
		PermissionPageUtils.jumpPermissionPage(this);
	}

	/**
	 * Only exit code 10001 kills the process; any other code leaves the game running.
	 */
	public void exitGame() {
		MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {

			@Override
			public void onExit(int code) {
				if (code == 10001) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
	}

	private boolean isExitLogin = false;

	/**
	 * Flags the logout locally and tells Unity through revice_logout_AnySdk with "0".
	 */
	public void exitLogin() {
		System.out.println("=========exitLogin");
		isExitLogin = true;
		UnityPlayer.UnitySendMessage("FairyDrive", "revice_logout_AnySdk", "0");
	}

	/**
	 * Copies the group number to the clipboard first, so the user can still join by hand when no
	 * app handles the QQ link. That failure is swallowed after the toast.
	 */
	public void joinQQGroup(int wgGroup, String key) {
		showToast("群号已拷贝到剪切板 也可通过手动方式加群哦~");
		//获取系统剪贴板
		ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		clipboard.setText("" + wgGroup);

		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	/**
	 * Opens a QQ chat with the given number through the mqqwpa scheme, but only when the QQ
	 * package is installed.
	 */
	public void joinQQServer(String number) {

		if (isQQClientAvailable()) {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + number + "&version=1&src_type=web&web_src=oicqzone.com";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} else {
			showToast("请先安装手机QQ.");
		}
	}

	/**
	 * 判断qq是否可用
	 */
	public boolean isQQClientAvailable() {
		final PackageManager packageManager = instance.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String getSdCardRoot() {
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED))  // 检测sd是否可用
			return null;
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Opens the store page for this package through the market scheme. With no store app,
	 * startActivity throws and the toast is shown.
	 */
	public void rateToStore() {

		try {
			String packageName = MainActivity.this.getPackageName();
			String str = "market://details?id=" + packageName;
			Intent localIntent = new Intent(Intent.ACTION_VIEW);
			localIntent.setData(Uri.parse(str));
			MainActivity.this.startActivity(localIntent);
		} catch (Exception e) {
			e.printStackTrace();
			MainActivity.this.showToast("打开应用商店失败");
		}

	}

	/**
	 * Tries the given url first and falls back to the market page for packagename. The fallback
	 * call is outside any try, so a second failure propagates to the caller.
	 */
	public void toStoreUrl(String packagename, String appname, String url) {
		try {
			Intent localIntent = new Intent(Intent.ACTION_VIEW);
			localIntent.setData(Uri.parse(url));
			MainActivity.this.startActivity(localIntent);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());

			Intent localIntent = new Intent(Intent.ACTION_VIEW);
			localIntent.setData(Uri.parse("market://details?id=" + packagename));
			MainActivity.this.startActivity(localIntent);
		}
	}

	/**
	 * Copies code to the clipboard so it can be pasted in WeChat, then starts WeChat's launcher
	 * activity in a new task.
	 */
	public void followOfficialWeixin(String code) {
		try {
			ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cm.setText(code);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToast("检查到您手机没有安装微信，请安装后使用该功能");
		}
	}

	/**
	 * Opens the Weibo profile screen with code as the "uid" extra.
	 */
	public void followOfficialWeibo(String code) {
		try {
			Intent intent = new Intent();
			ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			intent.putExtra("uid", code);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToast("检查到您手机没有安装微博，请安装后使用该功能");
		}
	}

	public void copyword(String code) {
		ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		cm.setText(code);
	}

	@Override
	public int getUserSource(){
		return getUserSourceStatic();
	}

	/**
	 * Always 66; the instance method getUserSource returns the same value.
	 */
	public static int getUserSourceStatic(){
		return 66;
	}

	private void showCert() {
	}

	/**
	 * Fixed answers: the country is always "0", and getSystemLanguage below always returns 0.
	 */
	@Override
	public String getUserCountry() {
		return "0";
	}

	public String getLogInfo() {
		return "close log...";
	}

	@Override
	public void inviteFacebookFriends(String url, String content) {
		//NOP
	}

	@Override
	public int getSystemLanguage() {
		return 0;
	}

	public int getSDKVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Ends the process at once, so onDestroy does not run and the location client is not stopped.
	 */
	public void killPid() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void inviteFriends(String msg, String title) {
		//NOP
	}

	@Override
	public void googlePurchase(String skuID, String orderID) {
		//NOP
	}

	@Override
	public String createAlipayOrder(String name, String pid, String tid, String amount, String packageName, String version) {
		//NOP
		return "";
	}

	@Override
	public void createWXOrder(String pid, int s, int n) {

	}

	@Override
	public void restartGame() {
		//NOP
	}

	/**
	 * Fixed answers: isCertifiation always returns true and isFringeScreen always returns false.
	 */
	public boolean isCertifiation(){
		return true;

	}

	public boolean isFringeScreen() {
		return false;
	}

	@Override
	public void sendFeedback(String content) {
		//NOP
	}

	public void tryGetPlatformUserInfo(String platform) {
	}

	@Override
	public void makePaymentAlipay(String orderNo, String money) {
	}

	@Override
	public void getNearbyUsers(int pageIndex, double latitude, double longitude) {
	}

}
