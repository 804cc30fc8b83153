/*
 * Stand-in for liblinphone Core (org.linphone.core, from the linphone-sdk-android AAR, which is
 * not on Maven Central): the engine. It holds its config paths, its listeners and its
 * global state: start turns it On and stop Off, telling the listeners; it has no calls, and
 * iterate has nothing to process.
 */
package org.linphone.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Core {
    private final String configPath;
    private final String factoryConfigPath;
    private final List<CoreListenerStub> listeners = new CopyOnWriteArrayList<>();
    private GlobalState globalState = GlobalState.Off;

    Core(String configPath, String factoryConfigPath) {
        this.configPath = configPath;
        this.factoryConfigPath = factoryConfigPath;
    }

    public void addListener(CoreListenerStub listener) {
        listeners.add(listener);
    }

    public void removeListener(CoreListenerStub listener) {
        listeners.remove(listener);
    }

    public void start() {
        setGlobalState(GlobalState.On, "Started");
    }

    public void stop() {
        setGlobalState(GlobalState.Off, "Stopped");
    }

    public void iterate() {
    }

    public int getCallsNb() {
        return 0;
    }

    public Call getCurrentCall() {
        return null;
    }

    public GlobalState getGlobalState() {
        return globalState;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getFactoryConfigPath() {
        return factoryConfigPath;
    }

    private void setGlobalState(GlobalState state, String message) {
        globalState = state;
        for (CoreListenerStub listener : listeners) {
            listener.onGlobalStateChanged(this, state, message);
        }
    }
}
