package com.daldalin.mibandvelabox.core.base

import android.app.Application
import com.daldalin.mibandvelabox.utils.AppContext

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
    }
}
