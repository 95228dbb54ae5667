/*
 * Shows the current user's activation orders in a vertical list. initViews builds the RecyclerView
 * and its adapter, subscribes OrdersHandler to the view model's orders LiveData through
 * FunctionObserver, then starts ViewModelOrderTask in the view model's scope with the saved user
 * id. When orders receives a list, the observer passes it to the adapter. The adapter field is the
 * state both paths share, so it is created before the observer is registered.
 */
package com.daldalin.mibandvelabox.business.activity.active;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;

import app.adapter.ActiveOrderAdapter;
import app.order.OrderViewModel;
import app.order.ViewModelOrderTask;

import base.BaseActivity;

import com.daldalin.mibandvelabox.utils.SpUtil;
import app.util.Checks;
import kotlin.Lazy;
import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * 激活列表
 */
public final class ActiveListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ActiveOrderAdapter adapter;

    /**
     * Created on the first getValue call from the activity's ViewModelStore, default factory and
     * default creation extras, which the three provider objects supply. Later calls return the
     * same OrderViewModel for this store.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this), new CreationExtrasProvider(null, this));

    @Override
    public String getTitleText() {
        return "激活列表";
    }

    @Override
    public boolean showTitleBar() {
        return true;
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_active_list, null);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerActiveOrders);
        adapter = new ActiveOrderAdapter();
        RecyclerView recyclerView = ActiveListActivity.this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        RecyclerView recyclerView2 = ActiveListActivity.this.recyclerView;
        if (recyclerView2 != null) {
            // Orientation 1 is vertical and the list is not reversed.
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        ((OrderViewModel) viewModel$delegate.getValue()).orders.observe(this, new FunctionObserver(new OrdersHandler()));
        OrderViewModel viewModel = (OrderViewModel) viewModel$delegate.getValue();
        // Falls back to 0 when no user id has been saved, and the task is then started with 0.
        long userId = SpUtil.getLong("user_id", 0L);
        Objects.requireNonNull(viewModel);
        BuildersKt.launch(Checks.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelOrderTask(viewModel, userId, null));
    }

    /**
     * Receives each value published on orders. LiveData calls it on the main thread.
     */
    final class OrdersHandler extends Lambda implements Function1 {

        OrdersHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // The cast is unchecked, so a value on orders that is not a List fails here with
            // ClassCastException. A null value passes the cast and goes to setData.
            List list = (List) obj;
            ActiveOrderAdapter orderAdapter = adapter;
            if (orderAdapter != null) {
                orderAdapter.setData(list);
                return Unit.INSTANCE;
            }
            // A missing adapter is reported by name through Checks.throwUninitialized. throw null
            // ends this path in any case, because throwing null raises a NullPointerException.
            Checks.throwUninitialized("activeOrderAdapter");
            throw null;
        }
    }
}
