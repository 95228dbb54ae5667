/*
 * Forwards radio-group selection changes to a speed setter on either a LightActivity or a
 * MarqueeActivity, chosen by kind. The checked button id is passed on unchanged.
 */
package app.click;

import android.widget.RadioGroup;

import com.daldalin.mibandvelabox.business.activity.LightActivity;
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeActivity;

import base.BaseActivity;
import app.util.Checks;

public final class LightMarqueeModeListener implements RadioGroup.OnCheckedChangeListener {

     public final int kind;

     /**
      * Stored as Object and cast on every event, so the target must match kind. Kind 0 needs a
      * LightActivity and any other kind a MarqueeActivity, or the cast throws ClassCastException.
      */
     public final Object target;

     public LightMarqueeModeListener(BaseActivity target, int kind) {
          this.kind = kind;
          this.target = target;
     }

     @Override
     public final void onCheckedChanged(RadioGroup group, int checkedId) {
          // checkedId is -1 when the group's selection is cleared, and the setters receive it as
          // it is.
          switch (this.kind) {
               case 0:
                    LightActivity activity = (LightActivity) this.target;
                    Checks.checkParameterNotNull(activity, "this$0");
                    activity.updateSpeedFromId(checkedId);
                    break;

               default:
                    MarqueeActivity activity1 = (MarqueeActivity) this.target;
                    Checks.checkParameterNotNull(activity1, "this$0");
                    activity1.setSpeedFromId(checkedId);
                    break;
          }

     }
}
