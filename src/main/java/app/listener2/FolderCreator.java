/*
 * Makes an album folder ROOT/htdocs/name on external storage.
 */
package app.listener2;

import java.io.File;

public final class FolderCreator {
    public static boolean create(String name) {
        File dir = new File(GifStorage.getIndexPhpDir(), name);
        return dir.mkdirs();
    }
}
