/*
 * Shows tickets in two tabs, built from OpenTicketFragment and TerminatedTicketFragment, with
 * pull-to-refresh and a button that opens AddTicketActivity. loadTickets asks TicketingViewModel
 * to fetch, and attaches handleTicketsState as the observer of its ticket list only if no observer
 * is attached yet. Each emitted Resource then takes one of three paths: it shows a failure
 * snackbar, it empties the pager while loading, or it stores the tickets in the view model and
 * rebuilds the tabs. A registered ticket returns a result code that shows a success message and
 * starts another load. currentTab keeps the selected page, so a rebuild reopens the same tab.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.binding.ActivityTicketBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.OpenTicketFragment;
import ir.dalrotor.fragments.TerminatedTicketFragment;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.models.ticketing.TicketsData;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.TabPagerAdapter;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TicketActivity extends BaseTicketActivity {
    /**
     * Index of the selected pager page; the page-change callback updates it and setupTabs
     * reapplies it after each rebuild.
     */
    private int currentTab;
    /**
     * Resolved on first getValue through ViewModelLazy, from this activity's ViewModelStore and
     * default factory, so the same TicketingViewModel is kept across configuration changes.
     */
    private final Lazy viewModel;
    /**
     * While true, showLoadingState also makes the shimmer placeholder visible; handleTicketsState
     * sets it false on every emission.
     */
    private boolean showLoading;
    /**
     * Starts AddTicketActivity and routes its result to onAddTicketResult.
     */
    private ActivityResultLauncher<Intent> ticketLauncher;

    public TicketActivity() {
        new LinkedHashMap<>();
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TicketingViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
        showLoading = true;
        final TicketActivity activity = this;
        // Registered in the constructor because the Activity Result API requires launchers to be
        // registered before the activity reaches STARTED.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> TicketActivity.onAddTicketResult(activity, result)
        );
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026)\n            }\n        }");
        ticketLauncher = launcher;
    }

    private static final void onAddTicketClick(TicketActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Going through the launcher rather than startActivity is what delivers the result code
        // back to onAddTicketResult.
        activity.ticketLauncher.launch(new Intent(activity, AddTicketActivity.class));
    }

    private static final void onAddTicketResult(TicketActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The add screen returns this code once a ticket has been registered
        if (result.getResultCode() == AddTicketActivity.RESULT_TICKET_REGISTERED) {
            String string = JsonUtils.convertToLocale(activity, activity.getString(R.string.register_ticket_successfully));
            Intrinsics.checkNotNullExpressionValue(string, "convertToLocale(\n       …ly)\n                    )");
            activity.showMessage(string, SnackbarType.SUCCESS);
            // Reloads so the new ticket appears; the observer is already attached, so only the
            // fetch is repeated.
            activity.loadTickets();
        }
    }

    /**
     * Each swipe gesture triggers a full reload; handleTicketsState stops the spinner when any
     * state arrives.
     */
    private final void setupRefresh() {
        final TicketActivity activity = this;
        ((ActivityTicketBinding) getBinding()).swipeRefresh.setOnRefreshListener(
                () -> TicketActivity.refreshTickets(activity)
        );
    }

    private static final void refreshTickets(TicketActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadTickets();
    }

    /**
     * Creates new tab fragments and a new adapter on each call; handleTicketsState calls it after
     * every successful load.
     */
    private final void setupTabs() {
        ArrayList fragments = new ArrayList();

        String string = getResources().getString(R.string.doing_ticket);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.doing_ticket)");
        OpenTicketFragment openTicketFragment = new OpenTicketFragment();
        fragments.add(new TabModel(string, openTicketFragment));

        String string2 = getResources().getString(R.string.closed_ticket);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.closed_ticket)");
        TerminatedTicketFragment terminatedFragment = new TerminatedTicketFragment();
        fragments.add(new TabModel(string2, terminatedFragment));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, fragments);
        ((ActivityTicketBinding) getBinding()).viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = ((ActivityTicketBinding) getBinding()).tabLayout;
        ViewPager2 viewPager = ((ActivityTicketBinding) getBinding()).viewPager;
        // The mediator calls configureTab for each position, so titles come from the same
        // fragments list as the pages and stay in the same order.
        TabLayoutMediator mediator = new TabLayoutMediator(
                tabLayout,
                viewPager,

                (tab, position) -> TicketActivity.configureTab(fragments, tab, position)
        );
        // After attaching, the pager is moved back to currentTab, so a reload keeps the tab that
        // was open.
        mediator.attach();

        ((ActivityTicketBinding) getBinding()).viewPager.setCurrentItem(currentTab);


        // The callback records each selection in currentTab, which the next setupTabs reads back.
        final TicketActivity ticketActivity = this;
        ((ActivityTicketBinding) getBinding()).viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ticketActivity.currentTab = position;
            }
        });


    }

    private static final void configureTab(ArrayList fragments, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragments, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // position comes from the mediator and ranges over the adapter's pages, which are the
        // entries of fragments.
        TabModel fragment = (TabModel) fragments.get(position);
        tab.setText(fragment.getTitle());
    }

    /**
     * Swaps in an adapter with no pages, so the old tabs disappear while a new load is in
     * progress.
     */
    private final void setEmptyAdapter() {
        ArrayList<TabModel> fragments = new ArrayList<>();

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, fragments);
        ((ActivityTicketBinding) getBinding()).viewPager.setAdapter(pagerAdapter);
    }

    private final void showLoadingState() {
        // The shimmer is made visible only while showLoading is true.
        if (showLoading) {
            ShimmerFrameLayout shimmerLayout = ((ActivityTicketBinding) getBinding()).shimmerFrameLayout;
            Intrinsics.checkNotNullExpressionValue(shimmerLayout, "binding.shimmerFrameLayout");
            ViewUtilsKt.setVisible(shimmerLayout);
        }

        // The pager is emptied on every loading state, with or without the shimmer.
        setEmptyAdapter();
    }

    private final void hideLoading() {
        ShimmerFrameLayout shimmerFrameLayout = ((ActivityTicketBinding) getBinding()).shimmerFrameLayout;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimmerFrameLayout");
        ViewUtilsKt.hideView(shimmerFrameLayout);
    }

    private final void showMessage(String message, SnackbarType type) {
        // The snackbar is anchored to the root SwipeRefreshLayout.
        SwipeRefreshLayout swipeRefreshLayout = ((ActivityTicketBinding) getBinding()).getRoot();
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.root");

        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(swipeRefreshLayout, type);
        builder.setMessage(message);
        builder.build().show();
    }

    private final void loadTickets() {
        getViewModel().loadTickets();
        final TicketActivity activity = this;
        // The hasObservers check stops repeated calls, from a refresh or after an add, from
        // attaching a second observer that would run handleTicketsState twice per emission.
        if (!getViewModel().getTicketListData().hasObservers()) getViewModel().getTicketListData().observe(this, resource -> TicketActivity.handleTicketsState(activity, resource));
    }

    private static final void handleTicketsState(TicketActivity activity, Resource resource) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((ActivityTicketBinding) activity.getBinding()).swipeRefresh.setRefreshing(false);
        // Every emission first stops the swipe-refresh spinner and clears showLoading, whatever
        // its state.
        activity.showLoading = false;

        // An error hides the shimmer and shows the message, passed through
        // JsonUtils.convertToLocale, as a failure snackbar; the pager is not rebuilt.
        if (resource instanceof Resource.Error) {
            activity.hideLoading();

            String string = JsonUtils.convertToLocale(activity, ((Resource.Error) resource).getMessage());
            Intrinsics.checkNotNullExpressionValue(string, "convertToLocale(this, response.message)");
            activity.showMessage(string, SnackbarType.FAILED);
        } else if (Intrinsics.areEqual(resource, Resource.Loading.INSTANCE)) {
            activity.showLoadingState();
        } else if (resource instanceof Resource.Success) {
            // The success payload is cast to BaseModelTicket and its data to TicketsData; if that
            // data is null, setTickets is skipped but the tabs are still rebuilt.
            BaseModelTicket response = (BaseModelTicket) ((Resource.Success) resource).getData();
            TicketsData ticketsData = (TicketsData) response.getData();

            if (ticketsData != null) {
                activity.getViewModel().setTickets(ticketsData.getTickets());
            }

            // The tickets are stored in the view model before setupTabs creates the new fragments.
            activity.hideLoading();
            activity.setupTabs();
        }
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar tbTicket = ((ActivityTicketBinding) getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(tbTicket, "binding.toolbar");
        return tbTicket;
    }

    private final TicketingViewModel getViewModel() {
        return (TicketingViewModel) viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRefresh();
        loadTickets();

        final TicketActivity activity = this;
        ((ActivityTicketBinding) getBinding()).btnAddTicket.setOnClickListener(
                view -> TicketActivity.onAddTicketClick(activity, view)
        );
    }

    @Override
    public ActivityTicketBinding createBinding() {
        // getBinding is cast to ActivityTicketBinding throughout this class, which holds because
        // this is the binding supplied here.
        ActivityTicketBinding inflate = ActivityTicketBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * Function0 handed to ViewModelLazy as its factory producer; it returns the activity's default
     * ViewModelProvider.Factory when the view model is first needed.
     */
    public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final ComponentActivity activity;

        public ViewModelFactoryProvider(ComponentActivity activity) {
            // The argument is the lambda's arity: invoke takes no arguments.
            super(0x0);
            this.activity = activity;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Function0 that gives ViewModelLazy the activity's ViewModelStore, so the view model is
     * scoped to this activity.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final ComponentActivity activity;

        public ViewModelStoreProvider(ComponentActivity activity) {
            super(0x0);
            this.activity = activity;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore store = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
            return store;
        }
    }
}
