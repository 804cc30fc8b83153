/*
 * Stand-in for Wire 1.0's runtime: decodes the protobuf bytes of a Message class.
 */
package com.squareup.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Wire {

    public Wire(Class<?>... extensionClasses) {
    }

    public <M extends Message> M parseFrom(byte[] bytes, Class<M> messageClass) throws IOException {
        return WireCodec.decode(bytes, 0, bytes.length, messageClass);
    }

    public <M extends Message> M parseFrom(InputStream input, Class<M> messageClass) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = input.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return parseFrom(out.toByteArray(), messageClass);
    }
}
