/*
 * Moves a view together with the keyboard animation. When the animation starts, the view is pushed
 * back by the difference between baseOffset and its current screen y; on each later insets update
 * that offset shrinks towards 0 by the interpolated fraction of the keyboard animation.
 */
package ui.behavior;

import android.view.View;

import app.math.MathUtils;
import app.view.WindowInsets;
import app.view.WindowInsetsAnimation;

import java.util.Iterator;
import java.util.List;

public class InsetsAnimationCallback extends app.view.WindowInsetsAnimation.Callback {

    public final int[] location;
    public final View view;
    public int baseOffset;
    public int translation;

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets, List<WindowInsetsAnimation> list) {
        Object next;
        Iterator<WindowInsetsAnimation> it = list.iterator();
        next = null;

        // Only the first animation whose type mask has bit 8 set is followed; the others are
        // ignored.
        while (it.hasNext()) {
            WindowInsetsAnimation wiaNext = it.next();
            // type mask bit 8 selects the keyboard (IME) animation
            if ((wiaNext.impl.getTypeMask() & 8) != 0) {
                next = wiaNext;
                break;
            }
        }

        WindowInsetsAnimation wia = (WindowInsetsAnimation) next;
        if (wia != null) {
            // With translation 300 and fraction 0.25, lerp gives 225, so the view moves back to
            // its place as the animation runs.
            view.setTranslationY(MathUtils.lerp(translation, 0, wia.impl.getInterpolatedFraction()));
        }

        return insets;
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        view.getLocationOnScreen(location);
        // For example, baseOffset 800 with the view now at y 500 gives an offset of 300, kept for
        // the later updates.
        int offset = baseOffset - location[1];
        translation = offset;
        view.setTranslationY(offset);
        return bounds;
    }

    public InsetsAnimationCallback(View view) {
        super(0);
        this.view = view;
        this.location = new int[2];
    }
}
