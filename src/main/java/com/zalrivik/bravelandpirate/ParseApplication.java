/*
 * Application subclass that runs the parent setup first, then initializes Parse with an
 * application ID and client key.
 */
package com.zalrivik.bravelandpirate;

import com.jalnorix.tech.core.CoreApplication;
import com.jalnorix.tech.parse.Parse;

public class ParseApplication extends CoreApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
    }
}
