/*
 * Small helpers for input text and the tool grid list.
 */
package text;

import com.daldalin.mibandvelabox.business.bean.ToolItemBean;

import java.util.List;

public final class EditTextUtils {
    /** Length of the text, 0 for null. */
    public static int getLength(CharSequence text) {
        return text == null ? 0 : text.length();
    }

    public static void addTool(String name, int iconRes, List<ToolItemBean> list) {
        list.add(new ToolItemBean(name, iconRes));
    }
}
