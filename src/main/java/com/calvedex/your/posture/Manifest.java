/*
 * Holds a permission name as a compile-time string constant.
 */
package com.calvedex.your.posture;

public final class Manifest {
    public static final class permission {
        /**
         * The value begins with this package's name.
         */
        public static final java.lang.String C2D_MESSAGE = "com.calvedex.your.posture.permission.C2D_MESSAGE";
    }
}
