/*
 * Fixes List<? extends BrainteaserBean> as the superclass type argument, which reflection can read
 * at runtime.
 */
package app.wearable;

import com.google.gson.reflect.TypeToken;

import com.daldalin.mibandvelabox.business.bean.BrainteaserBean;

import java.util.List;

public final class BrainteaserListType extends TypeToken<List<? extends BrainteaserBean>> {
}
