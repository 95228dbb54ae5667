/*
 * A single shared click listener whose taps have no observable effect; MineFragment attaches
 * INSTANCE to the admin news row.
 */
package app.fragment;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
