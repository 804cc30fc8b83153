/*
 * Stand-in for pjsua2's AudioMedia (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library,
 * which is not served): a port of the conference bridge. It holds the ports it transmits to and
 * its levels in memory; no sound flows.
 */
package org.pjsip.pjsua2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AudioMedia {
    private static int nextPortId;

    private int portId = -1;
    private final Set<AudioMedia> sinks = Collections.synchronizedSet(new HashSet<AudioMedia>());
    private volatile float rxLevel = 1f;
    private volatile float txLevel = 1f;

    public void startTransmit(AudioMedia sink) throws Exception {
        checkOpen();
        if (sink == null) {
            throw new Exception("PJ_EINVAL: no sink");
        }
        sink.checkOpen();
        sinks.add(sink);
    }

    public void stopTransmit(AudioMedia sink) throws Exception {
        checkOpen();
        sinks.remove(sink);
    }

    /**
     * The level of the sound this port receives into the bridge (1 is unchanged, 0 is mute).
     */
    public void adjustRxLevel(float level) throws Exception {
        checkOpen();
        rxLevel = level;
    }

    /**
     * The level of the sound this port sends from the bridge (1 is unchanged, 0 is mute).
     */
    public void adjustTxLevel(float level) throws Exception {
        checkOpen();
        txLevel = level;
    }

    synchronized void open() {
        synchronized (AudioMedia.class) {
            portId = nextPortId++;
        }
    }

    void close() {
        portId = -1;
        sinks.clear();
    }

    private void checkOpen() throws Exception {
        if (portId < 0) {
            throw new Exception("PJ_EINVAL: media port is not created");
        }
    }
}
