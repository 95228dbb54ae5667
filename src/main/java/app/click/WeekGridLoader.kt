/*
 * Counts the table's rows on an IO thread and converts the count into 210-row pages, then on the
 * main thread fills the activity's week grid with one numbered cell per page, stores the adapter
 * on the activity and attaches a click listener.
 */
package app.click

import app.adapter.WeekGridAdapter
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.activity.EnglishWordActivity
import com.daldalin.mibandvelabox.core.base.MyApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeekGridLoader(private val activity: EnglishWordActivity, private val tableName: String) : suspend (CoroutineScope) -> Unit {
    /** The form the Java screens launch: BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, WeekGridLoader(a, t, null)). */
    constructor(activity: EnglishWordActivity, tableName: String, completion: Continuation<*>?) : this(activity, tableName)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Stays 1 if wordDbHelper is null, so one page still shows.
        var pageCount = 1

        withContext(Dispatchers.IO) {
            val application = activity.application as MyApplication
            val dbHelper = application.wordDbHelper

            dbHelper?.let {
                val db = it.readableDatabase
                var totalCount = 0
                val cursor = db.rawQuery("SELECT COUNT(*) FROM $tableName", null)
                if (cursor.moveToFirst())
                    totalCount = cursor.getInt(0)
                cursor.close()
                // 210 words per page, rounded up
                totalCount += 210
                // Ceiling division: 0 rows give 209/210 = 0 pages (an empty grid), 210 rows give
                // 1, and 211 rows give 420/210 = 2.
                pageCount = (totalCount - 1) / 210
            }
        }

        withContext(Dispatchers.Main) {
            val tmpList = ArrayList<String>()
            for (i in 1..pageCount) {
                tmpList.add(i.toString())
            }
            val adapter = WeekGridAdapter(activity, R.layout.item_week_grid, tmpList, 1)
            activity.wordTypeAdapter = adapter
            activity.weekGrid?.setAdapter(adapter)


            activity.weekGrid?.setOnItemClickListener(WeekItemClickListener(activity))
        }
    }
}
