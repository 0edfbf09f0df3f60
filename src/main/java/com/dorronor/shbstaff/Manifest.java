/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.dorronor.shbstaff;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.jsukcn.shbstaff.permission.JPUSH_MESSAGE";
    }
}
