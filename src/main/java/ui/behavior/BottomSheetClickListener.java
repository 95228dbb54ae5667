/*
 * Calls setState on a bottom sheet behavior with a state fixed at construction whenever a state is
 * selected.
 */
package ui.behavior;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class BottomSheetClickListener implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetClickListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The view and arguments are ignored, and true is always returned, reporting the selection
        // as handled.
        behavior.setState(state);
        return true;
    }
}
