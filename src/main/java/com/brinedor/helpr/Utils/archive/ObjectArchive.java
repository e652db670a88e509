package com.brinedor.helpr.Utils.archive;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A named store of objects in the app's private files: one file per key, written through an
 * ObjectSerializer.
 */
public class ObjectArchive {

    private final File dir;

    public ObjectArchive(Context context, String name) {
        dir = context.getDir(name, Context.MODE_PRIVATE);
    }

    /** The object kept under key, or null when there is none or it cannot be read. */
    public Object read(String key, ObjectSerializer serializer) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
            return serializer.deserialize(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void write(String key, Object value, ObjectSerializer serializer) {
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, key));
            try {
                out.write(serializer.serialize(value));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
