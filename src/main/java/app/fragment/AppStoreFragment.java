/*
 * Shows a paged list of app-store records, loaded only for a signed-in user. The constructor sets
 * up a lazily created AppStoreViewModel scoped to this fragment, built through the provider
 * classes declared below. initViews creates the adapter and hands the view model's appStores a
 * LiveDataObserverWrapper around AppStoreListCallback. onResume either shows the empty view for a
 * signed-out user or requests page 1 with 10 items. The page field is shared with
 * AppStoreListCallback, which reads it to choose between replacing and appending.
 */
package app.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import base.BaseFragment;
import tab.TabConfigurator;
import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.Checks;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.SpUtil;
import viewmodel.AppStoreViewModel;

import java.util.ArrayList;

import app.adapter.AppStoreAdapter;
import app.click.ListenerAdapter;
import app.ui.ItemActionListener;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

public final class AppStoreFragment extends BaseFragment {

   /**
    * Holds the view model until first use; getViewModel is the only reader and resolves it on its
    * first call.
    */
   public final Lazy viewModelLazy;

   /**
    * Starts at 1; AppStoreListCallback treats 1 as "replace the list" and anything above 1 as
    * "append", and resets it to 1 on an empty later page.
    */
   public int page;

   public RecyclerView recyclerView;

   public AppStoreAdapter appStoreAdapter;

   public TextView emptyView;

   public SmartRefreshLayout refreshLayout;

   public static final int INITIAL_PAGE_INDEX = 0;

