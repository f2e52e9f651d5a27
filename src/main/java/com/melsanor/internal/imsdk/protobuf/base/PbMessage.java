/*
 * Implements a schema-less protobuf message. The numbered fields live in one sorted map: parse
 * fills it from wire tags, typed getters convert values on read, and the nested Builder turns
 * values into longs or byte strings before storing them. Serialization walks the map in ascending
 * field number and writes each value as either length-delimited bytes or an int64 varint, so
 * getSerializedSize and writeTo must stay in step. The GeneratedMessageLite members this class
 * does not back throw UnsupportedOperationException.
 */
package com.melsanor.internal.imsdk.protobuf.base;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the IM protocol's messages: keeps the fields by number and reads and writes them in the
 * protobuf wire format (varints for numbers, length-delimited for strings and nested messages).
 */
public abstract class PbMessage extends GeneratedMessageLite {

    /**
     * Sorted by number so output order is stable and ascending; each list holds every value seen
     * for that number, in arrival order.
     */
    private final Map<Integer, List<Object>> fields = new TreeMap<Integer, List<Object>>();

    /** Fills msg from the stream, up to its end. */
    protected static <M extends PbMessage> M parse(M msg, CodedInputStream in) throws IOException {
        // readTag returns 0 at the end of the stream or of a pushed limit, which ends the loop.
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int number = tag >>> 3;
            // The low three bits are the wire type and the rest is the field number; for example
            // tag 0x12 is field 2 with wire type 2.
            switch (tag & 7) {
                case WireFormat.WIRETYPE_VARINT:
                    msg.add(number, in.readRawVarint64());
                    break;
                case WireFormat.WIRETYPE_FIXED64:
                    msg.add(number, in.readRawLittleEndian64());
                    break;
                case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                    msg.add(number, in.readBytes());
                    break;
                case WireFormat.WIRETYPE_FIXED32:
                    // Widened to long so that every numeric value in the map is a Long.
                    msg.add(number, (long) in.readRawLittleEndian32());
                    break;
                // Other wire types, such as the group markers, are skipped, so their contents
                // never reach the map.
                default:
                    in.skipField(tag);
            }
        }
        return msg;
    }

    protected static <M extends PbMessage> M parse(M msg, byte[] data) throws IOException {
        return parse(msg, CodedInputStream.newInstance(data));
    }

    /**
     * Appends, so a number seen twice keeps both values, and the scalar getters then use the last
     * one.
     */
    final void add(int number, Object value) {
        List<Object> values = fields.get(number);
        if (values == null) {
            values = new ArrayList<Object>();
            fields.put(number, values);
        }
        values.add(value);
    }

    /**
     * Clears all earlier values first; a null value leaves the number absent, which is how
     * builders remove a field.
     */
    final void set(int number, Object value) {
        fields.remove(number);
        if (value != null) {
            add(number, value);
        }
    }

    /**
     * Returns null for an absent or empty list, and the getters turn that null into their
     * defaults.
     */
    private Object last(int number) {
        List<Object> values = fields.get(number);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /**
     * True for any stored value, including 0 or an empty string, so it tells an explicit zero from
     * an absent field.
     */
    public boolean has(int number) {
        return fields.containsKey(number);
    }

    protected long getLong(int number) {
        Object value = last(number);
        // A ByteString value, such as a length-delimited field read under this number, also yields
        // 0.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    protected int getInt(int number) {
        // A plain narrowing cast: 4294967297L becomes 1.
        return (int) getLong(number);
    }

    protected boolean getBool(int number) {
        return getLong(number) != 0;
    }

    protected String getString(int number) {
        Object value = last(number);
        // Accepts a raw String as well as bytes; any other value, or no value, gives an empty
        // string.
        return value instanceof ByteString ? ((ByteString) value).toStringUtf8() : value instanceof String ? (String) value : "";
    }

    protected ByteString getBytes(int number) {
        Object value = last(number);
        // Mirrors getString: a String is encoded to UTF-8, and anything else gives
        // ByteString.EMPTY.
        return value instanceof ByteString ? (ByteString) value : value instanceof String ? ByteString.copyFromUtf8((String) value) : ByteString.EMPTY;
    }

    /** Repeated numbers, packed or not. */
    protected List<Integer> getInts(int number) {
        // Handles both encodings a sender may use. Each varint value adds one entry, and each
        // length-delimited value is a packed run decoded varint by varint; for example the bytes
        // 0x01 0x96 0x01 give [1, 150].
        List<Integer> result = new ArrayList<Integer>();
        List<Object> values = fields.get(number);
        if (values == null) {
            return result;
        }
        for (Object value : values) {
            if (value instanceof Number) {
                result.add(((Number) value).intValue());
            } else if (value instanceof ByteString) {
                CodedInputStream in = ((ByteString) value).newCodedInput();
                try {
                    while (!in.isAtEnd()) {
                        result.add((int) in.readRawVarint64());
                    }
                } catch (IOException e) {
                    // A truncated packed run surfaces as an unchecked IllegalArgumentException
                    // wrapping the IOException, since this method declares no checked exception.
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return result;
    }

    protected List<ByteString> getBytesList(int number) {
        List<ByteString> result = new ArrayList<ByteString>();
        List<Object> values = fields.get(number);
        if (values != null) {
            for (Object value : values) {
                // A numeric value is turned into its decimal text, so a stored 5L yields the bytes
                // of "5".
                result.add(value instanceof ByteString ? (ByteString) value : ByteString.copyFromUtf8(String.valueOf(value)));
            }
        }
        // This list is unmodifiable, unlike the lists returned by getInts and getStrings.
        return Collections.unmodifiableList(result);
    }

    protected List<String> getStrings(int number) {
        List<String> result = new ArrayList<String>();
        for (ByteString value : getBytesList(number)) {
            result.add(value.toStringUtf8());
        }
        return result;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        for (Map.Entry<Integer, List<Object>> field : fields.entrySet()) {
            for (Object value : field.getValue()) {
                // Counts one tag per value, so a repeated field costs a tag per element. This must
                // match writeTo value for value, because toByteString sizes its output from this
                // result.
                size += CodedOutputStream.computeTagSize(field.getKey());
                if (value instanceof ByteString) {
                    size += CodedOutputStream.computeBytesSizeNoTag((ByteString) value);
                } else {
                    size += CodedOutputStream.computeInt64SizeNoTag(((Number) value).longValue());
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (Map.Entry<Integer, List<Object>> field : fields.entrySet()) {
            for (Object value : field.getValue()) {
                if (value instanceof ByteString) {
                    output.writeBytes(field.getKey(), (ByteString) value);
                } else {
                    // Uses writeInt64 for every number, matching computeInt64SizeNoTag above, so
                    // values parsed as fixed32 or fixed64 are written back as varints.
                    output.writeInt64(field.getKey(), ((Number) value).longValue());
                }
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public Parser<? extends MessageLite> getParserForType() {
        // Parsing goes through the static parse methods; these library hooks are not backed here
        // and throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        // Prints the class name and the raw map, for example IMLogoutReq{1=[7]}.
        return getClass().getSimpleName() + fields;
    }

    /** Sets a message's fields; build() hands the message over. */
    public static class Builder<M extends PbMessage> {
        /**
         * Shared with the built message: build() returns this instance without copying it.
         */
        protected final M message;

        protected Builder(M message) {
            this.message = message;
        }

        protected void put(int number, Object value) {
            // Converts before storing so the map holds only Longs and ByteStrings, the two kinds
            // that getSerializedSize and writeTo handle; booleans become 1 or 0, and a Long passes
            // through as it is.
            if (value instanceof Integer || value instanceof Short) {
                value = ((Number) value).longValue();
            } else if (value instanceof Boolean) {
                value = (Boolean) value ? 1L : 0L;
            } else if (value instanceof String) {
                value = ByteString.copyFromUtf8((String) value);
            } else if (value instanceof PbMessage) {
                // A nested message is stored as its serialized bytes, so it is written
                // length-delimited and read back through getBytes.
                value = ((PbMessage) value).toByteString();
            }
            // Null and any type not listed above pass through unchanged, and a null clears the
            // field.
            message.set(number, value);
        }

        /**
         * put replaces every value of a number, so this first detaches the existing list, lets put
         * store the new value alone, then appends it to the old list and puts that list back. Two
         * calls with 1 and then 2 leave [1, 2].
         */
        protected void addValue(int number, Object value) {
            PbMessage target = message;
            List<Object> old = target.fields.remove(number);
            put(number, value);
            if (old != null) {
                old.addAll(target.fields.get(number));
                target.fields.put(number, old);
            }
        }

        /**
         * No checks run here; a field that was never set is simply not written.
         */
        public M build() {
            return message;
        }
    }
}
