/*
 * Runs a startup check on a spinning progress ring. It sets up the wearable APIs, confirms a
 * connected node, requests the device-manager and notify permissions, confirms the watch app is
 * installed, then starts the foreground service and closes. Each step registers asynchronous
 * listeners, waits a fixed delay and then reads a flag. If the flag is still false, it shows the
 * error tip and stops. Nothing in this class assigns the three flags or wearNode, so a step passes
 * only if they are set on this activity before its delay ends.
 */
package com.daldalin.mibandvelabox.business.activity

import app.ui.ItemActionListener
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.service.MyForegroundService
import com.timqi.sectorprogressview.ColorfulRingProgressView
import com.xiaomi.xms.wearable.Wearable
import com.xiaomi.xms.wearable.auth.AuthApi
import com.xiaomi.xms.wearable.auth.Permission
import com.xiaomi.xms.wearable.node.Node
import com.xiaomi.xms.wearable.node.NodeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.click.AppInstalledCallback
import app.click.CheckEnvironmentPermissionCallback
import app.click.ClickDispatchListener
import app.click.NodeConnectedCallback
import app.click.ResultDispatchListener
import app.click.ResultDispatchListenerSimple
import app.click.ResultDispatchListenerWithFailure
import tab.TabConfigurator

class CheckEnvironmentActivity : BaseActivity() {

    var progressView: ColorfulRingProgressView? = null
    @JvmField var statusText: TextView? = null
    @JvmField var errorText: TextView? = null

    /**
     * Each flag gates one step. All start false, so a step whose result does not arrive in time
     * fails.
     */
    @JvmField var nodesChecked = false
    @JvmField var permissionGranted = false
    @JvmField var wearAppChecked = false

    var nodeApi: NodeApi? = null
    var authApi: AuthApi? = null

    /**
     * The node that the permission request and the install check target. While it is null, both
     * calls are skipped and their flags keep their current values.
     */
    @JvmField var wearNode: Node? = null

    override fun createView(): View {
        return View.inflate(this, R.layout.activity_check_environment, null)
    }

    override fun initData() {
        progressView = findViewById(R.id.progressStatus)
        statusText = findViewById(R.id.tvCheckStatus)
        errorText = findViewById(R.id.tvErrorTip)

        // Shows a small starting fill before any check has run.
        progressView?.setPercent(5F)

        progressView?.spin(AccelerateDecelerateInterpolator())

        // lifecycleScope cancels this coroutine when the activity is destroyed, so pending delays
        // and later steps stop with it.
        lifecycleScope.launch {
            // 获取用于权限申请的AuthApi对象
            authApi = Wearable.getAuthApi(applicationContext)
            // 获取NodeApi对象
            nodeApi = Wearable.getNodeApi(applicationContext)
            // 获取ServiceApi对象
            Wearable.getServiceApi(applicationContext)

            statusText?.text = "系统API初始化完成"
            delay(500)


            // 检测设备连接
            nodeApi?.connectedNodes ?.addOnSuccessListener(ResultDispatchListener(NodeConnectedCallback(this@CheckEnvironmentActivity),1)) ?.addOnFailureListener(
                TabConfigurator(this@CheckEnvironmentActivity,2))
            // The listeners run asynchronously. This wait is the only window for the node result
            // to arrive before nodesChecked is read.
            delay(500)

            // On failure the coroutine returns early and leaves the ring spinning with the error
            // tip visible. No later step runs.
            if(!nodesChecked){
                withContext(Dispatchers.Main) {
                    errorText?.visibility = View.VISIBLE
                }
                return@launch
            }
            delay(500)

            // 请求权限
            wearNode?.let {
                // Both permissions are requested in one call, addressed by the connected node's
                // id.
                authApi?.requestPermission(
                    it.id,
                    Permission.DEVICE_MANAGER,
                    Permission.NOTIFY
                ) ?. addOnSuccessListener(ResultDispatchListenerWithFailure(CheckEnvironmentPermissionCallback(this@CheckEnvironmentActivity),1)) ?.addOnFailureListener(
                    ClickDispatchListener(this@CheckEnvironmentActivity,1)
                )
            }
            delay(500)

            if(!permissionGranted){
                withContext(Dispatchers.Main) {
                    errorText?.visibility = View.VISIBLE
                }
                return@launch
            }

            // 检测手表端应用是否已安装
            wearNode?.let {
                // Asks about the app on the same node that passed the permission step.
                nodeApi?.isWearAppInstalled(it.id) ?.
                addOnSuccessListener(
                    ResultDispatchListenerSimple(
                        AppInstalledCallback(this@CheckEnvironmentActivity),
                        0
                    )
                ) ?.
                addOnFailureListener(ItemActionListener(this@CheckEnvironmentActivity,2))
            }
            delay(500)

            if(!wearAppChecked){
                withContext(Dispatchers.Main) {
                    errorText?.visibility = View.VISIBLE
                }
                return@launch
            }
            delay(500)

            statusText?.text = "前台服务已开启"
            // Reached only after all three flags were true. The screen then finishes half a second
            // later.
            startService(Intent(this@CheckEnvironmentActivity,MyForegroundService::class.java))
            delay(500)
            finish()
        }
    }

    /**
     * Animates startAngle from its current value to one full turn past it over 800 ms, restarting
     * forever, so the ring keeps turning while the checks run.
     */
    private fun ColorfulRingProgressView.spin(
        interpolator: AccelerateDecelerateInterpolator
    ) {
        val o = ObjectAnimator.ofFloat(this,"startAngle", startAngle,
            startAngle + 360)
        o.interpolator = interpolator
        o.duration = 800
        o.repeatCount = ObjectAnimator.INFINITE
        o.repeatMode = ObjectAnimator.RESTART
        o.start()
    }

}
