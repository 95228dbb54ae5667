/*
 * Shows one question's detail text, taken from the extra_question_detail intent extra, in the
 * tvDetail view under the question title.
 */
package com.daldalin.mibandvelabox.business.activity.question;

import android.view.View;
import android.widget.TextView;

import base.BaseActivity;
import app.util.Checks;

import com.daldalin.mibandvelabox.R;

public final class QuestionDetailNormalActivity extends BaseActivity {
    /**
     * Null until initView runs; then it holds the passed detail, or an empty string if the extra
     * was missing.
     */
    public String detail;

    @Override
    public final View createView() {
        return View.inflate(this, R.layout.activity_question_detail_normal, null);
    }

    @Override
    public final boolean isBackVisible() {
        return true;
    }

    @Override
    public final String getPageTitle() {
        final String title = this.getString(R.string.question);
        Checks.checkValue(title, "getString(...)");
        return title;
    }

    @Override
    public final void initView() {
        String stringExtra = this.getIntent().getStringExtra("extra_question_detail");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.detail = stringExtra;
        final TextView textView = (TextView) this.findViewById(R.id.tvDetail);
        if (textView != null) {
            final String detail = this.detail;
            // detail was just assigned a non-null value, so the text is always set and the fail
            // branch is not taken; a missing tvDetail view skips this step.
            if (detail != null) {
                textView.setText((CharSequence) detail);

            } else {
                Checks.fail("detail");
                throw null;
            }
        }
    }
}
