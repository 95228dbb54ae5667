/*
 * Deletes one custom word row, matched by its word, in the caller's coroutine context. It then
 * switches to the main thread to either drop the list item at the given position or show a failure
 * toast.
 */
package app.customword

import app.adapter.ContentListAdapter
import com.daldalin.mibandvelabox.utils.ToastUtils
import com.daldalin.mibandvelabox.business.bean.CustomWordBean
import com.daldalin.mibandvelabox.business.customword.CustomWordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//删除单词入库任务
class DeleteWordJob(
    val activity: CustomWordActivity,
    val bean: CustomWordBean,
    val listAdapter: ContentListAdapter<*, *>,
    val position: Int
) {
    suspend operator fun invoke() {
        val dbHelper = activity.dbHelper
        // The non-null assertion makes a missing dbHelper throw before any UI update.
        val deleteCount = dbHelper?.run {
            val word = bean.word
            val db = this.writableDatabase
            val deleteCount =
                db.delete("custom_words", "word = ?", arrayOf(word))
            db.close()
            deleteCount
        }!!

        withContext(Dispatchers.Main) {
            // A count of zero means no row held that word, and it takes the failure branch.
            if (deleteCount > 0) {
                activity.words.remove(bean)
                listAdapter.removeItem(position)
            } else {
                ToastUtils.show("数据库删除失败")
            }
        }
    }

}
