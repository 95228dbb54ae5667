package com.daldalin.mibandvelabox.core.base

import android.app.Application
import com.daldalin.mibandvelabox.utils.AppContext
import database.AppComponent

class MyApplication : Application() {
    /** The SQLite helper of the English-word tables. */
    var appComponent: AppComponent? = null

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        appComponent = AppComponent(this)
    }
}
