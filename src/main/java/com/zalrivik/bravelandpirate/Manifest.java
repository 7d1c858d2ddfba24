/*
 * Defines a permission name as a compile-time constant in a nested class.
 */
package com.zalrivik.bravelandpirate;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zalrivik.bravelandpirate.permission.C2D_MESSAGE";
    }
}
