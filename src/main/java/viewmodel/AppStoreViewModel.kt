/*
 * Loads the app store pages for AppStoreFragment. A page with code 200 is posted to appStores;
 * any other code shows the server's message, and a failed call the network message (the token
 * message for a 401).
 */
package viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.api.AppStorePagesResponse
import com.daldalin.mibandvelabox.utils.AppContext
import com.daldalin.mibandvelabox.utils.SpUtil
import com.daldalin.mibandvelabox.utils.ToastUtils
import kotlinx.coroutines.launch

class AppStoreViewModel : ViewModel() {

    @JvmField
    val appStores = MutableLiveData<AppStorePagesResponse>()

    fun loadPage(page: Int, size: Int) {
        viewModelScope.launch {
            try {
                val response = ApiClient.getService(SpUtil.getToken()).getAppPages(page, size)
                if (response.code == 200) {
                    appStores.value = response.data
                } else {
                    ToastUtils.show(response.message)
                }
            } catch (e: Exception) {
                Log.d("AppStoreViewModel", e.message.toString())
                ToastUtils.show(
                    AppContext.get().getString(
                        if (e.message.toString().contains("401")) R.string.network_token_failed
                        else R.string.network_access_failed
                    )
                )
            }
        }
    }
}
