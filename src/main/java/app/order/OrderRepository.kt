/*
 * Fetches a user's orders through a token-authorized API call on an IO thread and returns them, or
 * null on any failure; errors are reported as toasts after switching to the main thread.
 */
package app.order

import android.util.Log
import app.network.ApiClient
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.api.ApiResponse
import com.daldalin.mibandvelabox.business.bean.api.OrderResponse
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.utils.AppContext
import com.daldalin.mibandvelabox.utils.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Objects

class OrderRepository {
    suspend fun getOrderByUserId(userId: Long): List<OrderResponse>? {
        var orderList: List<OrderResponse>? = null;

        withContext(Dispatchers.IO) {
            try {
                val response: ApiResponse<MutableList<OrderResponse>> =
                    ApiClient.getService(SpUtil.getToken()).getOrdersByUserId(userId)
                // Only code 200 fills the list; any other code leaves it null and shows the
                // server's message.
                if (response.code == 200)
                    orderList = response.data
                else
                    withContext(Dispatchers.Main) {
                        ToastUtils.show(response.message)
                    }
            } catch (e: Exception) {
                Log.d("OrderRepository", e.message.toString())
                withContext(Dispatchers.Main) {
                    // Shows the token message when the exception text contains "401" and the
                    // generic network message otherwise; AppContext.context must be set beforehand
                    // or requireNonNull throws.
                    ToastUtils.show(
                        Objects.requireNonNull(AppContext.context, "u should init first")!!.getString(
                            if (e.message.toString().contains("401"))
                                R.string.network_token_failed
                            else
                                R.string.network_access_failed
                        )
                    )
                }
            }
        }
        return orderList
    }
}
