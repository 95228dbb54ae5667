/*
 * Delete button of the custom-word row dialog that ItemActionListener kind 7 opens: removes the
 * row with DeleteWordJob, clears the fields and closes the dialog. (The live CustomWordActivity
 * deletes on a long press; nothing builds ItemActionListener kind 7.)
 */
package app.customword

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.adapter.ContentListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daldalin.mibandvelabox.business.bean.CustomWordBean
import com.daldalin.mibandvelabox.business.customword.CustomWordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomWordDeleteListener(
    val bean: CustomWordBean,
    val activity: CustomWordActivity,
    val adapter: BaseQuickAdapter<*, *>,
    val position: Int,
    val etWord: EditText,
    val etTranslate: EditText
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            DeleteWordJob(activity, bean, adapter as ContentListAdapter<*, *>, position)()
        }
        etWord.setText("")
        etWord.isEnabled = true
        etTranslate.setText("")
        activity.addWordDialog?.dismiss()
    }
}
