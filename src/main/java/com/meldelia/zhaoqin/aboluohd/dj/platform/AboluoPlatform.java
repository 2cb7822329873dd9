/*
 * Connects the game to the SdkProxy SDK for one distribution platform. Login runs only once the
 * SDK has initialised (SDKInit) and the game has asked for the login scene (showLoginScene);
 * whichever of the two arrives second calls SDKLogin. A successful login hands the user id, ticket
 * and game id to the Cocos2dx view as JSON. Pause, resume and stop are forwarded to the SDK only
 * after init, and destroy waits for the SDK's exit callback before deallocating the activity.
 * Payments turn a player and gold amount into a PayData order and report the outcome with a toast.
 */
package com.meldelia.zhaoqin.aboluohd.dj.platform;

import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.platform.AbstractPlatform;
import com.zhiyou.common.OmnExitListener;
import com.zhiyou.common.OmnLoginListener;
import com.zhiyou.common.OmnPayListener;
import com.zhiyou.common.OmnResumeListener;
import com.zhiyou.common.PayData;
import com.zhiyou.common.SdkData;
import com.zhiyou.common.UserData;
import com.zhiyou.proxy.SdkProxy;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.R;
import org.json.JSONObject;

public class AboluoPlatform extends AbstractPlatform {
    /**
     * Set by SDKInit; gates login, lifecycle forwarding, the back-key choice and the exit
     * handshake.
     */
    private boolean isSDKInit = false;
    /**
     * Set by showLoginScene; together with isSDKInit it decides when SDKLogin runs.
     */
    private boolean isSceneInit = false;
    /**
     * Set on successful login and not cleared anywhere in this class, not even by switchAccount.
     */
    private boolean isAccountLogin = false;
    /**
     * Stays true until the SDK exit callback runs, and getIsNeedWaitForSdk reports it.
     */
    private boolean m_isNeedWaitForSdk = true;
    

    private void SDKLogin() {
        System.out.println("SDKLogin");
        SdkProxy.getInstance().login(GameActivity.getGameActivity(), null, new OmnLoginListener() {

            // Any code other than 1 does nothing here; login is attempted again only through
            // showLoginScene or switchAccount.
            public void onFinished(int errorCode, String uiData) {
                System.out.println("onFinished" + errorCode + uiData);
                // 1 means the login succeeded
                if (1 == errorCode) {
                    SDKLoginSuccess();
                }
            }
        });
    }
    
    private void SDKLoginSuccess() {
    	
    	final SdkProxy sdkProxy = SdkProxy.getInstance();
        
        UserData userData = sdkProxy.getUserData();
        SdkData sdkData = sdkProxy.getSdkData();
        String uid = userData.getPlatUid();
        String ticket = userData.getTicket();
        String channel = "" + sdkData.getGameId();
        
        Log.d("login", "uid:" + uid);
        Log.d("login", "channel:" + channel);
        
        isAccountLogin = true;
        // Each put can throw JSONException; it is caught and printed, and whatever keys were
        // already added are still passed on.
        JSONObject returninfo = new JSONObject();
        try {
            returninfo.put("openid", uid);
            returninfo.put("sign", ticket);
            returninfo.put("timestamp", channel);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The SDK bar is shown after a successful login and hidden again in switchAccount.
        SdkProxy.getInstance().showbar(GameActivity.getGameActivity(), true);
        Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().returnLogin(returninfo, true);
        
        Log.d("returnLogin", "returnLogin");
    }
    
    /**
     * Called from MainActivity when SDK init reports success. It logs in at once if the login
     * scene was already requested; otherwise showLoginScene will do so later.
     */
    public void SDKInit() {
        isSDKInit = true;
        if (true == isSceneInit)
        {
        	SDKLogin();
        }
    }

    @Override
    public void destroy() {
        System.out.println("destroy");
        // Without init, or once the exit callback has run, destroy does nothing.
        if (true == isSDKInit && true == m_isNeedWaitForSdk)
        {
        	SdkProxy.getInstance().onExit(GameActivity.getGameActivity(), new OmnExitListener() {
                public void onFinished() {
                    System.out.println("onFinished");
                    // Cleared before deallocInstance, so any later destroy call skips the SDK exit
                    // step.
                    m_isNeedWaitForSdk = false;
                    GameActivity.getGameActivity().deallocInstance();
                }
            });
        }
    }

    @Override 
    public boolean getIsNeedWaitForSdk()
    {
        return m_isNeedWaitForSdk;
    }

    @Override
    public int getPlatformType() {
        return 91;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // what is always 3. arg1 is 2 for the back key while the SDK is initialised but no account
        // has logged in, and 1 in every other case. Returning true marks the key as consumed.
        Message msg = new Message();
        // 3: show the exit dialog
        msg.what = 3;
        msg.arg1 = 1;
        
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if ((true != isAccountLogin) && (true == isSDKInit)) {
                msg.arg1 = 2;
            }
        }
        GameActivity.getGameActivity().getHandler().sendMessage(msg);
        
        return true;
    }
    
