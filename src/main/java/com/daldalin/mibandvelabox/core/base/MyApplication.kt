package com.daldalin.mibandvelabox.core.base

import android.app.Application
import com.daldalin.mibandvelabox.utils.AppContext
import database.WordDbHelper

class MyApplication : Application() {
    /** The SQLite helper of the English-word tables. */
    var wordDbHelper: WordDbHelper? = null

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        wordDbHelper = WordDbHelper(this)
    }
}
