/*
 * Holds one public, mutable reference of type RecyclerView.LayoutManager.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder {

    public RecyclerView.LayoutManager layoutManager;

}
