/*
 * Reports whether a connected wearable node can be used by this app. The user can check or request
 * the DEVICE_MANAGER and NOTIFY permissions and check whether the watch app is installed. initView
 * obtains the AuthApi and NodeApi, registers a service connection listener and starts loading the
 * connected node. connectedNode is the shared state that every query reads, so the permission and
 * install buttons do nothing until loadConnectedNode has succeeded with a non-empty list. Each
 * query is an asynchronous Task whose success listener handles the result and whose failure
 * listener handles errors.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import app.click.ResultDispatchListener;
import app.click.DispatchListener;
import app.click.ClickDispatchListener;
import app.click.PermissionCheckCallback;
import app.click.PermissionGrantedCallback;
import app.click.ListenerAdapter;
import app.click.WatchAppInstalledCallback;

import com.daldalin.mibandvelabox.MainActivity;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.service.MyForegroundService;
import com.xiaomi.xms.wearable.Wearable;
import com.xiaomi.xms.wearable.auth.AuthApi;
import com.xiaomi.xms.wearable.auth.Permission;
import com.xiaomi.xms.wearable.node.Node;
import com.xiaomi.xms.wearable.node.NodeApi;
import com.xiaomi.xms.wearable.service.OnServiceConnectionListener;
import com.xiaomi.xms.wearable.service.ServiceApi;
import com.xiaomi.xms.wearable.tasks.Task;

import kotlin.jvm.functions.Function1;

import handler.InstallFailureListener;

import kotlin.jvm.internal.Lambda;

import com.daldalin.mibandvelabox.utils.LogUtil;

import kotlin.Unit;

import app.device.ServiceHolder;

import java.util.List;

/**
 * 小米手环支持情况页面
 */