   public AppStoreFragment() {
      super();
      // The owner used for the store, the creation extras and the factory is this fragment itself,
      // returned by FragmentOwnerProvider.
      Function0 factoryPromise = new FragmentOwnerProvider(this);
      // NONE mode computes the owner at most once and without locking, so it must first be read
      // from a single thread.
      Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(factoryPromise));
      this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AppStoreViewModel.class),
              new ViewModelStoreProvider(ownerLazy), new FactoryProvider(this, ownerLazy), new CreationExtrasProvider(null, ownerLazy));
      // Page 1 is the starting page for both the first load and every reload from onResume.
      this.page = 1;
   }

   public final AppStoreViewModel getViewModel() {
      return (AppStoreViewModel) this.viewModelLazy.getValue();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_app_store;
   }

   @Override
   public void initViews(View view) {
      this.emptyView = view.findViewById(R.id.tvEmpty);
      this.refreshLayout = view.findViewById(R.id.refreshLayout);
      this.recyclerView = view.findViewById(R.id.recyclerAppStore);

      // A new adapter is created on every initViews call and replaces the field, so any earlier
      // list is dropped.
      AppStoreAdapter appStoreAdapter = new AppStoreAdapter();
      this.appStoreAdapter = appStoreAdapter;
      RecyclerView recycler = this.recyclerView;
      if (recycler != null) {
         recycler.setAdapter(appStoreAdapter);
      }

      RecyclerView recycler2 = this.recyclerView;
      if (recycler2 != null) {
         recycler2.setLayoutManager(new LinearLayoutManager(getContext()));
      }

      AppStoreAdapter adapter = this.appStoreAdapter;
      if (adapter != null) {
         adapter.itemClickListener = new ItemActionListener(this, 8);
      } else {
         Checks.throwUninitialized("appStoreAdapter");
         throw null;
      }

      SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
      if (smartRefreshLayout != null) {
         smartRefreshLayout.setOnRefreshListener(new ListenerAdapter(this, 3));
      }

      if (smartRefreshLayout != null) {
         smartRefreshLayout.setOnLoadMoreListener(new TabConfigurator(this, 6));
      }

      // Reading appStores goes through getViewModel, which resolves viewModelLazy here if nothing
      // has resolved it yet.
      LiveData liveData = this.getViewModel().appStores;
      AppStoreListCallback appStoreListCallback = new AppStoreListCallback(this);
      // The callback receives each value through LiveDataObserverWrapper.onChanged, and the fragment is
      // passed as the first argument.
      liveData.observe(this, new LiveDataObserverWrapper(appStoreListCallback));
   }

   @Override
   public void onLazyLoad() {
   }

   @Override
   public void onResume() {
      super.onResume();
      String aToken = SpUtil.getToken();
      Checks.checkExpressionNotNull(aToken, "getToken(...)");
      // An empty stored token counts as signed out; a null token fails checkExpressionNotNull
      // instead.
      boolean isLoggedIn = ((CharSequence) aToken).length() > 0;

      if (!isLoggedIn) {
         AppStoreAdapter adapter = this.appStoreAdapter;
         if (adapter != null) {
            // Clearing the adapter for a signed-out user also means the next signed-in onResume
            // finds it empty and reloads.
            adapter.setData(new ArrayList<>());
         } else {
            Checks.throwUninitialized("appStoreAdapter");
            throw null;
         }
         TextView emptyText = this.emptyView;
         if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
         }

         SmartRefreshLayout refresh = this.refreshLayout;
         if (refresh != null) {
            refresh.setVisibility(View.GONE);
         }

      } else {
         TextView emptyText = this.emptyView;
         if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
         }

         SmartRefreshLayout refresh = this.refreshLayout;
         if (refresh != null) {
            refresh.setVisibility(View.VISIBLE);
         }

         AppStoreAdapter adapter = this.appStoreAdapter;
         if (adapter != null) {
            // Loads only when the adapter is empty, so returning to the fragment keeps the pages
            // already shown and the current page value.
            if (adapter.data.isEmpty()) {
               Log.d("AppStoreFragment", "数据为空，重新加载");
               this.page = 1;
               // Always asks for page 1 with a page size of 10 and sets page first, so the
               // callback treats the result as a fresh list.
               this.getViewModel().loadPage(this.page, 10);
               return;
            }

            Log.d("AppStoreFragment", "数据不为空，不重复加载");
            return;
         }

         // Reached only when appStoreAdapter is still null, that is, when onResume runs before
         // initViews.
         Checks.throwUninitialized("appStoreAdapter");
         throw null;
      }
   }

   /**
    * Adapts a one-argument function to Observer, with equality and hash taken from the wrapped
    * function, so two wrappers around the same callback compare equal.
    */
   public static final class LiveDataObserverWrapper
           implements Observer,
           FunctionAdapter {
      public final Function1 function;

      public LiveDataObserverWrapper(Function1 function) {
         super();
         this.function = function;
      }

      @Override
      public final boolean equals(Object other) {
         // Equal only to objects that are both Observer and FunctionAdapter and whose delegate equals
         // this wrapper's function.
         return other instanceof Observer
                 && other instanceof FunctionAdapter
                 ? Checks.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
                 : false;
      }

      @Override
      public final Function<?> getFunctionDelegate() {
         return this.function;
      }

      @Override
      public final int hashCode() {
         return this.function.hashCode();
      }

      @Override
      public final void onChanged(Object value) {
         // Every delivered value is passed straight to the wrapped function, and its result is
         // discarded.
         this.function.invoke(value);
      }
   }

   /**
    * A zero-argument function that always returns the fragment it was built with.
    */
   public static final class FragmentOwnerProvider extends Lambda
           implements Function0 {
      public final Fragment fragment;

      public FragmentOwnerProvider(Fragment fragment) {
         super(0);
         this.fragment = fragment;
      }

      @Override
      public Object invoke() {
         return this.fragment;
      }
   }

   public static final class StoreOwnerProvider extends Lambda
           implements Function0 {
      public final Function0 provider;

      public StoreOwnerProvider(Function0 provider) {
         super(0);
         this.provider = provider;
      }

      @Override
      public Object invoke() {
         // The provider's result is cast to ViewModelStoreOwner, so a provider returning anything else fails here
         // with a ClassCastException.
         return (ViewModelStoreOwner) this.provider.invoke();
      }
   }

   public static final class ViewModelStoreProvider extends Lambda
           implements Function0 {
      public final Lazy lazy;

      public ViewModelStoreProvider(Lazy lazy) {
         super(0);
         this.lazy = lazy;
      }

      @Override
      public Object invoke() {
         // The owner comes from the shared lazy, so the store, the extras and the factory all read
         // the same owner.
         ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
         Checks.checkExpressionNotNull(viewModelStore, "owner.viewModelStore");
         return viewModelStore;
      }
   }

   public static final class CreationExtrasProvider extends Lambda
           implements Function0 {
      public final Lazy lazy;

      public CreationExtrasProvider(Function0 factoryPromise, Lazy lazy) {
         super(0);
         this.lazy = lazy;
      }

      @Override
      public Object invoke() {
         ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
         HasDefaultViewModelProviderFactory factoryOwner;
         // Only an owner that is a HasDefaultViewModelProviderFactory can supply default creation extras; any other owner falls
         // through to the empty extras.
         if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
         } else {
            factoryOwner = null;
         }

         CreationExtras extras;
         if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
         } else {
            extras = null;
         }

         // Falls back to Empty whether the owner isn't a HasDefaultViewModelProviderFactory or its getter returned null, so
         // this never returns null.
         if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
         }

         return extras;
      }
   }

   public static final class FactoryProvider extends Lambda
           implements Function0 {
      public final Fragment fragment;
      public final Lazy lazy;

      public FactoryProvider(Fragment fragment, Lazy lazy) {
         super(0);
         this.fragment = fragment;
         this.lazy = lazy;
      }

      @Override
      public Object invoke() {
         ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
         HasDefaultViewModelProviderFactory factoryOwner;
         if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
         } else {
            factoryOwner = null;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
         } else {
            factory = null;
         }

         // With no owner factory, the fragment's own default factory is used, so a factory is
         // chosen in every case.
         if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
         }

         Checks.checkExpressionNotNull(factory, "(owner as? HasDefault…tViewModelProviderFactory");
         return factory;
      }
   }
}
