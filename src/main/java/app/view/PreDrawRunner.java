/*
 * Registers itself as a pre-draw listener and an attach-state listener, then on the first pre-draw
 * removes both and runs the action once. If the view detaches before that, the listeners are
 * dropped and the action does not run.
 */
package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

/** Runs an action the first time a view pre-draws, then unregisters itself. */
public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener,
    View.OnAttachStateChangeListener {

  public final View view;
  public final Runnable action;
  /**
   * Refreshed on attach. removeListeners falls back to the view's current observer if this one is
   * no longer alive.
   */
  public ViewTreeObserver observer;

  public PreDrawRunner(View view, Runnable action) {
    this.view = view;
    this.observer = view.getViewTreeObserver();
    this.action = action;
  }

  /**
   * The constructor alone registers nothing; this method hooks up both listeners.
   */
  public static PreDrawRunner attach(View view, Runnable action) {
    Objects.requireNonNull(view, "view == null");
    PreDrawRunner runner = new PreDrawRunner(view, action);
    view.getViewTreeObserver().addOnPreDrawListener(runner);
    view.addOnAttachStateChangeListener(runner);
    return runner;
  }

  /** Removes OnPreDrawListener and OnAttachStateChangeListener. */
  public void removeListeners() {
    ViewTreeObserver observer = this.observer.isAlive() ? this.observer : view.getViewTreeObserver();
    observer.removeOnPreDrawListener(this);
    view.removeOnAttachStateChangeListener(this);
  }

  //OnPreDrawListener
  @Override
  public boolean onPreDraw() {
    removeListeners();
    action.run();
    // Returning true lets the current draw go ahead.
    return true;
  }

  //OnAttachStateChangeListener
  @Override
  public void onViewAttachedToWindow(View v) {
    observer = v.getViewTreeObserver();
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    removeListeners();
  }
}
