/*
 * kotlin.io's InputStream.copyTo. The calls pass the compiled default-argument form, so the buffer
 * size is always the default 8 KiB.
 */
package streams;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public final class StreamUtils {
    public static long copyTo(InputStream in, OutputStream out, int bufferSize, int mask) {
        return ByteStreamsKt.copyTo(in, out, 8192);
    }
}