    @Override
    public void pause() {
        System.out.println("pause");
        if (true == isSDKInit)
        {
	        SdkProxy.getInstance().onPause(GameActivity.getGameActivity());
        }
    }

    @Override
    public void resume() {
        System.out.println("resume");
        if (true == isSDKInit)
        {
	        SdkProxy.getInstance().onResume(GameActivity.getGameActivity(), new OmnResumeListener() {
	            public void onFinished() {
	            }
	        });
        }
    }

    @Override
    public void showLoginScene() {
    	// Calling this again (as switchAccount does) starts a fresh login immediately if the SDK
    	// is already initialised.
    	isSceneInit = true;
        if (true == isSDKInit)
        {
        	SDKLogin();
        }
    }

    @Override
    public void showPayScene(String playerId, String playerName, String playerLevel, int payGold) {
        GameActivity gameActivity = GameActivity.getGameActivity();
        PayData sdkPayData = new PayData();
        sdkPayData.setAppName(gameActivity.getText(R.string.app_name).toString());
        sdkPayData.setAppNickName(playerLevel);
        // For player 7 named Bob at time t this gives "7_Bob_t_huanliu"; the millisecond time
        // keeps repeated orders from the same player distinct.
        String customTradeNum = playerId + "_" + playerName + "_" + System.currentTimeMillis() + "_huanliu";
        System.out.println("---------------------1-----------------------" + payGold);
        sdkPayData.setCustomTradeNum(customTradeNum);
        // payGold 6 gives product id "60", a product name of "60" followed by the moneyUnit text,
        // and a money amount of "600".
        sdkPayData.setProductId("" + payGold*10);
        sdkPayData.setProductName(payGold*10 + gameActivity.getText(com.meldelia.zhaoqin.R.string.moneyUnit).toString());
        sdkPayData.setMoneyAmount("" + payGold*100);
        sdkPayData.setGoodsNum("1");
        sdkPayData.setExchangeRate("10");
        sdkPayData.setMoneyUnit(gameActivity.getText(com.meldelia.zhaoqin.R.string.moneyUnit).toString());
        sdkPayData.setSubChannel("100");
        // The player id is reused as the server id.
        sdkPayData.setServerId(playerId);
        sdkPayData.setAppExt1("123");
        SdkProxy.getInstance().pay(gameActivity, sdkPayData, new OmnPayListener() {
            public void onFinished(int errorCode, String uiData) {
                // 1 means the payment succeeded
                if (1 == errorCode) {
                    Toast.makeText(GameActivity.getGameActivity(), GameActivity.getGameActivity().getText(com.meldelia.zhaoqin.R.string.paysuccess).toString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(GameActivity.getGameActivity(), GameActivity.getGameActivity().getText(com.meldelia.zhaoqin.R.string.payfailed).toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void stop() {
        System.out.println("stop");
        if (true == isSDKInit)
        {
	        SdkProxy.getInstance().onStop(GameActivity.getGameActivity());
        }
    }

    @Override
    public void switchAccount() {
        SdkProxy.getInstance().showbar(GameActivity.getGameActivity(), false);
        SdkProxy.getInstance().logout(GameActivity.getGameActivity());
        showLoginScene();
    }
}
