package com.DaldeTo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
