/*
 * Saves a custom word's translation by updating the existing row when a query finds the word, and
 * inserting a new row otherwise. It then switches to the main thread to refresh the list item at
 * the given position, or to show a failure toast.
 */
package app.customword

import app.adapter.ContentListAdapter
import android.content.ContentValues
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.business.bean.CustomWordBean
import com.daldalin.mibandvelabox.business.customword.CustomWordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//新增/更新单词入库任务
class UpsertWordJob(
    val activity: CustomWordActivity,
    val bean: CustomWordBean,
    val listAdapter: ContentListAdapter<*, *>,
    val position: Int
) {
    suspend operator fun invoke() {
        val dbHelper = activity.dbHelper
        val insertId = dbHelper?.run {
            val word = bean.word
            val translate = bean.translate
            val isExists = this.readableDatabase
                .rawQuery("SELECT * FROM custom_words WHERE word = ?", arrayOf(word))
                .use { it.moveToFirst() }
            if (isExists) {
                val db = this.writableDatabase
                val values =
                    ContentValues().apply { this.put("translate", translate) }
                db.update("custom_words", values, "word = ?", arrayOf(word))
                db.close()
                // The update path returns 0L, never -1, so it always reaches the refresh branch,
                // however many rows changed.
                0L
            } else {
                val db = this.writableDatabase
                val values = ContentValues().apply {
                    this.put("word", word)
                    this.put("translate", translate)
                }
                val insertId = db.insert("custom_words", null, values)
                db.close()
                insertId
            }
        }

        withContext(Dispatchers.Main) {
            // Only -1 shows the toast, which SQLiteDatabase.insert returns on error. A null result
            // from a missing dbHelper still refreshes the item.
            if (insertId == null || insertId != -1L) {
                listAdapter.refreshItem(position)
            } else {
                ToastUtils.show("数据库新增/更新失败")
            }
        }
    }


}
