/*
 * Holds one public, mutable reference of type n_2.
 */
package app.listener;

import androidx.recyclerview.widget.n_2;

public class RecyclerHolder {

    public n_2 layoutManager;

}
