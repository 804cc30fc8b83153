/*
 * Stand-in for liblinphone Factory (org.linphone.core, from the linphone-sdk-android AAR, which is
 * not on Maven Central): makes the core.
 */
package org.linphone.core;

import android.content.Context;

public class Factory {
    private static final Factory INSTANCE = new Factory();

    public static Factory instance() {
        return INSTANCE;
    }

    public Core createCore(String configPath, String factoryConfigPath, Context context) {
        return new Core(configPath, factoryConfigPath);
    }
}
