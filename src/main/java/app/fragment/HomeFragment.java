/*
 * Builds the home screen's list of 31 tools, each given as a title and an icon, and shows them
 * through a ToolsAdapter whose item clicks go to a DispatchListener. While setting up its views it
 * also enqueues an ApiClient request built from the stored token and the app's version code,
 * answered by UpdateCallback, unless ServiceHolder.ready is set. requestPermissionAndOpen asks for
 * the two external-storage permissions and sends the result to PermissionGrantCallback, which
 * opens the chosen feature.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.ToolItemBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ToolsAdapter;
import app.click.DispatchListener;
import app.click.ResultDispatchListenerWithFailure;
import app.network.ApiClient;
import base.BaseFragment;
import app.adapter.ContentListAdapter;
import app.util.Checks;
import app.permission.PermissionBuilder;
import request.PermissionRequest;
import app.device.ServiceHolder;
import text.EditTextUtils;
import util.AppVersion;
import com.daldalin.mibandvelabox.utils.SpUtil;

public final class HomeFragment extends BaseFragment {

    public AlertDialog permissionDialog;
    public RecyclerView recyclerView;
    public ToolsAdapter toolsAdapter;
    /**
     * Created empty with the instance; initViews clears it and then adds to it.
     */
    public List<ToolItemBean> toolItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(View view) {
        this.recyclerView = view.findViewById(R.id.recyclerTools);
        ToolsAdapter toolsAdapter = new ToolsAdapter(1);
        this.toolsAdapter = toolsAdapter;
        if (recyclerView != null) recyclerView.setAdapter(toolsAdapter);
        if (recyclerView != null)
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each call passes a title, an icon and toolItems to EditTextUtils.addTool; the order of
        // these calls is the order in which the tools are passed on. A rebuilt view starts from
        // an empty list.
        toolItems.clear();
        EditTextUtils.addTool("每日一言", R.drawable.icon_everyday_say, toolItems);
        EditTextUtils.addTool("历史上的今天", R.drawable.icon_history_today, toolItems);
        EditTextUtils.addTool("每日新闻", R.drawable.icon_news, toolItems);
        EditTextUtils.addTool("天气预报", R.drawable.icon_weather, toolItems);
        EditTextUtils.addTool("万年历", R.drawable.icon_wannianli, toolItems);
        EditTextUtils.addTool("星座运势", R.drawable.icon_horoscope, toolItems);
        EditTextUtils.addTool("实时股市", R.drawable.icon_stock, toolItems);
        EditTextUtils.addTool("英语单词", R.drawable.icon_english_word, toolItems);
        EditTextUtils.addTool("课程表", R.drawable.icon_timetable, toolItems);
        EditTextUtils.addTool("倒数日", R.drawable.icon_countdown, toolItems);
        EditTextUtils.addTool("纪念日", R.drawable.icon_commemoration_day, toolItems);
        EditTextUtils.addTool("打卡", R.drawable.icon_clock_in, toolItems);
        EditTextUtils.addTool("随机", R.drawable.icon_random, toolItems);
        EditTextUtils.addTool("记事本", R.drawable.icon_notebook, toolItems);
        EditTextUtils.addTool("通讯录", R.drawable.icon_contacts, toolItems);
        EditTextUtils.addTool("像素画板", R.drawable.icon_pixel, toolItems);
        EditTextUtils.addTool("手机遥控", R.drawable.icon_swipe, toolItems);
        EditTextUtils.addTool("地铁线路", R.drawable.icon_metro, toolItems);
        EditTextUtils.addTool("速度定位", R.drawable.icon_position, toolItems);
        EditTextUtils.addTool("互联相册", R.drawable.icon_album, toolItems);
        EditTextUtils.addTool("封面歌词", R.drawable.icon_cover_lyrics, toolItems);
        EditTextUtils.addTool("GIF动图", R.drawable.icon_gif, toolItems);
        EditTextUtils.addTool("音效", R.drawable.icon_sound, toolItems);
        EditTextUtils.addTool("跑马灯", R.drawable.icon_marquee, toolItems);
        EditTextUtils.addTool("手电筒", R.drawable.icon_light, toolItems);
        EditTextUtils.addTool("直尺", R.drawable.icon_rule, toolItems);
        EditTextUtils.addTool("二维码生成", R.drawable.icon_qrcode, toolItems);
        EditTextUtils.addTool("脑筋急转弯", R.drawable.icon_brainteaser, toolItems);
        EditTextUtils.addTool("存储空间", R.drawable.icon_storage, toolItems);
        EditTextUtils.addTool("振动模式", R.drawable.icon_viber, toolItems);
        EditTextUtils.addTool("功能配置", R.drawable.icon_config, toolItems);
        ContentListAdapter toolsAdapter2 = this.toolsAdapter;
        if (toolsAdapter2 == null) {
            Checks.throwUninitialized("mMainToolsAdapter");
            throw null;
        }
        // setData runs only after every tool has been added, so the adapter receives the complete
        // list in one call.
        toolsAdapter2.setData(toolItems);
        ToolsAdapter toolsAdapter3 = this.toolsAdapter;
        if (toolsAdapter3 == null) {
            Checks.throwUninitialized("mMainToolsAdapter");
            throw null;
        }
        toolsAdapter3.itemClickListener = new DispatchListener(this, 2);
        // requireActivity throws if the fragment isn't attached, so this must run while the view
        // is being set up inside an activity.
        int versionCode = AppVersion.getVersionCode(requireActivity());
        // The request is skipped entirely once ServiceHolder.ready is true.
        if (!ServiceHolder.ready) {
            ApiClient.
                    getService(SpUtil.getToken().toString())
                    .checkAppUpdate(versionCode)
                    .enqueue(new UpdateCallback(this));
        }
    }

    @Override
    public void onLazyLoad() {
    }

    // ── 权限申请 ──────────────────────────────────────────────────────────

    @SuppressLint("CheckResult")
    public final void requestPermissionAndOpen(int kswebFeatureEnum) {
        PermissionBuilder retryable = new PermissionBuilder(this);
        // The builder is set as retryable before the permissions are named.
        retryable.setRetryable(true);
        // Both read and write external-storage permissions are requested together, and the
        // callback receives a single Boolean.
        PermissionRequest request = retryable.permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        PermissionGrantCallback callback = new PermissionGrantCallback(this, kswebFeatureEnum);
        // The feature number chosen by the caller travels with the callback, so the grant path
        // knows which feature to open.
        request.subscribe(new ResultDispatchListenerWithFailure(callback, 5));
    }
}
