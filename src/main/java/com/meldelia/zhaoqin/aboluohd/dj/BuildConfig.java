package com.meldelia.zhaoqin.aboluohd.dj;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
