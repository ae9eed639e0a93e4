/*
 * Constant build details (type, flavor, version code and name, package name, test and debug flags)
 * for the app to read at runtime.
 */
package com.zenviro.net;

public final class AppBuildInfo {

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.8.1.200407";
    public static final boolean IS_TEST = false;
    public static final String PACKAGE_NAME = "com.zenviro.net";
    /**
     * Because DEBUG comes from a method call, it is not a compile-time constant, so callers read
     * it at runtime instead of having it inlined.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");

}
