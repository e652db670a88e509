/*
 * Turns an object into bytes with ObjectOutputStream and back with ObjectInputStream, so a stored
 * value must be Serializable.
 */
package com.brinedor.helpr.Utils.archive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization of the objects an ObjectArchive keeps.
 */
public class ObjectSerializer {

    public byte[] serialize(Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        try {
            out.writeObject(value);
        } finally {
            // Closing flushes the object stream, so the bytes are read only after it.
            out.close();
        }
        return bytes.toByteArray();
    }

    public Object deserialize(byte[] data) throws IOException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // Wrapped so that callers handle one exception type for a missing class and for bad
            // data.
            throw new IOException(e);
        } finally {
            in.close();
        }
    }
}
