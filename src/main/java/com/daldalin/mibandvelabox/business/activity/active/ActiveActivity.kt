/*
 * Lets a logged-in user activate an order for a chosen device type. initData finds the views,
 * builds a single-choice device dialog and attaches listeners that each get this activity and an
 * integer code. activateOrder checks the input and then posts the request. The index it sends is
 * whatever selectedDeviceIndex holds at that moment. Check messages are shown on the main thread,
 * while the request is built on the IO dispatcher and handed to OrderCallback with the same index.
 */
package com.daldalin.mibandvelabox.business.activity.active

import android.app.AlertDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.api.OrderRequest
import app.click.ActivityClickListener
import app.click.ActionClickListener
import app.listener.ClickDispatcher
import app.network.ApiClient
import app.order.ConfirmDeviceListener
import app.order.OrderCallback
import app.order.OrderIdWatcher
import base.BaseActivity
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.daldalin.mibandvelabox.utils.SpUtil
import com.daldalin.mibandvelabox.utils.ToastUtils

class ActiveActivity : BaseActivity() {
    @JvmField var deviceTypeText: TextView? = null
    @JvmField var orderIdInput: EditText? = null
    @JvmField var activeLayout: RelativeLayout? = null
    @JvmField var backButton: ImageView? = null
    @JvmField var deviceTypeDialog: AlertDialog? = null
    @JvmField var inputMethodManager: InputMethodManager? = null
    /**
     * Starts at -1 and is sent unchanged if nothing assigns it before activateOrder runs.
     */
    @JvmField var selectedDeviceIndex: Int = -1

    override fun initData() {
        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        deviceTypeText = findViewById(R.id.tvDeviceType)
        backButton = contentView?.findViewById(R.id.ivBack)
        activeLayout = contentView?.findViewById(R.id.rlActive)
        orderIdInput = contentView?.findViewById(R.id.etOrderId)

        val deviceTypes = arrayOf(
            "小米手环8 Pro",
            "小米手环9",
            "小米手环9 Pro",
            "红米手表5",
            "小米手表S3",
            "小米手表S4",
            "小米手环10",
            // The row index is sent as the device code, so the rows follow the app-wide codes 0-8.
            "小米手环10 Pro",
            "红米手表6"
        )
        // This mutable holder is shared by the row lambda and ConfirmDeviceListener, so the
        // listener sees the last tapped row. Its element starts at 0, so the first entry is
        // already checked when the dialog opens.
        val selectedItem = Ref.IntRef()
        deviceTypeDialog = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.select_device_type))
            setSingleChoiceItems(deviceTypes, selectedItem.element) { _, which ->
                selectedItem.element = which
            }
            // The listener gets the holder, this activity and the same label array, so a stored
            // index lines up with a position in deviceTypes.
            setPositiveButton("确定", ConfirmDeviceListener(selectedItem, this@ActiveActivity, deviceTypes))
        }.create()
        orderIdInput?.addTextChangedListener(OrderIdWatcher(this))
        backButton?.setOnClickListener(ActionClickListener(this, 5))
        deviceTypeText?.setOnClickListener(ActivityClickListener(this, 5))
        activeLayout?.setOnClickListener(ClickDispatcher(this, 4))
    }

    override fun createContentView(): View? {
        return View.inflate(this, R.layout.activity_active, null)
    }

    override fun useSimpleTitle(): Boolean {
        return false
    }

    /** Checks the entered order id and the logged-in user, then sends the activation request. */
    suspend fun activateOrder() {
        val orderNum = orderIdInput?.text.toString()
        val userID = SpUtil.getLong("user_id", 0L)
        // A user id of 0 is the default read from SpUtil, so it counts as not logged in. The toast
        // runs on Main because this suspend function may be called off the main thread.
        if (orderNum.isNullOrEmpty() || userID == 0L) {
            withContext(Dispatchers.Main) {
                ToastUtils.showToast("订单号为空或用户未登录")
            }
            return
        }
        // Only 16-character ids pass; a 15-character entry, for example, shows the error and
        // nothing is sent.
        if (orderNum.isNotEmpty() && orderNum.length != 16) {
            withContext(Dispatchers.Main) {
                ToastUtils.showToast("请输入正确的订单号")
            }
            return
        }
        withContext(Dispatchers.IO) {
            // The index is read once, so the request body and OrderCallback carry the same value
            // even if the field changes meanwhile.
            val deviceIndex = selectedDeviceIndex
            val orderRequest = OrderRequest(orderNum, userID, deviceIndex)
            val json = Gson().toJson(orderRequest)
            val requestBody = json.toRequestBody(
                "application/json; charset=utf-8".toMediaType()
            )
            // enqueue returns at once and OrderCallback handles the reply asynchronously, so
            // activateOrder finishes before the server answers.
            ApiClient.getService(SpUtil.getToken().toString())
                .activate(requestBody)
                .enqueue(
                    OrderCallback(deviceIndex, this@ActiveActivity)
                )
        }
    }
}
