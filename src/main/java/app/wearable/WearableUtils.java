/*
 * Static helpers that start a graphics Path at a point, read a stored preference string, and
 * compose strings and small two-entry JSON objects.
 */
package app.wearable;

import android.graphics.Path;

import app.util.Checks;
import com.daldalin.mibandvelabox.utils.SpUtil;

import com.daldalin.mibandvelabox.business.service.MyForegroundService;

import java.util.Objects;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public final class WearableUtils {
    public static final WearableUtils INSTANCE = new WearableUtils();

    public static Path newPathAt(float x, float y) {
        Path path = new Path();
        path.moveTo(x, y);
        return path;
    }

    public static String getStoredString(MyForegroundService service, String key, String defaultValue) {
        // The service argument is only null-checked. The value comes from SpUtil with defaultValue
        // as fallback and is checked to be non-null before it is returned.
        Objects.requireNonNull(service);
        String value = SpUtil.getString(key, defaultValue);
        Checks.checkNotNull(value);
        return value;
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        // Returns the whole builder, so any text already in it comes before the parser position
        // description and the suffix.
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder concat(String prefix, Object segment, String suffix) {
        return new StringBuilder().append(prefix).append(segment).append(suffix);
    }

    public static JSONObject jsonOf(String firstKey, String firstValue, String secondKey, String secondValue) {
        try {
            JSONObject object = new JSONObject();
            // If firstKey equals secondKey, the second put replaces the first value and leaves one
            // entry.
            object.put(firstKey, firstValue);
            object.put(secondKey, secondValue);
            return object;
        } catch (Throwable th) {
            // The checked JSONException from put is rethrown unchecked, because the method
            // declares none.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
