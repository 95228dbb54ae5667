/*
 * Question list screen: initView gathers the eleven question strings from resources in order,
 * shows them in a vertical RecyclerView through a ToolsAdapter, and sets an ItemActionListener as
 * the item click listener. The list is built before the adapter receives it, and the adapter is
 * attached before its items and listener are set.
 */
package com.daldalin.mibandvelabox.business.activity.question;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ToolsAdapter;
import base.BaseActivity;
import app.util.Checks;
import app.ui.ItemActionListener;

import com.daldalin.mibandvelabox.R;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class QuestionActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ToolsAdapter adapter;
    /**
     * Null until initView runs; afterwards holds the eleven titles in resource order, question_1
     * at index 0 through question_11 at index 10.
     */
    public List<String> questionList;

    @Override
    public final View createView() {
        return View.inflate(this, R.layout.activity_question, null);
    }

    @Override
    public final boolean isBackVisible() {
        return true;
    }

    @Override
    public final String getPageTitle() {
        return this.getString(R.string.question);
    }

    @Override
    public final void initView() {
        // The array size must match the eleven resources filled below; a longer array would leave
        // null entries in the list.
        String[] questions = new String[11];
        questions[0] = this.getString(R.string.question_1);
        Checks.checkValue(questions[0], "getString(...)");
        questions[1] = this.getString(R.string.question_2);
        Checks.checkValue(questions[1], "getString(...)");
        questions[2] = this.getString(R.string.question_3);
        Checks.checkValue(questions[2], "getString(...)");
        questions[3] = this.getString(R.string.question_4);
        Checks.checkValue(questions[3], "getString(...)");
        questions[4] = this.getString(R.string.question_5);
        Checks.checkValue(questions[4], "getString(...)");
        questions[5] = this.getString(R.string.question_6);
        Checks.checkValue(questions[5], "getString(...)");
        questions[6] = this.getString(R.string.question_7);
        Checks.checkValue(questions[6], "getString(...)");
        questions[7] = this.getString(R.string.question_8);
        Checks.checkValue(questions[7], "getString(...)");
        questions[8] = this.getString(R.string.question_9);
        Checks.checkValue(questions[8], "getString(...)");
        questions[9] = this.getString(R.string.question_10);
        Checks.checkValue(questions[9], "getString(...)");
        questions[10] = this.getString(R.string.question_11);
        Checks.checkValue(questions[10], "getString(...)");
        // The list keeps array order, so an item's position is its question number minus one; for
        // example, position 4 is question_5.
        this.questionList = CollectionsKt.listOf(questions);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerQuestion);
        adapter = new ToolsAdapter(2);
        RecyclerView questionRecycler = recyclerView;
        if (questionRecycler != null) {
            questionRecycler.setAdapter(adapter);
        }
        // 1 is LinearLayoutManager.VERTICAL, and false keeps top-to-bottom order.
        final int orientation = 1;
        RecyclerView questionRecycler2 = recyclerView;
        if (questionRecycler2 != null) {
            questionRecycler2.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        }
        ToolsAdapter questionAdapter = adapter;
        // adapter was assigned just above on this thread, so this null check and the one below
        // pass, and the fail branches are not reached in normal flow.
        if (questionAdapter != null) {
            List<String> questions2 = questionList;
            // questionList was set at the top of initView, so it is non-null here.
            if (questions2 == null) {
                Checks.fail("questionList");
                throw null;
            }
            questionAdapter.setItems(questions2);
            ToolsAdapter hereAdapter = adapter;
            if (hereAdapter != null) {
                hereAdapter.itemClickListener = new ItemActionListener(this, 6);
                return;
            }
            Checks.fail("questionAdapter");
            throw null;
        }
        Checks.fail("questionAdapter");
        throw null;
    }

}
