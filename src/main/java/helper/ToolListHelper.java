/*
 * Adds a tool entry to MainActivity's list, as EditTextUtils.addTool does for the home grid.
 */
package helper;

import com.daldalin.mibandvelabox.business.bean.ToolItemBean;

import java.util.List;

import text.EditTextUtils;

public final class ToolListHelper {
    public static void addTool(String name, int iconRes, List<ToolItemBean> list) {
        EditTextUtils.addTool(name, iconRes, list);
    }
}
