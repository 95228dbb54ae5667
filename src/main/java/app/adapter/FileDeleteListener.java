/*
 * A dialog button handler that deletes a named file from the app's storage directory and toasts
 * whether the delete worked. It then removes the entry at the stored position from a
 * SoundAdapter's list and notifies the adapter. The name, adapter and position are fixed when the
 * listener is created.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.Objects;

import com.daldalin.mibandvelabox.utils.AppContext;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Checks;

/**
 * @description: 文件删除监听
 */
public final class FileDeleteListener implements DialogInterface.OnClickListener {
    public final String name;
    public final SoundAdapter owner;
    public final int position;

    public FileDeleteListener(String name,SoundAdapter owner,int position){
        this.name=name;
        this.owner=owner;
        this.position=position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i2) {
        String name = this.name;
        SoundAdapter owner = this.owner;
        int position = this.position;
        Checks.checkParameterNotNull(name, "$name");
        Checks.checkParameterNotNull(owner, "this$0");
        Context context = AppContext.context;
        // AppContext.context must be initialised before the dialog button is clicked, or
        // requireNonNull throws with this message.
        Objects.requireNonNull(context,"u should init first");
        String directory = Checks.getStorageDir(context).getAbsolutePath();
        // For example, a directory of dir and a name of a.mp3 give dir/a.mp3, since Android's
        // separator is a slash.
        String path = directory + File.separator + name;
        ToastUtils.show(Checks.deleteFile(path) ? "文件删除成功" : "文件删除失败");
        // The entry is removed whichever toast was shown. A count of 1 notifies the adapter about
        // just that one row.
        owner.data.remove(position);
        owner.notifyItemRangeRemoved(position, 1);
    }
}
