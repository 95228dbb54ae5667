/*
 * The folders on external storage that the KSWEB web server serves to the band: its document root
 * htdocs (album folders, offline_folder, velabox_gif, velabox_cover_lyrics/<song>, index.php) and
 * the lighttpd configuration folder.
 */
package app.listener2;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GifStorage {
    /** The picture file endings the folders hold; [3] is the GIF one. */
    public static final String[] suffixes = {".jpg", ".jpeg", ".png", ".gif"};

    /** ROOT/htdocs, the KSWEB document root, made when missing. */
    public static File getIndexPhpDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "htdocs");
        dir.mkdirs();
        return dir;
    }

    /** ROOT/ksweb/conf/lighttpd, made when missing. */
    public static File getLighttpdConfDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "ksweb" + File.separator + "conf" + File.separator + "lighttpd");
        dir.mkdirs();
        return dir;
    }

    /** ROOT/htdocs/name, made when missing. */
    public static File getStorageDir(String name) {
        File dir = new File(getIndexPhpDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** The folder of one song's cover and lyrics: ROOT/htdocs/velabox_cover_lyrics/song. */
    public static File folderFor(String song) {
        return new File(getIndexPhpDir(), "velabox_cover_lyrics" + File.separator + song);
    }

    /** Absolute paths of the pictures in ROOT/htdocs/name, by file name. */
    public static List<String> listFiles(String name) {
        List<String> paths = new ArrayList<>();
        File[] files = getStorageDir(name).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String lower = file.getName().toLowerCase();
                for (String suffix : suffixes) {
                    if (file.isFile() && lower.endsWith(suffix)) {
                        paths.add(file.getAbsolutePath());
                        break;
                    }
                }
            }
        }
        return paths;
    }
}
