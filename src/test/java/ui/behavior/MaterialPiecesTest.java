/*
 * Runs each helper against Material or AndroidX objects built directly in the test, on a plain
 * Application. The sheet click listener must set the requested state, and the slide listener must
 * copy an animator's fraction into the sheet's background interpolation. The insets callback must
 * offset a view by its keyboard-driven move and shrink that offset as the animation advances. The
 * pre-draw hook must fire once, and ShadowPainter must fade one base color into three alphas.
 */
package ui.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.view.PreDrawRunner;
import app.widget.ShadowPainter;

/** The Material and AndroidX pieces: sheet listeners, keyboard insets callback, pre-draw runner, shadow colors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialPiecesTest {

    /**
     * A detached view for the tests that need no window; the insets test builds its own view
     * inside an activity.
     */
    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void sheetListenersDriveTheBehavior() throws Exception {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        assertTrue(new BottomSheetClickListener(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(view, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());

        MaterialShapeDrawable background = new MaterialShapeDrawable();
        // The sheet's background drawable is set by reflection on a private field, so the slide
        // listener has a drawable whose interpolation can be read back.
        Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
        field.setAccessible(true);
        field.set(behavior, background);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the animated value follow the fraction linearly, so a fraction
        // of 0.25 gives 0.25.
        animator.setInterpolator(null);
        animator.setCurrentFraction(0.25f);
        new BottomSheetSlideListener(behavior).onAnimationUpdate(animator);
        assertEquals(0.25f, background.getInterpolation(), 0.001f);
    }

    @Test
    public void insetsCallbackFollowsTheKeyboard() {
        // a view on screen: a detached one has no screen position
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View field = new View(host);
        host.setContentView(field);
        InsetsAnimationCallback callback = new InsetsAnimationCallback(field);
        WindowInsetsAnimationCompat ime = new WindowInsetsAnimationCompat(WindowInsetsCompat.Type.ime(), null, 200);
        // onPrepare records the view's position before the keyboard and onStart the moved
        // position. The difference, 800 minus 500, is applied as translationY 300, so the view
        // first stays where it was.
        field.layout(0, 800, 100, 900);
        callback.onPrepare(ime);
        // the keyboard's layout pass has moved the view up by 300
        field.layout(0, 500, 100, 600);
        callback.onStart(ime, null);
        assertEquals(300f, field.getTranslationY(), 0f);
        ime.setFraction(0.25f);
        // At fraction 0.25 the offset shrinks to 300 × (1 − 0.25) = 225.
        callback.onProgress(WindowInsetsCompat.CONSUMED, Collections.singletonList(ime));
        assertEquals(225f, field.getTranslationY(), 0f);
    }

    @Test
    public void preDrawRunnerRunsOnce() {
        int[] runs = {0};
        PreDrawRunner.attach(view, () -> runs[0]++);
        // Two dispatches still count one run, so the runner stops reacting after the first
        // pre-draw.
        view.getViewTreeObserver().dispatchOnPreDraw();
        view.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(1, runs[0]);
    }

    @Test
    public void shadowPainterFadesTheBaseColor() {
        ShadowPainter painter = new ShadowPainter();
        painter.setBaseColor(Color.RED);
        // Red's RGB is kept while alpha 0x44, 0x14 and 0x00 give the start, middle and end colors.
        // The border paint takes the start color.
        assertEquals(0x44FF0000, painter.startColor);
        assertEquals(0x14FF0000, painter.midColor);
        assertEquals(0x00FF0000, painter.endColor);
        assertEquals(0x44FF0000, painter.borderPaint.getColor());
    }
}
