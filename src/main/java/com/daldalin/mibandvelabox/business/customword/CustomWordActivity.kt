/*
 * Shows the user's saved word and translation pairs from the custom_words table in a list, and
 * lets the user add new pairs or edit existing ones through one shared dialog. initData wires
 * everything: it takes the database helper from the application, sets up the adapter and builds
 * the dialog once. It then loads all rows on an IO coroutine and hands them to the adapter on the
 * main thread. The in-memory words list mirrors the table in row order and feeds the adapter, so
 * every successful insert or update changes both the table and this list before the adapter is
 * refreshed.
 */
package com.daldalin.mibandvelabox.business.customword

import app.adapter.AppGalleryAdapter
import app.customword.DeleteWordJob
import android.app.AlertDialog
import android.content.ContentValues
import android.database.Cursor
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.daldalin.mibandvelabox.R
import com.daldalin.mibandvelabox.business.bean.CustomWordBean
import com.daldalin.mibandvelabox.core.base.MyApplication
import database.WordDbHelper
import app.dialog.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.daldalin.mibandvelabox.utils.ToastUtils

class CustomWordActivity : BaseActivity() {

    private var addButton: ImageView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Created in initData before the load coroutine and the listeners use it; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var wordAdapter: AppGalleryAdapter
    /**
     * List positions match adapter positions, which the edit listener relies on when it indexes
     * this list by the clicked position.
     */
    var words = mutableListOf<CustomWordBean>()
    var dbHelper: WordDbHelper? = null
    /**
     * Built once and reused for both adding and editing; each opening reassigns the button
     * listeners, so only the handlers from the latest opening are active.
     */
    var addWordDialog: CustomDialog? = null

    override fun createView() = View.inflate(this, R.layout.activity_custom_word, null)

    override fun isTranslucent() = false

    override fun initData() {
        val application: MyApplication = getApplication() as MyApplication
        dbHelper = application.wordDbHelper

        addButton = findViewById(R.id.ivAdd)
        recyclerView = findViewById(R.id.recyclerCustomWord)

        val goBackLayout: LinearLayout? = findViewById(R.id.llGoBack)
        goBackLayout?.setOnClickListener { finish() }

        wordAdapter = AppGalleryAdapter(3)
        recyclerView?.apply {
            adapter = wordAdapter
            layoutManager = LinearLayoutManager(this@CustomWordActivity)
        }

        addWordDialog =
            CustomDialog.Builder(this@CustomWordActivity)
                .setStyle(R.style.Dialog)
                .setGravity(Gravity.CENTER)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidthRes(R.dimen.dialog_width)
                .setCancelable(true)
                .setLayout(R.layout.dialog_custom_word_add)
                .build()

        // Reads every row off the main thread; the adapter is only touched after switching back to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val cursor: Cursor? = dbHelper?.readableDatabase?.rawQuery("SELECT * FROM custom_words", null)
            cursor?.apply {
                // moveToFirst returns false on an empty table, so the loop body never runs and the
                // adapter receives an empty list.
                if (moveToFirst()) {
                    do {
                        val wordIndex: Int = getColumnIndex("word")
                        val translateIndex: Int = getColumnIndex("translate")
                        // getColumnIndex returns -1 for an unknown column, so a row is skipped
                        // rather than read when either column is missing.
                        if (wordIndex >= 0 && translateIndex >= 0) {
                            val word = getString(wordIndex)
                            val translate: String = getString(translateIndex)
                            words.add(CustomWordBean(word, translate))
                        }
                    } while (moveToNext())
                }
            }
            if (cursor != null) cursor.close()

            withContext(Dispatchers.Main) {
                wordAdapter.setList(words)
            }
        }

