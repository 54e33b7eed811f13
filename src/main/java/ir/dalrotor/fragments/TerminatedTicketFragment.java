/*
 * Lists the closed tickets held by an activity-scoped TicketingViewModel. onViewCreated keeps
 * tickets whose state is "closed", sorts them with TicketComparator, and then either shows the
 * empty group, or hides it and fills a new TicketListAdapter on rvTickets. The view model comes
 * through viewModelDelegate, built from the activity store and factory providers, so this fragment
 * reads the same ticket list as other users of that activity's store. onDestroyView only empties
 * viewCache.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.adapters.TicketListAdapter;
import ir.dalrotor.binding.TerminatedTicketBinding;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TerminatedTicketFragment extends Fragment {
    /**
     * Created only when there is at least one closed ticket. Until then getAdapter throws.
     */
    public TicketListAdapter adapter;
    public TerminatedTicketBinding binding;
    public Map<Integer, View> viewCache;

    /**
     * Resolved on the first getViewModel call through the two activity-scoped providers built in
     * the constructor.
     */
    private final kotlin.Lazy viewModelDelegate;

    public TerminatedTicketFragment() {
        TerminatedTicketViewModelStoreProvider storeProvider = new TerminatedTicketViewModelStoreProvider(this);
        TerminatedTicketViewModelFactoryProvider factoryProvider = new TerminatedTicketViewModelFactoryProvider(this);
        this.viewCache = new LinkedHashMap();
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TicketingViewModel.class), storeProvider, factoryProvider);
    }

    private final TicketingViewModel getViewModel() {
        return (TicketingViewModel) this.viewModelDelegate.getValue();
    }

    public final TicketListAdapter getAdapter() {
        TicketListAdapter ticketListAdapter = this.adapter;
        if (ticketListAdapter != null) {
            return ticketListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final TerminatedTicketBinding getBinding() {
        TerminatedTicketBinding terminatedTicketBinding = this.binding;
        if (terminatedTicketBinding != null) {
            return terminatedTicketBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        TerminatedTicketBinding inflated = TerminatedTicketBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        setBinding(inflated);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The ticket list is read once each time the view is created. This method does not observe
        // later changes.
        Iterable tickets = getViewModel().getTickets();
        Collection arrayList = new ArrayList();
        for (Object obj : tickets) {
            // areEqual accepts null, so a ticket with a null state is skipped without an
            // exception. For example, states open, closed and closed keep two tickets.
            if (Intrinsics.areEqual(((Ticket) obj).getState(), "closed")) {
                arrayList.add(obj);
            }
        }
        List closedTickets = kotlin.collections.CollectionsKt.sortedWith(arrayList, new TicketComparator<>());
        // The empty case shows the placeholder group and returns before any adapter is created or
        // set.
        if (closedTickets.isEmpty()) {
            Group group = getBinding().groupNothingItem;
            Intrinsics.checkNotNullExpressionValue(group, "binding.groupNothingItem");
            ViewUtilsKt.setVisible(group);
            return;
        }
        Group group2 = getBinding().groupNothingItem;
        Intrinsics.checkNotNullExpressionValue(group2, "binding.groupNothingItem");
        ViewUtilsKt.hideView(group2);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A new adapter is built each time the view is created, using the fragment's context.
        setAdapter(new TicketListAdapter(context));
        getAdapter().setItems(closedTickets);
        getBinding().rvTickets.setAdapter(getAdapter());
    }

    public final void setAdapter(TicketListAdapter ticketListAdapter) {
        Intrinsics.checkNotNullParameter(ticketListAdapter, "<set-?>");
        this.adapter = ticketListAdapter;
    }

    public final void setBinding(TerminatedTicketBinding terminatedTicketBinding) {
        Intrinsics.checkNotNullParameter(terminatedTicketBinding, "<set-?>");
        this.binding = terminatedTicketBinding;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only viewCache is cleared. The binding and adapter fields keep their last values.
        clearViewCache();
    }



}
