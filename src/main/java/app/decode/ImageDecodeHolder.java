/*
 * Bundles what an image decode step uses: header parsers, a decode config, a buffer pool, a
 * content resolver and a file service. Every field is final and is set once in the constructor.
 * The list and pools are stored as the references the caller passed in, so the caller and the
 * holder share them.
 */
package app.decode;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import app.common.FileService;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class ImageDecodeHolder {
  // Shared by every instance created through the constructor.
  public static final FileService DEFAULT_HELPER = new FileService();

  public final FileService helper;
  public final ContentResolver contentResolver;
  public final List<ImageHeaderParser> parsers;
  public final ImageDecodeConfig decoderPool;
  public final ArrayPool arrayPool;

  public ImageDecodeHolder(List<ImageHeaderParser> parsers, ImageDecodeConfig decoderPool, ArrayPool arrayPool, ContentResolver contentResolver) {
    FileService defaultHelper = DEFAULT_HELPER;
    this.helper = defaultHelper;
    this.decoderPool = decoderPool;
    this.arrayPool = arrayPool;
    this.contentResolver = contentResolver;
    this.parsers = parsers;
  }
}
