/*
 * Holds a bottom sheet behavior and an expand flag for a BottomSheetCallbacks listener; this class
 * defines no methods of its own.
 */
package ui.behavior;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.sheet.BottomSheetCallbacks;

public class BottomSheetStateListener implements BottomSheetCallbacks.Listener {

    public final BottomSheetBehavior behavior;
    public final boolean expand;

    public BottomSheetStateListener(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.behavior = bottomSheetBehavior;
        this.expand = z;
    }
}
