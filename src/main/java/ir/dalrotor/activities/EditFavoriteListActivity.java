/*
 * Lets the user reorder favorite markets by long-press dragging and saves the resulting order when
 * the screen is destroyed. The market view model supplies the list through getMarketStats. Each
 * update replaces the local favorites list, which the save step reads, and refreshes the adapter
 * and the empty-state views. A drag is applied to both favorites and the adapter, and an adapter
 * action carrying an index moves that item to the top. Market actions from the adapter and a
 * confirmed delete-all sheet go to the view model, whose favoriteActions results are shown as
 * success or failure snackbars.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.adapters.FavoriteAdapter;
import ir.dalrotor.binding.EditFavoriteListBinding;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.models.FavoriteAction;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MarketViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

public final class EditFavoriteListActivity extends Hilt_EditFavoriteListActivity<EditFavoriteListBinding> {

    /**
     * Resolves MarketViewModel lazily from this activity's ViewModelStore and default factory, so
     * every getViewModel call returns the same instance, and that instance survives configuration
     * changes.
     */
    private final Lazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(MarketViewModel.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory()
    );

    public FavoriteAdapter adapter;

    /**
     * Local copy of the markets in display order; drags and move-to-top change it, and
     * onFavoritesLoaded replaces its contents.
     */
    private ArrayList<MarketStat> favorites = new ArrayList<>();

    private final ItemTouchHelper itemTouchHelper =
            new ItemTouchHelper(
                    new ItemTouchHelper.Callback() {

                        // Dragging starts with a long press on any row, with no separate handle.
                        @Override
                        public boolean isLongPressDragEnabled() {
                            return true;
                        }

                        // Items can only be dragged up and down, not swiped.
                        @Override
                        public int getMovementFlags(
                                RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder
                        ) {
                            return makeFlag(
                                    ItemTouchHelper.ACTION_STATE_DRAG,
                                    ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            );
                        }

                        @Override
                        public boolean onMove(
                                RecyclerView recyclerView,
                                RecyclerView.ViewHolder source,
                                RecyclerView.ViewHolder target
                        ) {
                            // Called for each step of a drag. The list is swapped first so
                            // favorites keeps the order on screen, and then the adapter moves the
                            // row; for example, a move from position 2 to 1 in [A, B, C] gives [A,
                            // C, B].
                            Collections.swap(
                                    favorites,
                                    source.getAbsoluteAdapterPosition(),
                                    target.getAbsoluteAdapterPosition()
                            );

                            adapter.moveItem(
                                    source.getAbsoluteAdapterPosition(),
                                    target.getAbsoluteAdapterPosition()
                            );

                            // Returning true tells ItemTouchHelper the move was accepted, so it
                            // keeps tracking the row from its new position.
                            return true;
                        }

                        @Override
                        public void onSelectedChanged(
                                RecyclerView.ViewHolder viewHolder,
                                int actionState
                        ) {
                            super.onSelectedChanged(viewHolder, actionState);

                            // The dragged row is dimmed to half opacity, and clearView restores
                            // full opacity when the drag ends.
                            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                                viewHolder.itemView.setAlpha(0.5f);
                            }
                        }

                        @Override
                        public void clearView(
                                RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder
                        ) {
                            super.clearView(recyclerView, viewHolder);
                            viewHolder.itemView.setAlpha(1.0f);
                        }

                        // Left empty because getMovementFlags grants no swipe directions.
                        @Override
                        public void onSwiped(
                                RecyclerView.ViewHolder viewHolder,
                                int direction
                        ) {
                        }
                    }
            );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemTouchHelper.attachToRecyclerView(
                getBinding().rvFavorites
        );

        setupAdapter();
        observeFavorites();

        getBinding().deleteAll.setOnClickListener(this::showDeleteAllDialog);

        // Each emitted FavoriteAction is shown as a snackbar; showFavoriteActionMessage ignores
        // null emissions.
        getViewModel().favoriteActions
                .observe(
                        this,
                        this::showFavoriteActionMessage
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current order of favorites is saved here, so the reordering done on this screen is
        // stored by this call only.
        saveFavorites();
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    public FavoriteAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FavoriteAdapter adapter) {
        this.adapter = adapter;
    }

    public ArrayList<MarketStat> getFavorites() {
        return favorites;
    }

    public MarketViewModel getViewModel() {
        return (MarketViewModel) viewModel.getValue();
    }

    private void showDeleteAllDialog(View v) {
        DeleteSheetFragment fragment =
                DeleteSheetFragment.Companion.newInstance(
                        "EditFavoriteList",
                        0,
                        R.string.delete_all_favorites_title,
                        R.string.delete_all_favorites_body,
                        R.string.delete,
                        R.string.cancel2
                );

        fragment.setSheetResult(
                new SheetResult() {
                    @Override
                    public <T> void onResult(T t) {
                        // Only a Boolean true result calls refreshMarkets; false, null or any
                        // non-Boolean result changes nothing.
                        if (t instanceof Boolean && (Boolean) t) {
                            getViewModel().refreshMarkets();
                        }
                    }
                }
        );

        fragment.show(
                getSupportFragmentManager(),
                fragment.getTag()
        );
    }

    private void showFavoriteActionMessage(
            FavoriteAction action
    ) {
        if (action == null) {
            return;
        }

        // ADDED and REMOVED show success snackbars and ADD_FAILED and REMOVED_FAILED show failure
        // snackbars, each with its own message; any other value shows nothing.
        switch (action) {

            case ADDED: {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(
                        getBinding().getRoot(),
                        SnackbarType.SUCCESS
                );
                builder.setMessage(
                        getString(R.string.added_to_favorite)
                );
                builder.build()
                        .show();
                break;
            }

            case REMOVED: {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(
                        getBinding().getRoot(),
                        SnackbarType.SUCCESS
                );
                builder.setMessage(
                        getString(R.string.removed_from_favourites)
                );
                builder.build()
                        .show();
                break;
            }

            case ADD_FAILED: {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(
                        getBinding().getRoot(),
                        SnackbarType.FAILED
                );
                builder.setMessage(
                        getString(R.string.message_favorite_add_failed)
                );
                builder.build()
                        .show();
                break;
            }

            case REMOVED_FAILED: {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(
                        getBinding().getRoot(),
                        SnackbarType.FAILED
                );
                builder.setMessage(
                        getString(R.string.message_favorite_remove_failed)
                );
                builder.build()
                        .show();
                break;
            }
        }
    }

    @Override
    public EditFavoriteListBinding createBinding() {
        return EditFavoriteListBinding.inflate(
                getLayoutInflater()
        );
    }

    private void saveFavorites() {
        // The LinkedHashSet keeps first-occurrence order and drops any FavoriteMarket equal to one
        // already added, so the saved list follows the display order without repeats.
        Set<FavoriteMarket> marketSet = new LinkedHashSet<>();

        // Only the market type and pair symbol of each stat are carried into the saved entry.
        for (MarketStat favorite : favorites) {
            FavoriteMarket favoriteMarket =
                    new FavoriteMarket(
                            favorite.getMarketType(),
                            favorite.getPairSymbol()
                    );

            marketSet.add(favoriteMarket);
        }

        getViewModel().saveFavorites(
                new ArrayList<>(marketSet)
        );
    }

    private void setupAdapter() {
        setAdapter(new FavoriteAdapter(this));

        getAdapter().setListener(
                new FavoriteAdapter.ItemListener() {
                    @Override
                    public <T> void onItemAction(T data) {
                        // A MarketStat payload is converted and passed to addFavorite; the return
                        // keeps it out of the index branch.
                        if (data instanceof MarketStat) {
                            getViewModel().addFavorite(
                                    ((MarketStat) data).toFavoriteMarket()
                            );
                            return;
                        }

                        if (data instanceof Integer) {
                            // An Integer payload is an index to move to the front: with [A, B, C]
                            // and index 2, remove returns C and inserting it at 0 gives [C, A, B].
                            // The index must lie within favorites, or remove throws.
                            int index = ((Number) data).intValue();

                            getFavorites().add(
                                    0,
                                    getFavorites().remove(index)
                            );

                            // The whole reordered list is handed to the adapter, not a single
                            // move.
                            getAdapter().setItems(getFavorites());
                        }
                    }
                }
        );

        getBinding().rvFavorites.setAdapter(getAdapter());
    }

    private void observeFavorites() {
        getViewModel().getMarketStats().observe(
                this,
                this::onFavoritesLoaded
        );
    }

    private void onFavoritesLoaded(List<MarketStat> list) {
        favorites.clear();
        // Clear then addAll fills this activity's own list, so later drags reorder only this list
        // and leave the emitted list untouched.
        favorites.addAll(CollectionsKt.toList(list));

        updateEmptyState();
    }

    private void updateEmptyState() {
        // An empty list hides delete-all and shows the empty-favorites group; a non-empty list
        // does the reverse.
        if (favorites.size() == 0) {
            ViewUtilsKt.hideView(
                    getBinding().deleteAll
            );

            ViewUtilsKt.setVisible(
                    getBinding().groupEmptyFav
            );
        } else {
            ViewUtilsKt.setVisible(
                    getBinding().deleteAll
            );

            ViewUtilsKt.hideView(
                    getBinding().groupEmptyFav
            );
        }

        // The adapter receives favorites on every load, whether the list is empty or not.
        getAdapter().setItems(favorites);
    }
}
