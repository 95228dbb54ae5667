/*
 * Serves two buttons on TimetableActivity with one click listener class; the kind fixed at
 * construction decides the action.
 */
package app.click;

import android.app.Activity;
import android.view.View;

import com.daldalin.mibandvelabox.business.activity.TimetableActivity;

import app.adapter.TimetableAdapter;
import app.util.Checks;

// kind 0 closes the screen; any other kind adds a course through the Thursday adapter.
public final class TimetableClickListener implements View.OnClickListener {

     public final TimetableActivity activity;

     public final int kind;

     public TimetableClickListener(TimetableActivity activity, int kind) {
          this.kind = kind;
          this.activity = activity;
     }

     @Override
     public final void onClick(View view) {
          switch (this.kind) {
               case 0:
                    Activity activity = this.activity;
                    Checks.checkParameterNotNull(activity, "this$0");
                    // Ends the screen directly. Nothing is saved on this path.
                    activity.finish();
                    break;

               default:
                    TimetableActivity activity1 = this.activity;
                    Checks.checkParameterNotNull(activity1, "this$0");
                    // thursdayAdapter must be set before the click. While it is null, this branch
                    // throws instead of reaching addCourse.
                    TimetableAdapter adapter = activity1.thursdayAdapter;
                    if (adapter == null) {
                         Checks.throwUninitialized("thursdayAdapter");
                         // If throwUninitialized were to return, throw null would raise
                         // NullPointerException. This path therefore always ends in an exception
                         // and never continues with a null adapter.
                         throw null;
                    } else {
                         activity1.addCourse(adapter);
                    }
                    break;
          }

     }
}
