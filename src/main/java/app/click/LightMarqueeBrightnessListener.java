/*
 * Passes each radio-group checked id to a color setter on a LightActivity or a MarqueeActivity,
 * picked by kind, so one class serves both screens.
 */
package app.click;

import android.widget.RadioGroup;

import com.daldalin.mibandvelabox.business.activity.LightActivity;
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeActivity;

import base.BaseActivity;
import app.util.Checks;

public final class LightMarqueeBrightnessListener implements RadioGroup.OnCheckedChangeListener {

     public final int kind;

     /**
      * Kept as Object and cast on every change. Kind 0 requires a LightActivity and any other kind
      * a MarqueeActivity; otherwise onCheckedChanged throws ClassCastException.
      */
     public final Object target;

     public LightMarqueeBrightnessListener(BaseActivity target, int kind) {
          this.kind = kind;
          this.target = target;
     }

     @Override
     public final void onCheckedChanged(RadioGroup group, int checkedId) {
          // The id is passed through untouched, including -1 when the group's selection is
          // cleared, so the setters must handle that value.
          switch (this.kind) {
               case 0:
                    LightActivity activity = (LightActivity) this.target;
                    Checks.checkParameterNotNull(activity, "this$0");
                    activity.updateColorFromId(checkedId);
                    break;

               default:
                    MarqueeActivity activity1 = (MarqueeActivity) this.target;
                    Checks.checkParameterNotNull(activity1, "this$0");
                    activity1.setColorFromId(checkedId);
                    break;
          }

     }
}
