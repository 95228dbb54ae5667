/*
 * Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics and friends) under the names the
 * app's code calls them by, plus the app's small file helpers.
 */
package app.util;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Most methods are aliases that forward straight to one Kotlin runtime or AndroidX function, so
 * several names behave identically. The file and sound helpers near the end do their own work.
 */
public final class Checks {
    /** The one folder the sound player lists, imports into, plays from and deletes from. */
    private static final String SOUND_DIR = "sounds";

    /**
     * Throws NullPointerException naming the parameter when value is null, and does nothing
     * otherwise. The two methods that follow behave the same way.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Throws NullPointerException naming the expression when value is null. The next five methods
     * are the same check under other names.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws a NullPointerException with no message when value is null.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void requireNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Never returns normally: it always throws UninitializedPropertyAccessException for the named
     * property, and so do the three methods after it, fail included.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Null-safe equality: two nulls give true, a single null gives false, and otherwise
     * first.equals(second) decides. The alias same also uses equals, not reference identity.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean same(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Closes closeable, doing nothing when it is null. When cause is non-null, an exception thrown
     * by close is added to cause as suppressed; when cause is null, it propagates.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * Returns the ViewModel's own scope, which is cancelled when the ViewModel is cleared.
     * Repeated calls on the same ViewModel return the same scope.
     */
    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /**
     * The scope is cancelled when the owner's lifecycle is destroyed.
     */
    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static boolean deleteFile(String path) {
        // Returns false when the path does not exist or is a non-empty directory.
        return new File(path).delete();
    }

    /** Deletes the directory with everything in it. */
    public static boolean deleteDirectory(File dir) {
        // Returns true only if everything was deleted; on false, part of the tree may already be
        // gone.
        return FilesKt.deleteRecursively(dir);
    }

    /** Names of the sub-directories of dir. */
    public static List<String> listFolders(String dir) {
        List<String> names = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        // listFiles() returns null when dir is not a directory or cannot be read, which gives an
        // empty list.
        if (files != null) {
            for (File file : files) {
                // Plain files are skipped, and the names are left in the order the file system
                // returns them, unsorted.
                if (file.isDirectory()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** The sound folder in the app's private storage, created on first use. */
    public static File getSoundDir(Context context) {
        // Context.getDir creates the folder if needed, under the app's data directory with the
        // app_ prefix.
        return context.getDir(SOUND_DIR, Context.MODE_PRIVATE);
    }

    public static File getStorageDir(Context context) {
        return getSoundDir(context);
    }

    /** Names of the files in the sound folder. */
    public static List<String> getSoundNames(Context context) {
        // The copy into an ArrayList makes the fixed-size Arrays.asList result modifiable by
        // callers.
        return new ArrayList<>(Arrays.asList(getSoundDir(context).list()));
    }

    /** Lower-case hex MD5 of a file's bytes, "" when the file cannot be read. */
    public static String getFileMD5(String path) {
        // try-with-resources closes the stream on every exit path, including the catch.
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks, so memory use stays the same whatever the file size.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only read bytes are hashed, because the last chunk is usually shorter than the
                // buffer.
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros and prints a byte as unsigned: 0x0a gives "0a" and -1
                // gives "ff". The result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing file raises FileNotFoundException, an IOException, and so also ends here.
            return "";
        }
    }
}
