/*
 * Stand-in for Wire 1.0's runtime: the protobuf wire format over the public @ProtoField fields of
 * a Message (varints, zigzag, fixed 32/64, length-delimited, repeated and packed, nested messages,
 * enums by their @ProtoEnum value or getValue()). Unknown tags are skipped.
 */
package com.squareup.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WireCodec {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private WireCodec() {
    }

    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> list = new ArrayList<>();
            for (Field f : t.getFields()) {
                if (f.isAnnotationPresent(ProtoField.class) && !Modifier.isStatic(f.getModifiers())) {
                    list.add(f);
                }
            }
            list.sort(Comparator.comparingInt(f -> f.getAnnotation(ProtoField.class).tag()));
            return list;
        });
    }

    static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> elementType(Field f) {
        if (List.class.isAssignableFrom(f.getType())) {
            return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        }
        return f.getType();
    }

    private static int wireType(Message.Datatype type, Class<?> element) {
        if (Message.class.isAssignableFrom(element)) {
            return 2;
        }
        switch (type) {
            case FIXED32: case SFIXED32: case FLOAT: return 5;
            case FIXED64: case SFIXED64: case DOUBLE: return 1;
            case STRING: case BYTES: case MESSAGE: return 2;
            default: return 0;
        }
    }

    // ---------------------------------------------------------------- encoding

    static byte[] encode(Message message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Field f : fields(message.getClass())) {
            Object value = get(f, message);
            if (value == null) {
                continue;
            }
            ProtoField pf = f.getAnnotation(ProtoField.class);
            Class<?> element = elementType(f);
            int wire = wireType(pf.type(), element);
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                if (pf.label() == Message.Label.PACKED && wire != 2) {
                    ByteArrayOutputStream packed = new ByteArrayOutputStream();
                    for (Object item : list) {
                        writeValue(packed, pf.type(), item);
                    }
                    writeVarint(out, (long) pf.tag() << 3 | 2);
                    writeBytes(out, packed.toByteArray());
                } else {
                    for (Object item : list) {
                        writeVarint(out, (long) pf.tag() << 3 | wire);
                        writeValue(out, pf.type(), item);
                    }
                }
            } else {
                writeVarint(out, (long) pf.tag() << 3 | wire);
                writeValue(out, pf.type(), value);
            }
        }
        return out.toByteArray();
    }

    private static void writeValue(ByteArrayOutputStream out, Message.Datatype type, Object value) {
        if (value instanceof Message) {
            writeBytes(out, encode((Message) value));
        } else if (value instanceof Enum) {
            writeVarint(out, enumValue((Enum<?>) value));
        } else if (value instanceof String) {
            writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof ByteString) {
            writeBytes(out, ((ByteString) value).toByteArray());
        } else if (value instanceof Boolean) {
            writeVarint(out, (Boolean) value ? 1 : 0);
        } else {
            Number n = (Number) value;
            switch (type) {
                case SINT32: writeVarint(out, (n.intValue() << 1) ^ (n.intValue() >> 31)); break;
                case SINT64: writeVarint(out, (n.longValue() << 1) ^ (n.longValue() >> 63)); break;
                case UINT32: case FIXED32: writeVarint(out, n.intValue() & 0xFFFFFFFFL); break;
                case FLOAT: writeFixed(out, Float.floatToIntBits(n.floatValue()), 4); break;
                case DOUBLE: writeFixed(out, Double.doubleToLongBits(n.doubleValue()), 8); break;
                case SFIXED32: writeFixed(out, n.intValue(), 4); break;
                case FIXED64: case SFIXED64: writeFixed(out, n.longValue(), 8); break;
                default: writeVarint(out, n.longValue());
            }
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write((int) v);
    }

    private static void writeFixed(ByteArrayOutputStream out, long v, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (v >>> (8 * i)) & 0xFF);
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static int enumValue(Enum<?> constant) {
        try {
            ProtoEnum annotation = constant.getDeclaringClass().getField(constant.name()).getAnnotation(ProtoEnum.class);
            if (annotation != null) {
                return annotation.value();
            }
            return (Integer) constant.getDeclaringClass().getMethod("getValue").invoke(constant);
        } catch (ReflectiveOperationException e) {
            return constant.ordinal();
        }
    }

    // ---------------------------------------------------------------- decoding

    private static final class Input {
        final byte[] buf;
        int pos;
        final int limit;

        Input(byte[] buf, int pos, int limit) {
            this.buf = buf;
            this.pos = pos;
            this.limit = limit;
        }

        int readByte() throws IOException {
            if (pos >= limit) {
                throw new IOException("Truncated message");
            }
            return buf[pos++] & 0xFF;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                int b = readByte();
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("Malformed varint");
        }

        long fixed(int size) throws IOException {
            long result = 0;
            for (int i = 0; i < size; i++) {
                result |= (long) readByte() << (8 * i);
            }
            return result;
        }

        int length() throws IOException {
            long len = varint();
            if (len < 0 || pos + len > limit) {
                throw new IOException("Truncated message");
            }
            return (int) len;
        }

        void skip(int wire) throws IOException {
            switch (wire) {
                case 0: varint(); break;
                case 1: fixed(8); break;
                case 2:
                    int len = length();
                    pos += len;
                    break;
                case 5: fixed(4); break;
                case 3:
                    for (long tag; ((tag = varint()) & 7) != 4; ) {
                        skip((int) (tag & 7));
                    }
                    break;
                default: throw new IOException("Unknown wire type " + wire);
            }
        }
    }

    static <M extends Message> M decode(byte[] bytes, int from, int to, Class<M> type) throws IOException {
        M message;
        try {
            message = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot create " + type.getName(), e);
        }
        List<Field> fields = fields(type);
        Input in = new Input(bytes, from, to);
        while (in.pos < in.limit) {
            long key = in.varint();
            int tag = (int) (key >>> 3);
            int wire = (int) (key & 7);
            Field field = null;
            for (Field f : fields) {
                if (f.getAnnotation(ProtoField.class).tag() == tag) {
                    field = f;
                    break;
                }
            }
            if (field == null || wire == 4) {
                in.skip(wire);
                continue;
            }
            ProtoField pf = field.getAnnotation(ProtoField.class);
            Class<?> element = elementType(field);
            try {
                if (List.class.isAssignableFrom(field.getType())) {
                    @SuppressWarnings("unchecked")
                    List<Object> list = (List<Object>) field.get(message);
                    if (list == null) {
                        list = new ArrayList<>();
                        field.set(message, list);
                    }
                    if (wire == 2 && wireType(pf.type(), element) != 2) {
                        int end = in.pos + in.length();
                        Input packed = new Input(bytes, in.pos, end);
                        while (packed.pos < end) {
                            addIfKnown(list, readValue(packed, pf.type(), element, wireType(pf.type(), element)));
                        }
                        in.pos = end;
                    } else {
                        addIfKnown(list, readValue(in, pf.type(), element, wire));
                    }
                } else {
                    Object value = readValue(in, pf.type(), element, wire);
                    if (value != null) {
                        field.set(message, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }
        return message;
    }

    private static void addIfKnown(List<Object> list, Object value) {
        if (value != null) {
            list.add(value);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(Input in, Message.Datatype type, Class<?> element, int wire) throws IOException {
        if (wire == 2) {
            int len = in.length();
            int start = in.pos;
            in.pos += len;
            if (Message.class.isAssignableFrom(element)) {
                return decode(in.buf, start, start + len, (Class<? extends Message>) element);
            }
            if (element == ByteString.class) {
                byte[] copy = new byte[len];
                System.arraycopy(in.buf, start, copy, 0, len);
                return ByteString.of(copy);
            }
            return new String(in.buf, start, len, StandardCharsets.UTF_8);
        }
        long raw = wire == 0 ? in.varint() : wire == 5 ? in.fixed(4) : wire == 1 ? in.fixed(8) : -1;
        if (wire != 0 && wire != 1 && wire != 5) {
            in.skip(wire);
            return null;
        }
        if (type == Message.Datatype.SINT32 || type == Message.Datatype.SINT64) {
            raw = (raw >>> 1) ^ -(raw & 1);
        }
        if (element.isEnum()) {
            for (Object constant : element.getEnumConstants()) {
                if (enumValue((Enum) constant) == (int) raw) {
                    return constant;
                }
            }
            return null;
        }
        if (element == Boolean.class) {
            return raw != 0;
        }
        if (element == Float.class) {
            return Float.intBitsToFloat((int) raw);
        }
        if (element == Double.class) {
            return Double.longBitsToDouble(raw);
        }
        if (element == Long.class) {
            return raw;
        }
        return (int) raw;
    }
}
