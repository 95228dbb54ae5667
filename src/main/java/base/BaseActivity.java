/*
 * Gives each screen one onCreate. The view comes from createContentView(), may be wrapped under an
 * inflated title bar, and then four empty hooks run in a fixed order, so subclasses override only
 * what they need. Whether the bar appears is decided by a chain of delegating boolean methods.
 */
package base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalin.mibandvelabox.R;

import app.listener.ClickDispatcher;

/**
 * Base of every screen: sets the view from the content factory, puts it under the title bar
 * (layout_title_bar: llGoBack, tvTopTitle) when the screen wants one, then runs the init hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The view made by the content factory. */
    protected View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null by default, because createView() returns null; with no title bar, no content view
        // is set at all.
        contentView = createContentView();
        if (showTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            // Passing root with attachToRoot false applies LinearLayout params to the bar without
            // adding it; the next line adds it.
            View titleBar = getLayoutInflater().inflate(R.layout.layout_title_bar, root, false);
            root.addView(titleBar);
            if (contentView != null) {
                root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // The content is set before the hooks run, so initView() and the later hooks can
            // already find their views by id.
            setContentView(root);
            ((TextView) titleBar.findViewById(R.id.tvTopTitle)).setText(getTitleText());
            // Clicks on the back row are sent to ClickDispatcher with this activity.
            titleBar.findViewById(R.id.llGoBack).setOnClickListener(new ClickDispatcher(this, 16));
        } else if (contentView != null) {
            setContentView(contentView);
        }
        // Fixed order: initView, initViews, setupViews, then initData, so views are bound before
        // data loads.
        initView();
        initViews();
        setupViews();
        initData();
    }

    public View getRootView() {
        return contentView;
    }

    public View createContentView() {
        return createView();
    }

    public View createView() {
        return null;
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initData() {
    }

    public String getTitleText() {
        return getPageTitle();
    }

    public String getPageTitle() {
        return null;
    }

    /** One question under nine names; a screen overrides one of them. */
    public boolean showTitleBar() {
        return isTitleBarEnabled();
    }

    public boolean isTitleBarEnabled() {
        return hasTitleBar();
    }

    public boolean hasTitleBar() {
        return isTitleBarVisible();
    }

    public boolean isTitleBarVisible() {
        return useSimpleTitle();
    }

    public boolean useSimpleTitle() {
        return usesToolbar();
    }

    public boolean usesToolbar() {
        return showBackButton();
    }

    public boolean showBackButton() {
        return isBackVisible();
    }

    public boolean isBackVisible() {
        return isTranslucent();
    }

    public boolean isTranslucent() {
        return getTitleText() != null;
    }
}
