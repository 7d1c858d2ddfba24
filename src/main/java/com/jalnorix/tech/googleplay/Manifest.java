package com.jalnorix.tech.googleplay;

/**
 * Stub class to help with access to resources defined in manifest
 */
public final class Manifest {
	public static final class permission {
		public static final java.lang.String C2D_MESSAGE = "com.zalrivik.bravelandpirate.permission.C2D_MESSAGE";
	}
}
