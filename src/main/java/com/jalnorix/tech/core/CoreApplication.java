package com.jalnorix.tech.core;

import android.app.Application;

/**
 * The application the game's own application class starts from.
 */
public class CoreApplication extends Application {
}
