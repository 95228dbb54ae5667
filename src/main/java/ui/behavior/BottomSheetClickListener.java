/*
 * Calls B on a bottom sheet behavior with a state fixed at construction whenever a state is
 * selected.
 */
package ui.behavior;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.OnStateSelectListener;

public class BottomSheetClickListener implements OnStateSelectListener {

    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetClickListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override
    public boolean onStateSelected(View view, OnStateSelectListener.Arguments arguments) {
        // The view and arguments are ignored, and true is always returned, reporting the selection
        // as handled.
        behavior.B(state);
        return true;
    }
}
