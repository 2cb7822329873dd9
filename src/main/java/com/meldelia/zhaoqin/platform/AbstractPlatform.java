/*
 * Gives every Platform method a default, so a channel subclass overrides only the calls its SDK
 * supports. Most defaults do nothing. The exceptions are a platform type of -1, a switchAccount
 * that opens the login scene again, and false from both onKeyDown and getIsNeedWaitForSdk.
 */
package com.meldelia.zhaoqin.platform;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * 摘要: Platform接口的空实现;
 */
public abstract class AbstractPlatform implements Platform {

    @Override
    public int getPlatformType() {
        // Returns -1 unless a subclass supplies its own index, so every subclass that does not
        // override this method reports the same value.
        return -1;
    }

    @Override
    public void initSDK(Context context) {
    }

    @Override
    public void showLoginScene() {
    }

    @Override
    public void loginGame(String userId, String userName, String userToken, String aging) {
    }

    @Override
    public void loginGame(String userId) {
    }

    @Override
    public void loginGame(String userId, String userName, String userToken) {
    }

    @Override
    public void loginGame(String loginNetworkName, String openUid, String openSession, String openTimeStamp, String sign) {
    }

    @Override
    public void chooseServer(String serverId, String serverName) {
    }

    @Override
    public void loginServer(String serverId, String serverName) {
    }

    @Override
    public void onRoleCreate(String roleName) {
    }

    @Override
    public void onRoleLevelUp(int levelUp) {
    }

    @Override
    public void switchAccount() {
        // A subclass that implements showLoginScene gets account switching without overriding this
        // method; with neither overridden, the call does nothing.
        showLoginScene();
    }

    /**
     * Every showPayScene overload here ignores its arguments; a subclass overrides only the
     * parameter combination its payment flow uses.
     */
    @Override
    public void showPayScene() {
    }

    @Override
    public void showPayScene(int amount) {
    }

    @Override
    public void showPayScene(String productName) {
    }

    @Override
    public void showPayScene(String productName, String serverName) {
    }

    @Override
    public void showPayScene(String productName, String serverName, int amount) {
    }

    @Override
    public void showPayScene(String productName, String serverName, String roleId) {
    }

    @Override
    public void showPayScene(String productName, String serverName, String roleId, int amount) {
    }

    @Override
    public void showPayScene(String productName, String serverName, int amount, int exchangeRate) {
    }

    @Override
    public void showPayScene(String productName, String serverName, String roleId, int amount, int exchangeRate) {
    }

    @Override
    public void showPayScene(String productName, int amount, int exchangeRate) {
    }

    @Override
    public void showPayScene(String productName, int amount, int exchangeRate, String roleId) {
    }

    @Override
    public void upgradVersions() {
    }

    @Override
    public void comeBackSDKLogIn() {
    }

    @Override
    public void GotoKakaoLink() {
    }

    @Override
    public void GotoRealNameScene() {
    }

    @Override
    public void enterChannelCenter() {
    }

    @Override
    public void enterChannelHomePage() {
    }

    @Override
    public void enterChannelAccountCenter() {
    }

    @Override
    public void enterChannelBBSUrl() {
    }

    @Override
    public void playVideo() {
    }

    @Override
    public void enterSdkFanKui(String roleinfo) {
    }

    @Override
    public void CheckAntiAddictedStatus() {
    }

    /**
     * The lifecycle forwarders are empty, so a platform without SDK lifecycle hooks needs no
     * overrides.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void windowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports false for every key unless a subclass overrides it.
        return false;
    }

    @Override
    public boolean getIsNeedWaitForSdk() {
        // Returns false unless a subclass overrides it.
        return false;
    }
}
