/*
 * The constructor used fixes kind, and onClick switches on it, casting owner to whatever that
 * branch expects. Kind 0 edits the adapter's own data list directly and then notifies the removal.
 * The other kinds work on the activity's addFolderDialog and the EditText passed in. Any kind
 * other than 0 or 1 takes the add-song branch, so owner must then be a CoverLyricsFolderActivity
 * or the cast throws.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.business.activity.album.AlbumFolderActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsFolderActivity;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import app.listener2.GifStorage;

/**
 * Three uses, chosen by the constructor: (adapter, holder) removes that row; (EditText,
 * AlbumFolderActivity, 1) is the add-folder dialog's cancel; (EditText, CoverLyricsFolderActivity, 2)
 * is the add-song dialog's add, which makes htdocs/velabox_cover_lyrics/name and lists it.
 */
public final class AddItemClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0 from the row constructor, otherwise the caller's value, which
     * nothing checks against owner's type.
     */
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final EditText editText;

    public AddItemClickListener(ContentListAdapter<?, ?> adapter, BaseViewHolder holder) {
        this.kind = 0;
        this.owner = adapter;
        this.holder = holder;
        this.editText = null;
    }

    public AddItemClickListener(EditText editText, Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = null;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ContentListAdapter<?, ?> adapter = (ContentListAdapter<?, ?>) this.owner;
                int position = ((BaseViewHolder) this.holder).getAdapterPosition();
                // A row already removed, e.g. by a second tap while it animates out, has no position.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                adapter.data.remove(position);
                adapter.notifyItemRemoved(position);
                return;
            }
            case 1: {
                AlbumFolderActivity activity = (AlbumFolderActivity) this.owner;
                if (this.editText != null) {
                    this.editText.setText("");
                }
                Dialog dialog = activity.addFolderDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                CoverLyricsFolderActivity activity = (CoverLyricsFolderActivity) this.owner;
                // A null field counts as an empty name, so it lands in the toast branch instead of
                // failing.
                String name = this.editText != null ? this.editText.getText().toString().trim() : "";
                if (name.length() == 0) {
                    ToastUtils.show("请输入歌曲名称");
                } else if (activity.folderAdapter.items.contains(name)) {
                    ToastUtils.show("该歌曲已存在");
                } else {
                    GifStorage.folderFor(name).mkdirs();
                    // editText cannot be null here, because a null field gives an empty name and
                    // never reaches this branch.
                    this.editText.setText("");
                    Dialog dialog = activity.addFolderDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The name joins folderAdapter's items, so the duplicate check above finds it
                    // on the next add.
                    activity.folderAdapter.addItem(name);
                }
                return;
            }
        }
    }
}
