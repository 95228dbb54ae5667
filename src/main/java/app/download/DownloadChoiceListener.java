/*
 * The OK button of the app detail's download dialog: opens the link of the chosen row (the rows
 * and the links are in the same order).
 */
package app.download;

import android.content.DialogInterface;

import com.daldalin.mibandvelabox.business.activity.appstore.AppDetailActivity;
import com.daldalin.mibandvelabox.business.bean.api.AppStoreResponse;

import java.util.List;

import app.model.DeviceTypeSelection;

public final class DownloadChoiceListener implements DialogInterface.OnClickListener {
    public final String[] linkNames;
    public final DeviceTypeSelection selection;
    public final List<AppStoreResponse.DownloadLink> links;
    public final AppDetailActivity activity;

    public DownloadChoiceListener(String[] linkNames, DeviceTypeSelection selection, List<AppStoreResponse.DownloadLink> links, AppDetailActivity activity) {
        this.linkNames = linkNames;
        this.selection = selection;
        this.links = links;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openUrl(links.get(selection.selectedIndex).getLinkUrl());
    }
}
