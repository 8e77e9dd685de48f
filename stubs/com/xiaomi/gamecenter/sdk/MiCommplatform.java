package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for Xiaomi's game center SDK (sign-in, billing and exit), whose services can't be
 * reached here. Each call answers its listener at once:
 * miLogin with the code and uid set by setLoginAnswer, or -102 (no account) while none is set;
 * miUniPay with -18003 (not paid), unless a test's own call to setPaidForTesting made it 0 (paid);
 * miAppExit with the code set by setExitCode, 10001 (exit confirmed) by default.
 */
public class MiCommplatform {
	private static final MiCommplatform instance = new MiCommplatform();

	/** The activity that onUserAgreed was last called with; the SDK starts only after it. */
	public Activity agreedActivity;
	/** The order that miUniPay was last handed. */
	public MiBuyInfo lastBuyInfo;

	private int loginCode = -102;
	private String loginUid;
	private boolean paid;
	private int exitCode = 10001;

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void onUserAgreed(Activity activity) {
		agreedActivity = activity;
	}

	public void setLoginAnswer(int code, String uid) {
		loginCode = code;
		loginUid = uid;
	}

	/** Only a test may call this: billing always answers unpaid otherwise. */
	public void setPaidForTesting(boolean paid) {
		this.paid = paid;
	}

	public void setExitCode(int code) {
		exitCode = code;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(loginCode, loginUid == null ? null : new MiAccountInfo(loginUid));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		lastBuyInfo = buyInfo;
		listener.finishPayProcess(paid ? 0 : -18003);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(exitCode);
	}
}
