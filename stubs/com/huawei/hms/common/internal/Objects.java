/*
 * Stand-in for the HMS SDK's com.huawei.hms.common.internal.Objects (not on Maven Central): the
 * null-safe equality the code calls.
 */
package com.huawei.hms.common.internal;

public final class Objects {

    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
