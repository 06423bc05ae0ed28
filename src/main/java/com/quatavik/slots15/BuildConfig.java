package com.quatavik.slots15;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
