/*
 * Receives WeChat Open SDK callbacks. On creation the activity hands its launching intent to the
 * weixin API object held by MainActivity, which calls back onResp on this handler. onResp branches
 * first on the error code and then on the response type, showing toasts through MainActivity,
 * forwarding a login code or a share result to the Unity object FairyDrive, and then finishing the
 * activity. MainActivity.getInstance() and its weixin field are dereferenced directly, so both
 * must exist before WeChat launches this activity.
 */
package com.brivavan.nekostory.mi.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.brivavan.nekostory.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.UnityPlayer;

/**
 * @description: 接收微信的返回
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private final static String TAG = "WXEntryActivity";

    /**
     * Compared against BaseResp.getType() in onResp to tell login responses from share responses.
     */
    private final static int RETURN_MSG_TYPE_LOGIN = 1;         //登录
    private final static int RETURN_MSG_TYPE_SHARE = 2;         //微信分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.getInstance().weixin.handleIntent(getIntent(), this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 接收微信返回信息
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(TAG, "onResp:------>");
        Log.i(TAG, "error_code:---->" + baseResp.errCode);

        int returnMsg;//1:登录   2:分享
        SendAuth.Resp resp;

        returnMsg = baseResp.getType();

        switch (baseResp.errCode) {
            // A denial shows two toasts in a row: the generic refusal message, then the
            // type-specific cancel message.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:  // 拒绝授权
                MainActivity.getInstance().showToast("拒绝授权微信登录");
                if (returnMsg == RETURN_MSG_TYPE_LOGIN) {
                    MainActivity.getInstance().showToast("取消了微信登录");
                } else if (returnMsg == RETURN_MSG_TYPE_SHARE) {
                    MainActivity.getInstance().showToast("取消了微信分享");
                } else {
                    MainActivity.getInstance().showToast("");
                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:   //用户取消
                if (returnMsg == RETURN_MSG_TYPE_LOGIN) {
                    MainActivity.getInstance().showToast("取消了微信登录");
                } else if (returnMsg == RETURN_MSG_TYPE_SHARE) {
                    MainActivity.getInstance().showToast("取消了微信分享");
                } else {
                    MainActivity.getInstance().showToast("");
                }
                break;
            case BaseResp.ErrCode.ERR_OK:    //成功
                // Only types 1 and 2 act here; a successful response of any other type does
                // nothing before finish.
                switch (returnMsg) {
                    case RETURN_MSG_TYPE_LOGIN:  //登录
                        // The cast is valid only for type 1, which is why it sits inside this
                        // case.
                        resp = (SendAuth.Resp) baseResp;
                        String openId = resp.openId;    //授权用户唯一标识ID
                        /**授权口令，可以用来拉取用户信息*/
                        String code = resp.code;
                        String url = resp.url;
                        Log.i(TAG, "code:------>" + "openId：" + openId + "   resp.url：" + url + "  ");

                        // Only the auth code is passed to Unity, as the string argument of method
                        // revice_login_Weixin on object FairyDrive; openId and url are just
                        // logged.
                        UnityPlayer.UnitySendMessage("FairyDrive", "revice_login_Weixin", code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:  //分享
                        MainActivity.getInstance().showToast("微信分享成功");
                        UnityPlayer.UnitySendMessage("FairyDrive", "revice_Share", "WX");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_BAN:    //封禁
                MainActivity.getInstance().showToast("Err_Ban");
                break;
            default:
                break;
        }
        // Reached after every branch, including unhandled error codes, so the activity closes once
        // each response is handled.
        finish();
    }
}
