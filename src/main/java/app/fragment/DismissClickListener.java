/*
 * A stateless click listener that dismisses the dialog whose button was pressed, whichever button
 * it was; one shared INSTANCE serves every dialog.
 */
package app.fragment;

import android.content.DialogInterface;

// 关闭弹窗的点击监听器（单例）
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
