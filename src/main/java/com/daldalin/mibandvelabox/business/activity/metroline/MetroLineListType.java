/*
 * Holds the List-of-MetroLineBean type that MetroLineActivity passes when reading metroline.json.
 */
package com.daldalin.mibandvelabox.business.activity.metroline;

import com.google.gson.reflect.TypeToken;

import com.daldalin.mibandvelabox.business.bean.MetroLineBean;

import java.util.List;

public final class MetroLineListType extends TypeToken<List<? extends MetroLineBean>> {
}