public final class BandStatusActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are filled in initView, and every use is null-checked because findViewById returns
     * null when an id is absent from the layout.
     */
    public TextView tvPermissionStatus;
    public TextView tvQueryPermission;
    public TextView tvGrantStatus;
    public TextView tvGrantPermission;
    public TextView tvBandConnectStatus;
    public TextView tvBandAppStatus;

    /**
     * connectedNode holds the first node from the latest getConnectedNodes result, null when it was
     * empty.
     */
    public AuthApi authApi;
    public NodeApi nodeApi;
    public Node connectedNode;

    @Override
    public void initView() {
        tvPermissionStatus = findViewById(R.id.tvPermissionStatus);
        tvQueryPermission = findViewById(R.id.tvQueryPermission);
        // The layout ids use the spelling Grand, and onClick matches the same ids.
        tvGrantStatus = findViewById(R.id.tvGrandStatus);
        tvGrantPermission = findViewById(R.id.tvGrandPermission);
        if (tvQueryPermission != null) {
            tvQueryPermission.setOnClickListener(this);
        }
        if (tvGrantPermission != null) {
            tvGrantPermission.setOnClickListener(this);
        }

        tvBandConnectStatus = findViewById(R.id.tvBandConnectStatus);
        TextView tvQueryConnect = findViewById(R.id.tvQueryConnect);
        if (tvQueryConnect != null) {
            tvQueryConnect.setOnClickListener(this);
        }


        tvBandAppStatus = findViewById(R.id.tvBandAppStatus);
        TextView tvQueryInstall = findViewById(R.id.tvQueryInstall);
        if (tvQueryInstall != null) {
            tvQueryInstall.setOnClickListener(this);
        }

        TextView tvMainPage = findViewById(R.id.tvToMain);
        if (tvMainPage != null) {
            tvMainPage.setOnClickListener(this);
        }

        // Both APIs are obtained from the application context. If either is null, the buttons that
        // need it do nothing, because each use checks for null first.
        authApi = Wearable.getAuthApi(getApplicationContext());
        nodeApi = Wearable.getNodeApi(getApplicationContext());
        //为了给 ServiceApi 添加连接监听
        ServiceApi serviceApi = Wearable.getServiceApi(getApplicationContext());
        if (serviceApi != null) {
            // Connection events rewrite tvBandConnectStatus, which loadConnectedNode also writes,
            // so whichever callback runs last decides its text.
            serviceApi.registerServiceConnectionListener(connectionListener);
        }

        // Starts the node lookup once at startup; tapping tvQueryConnect repeats it.
        loadConnectedNode();
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_band_status, null);
    }

    @Override
    protected void onDestroy() {
        // The connection listener refers to this activity, so it is removed with it.
        ServiceApi serviceApi = Wearable.getServiceApi(getApplicationContext());
        if (serviceApi != null) {
            serviceApi.unregisterServiceConnectionListener(connectionListener);
        }
        super.onDestroy();
    }

    /**
     * Each callback logs the event and shows the same English text in the connection status view.
     */
    public final OnServiceConnectionListener connectionListener = new OnServiceConnectionListener() {
        @Override
        public void onServiceConnected() {
            LogUtil.log("service connected");
            if (tvBandConnectStatus != null) {
                tvBandConnectStatus.setText("service connected");
            }
        }

        @Override
        public void onServiceDisconnected() {
            LogUtil.log("service disconnected");
            if (tvBandConnectStatus != null) {
                tvBandConnectStatus.setText("service disconnected");
            }
        }
    };

    @Override
    public void onClick(View view) {
        // All branches except tvToMain and tvQueryConnect need a non-null connectedNode and the
        // matching API object.
        switch (view.getId()) {
            case R.id.tvToMain:
                // Opens the tool list and also calls startService for MyForegroundService on every
                // tap.
                startActivity(new Intent(this, MainActivity.class));
                startService(new Intent(this, MyForegroundService.class));
                break;
            case R.id.tvGrandPermission:
                Node node = connectedNode;
                if (node != null) {
                    String nodeId = node.id;
                    AuthApi authApi = this.authApi;
                    if (authApi != null) {
                        // Requests both permissions for the node. The result goes to
                        // PermissionGrantedCallback through ResultDispatchListener, and failures
                        // go to ListenerAdapter.
                        Task permissionTask = authApi.requestPermission(nodeId, Permission.DEVICE_MANAGER, Permission.NOTIFY);
                        if (permissionTask != null) {
                            Task t = permissionTask.addOnSuccessListener(new ResultDispatchListener(new PermissionGrantedCallback(this), 0));
                            // The failure listener is chained onto the task returned by
                            // addOnSuccessListener, and the null check skips it if no task comes
                            // back.
                            if (t != null) {
                                t.addOnFailureListener(new ListenerAdapter(this, 0));
                            }
                        }
                    }
                }
                break;
            case R.id.tvQueryInstall:
                node = connectedNode;
                if (node != null) {
                    String nodeId = node.id;
                    NodeApi nodeApi = this.nodeApi;
                    if (nodeApi != null) {
                        // Asks whether the watch app is installed on the node;
                        // WatchAppInstalledCallback receives the answer and InstallFailureListener
                        // receives errors.
                        Task installTask = nodeApi.isWearAppInstalled(nodeId);
                        if (installTask != null) {
                            Task t = installTask.addOnSuccessListener(new ResultDispatchListener(new WatchAppInstalledCallback(this), 0));
                            if (t != null) {
                                t.addOnFailureListener(new InstallFailureListener(this, 1));
                            }
                        }
                    }
                }
                break;
            case R.id.tvQueryConnect:
                // Reruns the lookup, which replaces connectedNode whenever the new list is
                // non-empty.
                loadConnectedNode();
                break;
            case R.id.tvQueryPermission:
                node = connectedNode;
                if (node != null) {
                    String nodeId = node.id;
                    // The array is built once, and the same instance goes to both checkPermissions
                    // and PermissionCheckCallback. Index 0 holds DEVICE_MANAGER and index 1 holds
                    // NOTIFY.
                    Permission[] permissions = new Permission[2];
                    Permission[] permissionArray = permissions;
                    Permission permission1 = Permission.DEVICE_MANAGER;
                    permissions[0] = permission1;
                    permissions[1] = Permission.NOTIFY;
                    AuthApi authApi = this.authApi;
                    if (authApi != null) {
                        Task permissionCheckTask = authApi.checkPermissions(nodeId, permissionArray);
                        if (permissionCheckTask != null) {
                            Task t = permissionCheckTask.addOnSuccessListener(new ResultDispatchListener(new PermissionCheckCallback(permissionArray, this), 0));
                            if (t != null) {
                                t.addOnFailureListener(new DispatchListener(this, 0));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void loadConnectedNode() {
        NodeApi nodeApi = this.nodeApi;
        if (nodeApi != null) {
            Task connectedTask = nodeApi.getConnectedNodes();
            if (connectedTask != null) {
                // 取第一个已连接的设备，保存并显示连接状态
                final class OnNodesLoaded extends Lambda implements Function1 {
                    public OnNodesLoaded() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object result) {
                        List list = (List) result;
                        // An empty list means no band is connected now: the node is cleared, the
                        // status says so, and nothing is published.
                        if (list.size() > 0) {
                            BandStatusActivity.this.connectedNode = (Node) list.get(0);
                        } else {
                            BandStatusActivity.this.connectedNode = null;
                            if (tvBandConnectStatus != null) {
                                tvBandConnectStatus.setText("连接状态：未连接");
                            }
                            return Unit.INSTANCE;
                        }
                        Node node = BandStatusActivity.this.connectedNode;
                        // Publishes the node to the static ServiceHolder.node, overwriting it on
                        // every successful lookup.
                        ServiceHolder.node = node;
                        LogUtil.log(BandStatusActivity.this.connectedNode + " is connected");
                        BandStatusActivity activity = BandStatusActivity.this;
                        TextView status = activity.tvBandConnectStatus;
                        if (status != null) {
                            status.setText(activity.connectedNode + " 已连接");
                        }
                        // Unit.INSTANCE is the required return value of Function1.invoke.
                        return Unit.INSTANCE;
                    }
                }
                Task t = connectedTask.addOnSuccessListener(new ResultDispatchListener(new OnNodesLoaded(), 0));
                if (t != null) {
                    t.addOnFailureListener(new ClickDispatchListener(this, 0));
                }
            }
        }
    }
}
