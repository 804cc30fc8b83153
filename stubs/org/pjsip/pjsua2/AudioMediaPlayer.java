/*
 * Stand-in for pjsua2's AudioMediaPlayer (org.pjsip.pjsua2: SWIG Java over the native pjsua2
 * library, which is not served): a bridge port over a sound file. It checks the file and holds
 * the transmit set; it plays no sound.
 */
package org.pjsip.pjsua2;

import java.io.File;

public class AudioMediaPlayer extends AudioMedia {
    private String fileName;

    public void createPlayer(String file) throws Exception {
        if (file == null || !new File(file).canRead()) {
            throw new Exception("PJ_ENOTFOUND: cannot open " + file);
        }
        fileName = file;
        open();
    }

    public synchronized void delete() {
        close();
    }
}
