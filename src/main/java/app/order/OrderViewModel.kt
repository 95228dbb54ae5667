/*
 * Holds the signed-in user's orders for the activation list and the mine tab's device choice.
 * ViewModelOrderTask fills orders through orderRepository.
 */
package app.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.daldalin.mibandvelabox.business.bean.api.OrderResponse

class OrderViewModel : ViewModel() {

    val orderRepository = OrderRepository()

    @JvmField
    val orders = MutableLiveData<List<OrderResponse>>()
}