        // Add flow: checks both fields, rejects a word already in the table, then inserts the row
        // and appends it to the list.
        addButton?.setOnClickListener {
            addWordDialog?.run {
                show()
                setTitle("添加单词")

                val etWord: EditText? = getDialogItem(R.id.etWord)
                val etTranslate: EditText? = getDialogItem(R.id.etTranslate)
                val btnCancel: TextView? = getDialogItem(R.id.btnCancel)
                val btnConfirm: TextView? = getDialogItem(R.id.btnConfirm)

                btnCancel?.setOnClickListener {
                    dismiss()
                }

                btnConfirm?.setOnClickListener {
                    //添加至词库
                    val word: String? = etWord?.getText()?.toString()
                    val translate: String? = etTranslate?.getText()?.toString()

                    // The word is checked before the translation, so with both empty only the word
                    // prompt appears; the dialog stays open after any failed check.
                    if (word.isNullOrEmpty()) {
                        ToastUtils.show("请录入要添加的单词")
                        return@setOnClickListener
                    } else if (translate.isNullOrEmpty()) {
                        ToastUtils.show("请录入单词翻译")
                        return@setOnClickListener
                    }

                    // moveToFirst is true only when a row with exactly this word exists; use
                    // closes the cursor, and a null database yields false, so the insert is still
                    // attempted.
                    val exists =
                        dbHelper?.readableDatabase?.rawQuery("SELECT 1 FROM custom_words WHERE word = ?", arrayOf(word))
                            ?.use { cursor ->
                                cursor.moveToFirst()
                            } ?: false
                    if (exists) {
                        ToastUtils.show("该单词已存在")
                        return@setOnClickListener
                    }

                    val values = ContentValues().apply {
                        put("word", word)
                        put("translate", translate)
                    }
                    dbHelper?.writableDatabase?.apply {
                        // insert returns -1 on failure; in that case the list and the dialog are
                        // left as they are.
                        val rowId: Long = insert("custom_words", null, values)
                        if (rowId == -1L) {
                            ToastUtils.show("写入失败")
                        } else {
                            ToastUtils.show("写入成功")
                            words.add(CustomWordBean(word, translate))
                            wordAdapter.setList(words)
                            dismiss()
                        }
                    }
                }
            }
        }

        // Edit flow: the third callback argument is used as the position in words, and an index
        // outside the list makes getOrNull return null, which ends the callback without opening
        // the dialog.
        wordAdapter.itemClickListener = OnItemClickListener listener@{ _, _, index ->
            val customWord: CustomWordBean = words.getOrNull(index) ?: return@listener
            addWordDialog?.run {
                show()
                setTitle("编辑单词")

                val etWord: EditText? = getDialogItem(R.id.etWord)
                val etTranslate: EditText? = getDialogItem(R.id.etTranslate)
                val btnCancel: TextView? = getDialogItem(R.id.btnCancel)
                val btnConfirm: TextView? = getDialogItem(R.id.btnConfirm)

                etWord?.setText(customWord.word)
                etTranslate?.setText(customWord.translate)

                btnCancel?.setOnClickListener {
                    dismiss()
                }

                btnConfirm?.setOnClickListener {
                    //修改单词
                    val word: String? = etWord?.getText()?.toString()
                    val translate: String? = etTranslate?.getText()?.toString()

                    if (word.isNullOrEmpty()) {
                        ToastUtils.show("请录入要添加的单词")
                        return@setOnClickListener
                    } else if (translate.isNullOrEmpty()) {
                        ToastUtils.show("请录入单词翻译")
                        return@setOnClickListener
                    }

                    val values = ContentValues().apply {
                        put("word", word)
                        put("translate", translate)
                    }
                    dbHelper?.writableDatabase?.apply {
                        val result: Int =
                            update("custom_words", values, "word = ?", arrayOf(customWord.word ?: ""))
                        // update returns the number of rows changed; 0 means no row held the old
                        // word.
                        if (result < 1) {
                            ToastUtils.show("写入失败")
                        } else {
                            ToastUtils.show("写入成功")
                            // Replacing at the same index keeps the edited item in its list
                            // position.
                            words[index] = CustomWordBean(word, translate)
                            wordAdapter.setList(words)
                            dismiss()
                        }
                    }
                }
            }
        }

        // Delete flow: a long press asks for confirmation, then DeleteWordJob removes the row from
        // the table and the list.
        wordAdapter.itemLongClickListener = OnItemLongClickListener { _, _, index ->
            val customWord: CustomWordBean = words.getOrNull(index) ?: return@OnItemLongClickListener true
            AlertDialog.Builder(this@CustomWordActivity)
                .setTitle("确认删除")
                .setMessage("确认删除单词“${customWord.word}”?")
                .setPositiveButton("删除") { _, _ ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        DeleteWordJob(this@CustomWordActivity, customWord, wordAdapter, index)()
                    }
                }
                .setNegativeButton("取消", null)
                .create().show()
            true
        }
    }
}
