/*
 * Holds the app's custom permission name as a string constant, nested inside a permission class.
 */
package com.calnotro.funny.motion.stickers.lab;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.calnotro.funny.motion.stickers.lab.permission.C2D_MESSAGE";
    }
}
