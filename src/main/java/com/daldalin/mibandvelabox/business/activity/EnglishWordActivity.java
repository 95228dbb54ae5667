/*
 * Lets the user pick an English word list and shows a weekly grid for that list. initView restores
 * the saved type from sp_key_word_type, shows its label and builds the choice dialog. onResume
 * then loads the grid for currentType on the activity's lifecycle scope. The title bar is hidden,
 * so the layout supplies its own back control.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.WeekGridAdapter;

import base.BaseActivity;

import app.click.ActivityClickListener;
import app.click.ClickHandler;
import app.click.SelectionDialogClickListener;
import app.click.WeekGridLoader;
import app.click.WordTypeDialogListener;

import app.util.Checks;

import app.listener.ClickDispatcher;

import com.daldalin.mibandvelabox.R;


import app.model.DeviceTypeSelection;

import com.daldalin.mibandvelabox.utils.SpUtil;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * 英语单词
 */
public final class EnglishWordActivity extends BaseActivity {
    public ImageView switchImage;
    public GridView weekGrid;
    public TextView wordTypeText;
    public LinearLayout backLayout;
    public WeekGridAdapter wordTypeAdapter;
    public AlertDialog wordTypeDialog;
    public String currentType;

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        switchImage = findViewById(R.id.ivSwitch);
        weekGrid = findViewById(R.id.gvWeek);
        backLayout = findViewById(R.id.llGoBack);
        wordTypeText = findViewById(R.id.tvWordType);
        if (backLayout != null) {
            backLayout.setOnClickListener(new ActivityClickListener(this, 1));
        }

        // Defaults to junior when nothing is saved. currentType keeps the stored key, not the
        // display label.
        String savedType = SpUtil.getString("sp_key_word_type", "junior");
        currentType = savedType;
        if (wordTypeText != null) {
            wordTypeText.setText(getWordTypeLabel(savedType, false));
        }

        // The order matches the labels from getWordTypeLabel, from index 0 初中英语 to index 5 自定义词库.
        String[] wordTypeArrays = new String[]{"初中英语", "高中英语", "四级英语", "六级英语", "考研英语", "自定义词库"};
        // One DeviceTypeSelection instance is given to both the item listener and the OK listener,
        // so both work on the same selection object. Its value is also the item checked when the
        // dialog opens.
        DeviceTypeSelection deviceTypeChoice = new DeviceTypeSelection();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择词库")
                .setSingleChoiceItems(wordTypeArrays, deviceTypeChoice.selectedIndex, new SelectionDialogClickListener(deviceTypeChoice, 0))
                .setPositiveButton("确定", new WordTypeDialogListener(deviceTypeChoice, this, wordTypeArrays));
        wordTypeDialog = builder.create();

        if (switchImage != null) {
            switchImage.setOnClickListener(new ClickDispatcher(this,1));
        }

        if (wordTypeText != null) {
            wordTypeText.setOnClickListener(new ClickHandler(this,1));
        }
    }

    /**
     * 词库类型对应的显示名称，未知类型按初中英语处理
     */
    public static final String getWordTypeLabel(String wordType, boolean compact) {
        switch (wordType) {
            case "senior":
                return "高中英语";
            case "CET4":
                return "四级英语";
            case "CET6":
                return "六级英语";
            case "graduate":
                return "考研英语";
            case "custom_words":
                return compact ? "自定义词库" : "自定义词库（点击设置）";
            case "junior":
            default:
                return "初中英语";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String type = currentType;
        // Reloads the grid on every resume, using whatever currentType holds at that moment. The
        // job runs in this activity's lifecycle scope.
        BuildersKt.launch(Checks.lifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WeekGridLoader(this, type,null));
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_english_word, null);
    }
}
