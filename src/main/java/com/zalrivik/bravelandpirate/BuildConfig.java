package com.zalrivik.bravelandpirate;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
