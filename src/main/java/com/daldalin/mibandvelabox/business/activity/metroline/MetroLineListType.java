/*
 * Holds the List-of-MetroLineBean type that MetroLineActivity passes when reading metroline.json.
 */
package com.daldalin.mibandvelabox.business.activity.metroline;

import app.json.TypeHolder;

import com.daldalin.mibandvelabox.business.bean.MetroLineBean;

import java.util.List;

public final class MetroLineListType extends TypeHolder<List<? extends MetroLineBean>> {
}
