/*
 * Runs once created, listening to both the GPS and network location providers and keeping the
 * latest fix as formatted latitude, longitude, altitude and whole km/h speed. onCreate registers
 * the listener and schedules two tasks on a main-thread handler one second later.
 * stopLocationUpdates, run from onDestroy, removes those pending tasks and unregisters the
 * listener.
 */
package com.daldalin.mibandvelabox.business.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import com.daldalin.mibandvelabox.utils.LogUtil
import app.wearable.LocationAddressTask
import app.wearable.LocationKeyUploadTask

class LocationService : Service(), LocationListener {

    private var locationManager: LocationManager? = null
    @JvmField var tracking: Boolean = false
    @JvmField var handler: Handler? = null //主线程
    private var gpsCheckTask: Runnable? = null
    private var networkCheckTask: Runnable? = null
    @JvmField var speedKmh: Int = 0
    @JvmField var pendingCount: Int = 0


    @JvmField var latitude: String = ""
    @JvmField var longitude: String = ""
    @JvmField var altitude: String = ""
    /** The address of the position (AddressCallback); sent to the band as location. */
    @JvmField var lastSpeed: String = ""

    override fun onCreate() {
        super.onCreate()

        // A main-looper handler, so the delayed tasks run on the main thread.
        handler = Handler(Looper.getMainLooper());
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        try {
            // A zero interval and zero distance ask for every fix, and with both providers
            // registered, whichever reports last overwrites the fields. Without location
            // permission the first call throws SecurityException, so nothing after it, including
            // the tasks, is set up.
            locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this)
            locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, this)
            gpsCheckTask = LocationKeyUploadTask(this)
            networkCheckTask = LocationAddressTask(this)
            gpsCheckTask?.let { handler?.postDelayed(it, 1000) }
            networkCheckTask?.let { handler?.postDelayed(it, 1000) }
        } catch (e: SecurityException) {
            Log.e("LocationService", "startLocationUpdates: ${e.message}")
        }
    }

    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null;
    }

    override fun onDestroy() {
        super.onDestroy();

        stopLocationUpdates();

    }

    @SuppressLint("SetTextI18n")
    override fun onLocationChanged(location: Location) {
        LogUtil.log("onLocationChanged...")

        latitude = String.format("%.6f", location.latitude)
        longitude = String.format("%.6f", location.longitude)
        altitude = String.format("%.0f", location.altitude)
        // Converts m/s to km/h rounded to a whole number: 4.9 m/s gives 17.64, which is formatted
        // as "18" and stored as 18.
        speedKmh = String.format("%.0f", location.speed * 3.6f).toInt()
    }

    fun stopLocationUpdates() {
        LogUtil.log("定位服务已关闭")

        // The tasks stay null when onCreate threw early, and these checks skip removing callbacks
        // that were never posted.
        if (null != gpsCheckTask) {
            handler?.removeCallbacks(gpsCheckTask!!)
        }

        if (null != networkCheckTask) {
            handler?.removeCallbacks(networkCheckTask!!)
        }

        locationManager?.removeUpdates(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
