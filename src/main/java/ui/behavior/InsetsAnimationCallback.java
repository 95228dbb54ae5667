/*
 * Moves a view together with the keyboard animation. Before the animation, baseOffset records the
 * view's screen y; when it starts, the view is pushed back by the difference between baseOffset and
 * its current screen y; on each later insets update that offset shrinks towards 0 by the
 * interpolated fraction of the keyboard animation.
 */
package ui.behavior;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

import java.util.Iterator;
import java.util.List;

public class InsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    public final int[] location;
    public final View view;
    public int baseOffset;
    public int translation;

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> list) {
        WindowInsetsAnimationCompat next;
        Iterator<WindowInsetsAnimationCompat> it = list.iterator();
        next = null;

        // Only the first animation whose type mask has bit 8 set is followed; the others are
        // ignored.
        while (it.hasNext()) {
            WindowInsetsAnimationCompat wiaNext = it.next();
            // type mask bit 8 selects the keyboard (IME) animation
            if ((wiaNext.getTypeMask() & 8) != 0) {
                next = wiaNext;
                break;
            }
        }

        if (next != null) {
            // With translation 300 and fraction 0.25, lerp gives 225, so the view moves back to
            // its place as the animation runs.
            view.setTranslationY(AnimationUtils.lerp(translation, 0, next.getInterpolatedFraction()));
        }

        return insets;
    }

    @Override
    public void onPrepare(WindowInsetsAnimationCompat animation) {
        view.getLocationOnScreen(location);
        baseOffset = location[1];
    }

    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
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
