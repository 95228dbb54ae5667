/*
 * Splits a tab page's creation into inflation, view hooks and data hooks, plus a one-time lazy
 * load on the first resume.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab pages: inflates getLayoutId(), then runs the view hooks and initData();
 * onLazyLoad() runs once, on the first onResume.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Kept per instance and not saved, so a recreated fragment runs onLazyLoad() again.
     */
    private boolean loaded;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindViews(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes skip onLazyLoad(); only the first flips the flag.
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    public void initViews(View view) {
    }

    public void bindViews(View view) {
    }

    public void initData() {
    }

    public void onLazyLoad() {
    }
}
