package com.dorlevel.fireworks;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
