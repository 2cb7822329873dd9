/*
 * Launcher activity for this build. It installs an AboluoPlatform as the game's platform and then
 * initialises the SdkProxy SDK. An init result of 1 tells the platform the SDK is ready, which may
 * start login; any other result asks the game to exit. An account switch raised by the SDK is
 * routed to Test.changeAccountOrGotoSDKLogin.
 */
package com.meldelia.zhaoqin.aboluohd.dj;

import android.os.Bundle;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.Test;
import com.meldelia.zhaoqin.aboluohd.dj.platform.AboluoPlatform;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.platform.Platform;
import com.zhiyou.common.OmnInitListener;
import com.zhiyou.proxy.SdkProxy;

public class MainActivity extends GameActivity {
    private Platform platform = new AboluoPlatform();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        GameManager.setPlatform(this.platform);
        
        final SdkProxy sdkProxy = SdkProxy.getInstance();
        sdkProxy.init(this, new OmnInitListener(){

            @Override
            public void onFinished(int code) {
                System.out.println("SDKInit"+code);
                // 1 means the SDK initialised successfully
                if (1 == code)
                {
                	((AboluoPlatform) platform).SDKInit();
                }
                else
                {
                	GameActivity.getGameActivity().onAskToExitGame();
                }
            }
            
            @Override
            public void onSwitchAccount() {
                Test.changeAccountOrGotoSDKLogin();
            }
        });
    }
}
