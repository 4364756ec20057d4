/*
 * Writes a type byte, then the value, with DataOutputStream. Unlike Flutter's
 * StandardMessageCodec, any other Serializable value, Float, Short and Byte included, is
 * Java-serialized rather than widened or rejected.
 */
package messaging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Flutter's message codec: turns null, booleans, numbers, strings, byte arrays,
 * lists, maps and serializable values (enums, the response classes) into bytes and back. A
 * subclass writes other values with a type of 128 or more and reads them back in readValueOfType.
 */
public class Codec {
    static final int NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 5, STRING = 6,
            BYTES = 7, LIST = 8, MAP = 9, SERIALIZED = 10;

    public final ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeValue(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public final Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads from the buffer's start, where Flutter's codec reads from its current position.
        ByteBuffer buffer = message.duplicate();
        buffer.rewind();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        try {
            // Trailing bytes are ignored here, whereas Flutter's codec throws on them.
            return readValue(new DataInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            out.writeByte(STRING);
            // writeUTF throws above 65535 encoded bytes, a limit Flutter's codec does not have.
            out.writeUTF((String) value);
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (value instanceof List) {
            out.writeByte(LIST);
            out.writeInt(((List) value).size());
            for (Object item : (List) value) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.writeByte(MAP);
            out.writeInt(((Map) value).size());
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else if (value instanceof Serializable) {
            out.writeByte(SERIALIZED);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream objects = new ObjectOutputStream(bytes)) {
                objects.writeObject(value);
            }
            writeValue(out, bytes.toByteArray());
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    protected final Object readValue(DataInputStream in) throws IOException {
        // An empty message gives an EOFException, wrapped as UncheckedIOException, where Flutter's
        // codec throws IllegalArgumentException.
        return readValueOfType(in.readUnsignedByte(), in);
    }

    protected Object readValueOfType(int type, DataInputStream in) throws IOException {
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case DOUBLE:
                return in.readDouble();
            case STRING:
                return in.readUTF();
            case BYTES: {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                return data;
            }
            case LIST: {
                int size = in.readInt();
                List list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case MAP: {
                int size = in.readInt();
                Map map = new LinkedHashMap();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            case SERIALIZED: {
                byte[] data = (byte[]) readValue(in);
                try (ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(data))) {
                    return objects.readObject();
                } catch (ClassNotFoundException e) {
                    throw new IOException(e);
                }
            }
            default:
                throw new IllegalArgumentException("Message corrupted, type " + type);
        }
    }
}
