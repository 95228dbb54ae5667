/*
 * Handles two unrelated button clicks, chosen by kind. Kind 0 is the confirm button of an
 * AlbumFolderActivity's add-folder dialog, where owner is the name EditText and holder the
 * activity. A non-empty, non-reserved name not yet in the list creates the folder, clears the
 * field, closes the dialog and adds the name to the list. Any other kind removes the row held by a
 * BaseViewHolder from a QrcodeBinder's item list.
 */
package app.listener2;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.album.AlbumFolderActivity;

import app.adapter.QrcodeBinder;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Checks;
import app.adapter.ContentListAdapter;
import kotlin.text.StringsKt;

/**
 * Confirms album folder creation or removes an item from the QR-code list.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * For kind 0 this holds the activity rather than a view holder; the branch casts it
     * accordingly.
     */
    public final Object holder;

    public ConfirmClickListener(Object owner, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EditText editText = (EditText) this.owner;
                AlbumFolderActivity activity = (AlbumFolderActivity) this.holder;
                Checks.checkParameter(activity, "this$0");
                Editable text;
                // The name is the field text after StringsKt.trim; all checks below test
                // that result.
                String name = String.valueOf(editText != null && (text = editText.getText()) != null ? StringsKt.trim(text) : null);
                if ((name.length() == 0)) {
                    String message = activity.getString(R.string.album_folder_add_hint);
                    ToastUtils.show(message);
                } else if (TextUtils.equals(name, "离线相册") || TextUtils.equals(name, "offline_folder") || TextUtils.equals(name, "velabox_cover_lyrics")) {
                    ToastUtils.show("不能使用预置文件夹名称");
                } else {
                    ContentListAdapter adapter = activity.folderAdapter;
                    if (adapter == null) {
                        Checks.throwUninitialized("albumFolderAdapter");
                        throw null;
                    }
                    // A name that is already listed only shows the exists message, and the dialog
                    // stays open for another try.
                    if (!adapter.items.contains(name)) {
                        // The folder is created before the field, the dialog and the list are
                        // updated.
                        FolderCreator.create(name);
                        if (editText != null) {
                            editText.setText("");
                        }
                        Dialog dialog = activity.addFolderDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The adapter field is read and null-checked a second time before the new
                        // name is added.
                        ContentListAdapter currentAdapter = activity.folderAdapter;
                        if (currentAdapter == null) {
                            Checks.throwUninitialized("albumFolderAdapter");
                            throw null;
                        }
                        currentAdapter.addItem(name);
                    } else {
                        String message = activity.getString(R.string.album_folder_exists);
                        ToastUtils.show(message);
                    }
                }
                return;
            }
            default: {
                QrcodeBinder binder = (QrcodeBinder) this.owner;
                BaseViewHolder holder = (BaseViewHolder) this.holder;
                Checks.checkParameter(binder, "this$0");
                Checks.checkParameter(holder, "$holder");
                // A row already removed, e.g. by a second tap while it animates out, has no
                // position.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // items changes before the removal is announced, so the list and the notification
                // name the same row.
                binder.items.remove(holder.getAdapterPosition());
                binder.notifyRemoved(holder.getAdapterPosition());
                return;
            }
        }
    }
}
