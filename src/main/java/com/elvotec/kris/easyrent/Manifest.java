/*
 * Exposes the app-defined JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.elvotec.kris.easyrent;

public final class Manifest {
    public static final class permission{
        public static final String JPUSH_MESSAGE="com.elvotec.kris.easyrent.permission.JPUSH_MESSAGE";
    }
}
