package app.common;

/**
 * The file helper an image decode step checks files with (Glide's FileService, which is not
 * public). ImageDecodeHolder only creates its shared instance.
 */
public class FileService {
}
