/*
 * Takes each page of app-store records delivered to AppStoreFragment and updates its adapter. It
 * picks one of four cases from the fragment's page field and from whether the page came back
 * empty. On page 1 it replaces the adapter's list, with the records or with an empty list. On a
 * later page with records it appends them and passes the new range and count on. On a later empty
 * page it resets page to 1. It only reads and writes fragment state, so page must already hold the
 * requested page when a response arrives.
 */
package app.fragment;

import android.util.Log;

import com.daldalin.mibandvelabox.business.bean.api.AppStorePagesResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;

import app.adapter.AppStoreAdapter;
import app.adapter.ContentListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.Checks;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class AppStoreListCallback extends Lambda implements Function1 {
    public final AppStoreFragment fragment;

    public AppStoreListCallback(AppStoreFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        AppStorePagesResponse appStorePagesResponse = (AppStorePagesResponse) obj;
        // A null response changes nothing; the method still returns Unit.
        if (appStorePagesResponse != null) {
            AppStoreFragment f = this.fragment;
            if (f.page == 1 && appStorePagesResponse.getRecords().size() != 0) {
                ContentListAdapter contentListAdapter = f.appStoreAdapter;
                if (contentListAdapter == null) {
                    Checks.throwUninitialized("appStoreAdapter");
                    // If throwUninitialized ever returned, throwing null would raise a
                    // NullPointerException, so a missing adapter always ends this call here.
                    throw null;
                }
                contentListAdapter.setData(appStorePagesResponse.getRecords());
            } else {
                if (f.page == 1 && appStorePagesResponse.getRecords().size() == 0) {
                    ContentListAdapter contentListAdapter2 = f.appStoreAdapter;
                    if (contentListAdapter2 == null) {
                        Checks.throwUninitialized("appStoreAdapter");
                        throw null;
                    }
                    // An empty first page still calls setData, so records from an earlier load are
                    // cleared rather than left on screen.
                    contentListAdapter2.setData(CollectionsKt.toMutableList(CollectionsKt.emptyList()));
                } else {
                    if (f.page > 1 && appStorePagesResponse.getRecords().size() != 0) {
                        AppStoreAdapter appStoreAdapter = f.appStoreAdapter;
                        if (appStoreAdapter == null) {
                            Checks.throwUninitialized("appStoreAdapter");
                            throw null;
                        }
                        Collection records = appStorePagesResponse.getRecords();
                        Checks.checkExpressionNotNull(records, "getRecords(...)");
                        // The records are appended to the adapter's existing data, not replacing
                        // it, so earlier pages stay in place.
                        appStoreAdapter.data.addAll(records);
                        int totalSize = appStoreAdapter.data.size();
                        int addedSize = records.size();
                        // The start is the index of the first appended row: with 10 rows already
                        // shown and 10 new records, totalSize is 20 and startPosition is 20 - 10 =
                        // 10.
                        int startPosition = totalSize - addedSize + 0;
                        int itemCount = records.size();
                        appStoreAdapter.notifyItemRangeInserted(startPosition, itemCount);
                        appStoreAdapter.setLoadMoreCount(records.size());
                        SmartRefreshLayout smartRefreshLayout = f.refreshLayout;
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore(500);
                        }
                    } else {
                        if (f.page > 1 && appStorePagesResponse.getRecords().size() == 0) {
                            // A later page with no records puts page back to 1, so the next
                            // response is treated as a first page again.
                            f.page = 1;
                            SmartRefreshLayout smartRefreshLayout2 = f.refreshLayout;
                            if (smartRefreshLayout2 != null) {
                                smartRefreshLayout2.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Reached only when page is 0 or below, because the four branches
                            // above cover page 1 and page above 1, each with and without records.
                            Log.e("AppStoreFragment", "getCollectionList 加载有误");
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
