/*
 * Builds the account screen. bindViews finds the rows of fragment_my, writes the version label,
 * gives each row a click listener, and observes the OrderViewModel's orders. Each orders update
 * runs ActiveDevicePicker, which keeps orders with active state 2, labels them, and shows a
 * single-choice dialog whose confirm button goes to ConfirmDeviceListener. The view model comes
 * from a chain of suppliers that resolve the store owner, store, factory and creation extras from
 * this fragment. onResume refreshes the user name label every time the screen returns.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelLazy;

import app.click.DialogChoiceListener;
import app.order.ConfirmDeviceListener;
import app.order.OrderViewModel;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.api.OrderResponse;

import base.BaseFragment;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.List;

import util.AppVersion;
import com.daldalin.mibandvelabox.utils.SpUtil;
import app.util.Checks;
import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.model.DeviceTypeSelection;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class MineFragment extends BaseFragment {

    /**
     * Row views are filled in by bindViews and stay null when the layout lacks the id, which is
     * why every use is guarded.
     */
    public RelativeLayout adminAppUploadLayout;
    public RelativeLayout adminActiveLayout;
    public RelativeLayout adminNewsLayout;
    public LinearLayout userInfoLayout;
    public TextView userNameView;
    public RelativeLayout updateLayout;
    public RelativeLayout aboutLayout;
    public LinearLayout activeLayout;
    public LinearLayout wearLayout;
    public RelativeLayout questionLayout;
    /**
     * The device dialog last built, kept so that a later orders update can dismiss a showing one
     * before replacing it.
     */
    public AlertDialog activeDialog;
    public AlertDialog pendingDialog;
    /**
     * A lazy OrderViewModel. The first getValue creates it through the suppliers below, and
     * WearClickListener reads the same instance.
     */
    public final Lazy viewModel;

    public MineFragment() {
        // FragmentSupplier yields this fragment and StoreOwnerSupplier casts it to
        // ViewModelStoreOwner. Wrapping that in a NONE-mode Lazy resolves it once, without
        // synchronization, and the store, extras and factory suppliers all share that one lazy.
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerSupplier(fragmentSupplier));
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderViewModel.class),
                new ViewModelStoreSupplier(lazy), new ViewModelFactorySupplier(this, lazy),
                new CreationExtrasSupplier(null, lazy));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindViews(View view) {
        this.wearLayout = view.findViewById(R.id.llWear);
        this.activeLayout = view.findViewById(R.id.llActive);
        this.userInfoLayout = view.findViewById(R.id.llUserInfo);
        this.userNameView = view.findViewById(R.id.tvUserName);
        this.adminActiveLayout = view.findViewById(R.id.rlAdminActive);
        this.adminNewsLayout = view.findViewById(R.id.rlAdminNews);
        this.updateLayout = view.findViewById(R.id.rlUpdate);
        this.aboutLayout = view.findViewById(R.id.rlAbout);
        this.questionLayout = view.findViewById(R.id.rlQuestion);
        this.adminAppUploadLayout = view.findViewById(R.id.rlAdminAppUpload);
        TextView versionView = view.findViewById(R.id.tvVersionName);
        if (versionView != null) {
            // getVersionName needs the activity, so bindViews must run while the fragment is
            // attached. The label is V followed by the version name.
            versionView.setText("V" + AppVersion.getVersionName(requireActivity()));
        }

        if (this.activeLayout != null) {
            this.activeLayout.setOnClickListener(new ActiveClickListener(this, 0));
        }

        if (this.userInfoLayout != null) {
            this.userInfoLayout.setOnClickListener(new MineClickListener(this, 0));
        }

        // A Function1 that FunctionObserver calls with each new orders list. It reaches the
        // outer fragment for activeDialog and the activity, and returns Unit.INSTANCE because
        // the observer ignores the result.
        final class ActiveDevicePicker extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                Iterable<OrderResponse> orders = (List<OrderResponse>) obj;
                ArrayList devices = new ArrayList();

                Checks.checkNotNull(orders);
                for (OrderResponse order : orders) {
                    Integer state = order.getActiveState();
                    // Only an active state of exactly 2 qualifies. Null or any other state is
                    // skipped, so an empty or all-skipped list ends in the toast below.
                    if (state != null && state == 2) {
                        StringBuilder sb = new StringBuilder();
                        Integer type = order.getDeviceType();
                        // The device type picks a fixed label for codes 0 to 6 and 8. A type of 7,
                        // any other code, or null leaves the builder empty, so that entry begins
                        // with the newline. Example: type 1 with order id 42 gives type 1's label,
                        // a newline, the order prefix, then 42.
                        if (type != null && type == 0) {
                            sb.append("小米手环8 Pro");
                        } else if (type != null && type == 1) {
                            sb.append("小米手环9");
                        } else if (type != null && type == 2) {
                            sb.append("小米手环9 Pro");
                        } else if (type != null && type == 3) {
                            sb.append("红米手表5");
                        } else if (type != null && type == 4) {
                            sb.append("小米手表S3");
                        } else if (type != null && type == 5) {
                            sb.append("小米手表S4");
                        } else if (type != null && type == 6) {
                            sb.append("小米手环10");
                        } else if (type != null && type == 8) {
                            sb.append("红米手表6");
                        }
                        // String concatenation writes null as the text null if the order id is
                        // missing, rather than failing.
                        sb.append("\n订单号：" + order.getOrderId());
                        String display = sb.toString();
                        Checks.checkNotNullExpressionValue(display, "toString(...)");
                        devices.add(display);
                    }
                }

                if (!devices.isEmpty()) {
                    // A showing dialog is dismissed and cleared first, so repeated updates never
                    // stack dialogs. A dialog that was built but is not showing is simply
                    // overwritten at the assignment below.
                    AlertDialog existingDialog = MineFragment.this.activeDialog;
                    boolean isDialogShowing = (existingDialog != null && existingDialog.isShowing());
                    if (isDialogShowing) {
                        AlertDialog existingDialog2 = MineFragment.this.activeDialog;
                        if (existingDialog2 != null) {
                            existingDialog2.dismiss();
                        }
                        MineFragment.this.activeDialog = null;
                    }

                    // The same selection object goes to the item listener and to
                    // ConfirmDeviceListener, and its selectedIndex sets the row checked at first.
                    // Because ConfirmDeviceListener also receives devices, the array order passed
                    // here must stay the same as that list.
                    DeviceTypeSelection selection = new DeviceTypeSelection();
                    AlertDialog.Builder builder = new AlertDialog.Builder(MineFragment.this.requireActivity());
                    builder.setTitle("请选择已激活设备")
                            .setSingleChoiceItems(
                                    (CharSequence[]) devices.toArray(new String[0]),
                                    selection.selectedIndex,
                                    new DialogChoiceListener(selection, 2)
                            )
                            .setPositiveButton("确定", new ConfirmDeviceListener(devices, selection, MineFragment.this));
                    MineFragment.this.activeDialog = builder.create();
                    AlertDialog dialog = MineFragment.this.activeDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    // Shown whenever no order qualifies, including when the list is empty, and no
                    // dialog is opened.
                    ToastUtils.show("暂无已激活设备订单");
                }
                return Unit.INSTANCE;
            }

            ActiveDevicePicker() {
                super(1);
            }
        }

        // Observing with the fragment's view as the lifecycle owner delivers updates only while it
        // is at least started, and drops the observer when the view is destroyed. LiveData also
        // hands the latest list to a new observer, so the dialog can appear as soon as the view is
        // bound.
        LiveData<List<OrderResponse>> orders = ((OrderViewModel) this.viewModel.getValue()).orders;
        ActiveDevicePicker activeDevicePicker = new ActiveDevicePicker();
        orders.observe(getViewLifecycleOwner(), new FunctionObserver(activeDevicePicker));

        if (this.wearLayout != null) {
            // Wear row: type 0 checks login and then starts the order task whose results feed the
            // observer above.
            this.wearLayout.setOnClickListener(new WearClickListener(this, 0));
        }

        if (this.adminActiveLayout != null) {
            this.adminActiveLayout.setOnClickListener(NoOpClickListener.FIRST);
        }

        if (this.adminNewsLayout != null) {
            this.adminNewsLayout.setOnClickListener(EmptyClickListener.INSTANCE);
        }

        if (this.updateLayout != null) {
            this.updateLayout.setOnClickListener(new ActiveClickListener(this, 1));
        }

        if (this.aboutLayout != null) {
            this.aboutLayout.setOnClickListener(new MineClickListener(this, 1));
        }

        if (this.questionLayout != null) {
            // Question row: type 1 opens QuestionActivity.
            this.questionLayout.setOnClickListener(new WearClickListener(this, 1));
        }

        if (this.adminAppUploadLayout != null) {
            this.adminAppUploadLayout.setOnClickListener(NoOpClickListener.SECOND);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.userNameView != null) {
            // Read on every resume, so the label shows whatever user_name is stored when the
            // screen returns, for example after LoginActivity closes. It falls back to the default
            // text when no name is stored.
            String userName = SpUtil.getString("user_name", "登录");
            this.userNameView.setText(userName);
        }
    }

    /**
     * Supplies creation extras for the view model. It uses the owner's default extras when the
     * owner implements HasDefaultViewModelProviderFactory and they are non-null, otherwise
     * CreationExtras.Empty. The first constructor argument is never stored; the constructor passes
     * null.
     */
    public static final class CreationExtrasSupplier extends Lambda implements Function0 {
        public final Lazy lazy;

        public CreationExtrasSupplier(Function0 unused, Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }

        @Override
        public Object invoke() {
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
            HasDefaultViewModelProviderFactory defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            CreationExtras creationExtras;
            if (defaultViewModelCreationExtras != null) {
                creationExtras = defaultViewModelCreationExtras.getDefaultViewModelCreationExtras();
            } else {
                creationExtras = null;
            }
            return creationExtras != null ? creationExtras : CreationExtras.Empty.INSTANCE;
        }
    }

    /**
     * Returns the wrapped fragment. It is the root of the owner chain built in the constructor.
     */
    public static final class FragmentSupplier extends Lambda implements Function0 {
        public final Fragment fragment;

        public FragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return this.fragment;
        }
    }

    /**
     * Adapts a Function1 to LiveData's Observer by forwarding each value to invoke. equals and
     * hashCode depend only on the wrapped function, so two wrappers around one function count as
     * equal observers.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        @Override
        public final boolean equals(Object obj) {
            // The other object must be both an Observer and a FunctionAdapter; only then are the
            // two delegates compared.
            if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                return false;
            }
            return Checks.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }

        public FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }
    }

    /**
     * The cast runs when the shared lazy is first read, so a supplier result that is not a
     * ViewModelStoreOwner fails at that point with ClassCastException.
     */
    public static final class StoreOwnerSupplier extends Lambda implements Function0 {
        public final Function0 supplier;

        public StoreOwnerSupplier(Function0 supplier) {
            super(0);
            this.supplier = supplier;
        }

        @Override
        public Object invoke() {
            return (ViewModelStoreOwner) this.supplier.invoke();
        }
    }

    /**
     * Returns the owner's default factory when the owner implements
     * HasDefaultViewModelProviderFactory and gives a non-null one. Otherwise it falls back to the
     * fragment's own default factory, so the result is never null.
     */
    public static final class ViewModelFactorySupplier extends Lambda implements Function0 {
        public final Fragment fragment;
        public final Lazy lazy;

        public ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
            super(0);
            this.fragment = fragment;
            this.lazy = lazy;
        }

        @Override
        public Object invoke() {
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
            HasDefaultViewModelProviderFactory defaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory;
            if (defaultViewModelProviderFactory != null) {
                factory = defaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            } else {
                factory = null;
            }
            if (factory == null) {
                factory = this.fragment.getDefaultViewModelProviderFactory();
            }
            Checks.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Returns the store of the owner resolved from the shared lazy. The OrderViewModel is kept
     * there, so repeated reads return one instance for as long as that store lives.
     */
    public static final class ViewModelStoreSupplier extends Lambda implements Function0 {
        public final Lazy lazy;

        public ViewModelStoreSupplier(Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }

        @Override
        public Object invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
            Checks.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
            return viewModelStore;
        }
    }
}
