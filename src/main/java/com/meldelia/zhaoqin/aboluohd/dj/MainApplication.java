/*
 * Application subclass that adds nothing to the default Android Application.
 */
package com.meldelia.zhaoqin.aboluohd.dj;

import android.app.Application;

public class MainApplication extends Application {
}
