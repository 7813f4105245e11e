package com.cyviNex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
