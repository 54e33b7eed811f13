/*
 * Lets the user view and edit a grid of up to seven saved shortcuts, pick new ones from a tabbed
 * catalog of categories, and then either save the grid or launch the screen or link a shortcut
 * stands for. onCreate builds the grid from UserPreferences, pads it with empty placeholders and a
 * trailing default-reset entry, builds one catalog list per category, and ties the tabs to that
 * list. In edit mode, removing from the grid marks a slot empty, and adding from the catalog fills
 * the first empty slot. selectedNames keeps the catalog's selected flags in step with the grid.
 * Any such change sets hasChanges, so back offers to save; saving writes the non-placeholder
 * entries back and finishes with a result.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ahmadhamwi.tabsync.TabbedListMediator;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.AdapterMode;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.adapters.ShortcutAdapter;
import ir.dalrotor.adapters.ShortcutListAdapter;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.binding.ShortCutBinding;
import ir.dalrotor.callbacks.ConfirmCallback;
import ir.dalrotor.enums.ShortCutKey;
import ir.dalrotor.enums.ShortcutMode;
import ir.dalrotor.fragments.authentication.AuthMismatchFragment;
import ir.dalrotor.fragments.authentication.AuthSuccessFragment;
import ir.dalrotor.fragments.bottom_sheets.ShortCutDefaultSheet;
import ir.dalrotor.fragments.bottom_sheets.ShortCutSaveSheetFragment;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.ShortCut;
import ir.dalrotor.models.ShortCutList;
import ir.dalrotor.utils.ShortcutFactory;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MarketViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Also acts as the grid adapter's click listener, so taps on grid slots arrive in onItemClick
 * below; catalog items get their own listener in populateCategories.
 */
public final class ShortCutActivity extends Hilt_ShortCutActivity<ShortCutBinding> implements ShortcutAdapter.OnItemClickListener {
    /**
     * Source of the saved shortcuts, login state and profile data; nothing in this class assigns
     * it, so it has to be set before onCreate reaches loadShortCuts.
     */
    public UserPreferences sessionManager;
    /**
     * True while the user is editing. It starts from the "is_edit" extra and is turned on by the
     * edit button. It is read when adapter modes are chosen, when long-press drag is allowed, and
     * when a catalog tap should add rather than open.
     */
    private boolean editMode;
    /**
     * Set by any add, removal or default reset; it decides whether back leaves at once or first
     * offers to save.
     */
    private boolean hasChanges;
    /**
     * Number of placeholders loadShortCuts added (seven minus the saved count); set only there and
     * read by populateCategories to pick the catalog adapters' starting mode.
     */
    private int emptySlotCount;
    public MarketViewModel marketViewModel;
    public ShortcutAdapter shortCutAdapter;
    public ShortcutListAdapter shortCutListAdapter;
    /**
     * Backing list of the grid: saved shortcuts, then empty placeholders, then the default-reset
     * entry; drag, add and remove all change it in place.
     */
    private ArrayList<ShortCut> shortCuts = new ArrayList<>();
    /**
     * One entry per category, each holding that category's shortcuts and its own adapter;
     * refreshAdapters clears and refills it.
     */
    private ArrayList<ShortCutList> shortCutLists = new ArrayList<>();
    /**
     * Maps each category label resource to its shortcuts. As a LinkedHashMap it iterates in
     * first-insertion order, which fixes the order of the catalog lists and so of the tabs paired
     * with them.
     */
    private final LinkedHashMap<Integer, List<ShortCut>> categoryMap = new LinkedHashMap<>();

    /**
     * Names of shortcuts currently filling grid slots. Catalog items are marked selected by
     * looking up their name here, so copies of one shortcut in several categories stay in step.
     */
    private final HashSet<String> selectedNames = new HashSet<>();

    @NonNull
    @Override
    public ShortCutBinding createBinding() {
        return ShortCutBinding.inflate(getLayoutInflater());
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setMarketViewModel(new ViewModelProvider(this).get(MarketViewModel.class));
        // A missing extra means view mode; the grid then starts in NORMAL and the catalog adapters
        // in NORMAL too.
        editMode = getIntent().getBooleanExtra("is_edit", false);
        // Order matters. loadShortCuts fills selectedNames and emptySlotCount and creates the grid
        // adapter, and populateCategories (through refreshAdapters) and updateEditUi both read
        // these. setupTabs needs shortCutLists already filled so it can add one tab per category.
        loadShortCuts();
        refreshAdapters();
        setupDragAndDrop();
        setupTabs();
        updateEditUi();
        setupClickListeners();
    }

