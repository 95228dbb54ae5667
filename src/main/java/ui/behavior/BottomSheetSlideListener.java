/*
 * Passes each animation frame's value into the background object held by the bottom sheet
 * behavior, so the sheet's look follows the animation as it runs.
 */
package ui.behavior;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;

public class BottomSheetSlideListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetSlideListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        // The animator must produce Float values, or the cast fails with ClassCastException.
        float floatValue = (Float) it.getAnimatedValue();
        MaterialShapeDrawable background;
        try {
            // The behavior keeps the background in a private field.
            Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
            field.setAccessible(true);
            background = (MaterialShapeDrawable) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // When that field is null the frame is skipped.
        if (background != null) {
            background.setInterpolation(floatValue);
        }
    }
}
