/*
 * Loads a user's orders through the view model's repository into its LiveData value, logging any
 * exception.
 */
package app.order

import android.util.Log

class ViewModelOrderTask(private val viewModel: OrderViewModel, private val userId: Long) {
    suspend operator fun invoke() {
        try {
            viewModel.liveData.value = viewModel.orderRepository.getOrderByUserId(userId)
        } catch (e: Exception) {
            Log.e("OrderViewModel", e.message.toString())
        }
    }
}
