/*
 * Two shared listener instances, FIRST and SECOND, differ only in type, and neither branch of
 * onClick has an observable effect. MineFragment attaches FIRST to the admin activation row and
 * SECOND to the admin app upload row.
 */
package app.fragment;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener FIRST = new NoOpClickListener(0);
    public static final NoOpClickListener SECOND = new NoOpClickListener(1);
    public final int type;

    public NoOpClickListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