    @Override
    public void onBackPressed() {
        // With no pending edits back behaves normally. Otherwise a sheet is shown, and this branch
        // finishes the activity only if the sheet's confirm callback runs saveShortCuts.
        if (!hasChanges) {
            super.onBackPressed();
        } else {
            ShortCutSaveSheetFragment fragment = new ShortCutSaveSheetFragment();
            fragment.setCallback(new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ShortCutActivity.this.saveShortCuts();
                }
            });
            fragment.show(getSupportFragmentManager(), null);
        }
    }

    public final UserPreferences getSessionManager() {
        return sessionManager;
    }

    public final ShortcutAdapter getShortCutAdapter() {
        return shortCutAdapter;
    }

    public final void setShortCutAdapter(ShortcutAdapter adapter) {
        shortCutAdapter = adapter;
    }

    public final ShortcutListAdapter getShortCutListAdapter() {
        return shortCutListAdapter;
    }

    public final void setShortCutListAdapter(ShortcutListAdapter adapter) {
        shortCutListAdapter = adapter;
    }

    public final MarketViewModel getMarketViewModel() {
        return marketViewModel;
    }

    public final void setMarketViewModel(MarketViewModel viewModel) {
        marketViewModel = viewModel;
    }

    /**
     * Returns the live list, not a copy, so the drag callback and the listeners below change the
     * grid's data directly through it.
     */
    public final ArrayList<ShortCut> getShortCuts() {
        return shortCuts;
    }

    public final ArrayList<ShortCutList> getShortCutLists() {
        return shortCutLists;
    }

    public final HashSet<String> getSelectedNames() {
        return selectedNames;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public final void setHasChanges(boolean changed) {
        hasChanges = changed;
    }

    private static final MarketStat loadMarketStat(ShortCutActivity activity) {
        // Looks up one fixed market's stats in the view model; it is called inside
        // Single.fromCallable on an io scheduler thread, not on the main thread.
        return activity.getMarketViewModel().findMarketStat("btc", "irt", "Dalrotor");
    }

    private static final void openPriceAlert(ShortCutActivity activity, MarketStat stat) {
        // Passes the stat to the alert screen as a Gson JSON string under the "market" extra, so
        // the receiving screen has to parse it back.
        activity.startActivity(
                new Intent(activity, AlertActivity.class)
                        .putExtra("market", App.getInstance().getGson().toJson(stat))
        );
    }

    /**
     * Error path of the price-alert lookup. With RxJava 3 a null returned by the callable also
     * arrives here, as a NullPointerException, and no alert screen opens.
     */
    private static final void onPriceAlertError(Throwable e) {
        // errors are ignored
    }

    private static final void onEditClick(ShortCutActivity activity, View view) {
        // editMode must be set before refreshAdapters, because populateCategories reads it when
        // choosing each new catalog adapter's mode; the grid adapter is not rebuilt, so its mode
        // is switched to REMOVE directly.
        activity.editMode = true;
        activity.getShortCutAdapter().setMode(ShortcutMode.REMOVE);
        activity.refreshAdapters();
        activity.updateEditUi();
    }

    private static final void onSaveClick(ShortCutActivity activity, View view) {
        activity.saveShortCuts();
    }

    public final void setupClickListeners() {
        getBinding().btnEdit.setOnClickListener(v -> onEditClick(this, v));
        getBinding().btnSave.setOnClickListener(v -> onSaveClick(this, v));
    }

    public final void loadShortCuts() {
        // Copies the stored list into the grid and records each name in selectedNames, which the
        // catalog builders read for their selected flag.
        this.shortCuts.addAll(getSessionManager().getShortCuts());
        for (ShortCut shortCut : this.shortCuts) {
            this.selectedNames.add(shortCut.getName());
        }
        // Pads the grid to seven real slots. For example, four saved shortcuts give three
        // placeholders, and the grid then holds eight items counting the default entry. With seven
        // or more saved, the loop runs zero times.
        int size = 7 - getSessionManager().getShortCuts().size();
        this.emptySlotCount = size;
        for (int i = 0; i < size; i++) {
            // Placeholders are named "empty" and flagged deletable and empty; the add flow finds
            // them by the empty flag and overwrites them at their position.
            this.shortCuts.add(new ShortCut("empty",
                    getResources().getResourceEntryName(R.string.title_is_empty),
                    getResources().getResourceEntryName(R.drawable.ic_empty),
                    true, true, false, false, false, false));
        }
        // Default-reset entry, last in the grid at load. It is the only kind of entry created in
        // this class with the sixth constructor flag set, and taps on it are matched by name in
        // onItemClick.
        this.shortCuts.add(new ShortCut(ShortCutKey.DEFAULT.name(),
                getResources().getResourceEntryName(R.string.default_state),
                getResources().getResourceEntryName(R.drawable.ic_refresh),
                false, false, true, false, false, false));
        // The grid adapter starts in REMOVE when the activity was opened for editing and in NORMAL
        // otherwise; it must exist before updateEditUi, which notifies it.
        setShortCutAdapter(new ShortcutAdapter(this, this.shortCuts, this, editMode ? ShortcutMode.REMOVE : ShortcutMode.NORMAL, false));
        getBinding().rvShortcuts.setAdapter(getShortCutAdapter());
    }

    public final void setupDragAndDrop() {
        // Drag only: the movement flags allow all four directions for ACTION_STATE_DRAG and set no
        // swipe directions, so a swipe gesture never reaches onSwiped.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags;
                dragFlags = ItemTouchHelper.UP;
                dragFlags = dragFlags | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press starts a drag only in edit mode, so the grid cannot be reordered
                // outside editing.
                return ShortCutActivity.this.isEditMode();
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Swaps the two items in the backing list and then tells the adapter, so the order
                // the user sees is the order saveShortCuts later writes.
                Collections.swap(ShortCutActivity.this.getShortCuts(), viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
                ShortCutActivity.this.getShortCutAdapter().notifyItemMoved(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // no-op
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // The held cell is dimmed to half opacity while dragged; clearView puts it back to
                // full opacity when the interaction ends.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    if (viewHolder != null) {
                        viewHolder.itemView.setAlpha(0.5f);
                    }
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
            }
        });
        itemTouchHelper.attachToRecyclerView(getBinding().rvShortcuts);
    }

    public final void setupTabs() {
        for (ShortCutList list : this.shortCutLists) {
            TabLayout tabLayout = getBinding().tabCategories;
            tabLayout.addTab(getBinding().tabCategories.newTab().setText(list.getName_res()));
        }
        RecyclerView rvShortcutsList = getBinding().rvShortcutsList;
        TabLayout tabCategories = getBinding().tabCategories;
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < this.shortCutLists.size(); i++) {
            indices.add(i);
        }
        new TabbedListMediator(rvShortcutsList, tabCategories, indices, true).attach();
    }

    public final void updateEditUi() {
        // In edit mode only Save is visible, otherwise only Edit; the hint text changes to match.
        if (editMode) {
            ViewUtilsKt.show(getBinding().btnSave);
            ViewUtilsKt.hide(getBinding().btnEdit);
            getBinding().tvHint.setText(getResources().getString(app.dalrotor.R.string.shortcut_hint_select));
        } else {
            ViewUtilsKt.hide(getBinding().btnSave);
            ViewUtilsKt.show(getBinding().btnEdit);
            getBinding().tvHint.setText(getResources().getString(app.dalrotor.R.string.shortcut_hint_edit));
        }
        // Rebinds every grid cell so each reflects the adapter's current mode.
        getShortCutAdapter().notifyDataSetChanged();
    }

    public final void saveShortCuts() {
        // Keeps only entries whose isEmpty() and is_green() are both false; the continue skips any
        // entry for which either is true. Placeholders are therefore dropped, and the kept entries
        // are stored in the grid's current order after any drags.
        ArrayList<ShortCut> filtered = new ArrayList<>();
        for (ShortCut shortCut : this.shortCuts) {
            if (!(!shortCut.isEmpty() && !shortCut.is_green())) {
                continue;
            }
            filtered.add(shortCut);
        }
        getSessionManager().setShortCuts(filtered);
        // Finishes with result code -1 (Activity.RESULT_OK) and 1000 in the "code" extra;
        // handleShortCutAction uses the same extra with 1001 for open orders.
        Intent intent = new Intent();
        intent.putExtra("code", 1000);
        setResult(-1, intent);
        finish();
    }

    public final void refreshSelection() {
        // Every catalog item takes its selected flag from selectedNames. A shortcut listed in two
        // categories, such as DEPOSIT in suggestions and wallet, is therefore marked in both, and
        // each category's adapter is told to redraw.
        for (ShortCutList list : this.shortCutLists) {
            for (ShortCut sc : list.getShortcuts()) {
                boolean isSelected = this.selectedNames.contains(sc.getName());
                sc.setSelected(isSelected);
            }
            list.getAdapter().notifyDataSetChanged();
        }
    }

    public final void refreshAdapters() {
        // reset lists adapter
        setShortCutListAdapter(new ShortcutListAdapter(this, this.shortCutLists));
        getBinding().rvShortcutsList.setAdapter(getShortCutListAdapter());
        // The list adapter was just created over this same list, which is emptied before it is
        // refilled. Clearing stops a second call, from the edit button, from appending a second
        // set of categories. populateCategories then rebuilds every catalog item and adapter, so
        // new modes and selected flags take effect.
        this.shortCutLists.clear();
        populateCategories();
        getShortCutListAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemClick(@NonNull ShortCut shortcust, @NonNull ShortcutAdapter adapter, int position) {
        // The default entry is matched by name. Outside edit mode tapping it does nothing, and the
        // return keeps it out of the removal branch.
        if (shortcust.getName().equals(ShortCutKey.DEFAULT.name())) {
            if (editMode) {
                ShortCutDefaultSheet sheet = new ShortCutDefaultSheet();
                sheet.setCallback(new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        ShortCutActivity.this.setHasChanges(true);
                        // Confirming the reset replaces the whole grid with the factory's defaults
                        // and rebuilds selectedNames from them. The default entry is appended only
                        // afterwards, so its own name is not recorded as selected.
                        ShortCutActivity.this.getShortCuts().clear();
                        ShortCutActivity.this.getShortCuts().addAll(ShortcutFactory.INSTANCE.getDefaultShortCuts(ShortCutActivity.this));
                        ShortCutActivity.this.getSelectedNames().clear();
                        for (ShortCut cut : ShortCutActivity.this.getShortCuts()) {
                            ShortCutActivity.this.getSelectedNames().add(cut.getName());
                        }
                        ShortCutActivity.this.refreshSelection();
                        ShortCutActivity.this.getShortCuts().add(new ShortCut(ShortCutKey.DEFAULT.name(),
                                getResources().getResourceEntryName(R.string.default_state),
                                getResources().getResourceEntryName(R.drawable.ic_refresh),
                                false, false, true, false, false, false));
                        ShortCutActivity.this.getShortCutAdapter().notifyDataSetChanged();
                    }
                });
                sheet.show(getSupportFragmentManager(), null);
            }
            return;
        }
        // Removal works only while the grid adapter is in REMOVE mode and the entry is deletable.
        // OPEN_ORDERS and DEPOSIT are built non-deletable in the catalog and keep that flag when
        // copied into the grid, so they cannot be removed this way. Any other tap on a grid slot
        // has no effect here.
        if (getShortCutAdapter().getMode() == ShortcutMode.REMOVE && shortcust.isDeletable()) {
            App.getInstance().getAnalytics().trackShortcutRemoved();
            hasChanges = true;
            // The slot is flagged empty in place rather than removed, so it keeps its position and
            // old name. The add flow's duplicate check skips empty slots, so the same shortcut can
            // be picked again.
            shortcust.setEmpty(true);
            selectedNames.remove(shortcust.getName());
            getShortCutAdapter().notifyItemChanged(position);
            refreshSelection();
            // At least one slot is now free, so every catalog adapter is moved to ADD_ENABLE.
            for (ShortCutList shortCutList : shortCutLists) {
                ShortcutAdapter listAdapter = shortCutList.getAdapter();
                listAdapter.setMode(ShortcutMode.ADD_ENABLE);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void populateCategories() {
        // Six categories in this fixed order. Putting an existing key again on a later call
        // replaces its list without moving the key, so the catalog order stays the same.
        this.categoryMap.put(app.dalrotor.R.string.dalrotor_suggestions, getSuggestionShortCuts());
        this.categoryMap.put(app.dalrotor.R.string.trade, getTradeShortCuts());
        this.categoryMap.put(app.dalrotor.R.string.wallet, getWalletShortCuts());
        this.categoryMap.put(app.dalrotor.R.string.help_support, getHelpSupportShortCuts());
        this.categoryMap.put(app.dalrotor.R.string.profile, getProfileShortCuts());
        this.categoryMap.put(app.dalrotor.R.string.education_information, getEducationShortCuts());

        for (Map.Entry<Integer, List<ShortCut>> entry : this.categoryMap.entrySet()) {
            int nameRes = entry.getKey();
            List<ShortCut> list = entry.getValue();
            // Each category gets its own adapter. Its listener adds the tapped item to the grid in
            // edit mode and runs the item's action otherwise. The starting mode is NORMAL outside
            // edit mode; in edit mode it is FULL when loadShortCuts added no placeholders and
            // ADD_ENABLE otherwise.
            ShortcutAdapter adapter = new ShortcutAdapter(this, list, new ShortcutAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull ShortCut shortCut, @NonNull ShortcutAdapter adapter, int position) {
                    if (ShortCutActivity.this.isEditMode()) {
                        // Refuses with a message when no grid slot is empty.
                        List<ShortCut> empty = new ArrayList<>();
                        for (ShortCut s : ShortCutActivity.this.getShortCuts()) {
                            if (s.isEmpty()) empty.add(s);
                        }
                        if (empty.size() == 0) {
                            ViewUtilsKt.showMessage(ShortCutActivity.this, getString(app.dalrotor.R.string.all_positions_filled));
                            return;
                        }
                        // Refuses an item whose name already fills a slot; slots emptied by
                        // removal are ignored even though they still carry their old name.
                        for (ShortCut s : ShortCutActivity.this.getShortCuts()) {
                            if (Objects.equals(s.getName(), shortCut.getName()) && !s.isEmpty()) {
                                ViewUtilsKt.showMessage(ShortCutActivity.this, getString(app.dalrotor.R.string.alredy_selected_item));
                                return;
                            }
                        }
                        // Analytics is recorded only once both checks have passed.
                        App.getInstance().getAnalytics().trackShortcutAdded();
                        // Fills the first empty slot and stops. For example, with a grid of A,
                        // empty, empty, DEFAULT, tapping B gives A, B, empty, DEFAULT with one
                        // slot left; tapping C then fills the last slot, and every catalog adapter
                        // switches to FULL.
                        int n = ShortCutActivity.this.getShortCuts().size();
                        for (int i = 0; i < n; i++) {
                            if (ShortCutActivity.this.getShortCuts().get(i).isEmpty()) {
                                ShortCutActivity.this.setHasChanges(true);
                                // A fresh copy is stored rather than the catalog item itself, with
                                // the selected flag true and the sixth flag false. The empty flag
                                // is copied from the catalog item, and it is false for every
                                // catalog entry built in this class.
                                ShortCut s = new ShortCut(
                                        shortCut.getName(),
                                        shortCut.getName_res(),
                                        shortCut.getIcon(),
                                        shortCut.isDeletable(),
                                        shortCut.isEmpty(),
                                        false,
                                        shortCut.getNeedLogin(),
                                        true,
                                        shortCut.isNew()
                                );
                                ShortCutActivity.this.getShortCuts().set(i, s);
                                ShortCutActivity.this.getShortCutAdapter().notifyItemChanged(i);
                                ShortCutActivity.this.getSelectedNames().add(shortCut.getName());
                                ShortCutActivity.this.refreshSelection();

                                List<ShortCut> emptyLeft = new ArrayList<>();
                                for (ShortCut ss : ShortCutActivity.this.getShortCuts()) {
                                    if (ss.isEmpty()) emptyLeft.add(ss);
                                }
                                if (emptyLeft.size() == 0) {
                                    for (ShortCutList shortCutList : ShortCutActivity.this.getShortCutLists()) {
                                        ShortcutAdapter listAdapter = shortCutList.getAdapter();
                                        listAdapter.setMode(ShortcutMode.FULL);
                                        listAdapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        // Outside edit mode a catalog tap runs the shortcut's action, passing its
                        // login requirement along.
                        String name = shortCut.getName();
                        ShortCutActivity.this.handleShortCutAction(shortCut.getNeedLogin(), name);
                    }
                }
            }, editMode ? (emptySlotCount == 0 ? ShortcutMode.FULL : ShortcutMode.ADD_ENABLE) : ShortcutMode.NORMAL, true);
            // Keeps the label resource, list and adapter together, so refreshSelection and the add
            // and remove flows can reach each category's adapter.
            this.shortCutLists.add(new ShortCutList(nameRes, list, adapter));
        }
    }

    public final void handleShortCutAction(boolean needLogin, String name) {
        // The login gate comes first: a shortcut flagged needLogin sends a logged-out user to sign
        // in and runs nothing else. Names with no matching branch below, such as placeholders, do
        // nothing.
        if (needLogin && !getSessionManager().isLoggedIn()) {
            startActivity(new Intent(this, AuthorizeActivity.class));
        } else {
            if (Objects.equals(name, ShortCutKey.OPEN_ORDERS.name())) {
                // Open orders are not opened here. The activity finishes with RESULT_OK and 1001
                // in the "code" extra, and the screen that reads that result handles the rest.
                Intent intent = new Intent();
                intent.putExtra("code", 1001);
                setResult(-1, intent);
                finish();
            } else if (Objects.equals(name, ShortCutKey.DEPOSIT.name())) {
                // Deposit and withdrawal open the same wallet picker, told apart by the
                // AdapterMode in the "type" extra.
                startActivity(new Intent(this, SelectWalletActivity.class).putExtra("type", AdapterMode.DEPOSIT));
            } else if (Objects.equals(name, ShortCutKey.WITHDRAWAL.name())) {
                startActivity(new Intent(this, SelectWalletActivity.class).putExtra("type", AdapterMode.WITHDRAWAL));
            } else if (Objects.equals(name, ShortCutKey.PORTFOLIO.name())) {
                // With neither portfolio preference set, a feature-request screen opens instead of
                // the portfolio.
                if (!getSessionManager().isPortfolio() && !getSessionManager().isPortfolioAll()) {
                    startActivity(new Intent(this, FeatureRequestActivity.class).putExtra("feature_type", "Portfolio"));
                } else {
                    startActivity(new Intent(this, PortfolioActivity.class));
                }
            } else if (Objects.equals(name, ShortCutKey.PRICEALERT.name())) {
                ShortCutActivity self = this;
                // The lookup runs off the main thread. Success opens the alert screen, and failure
                // goes to onPriceAlertError.
                Single.fromCallable(() -> loadMarketStat(self))
                        .subscribeOn(Schedulers.io())
                        .subscribe(stat -> openPriceAlert(self, stat), e -> onPriceAlertError(e));

            } else if (Objects.equals(name, ShortCutKey.AUTHENTICATION.name())) {
                // A profile whose level is one of these four values is sent to the user-levels web
                // page, and nothing else happens.
                Integer level = getSessionManager().getProfile().getLevel();
                if (level != null && (level == 99 || level == 92 || level == 90 || level == 46)) {
                    App.getInstance().openUrl("https://exchange.example/en/policies/user-levels");
                    return;
                }
                // Entered when any basic check is incomplete: email unverified while not
                // registered by mobile, or identity, mobile, bank account or bank card unverified.
                if ((!getSessionManager().getProfile().getVerifications().getEmail() && !getSessionManager().isRegisteredByMobile())
                        || !getSessionManager().getProfile().getVerifications().getIdentity()
                        || !getSessionManager().getProfile().getVerifications().getMobile()
                        || !getSessionManager().getProfile().getVerifications().getBankAccount()
                        || !getSessionManager().getProfile().getVerifications().getBankCard()) {

                    // && binds tighter than ||, so this reads: (identity neither verified nor
                    // pending) or ((bank card not pending, or bank account neither verified nor
                    // pending) and (bank account not pending, or bank card neither verified nor
                    // pending)). True opens step one and false shows the success sheet. For
                    // example, identity verified with both bank items pending gives false;
                    // identity verified with neither bank item pending gives true.
                    if (!getSessionManager().getProfile().getVerifications().getIdentity()
                            && !getSessionManager().getProfile().getPendingVerifications().getIdentity()
                            || (!getSessionManager().getProfile().getPendingVerifications().getBankCard()
                            || !getSessionManager().getProfile().getVerifications().getBankAccount()
                            && !getSessionManager().getProfile().getPendingVerifications().getBankAccount())
                            && (!getSessionManager().getProfile().getPendingVerifications().getBankAccount()
                            || !getSessionManager().getProfile().getVerifications().getBankCard()
                            && !getSessionManager().getProfile().getPendingVerifications().getBankCard()))
                        startActivity(new Intent(this, AuthenticationStepOneActivity.class));
                    else
                        new AuthSuccessFragment().show(this.getSupportFragmentManager(), "");

                } else if (!getSessionManager().getProfile().getVerifications().getMobileIdentity()) {
                    // The basic checks pass but mobile-identity verification does not, so a
                    // mismatch dialog is shown.
                    DialogFragment fragment = new AuthMismatchFragment();
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragment.show(fragmentManager, "");
                    }
                } else if (getSessionManager().getProfile().getPendingVerifications().getSelfie() ||
                        getSessionManager().getProfile().getPendingVerifications().getAuto_kyc()) {
                    // A pending selfie or auto_kyc shows the success sheet. If neither is verified
                    // nor pending, step two opens. If one is verified and neither is pending,
                    // nothing is shown.
                    DialogFragment fragment = new AuthSuccessFragment();
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragment.show(fragmentManager, "");
                    }
                } else if (!getSessionManager().getProfile().getVerifications().getSelfie() &&
                        !getSessionManager().getProfile().getVerifications().getAuto_kyc()) {
                    startActivity(new Intent(this, AuthenticationStepTwoActivity.class));
                }
                return;

            } else if (Objects.equals(name, ShortCutKey.GIFTCARD.name())) {
                startActivity(new Intent(this, GiftCardActivity.class));
            } else if (Objects.equals(name, ShortCutKey.SUPPORT.name())) {
                startActivity(new Intent(this, LiveChatSupportActivity.class));
            } else if (Objects.equals(name, ShortCutKey.TRADES_VALUE.name())) {
                startActivity(new Intent(this, UserLevelActivity.class));
            } else if (Objects.equals(name, ShortCutKey.TRANSACTIONS.name())) {
                startActivity(new Intent(this, TransactionsActivity.class));
            } else if (Objects.equals(name, ShortCutKey.FAQ.name())) {
                App.getInstance().openUrl("https://exchange.example/en/faq");
            } else if (Objects.equals(name, ShortCutKey.TRANSACTIONS_FEE.name())) {
                App.getInstance().openUrl("https://exchange.example/pricing/");
            } else if (Objects.equals(name, ShortCutKey.TRADES_FEE.name())) {
                App.getInstance().openUrl("https://help.exchange.example/knowledgebase/trading-fees/");
            } else if (Objects.equals(name, ShortCutKey.USER_LEVEL.name())) {
                App.getInstance().openUrl("https://exchange.example/en/policies/user-levels");
            } else if (Objects.equals(name, ShortCutKey.TERM_AND_CONDITION.name())) {
                App.getInstance().openUrl("https://exchange.example/policies/terms/");
            } else if (Objects.equals(name, ShortCutKey.PRIVACY.name())) {
                App.getInstance().openUrl("https://exchange.example/policies/privacy/");
            } else if (Objects.equals(name, ShortCutKey.REFERALL.name())) {
                startActivity(new Intent(this, ReferralActivity.class));
            } else if (Objects.equals(name, ShortCutKey.BLOG.name())) {
                App.getInstance().openUrl("https://blog.exchange.example/");
            } else if (Objects.equals(name, ShortCutKey.NEWS.name())) {
                startActivity(new Intent(this, NotificationActivity.class).putExtra("news", true));
            } else if (Objects.equals(name, ShortCutKey.TESTNET.name())) {
                // The condition compares two string literals and is always true, so the first
                // package id is the one used.
                String app = "googleplay".contains("google") ? "app.example.testnet" : "market.example.testnet";
                App.getInstance().openUrl("https://play.google.com/store/apps/details?id=" + app);
            } else if (Objects.equals(name, ShortCutKey.TREE_CHART.name())) {
                // Records the chart open for analytics, then starts the chart screen with the
                // destination extra built from TreeChartActivity's own keys.
                App.getInstance().getAnalytics().trackTreeChart("IRT");
                startActivity(new Intent(this, TreeChartActivity.class)
                        .putExtra(TreeChartActivity.getDestKey(), TreeChartActivity.getIrtKey()));
            } else if (Objects.equals(name, ShortCutKey.TELEGRAM_BOT.name())) {
                try {
                    // Tries the Telegram app's tg: link first. When no app handles it,
                    // startActivity throws ActivityNotFoundException, which is caught here, and
                    // the web link opens instead.
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("tg://resolve?domain=" + "exchangebot")));
                } catch (Exception e) {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://www.telegram.me/" + "exchangebot")));
                }
            }
        }
    }

    /**
     * All catalog entries share one argument layout: the name key, the label and icon as resource
     * entry names (names, not ids), then the flags for deletable, empty, the sixth flag, login
     * required, selected (read from selectedNames at build time) and new. Here only OPEN_ORDERS
     * and DEPOSIT are non-deletable, and only TELEGRAM_BOT and TREE_CHART are marked new.
     */
    public final List<ShortCut> getSuggestionShortCuts() {
        // Arrays.asList returns a fixed-size list; getEducationShortCuts copies into an ArrayList
        // before inserting for that reason.
        return Arrays.asList(
                new ShortCut(ShortCutKey.OPEN_ORDERS.name(),
                        getResources().getResourceEntryName(R.string.open_orders_),
                        getResources().getResourceEntryName(R.drawable.ic_tab_order),
                        false, false, false, true, selectedNames.contains(ShortCutKey.OPEN_ORDERS.name()), false),

                new ShortCut(ShortCutKey.DEPOSIT.name(),
                        getResources().getResourceEntryName(R.string.deposit),
                        getResources().getResourceEntryName(R.drawable.ic_frame_240848),
                        false, false, false, true, selectedNames.contains(ShortCutKey.DEPOSIT.name()), false),

                new ShortCut(ShortCutKey.WITHDRAWAL.name(),
                        getResources().getResourceEntryName(R.string.withdrawal),
                        getResources().getResourceEntryName(R.drawable.ic_frame_out),
                        true, false, false, true, selectedNames.contains(ShortCutKey.WITHDRAWAL.name()), false),

                new ShortCut(ShortCutKey.PORTFOLIO.name(),
                        getResources().getResourceEntryName(R.string.profits_and_loss),
                        getResources().getResourceEntryName(R.drawable.ic_profit_and_loss),
                        true, false, false, true, selectedNames.contains(ShortCutKey.PORTFOLIO.name()), false),

                new ShortCut(ShortCutKey.PRICEALERT.name(),
                        getResources().getResourceEntryName(R.string.price_alert),
                        getResources().getResourceEntryName(R.drawable.ic_add_alert_black_24dp),
                        true, false, false, true, selectedNames.contains(ShortCutKey.PRICEALERT.name()), false),

                new ShortCut(ShortCutKey.AUTHENTICATION.name(),
                        getResources().getResourceEntryName(R.string.authentication),
                        getResources().getResourceEntryName(R.drawable.ic_authentication),
                        true, false, false, true, selectedNames.contains(ShortCutKey.AUTHENTICATION.name()), false),

                new ShortCut(ShortCutKey.GIFTCARD.name(),
                        getResources().getResourceEntryName(R.string.gift_card),
                        getResources().getResourceEntryName(R.drawable.ic_giftcard_24),
                        true, false, false, false, selectedNames.contains(ShortCutKey.GIFTCARD.name()), false),

                new ShortCut(ShortCutKey.SUPPORT.name(),
                        getResources().getResourceEntryName(R.string.support),
                        getResources().getResourceEntryName(R.drawable.ic_support_account),
                        true, false, false, false, selectedNames.contains(ShortCutKey.SUPPORT.name()), false),

                new ShortCut(ShortCutKey.TELEGRAM_BOT.name(),
                        getResources().getResourceEntryName(R.string.telegram_bot),
                        getResources().getResourceEntryName(R.drawable.ic_telegram),
                        true, false, false, false, selectedNames.contains(ShortCutKey.TELEGRAM_BOT.name()), true),

                new ShortCut(ShortCutKey.TREE_CHART.name(),
                        getResources().getResourceEntryName(R.string.market_map),
                        getResources().getResourceEntryName(R.drawable.ic_tree_chart),
                        true, false, false, false, selectedNames.contains(ShortCutKey.TREE_CHART.name()), true)
        );
    }

    /**
     * OPEN_ORDERS is non-deletable here too, so it behaves the same whichever tab it is added
     * from.
     */
    public final List<ShortCut> getTradeShortCuts() {
        return Arrays.asList(
                new ShortCut(ShortCutKey.OPEN_ORDERS.name(),
                        getResources().getResourceEntryName(R.string.open_orders_),
                        getResources().getResourceEntryName(R.drawable.ic_tab_order),
                        false, false, false, true, selectedNames.contains(ShortCutKey.OPEN_ORDERS.name()), false),

                new ShortCut(ShortCutKey.TRADES_VALUE.name(),
                        getResources().getResourceEntryName(R.string.trades_value),
                        getResources().getResourceEntryName(R.drawable.ic_trades_value),
                        true, false, false, true, selectedNames.contains(ShortCutKey.TRADES_VALUE.name()), false),

                new ShortCut(ShortCutKey.PRICEALERT.name(),
                        getResources().getResourceEntryName(R.string.price_alert),
                        getResources().getResourceEntryName(R.drawable.ic_add_alert_black_24dp),
                        true, false, false, true, selectedNames.contains(ShortCutKey.PRICEALERT.name()), false),

                new ShortCut(ShortCutKey.TREE_CHART.name(),
                        getResources().getResourceEntryName(R.string.market_map),
                        getResources().getResourceEntryName(R.drawable.ic_tree_chart),
                        true, false, false, false, selectedNames.contains(ShortCutKey.TREE_CHART.name()), true)
        );
    }

    /**
     * Every wallet item requires login, and DEPOSIT is the non-deletable one.
     */
    public final List<ShortCut> getWalletShortCuts() {
        return Arrays.asList(
                new ShortCut(ShortCutKey.DEPOSIT.name(),
                        getResources().getResourceEntryName(R.string.deposit),
                        getResources().getResourceEntryName(R.drawable.ic_frame_240848),
                        false, false, false, true, selectedNames.contains(ShortCutKey.DEPOSIT.name()), false),

                new ShortCut(ShortCutKey.WITHDRAWAL.name(),
                        getResources().getResourceEntryName(R.string.withdrawal),
                        getResources().getResourceEntryName(R.drawable.ic_frame_out),
                        true, false, false, true, selectedNames.contains(ShortCutKey.WITHDRAWAL.name()), false),

                new ShortCut(ShortCutKey.PORTFOLIO.name(),
                        getResources().getResourceEntryName(R.string.profits_and_loss),
                        getResources().getResourceEntryName(R.drawable.ic_profit_and_loss),
                        true, false, false, true, selectedNames.contains(ShortCutKey.PORTFOLIO.name()), false),

                new ShortCut(ShortCutKey.TRANSACTIONS.name(),
                        getResources().getResourceEntryName(R.string.transactions),
                        getResources().getResourceEntryName(R.drawable.ic_history_24),
                        true, false, false, true, selectedNames.contains(ShortCutKey.TRANSACTIONS.name()), false)
        );
    }

    /**
     * None of the help items requires login, so their actions run for logged-out users too; all
     * but SUPPORT open web pages through App.openUrl.
     */
    public final List<ShortCut> getHelpSupportShortCuts() {
        return Arrays.asList(
                new ShortCut(ShortCutKey.FAQ.name(),
                        getResources().getResourceEntryName(R.string.faq),
                        getResources().getResourceEntryName(R.drawable.ic_faq),
                        true, false, false, false, selectedNames.contains(ShortCutKey.FAQ.name()), false),

                new ShortCut(ShortCutKey.SUPPORT.name(),
                        getResources().getResourceEntryName(R.string.support),
                        getResources().getResourceEntryName(R.drawable.ic_support_account),
                        true, false, false, false, selectedNames.contains(ShortCutKey.SUPPORT.name()), false),

                new ShortCut(ShortCutKey.TRANSACTIONS_FEE.name(),
                        getResources().getResourceEntryName(R.string.transaction_fee),
                        getResources().getResourceEntryName(R.drawable.ic_transaction_fee),
                        true, false, false, false, selectedNames.contains(ShortCutKey.TRANSACTIONS_FEE.name()), false),

                new ShortCut(ShortCutKey.TRADES_FEE.name(),
                        getResources().getResourceEntryName(R.string.trades_fee),
                        getResources().getResourceEntryName(R.drawable.ic_trade_fee),
                        true, false, false, false, selectedNames.contains(ShortCutKey.TRADES_FEE.name()), false),

                new ShortCut(ShortCutKey.USER_LEVEL.name(),
                        getResources().getResourceEntryName(R.string.user_levels_new),
                        getResources().getResourceEntryName(R.drawable.ic_action_user),
                        true, false, false, false, selectedNames.contains(ShortCutKey.USER_LEVEL.name()), false),

                new ShortCut(ShortCutKey.TERM_AND_CONDITION.name(),
                        getResources().getResourceEntryName(R.string.terms_and_conditions_new),
                        getResources().getResourceEntryName(R.drawable.ic_rules),
                        true, false, false, false, selectedNames.contains(ShortCutKey.TERM_AND_CONDITION.name()), false),

                new ShortCut(ShortCutKey.PRIVACY.name(),
                        getResources().getResourceEntryName(R.string.privacy),
                        getResources().getResourceEntryName(R.drawable.ic_privacy),
                        true, false, false, false, selectedNames.contains(ShortCutKey.PRIVACY.name()), false)
        );
    }

    /**
     * AUTHENTICATION and REFERALL require login, while GIFTCARD does not.
     */
    public final List<ShortCut> getProfileShortCuts() {
        return Arrays.asList(
                new ShortCut(ShortCutKey.AUTHENTICATION.name(),
                        getResources().getResourceEntryName(R.string.authentication),
                        getResources().getResourceEntryName(R.drawable.ic_authentication),
                        true, false, false, true, selectedNames.contains(ShortCutKey.AUTHENTICATION.name()), false),

                new ShortCut(ShortCutKey.REFERALL.name(),
                        getResources().getResourceEntryName(R.string.referral_program),
                        getResources().getResourceEntryName(R.drawable.ic_add_friend),
                        true, false, false, true, selectedNames.contains(ShortCutKey.REFERALL.name()), false),

                new ShortCut(ShortCutKey.GIFTCARD.name(),
                        getResources().getResourceEntryName(R.string.gift_card),
                        getResources().getResourceEntryName(R.drawable.ic_giftcard_24),
                        true, false, false, false, selectedNames.contains(ShortCutKey.GIFTCARD.name()), false)
        );
    }

    public final List<ShortCut> getEducationShortCuts() {
        List<ShortCut> list = new ArrayList<>(Arrays.asList(
                new ShortCut(ShortCutKey.BLOG.name(),
                        getResources().getResourceEntryName(R.string.blog),
                        getResources().getResourceEntryName(R.drawable.ic_tab_order),
                        true, false, false, false, selectedNames.contains(ShortCutKey.BLOG.name()), false),

                new ShortCut(ShortCutKey.NEWS.name(),
                        getResources().getResourceEntryName(R.string.news),
                        getResources().getResourceEntryName(R.drawable.ic_news),
                        true, false, false, false, selectedNames.contains(ShortCutKey.NEWS.name()), false),

                new ShortCut(ShortCutKey.TELEGRAM_BOT.name(),
                        getResources().getResourceEntryName(R.string.telegram_bot),
                        getResources().getResourceEntryName(R.drawable.ic_telegram),
                        true, false, false, false, selectedNames.contains(ShortCutKey.TELEGRAM_BOT.name()), true)
        ));

        // Inserting at index 2 gives the order BLOG, NEWS, TESTNET, TELEGRAM_BOT; this works
        // because the list was copied into a mutable ArrayList.
        list.add(2, new ShortCut(
                ShortCutKey.TESTNET.name(),
                getResources().getResourceEntryName(R.string.testnet_application),
                getResources().getResourceEntryName(R.drawable.ic_testnet),
                true, false, false, false, selectedNames.contains(ShortCutKey.TESTNET.name()), false)
        );

        return list;
    }
}
