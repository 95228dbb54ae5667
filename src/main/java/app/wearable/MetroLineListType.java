/*
 * Fixes List<? extends MetroLineBean> as the superclass type argument, which reflection can read
 * at runtime.
 */
package app.wearable;

import com.google.gson.reflect.TypeToken;

import com.daldalin.mibandvelabox.business.bean.MetroLineBean;

import java.util.List;

public final class MetroLineListType extends TypeToken<List<? extends MetroLineBean>> {
}
