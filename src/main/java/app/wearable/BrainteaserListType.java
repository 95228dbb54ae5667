/*
 * Fixes List<? extends BrainteaserBean> as the superclass type argument, which reflection can read
 * at runtime.
 */
package app.wearable;

import app.reflect.GenericType;

import com.daldalin.mibandvelabox.business.bean.BrainteaserBean;

import java.util.List;

public final class BrainteaserListType extends GenericType<List<? extends BrainteaserBean>> {
}
