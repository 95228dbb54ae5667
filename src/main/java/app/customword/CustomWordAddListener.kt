/*
 * Save button of the custom-word row dialog that ItemActionListener kind 7 opens: takes the two
 * fields into the row's bean and stores it with UpsertWordJob, then closes the dialog. (The live
 * CustomWordActivity uses its own dialog flow; nothing builds ItemActionListener kind 7.)
 */
package app.customword

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.adapter.ContentListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daldalin.mibandvelabox.business.bean.CustomWordBean
import com.daldalin.mibandvelabox.business.customword.CustomWordActivity
import com.daldalin.mibandvelabox.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomWordAddListener(
    val etWord: EditText,
    val etTranslate: EditText,
    val bean: CustomWordBean,
    val activity: CustomWordActivity,
    val adapter: BaseQuickAdapter<*, *>,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val word = etWord.text.toString().trim()
        val translate = etTranslate.text.toString().trim()
        if (word.isEmpty()) {
            ToastUtils.show("请录入要添加的单词")
            return
        } else if (translate.isEmpty()) {
            ToastUtils.show("请录入单词翻译")
            return
        }
        bean.word = word
        bean.translate = translate
        activity.lifecycleScope.launch(Dispatchers.IO) {
            UpsertWordJob(activity, bean, adapter as ContentListAdapter<*, *>, position)()
        }
        activity.addWordDialog?.dismiss()
    }
}
