/*
 * Holds a long and a hex string as public, reassignable statics.
 */
package com.zalrivik.bravelandpirate;

public class GooglePlayObbConfig {
    static public long OBB_SIZE = 382743298;
    static public String OBB_HASH = "4c8ccc86198caf2c68e2a77a8c9685c2";
}
