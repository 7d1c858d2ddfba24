/*
 * Adds nothing, so it behaves exactly like UnityPlayerNativeActivity.
 */
package com.zalrivik.bravelandpirate;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
