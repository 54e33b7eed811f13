/*
 * Gives typed access to the views of the add-bank-card sheet layout, whose root is a
 * NestedScrollView. inflate creates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves five ids in a fixed order, throws at the
 * first one that finds no view, and builds the binding only once all five resolve.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AddBankCardSheetBinding implements androidx.viewbinding.ViewBinding {
    private final NestedScrollView rootView;

    public final MaterialButton addButton;

    public final RecyclerView rvList;

    /**
     * A MaterialButton despite its name, so the view at tv_notice must be a MaterialButton or the
     * assignment in bind throws ClassCastException.
     */
    public final MaterialButton tvNotice;

    public final TextView tvTitle;

    private AddBankCardSheetBinding(NestedScrollView rootView, MaterialButton addBtn,
            MaterialCardView ivTopLnd, RecyclerView rvList, MaterialButton tvNotice,
            TextView tvTitle) {
        this.rootView = rootView;
        this.addButton = addBtn;
        this.rvList = rvList;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static AddBankCardSheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, while the parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_add_bank_card_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddBankCardSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.add_btn;
            MaterialButton addBtn = rootView.findViewById(id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.iv_top_lnd;
            MaterialCardView ivTopLnd = rootView.findViewById(id);
            if (ivTopLnd == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            MaterialButton tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AddBankCardSheetBinding((NestedScrollView) rootView, addBtn, ivTopLnd,
                    rvList, tvNotice, tvTitle);
        }
        // id holds the last id tried, so if add_btn resolves but iv_top_lnd does not, the message
        // names iv_top_lnd as resolved by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
