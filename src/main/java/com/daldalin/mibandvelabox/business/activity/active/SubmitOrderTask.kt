/*
 * The activate button's block as Java launches it: new SubmitOrderTask(activity, null) in the
 * activity's lifecycleScope; it runs activateOrder().
 */
package com.daldalin.mibandvelabox.business.activity.active

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SubmitOrderTask(
    private val activity: ActiveActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.activateOrder()
}
