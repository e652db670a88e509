package com.brinedor.helpr.Utils.image;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a cached value into bytes and back for DiskCache.
 */
public interface ImageCodec {
	Object decode(InputStream in) throws IOException;

	void encode(OutputStream out, Object value) throws IOException;
}
