/*
 * Stand-in for Wire 1.0's runtime: the base of every protobuf message. Fields are the public
 * @ProtoField fields of the subclass; encoding and decoding are done by WireCodec.
 */
package com.squareup.wire;

import java.lang.reflect.Field;
import java.util.Objects;

public abstract class Message {

    public enum Datatype {
        INT32, INT64, UINT32, UINT64, SINT32, SINT64, BOOL, ENUM, STRING, BYTES, MESSAGE,
        FIXED32, SFIXED32, FIXED64, SFIXED64, FLOAT, DOUBLE
    }

    public enum Label {
        REQUIRED, OPTIONAL, REPEATED, PACKED
    }

    public byte[] toByteArray() {
        return WireCodec.encode(this);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        for (Field field : WireCodec.fields(getClass())) {
            if (!Objects.equals(WireCodec.get(field, this), WireCodec.get(field, other))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = getClass().hashCode();
        for (Field field : WireCodec.fields(getClass())) {
            hash = hash * 31 + Objects.hashCode(WireCodec.get(field, this));
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        String sep = "";
        for (Field field : WireCodec.fields(getClass())) {
            Object value = WireCodec.get(field, this);
            if (value != null) {
                sb.append(sep).append(field.getName()).append('=').append(value);
                sep = ", ";
            }
        }
        return sb.append('}').toString();
    }
}
