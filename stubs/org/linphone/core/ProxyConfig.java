/*
 * Stand-in for liblinphone ProxyConfig (org.linphone.core, from the linphone-sdk-android AAR, which is
 * not on Maven Central): a proxy (registrar) configuration; no member is used.
 */
package org.linphone.core;

public interface ProxyConfig {
}
