package app.decode;

/**
 * The thumbnail query an image decode step is given (Glide's ThumbnailQuery, which is not public).
 * ImageDecodeHolder only stores it.
 */
public interface ImageDecodeConfig {
}
