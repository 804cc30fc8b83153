/*
 * Stand-in for pjsua2's AudioMediaRecorder (org.pjsip.pjsua2: SWIG Java over the native pjsua2
 * library, which is not served): a bridge port that records into a WAV file. With no sound
 * flowing it writes the WAV header of an empty 8 kHz 16-bit mono recording, so the file exists.
 */
package org.pjsip.pjsua2;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioMediaRecorder extends AudioMedia {
    private String fileName;

    public void createRecorder(String file) throws Exception {
        if (file == null || file.isEmpty()) {
            throw new Exception("PJ_EINVAL: no file name");
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt(36).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes("US-ASCII")).putInt(0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
        }
        fileName = file;
        open();
    }

    public synchronized void delete() {
        close();
    }
}
