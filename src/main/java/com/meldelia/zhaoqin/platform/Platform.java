/*
 * Declares the calls a game makes into a channel platform integration: SDK setup, several login
 * forms, server choice, role events, account switching, payment in many argument combinations,
 * channel pages and activity lifecycle forwarding. Implementations can extend AbstractPlatform to
 * inherit empty defaults and override only what their SDK needs.
 */
package com.meldelia.zhaoqin.platform;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * 摘要: 平台相关;
 */
public interface Platform {

    //整数表平台索引值;
    public int getPlatformType();

    //初始化SDK;
    public void initSDK(Context context);

    //弹出登陆窗口；
    public void showLoginScene();

    //登陆游戏；
    public void loginGame(String userId, String userName, String userToken, String aging);

    /**
     * The loginGame overloads take different sets of login values as strings; AbstractPlatform
     * leaves each of them empty.
     */
    public void loginGame(String userId);

    public void loginGame(String userId, String userName, String userToken);

    public void loginGame(String loginNetworkName, String openUid, String openSession, String openTimeStamp, String sign);

    //选区显示；
    public void chooseServer(String szSvrID, String szSvrName);

    //选区时登陆服务器；
    public void loginServer(String szSvrID, String szSvrName);

    //创建角色时；
    public void onRoleCreate(String roleInfo);

    //角色升级时；
    public void onRoleLevelUp(int level);

    //游戏中切换帐号；
    public void switchAccount();

    //接收到支付消息后弹出支付界面；
    public void showPayScene();

    /**
     * The showPayScene overloads differ in which of product name, server name, role id, amount and
     * exchange rate they take; the String-int-int-String form puts roleId last, not after
     * serverName.
     */
    public void showPayScene(int amount);

    public void showPayScene(String productName);

    public void showPayScene(String productName, String serverName);

    public void showPayScene(String productName, String serverName, int amount);

    public void showPayScene(String productName, String serverName, String roleId);

    public void showPayScene(String productName, String serverName, String roleId, int amount);

    public void showPayScene(String productName, String serverName, int amount, int exchangeRate);

    public void showPayScene(String productName, String serverName, String roleId, int amount, int exchangeRate);

    public void showPayScene(String productName, int amount, int exchangeRate);

    public void showPayScene(String productName, int amount, int exchangeRate, String roleId);

    //升级版本。
    public void upgradVersions();

    //回去到SDK登陆界面。
    public void comeBackSDKLogIn();

    //Kakao链接;
    public void GotoKakaoLink();

    //打开实名认证界面。
    public void GotoRealNameScene();

    //进入渠道中心。
    public void enterChannelCenter();

    //进入渠道主页。
    public void enterChannelHomePage();

    //进入渠道个人中心。
    public void enterChannelAccountCenter();

    //进入渠道论坛地址。
    public void enterChannelBBSUrl();

    //播放开场动画。
    public void playVideo();

    //角色信息。
    public void enterSdkFanKui(String roleinfo);

    //检查防沉迷状态;
    public void CheckAntiAddictedStatus();

    //生命周期函数；
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The remaining methods receive activity events such as focus changes, new intents, key
     * presses and resume, pause, stop and destroy; only onKeyDown and getIsNeedWaitForSdk return a
     * value to the caller.
     */
    public void windowFocusChanged(boolean hasFocus);

    public void onNewIntent(Intent intent);

    public void resume();

    public void pause();

    public void stop();

    public void destroy();

    public boolean onKeyDown(int keyCode, KeyEvent event);

    public boolean getIsNeedWaitForSdk();
}
