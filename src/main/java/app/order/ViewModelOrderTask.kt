/*
 * Loads a user's orders through the view model's repository into its LiveData value, logging any
 * exception.
 */
package app.order

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ViewModelOrderTask(
    private val viewModel: OrderViewModel,
    private val userId: Long,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.orders.value = viewModel.orderRepository.getOrderByUserId(userId)
        } catch (e: Exception) {
            Log.e("OrderViewModel", e.message.toString())
        }
    }
}
