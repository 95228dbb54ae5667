/*
 * Applies the word type chosen in a selection dialog to the English-word activity. It maps the
 * index stored in the shared DeviceTypeSelection to a type key, shows the chosen label in a toast,
 * saves the type in preferences with the week index reset to 0, starts WeekGridLoader in the
 * activity's lifecycle scope, refreshes the type label and dismisses the dialog. The which
 * argument is not used; the choice comes from the holder.
 */
package app.click;

import android.content.DialogInterface;

import app.model.DeviceTypeSelection;
import app.util.Checks;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import com.daldalin.mibandvelabox.business.activity.EnglishWordActivity;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class WordTypeDialogListener implements DialogInterface.OnClickListener {

    public final DeviceTypeSelection selectedIndex;
    public final EnglishWordActivity activity;
    public final String[] items;

    public WordTypeDialogListener(DeviceTypeSelection selectedIndex, EnglishWordActivity activity, String[] items) {
        this.selectedIndex = selectedIndex;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final DeviceTypeSelection selectedIndex = this.selectedIndex;
        final EnglishWordActivity activity = this.activity;
        final String[] items = this.items;
        Checks.checkNotNullParameter(selectedIndex, "$selectedIndex");
        Checks.checkNotNullParameter(activity, "this$0");
        Checks.checkNotNullParameter(items, "$items");

        // Index 2 gives "CET4", for example; an index outside 0 to 5 leaves currentType as it was.
        switch (selectedIndex.selectedIndex) {
            case 0:
                activity.currentType = "junior";
                break;
            case 1:
                activity.currentType = "senior";
                break;
            case 2:
                activity.currentType = "CET4";
                break;
            case 3:
                activity.currentType = "CET6";
                break;
            case 4:
                activity.currentType = "graduate";
                break;
            case 5:
                activity.currentType = "custom_words";
                break;
        }

        // items is indexed with the same value, so it must have an entry for every index the
        // dialog can store.
        ToastUtils.show("已选择: " + items[selectedIndex.selectedIndex]);
        // The week index returns to 0 so that the new type starts from its first week rather than
        // a position from the previous type.
        SpUtil.putInt("sp_key_word_week_index", 0);
        String type = activity.currentType;
        // currentType is treated as a late-initialised property: if it is still null, an
        // uninitialised-property exception is thrown here.
        if (type == null) {
            Checks.throwUninitializedPropertyAccessException("currentType");
            throw null;
        }
        SpUtil.putString("sp_key_word_type", type);

        String type2 = activity.currentType;
        if (type2 == null) {
            Checks.throwUninitializedPropertyAccessException("currentType");
            throw null;
        }
        // The loader runs in the activity's lifecycle scope with the type just saved.
        BuildersKt.launch(Checks.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WeekGridLoader(activity, type2, null));

        // The label text view is optional; when it is null only the preference and loader work
        // happens.
        if (activity.wordTypeText != null) {
            String type3 = activity.currentType;
            if (type3 != null) {
                activity.wordTypeText.setText(EnglishWordActivity.getWordTypeLabel(type3, false));
            } else {
                Checks.throwUninitializedPropertyAccessException("currentType");
                throw null;
            }
        }
        // Dismissal comes last, after state, preferences and loading are all updated.
        dialog.dismiss();
    }
}
