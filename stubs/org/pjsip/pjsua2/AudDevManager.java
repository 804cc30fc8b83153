/*
 * Stand-in for pjsua2's AudDevManager (org.pjsip.pjsua2: SWIG Java over the native pjsua2
 * library, which is not served): gives the bridge ports of the sound device's capture and
 * playback sides.
 */
package org.pjsip.pjsua2;

public class AudDevManager {
    private final AudioMedia capture = new AudioMedia();
    private final AudioMedia playback = new AudioMedia();

    AudDevManager() {
        capture.open();
        playback.open();
    }

    public AudioMedia getCaptureDevMedia() throws Exception {
        return capture;
    }

    public AudioMedia getPlaybackDevMedia() throws Exception {
        return playback;
    }
}
