/*
 * Builder only stores values through chained setters, and build() turns them into one ready
 * dialog: it makes the dialog with the theme, sets the layout, then places and sizes its window.
 * The defaults are centered, wrap content both ways and cancelable. layoutResId starts at 0, so
 * setLayout or setContentView must be called before build.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A Dialog with a layout, made by its Builder with theme, gravity, size and cancelable. */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** A view of the dialog's layout by id. */
    public <T extends View> T getDialogItem(int id) {
        // findViewById finds views only after the layout is set, which build() has done. T is
        // inferred at the call site, so a wrong type fails there with a cast error.
        return findViewById(id);
    }

    public static class Builder {
        public final Context context;
        public int themeResId;
        public int gravity = Gravity.CENTER;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public boolean cancelable = true;
        public int layoutResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Converts a dimension resource to whole pixels for the screen density; for example, 300dp
         * on a 3x screen gives 900.
         */
        public Builder setWidthRes(int dimenResId) {
            this.width = context.getResources().getDimensionPixelSize(dimenResId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setLayout(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * Writes the same field as setLayout, so whichever of the two is called last wins.
         */
        public Builder setContentView(int layoutResId) {
            return setLayout(layoutResId);
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(context, themeResId);
            dialog.setContentView(layoutResId);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            // No setter changes height, so the window's height stays wrap content.
            window.setLayout(width, height);
            return dialog;
        }
    }
}
