/*
 * Gives typed access to the views of the profile screen, whose root is a CoordinatorLayout.
 * inflate creates the layout and hands its root to bind. bind looks up a long, fixed list of ids
 * one after another and throws at the first id that finds no view, naming it. Resolved views are
 * passed positionally to the private constructor, which stores a subset of them in public final
 * fields. The view at the include id is wrapped in a nested FailedStateBinding. Several fields
 * have names that differ from their ids, so the id to change in the layout is the one used in
 * bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProfileBinding implements androidx.viewbinding.ViewBinding {
    private final CoordinatorLayout rootView;

    public final RecyclerView bankAccountsRecyclerView;

    public final RecyclerView bankCardsRecyclerView;

    public final MaterialButton btnAddBankAccount;

    public final MaterialButton btnAddBankCard;

    public final MaterialButton btnEditMobile;

    public final MaterialButton btnUserLevel;

    public final TextView fee;

    public final ImageView imvMedal;

    /**
     * Nested binding that FailedStateBinding.bind builds from the view at the include id, created
     * partway through this class's bind.
     */
    public final FailedStateBinding include;

    public final ImageView l1;

    public final ImageView l2;

    public final ImageView l3;

    /**
     * Declared as a plain View, so any view type at line_email satisfies bind, and the same holds
     * for line_user_name.
     */
    public final View lineEmail;

    public final View lineUserName;

    public final TextView noAccounts;

    public final TextView noCards;

    /**
     * Filled from the dalrotor id, not from an id matching the field name.
     */
    public final ConstraintLayout brandLayout;

    /**
     * Looked up under the nv_prifle id.
     */
    public final NestedScrollView nvProfile;

    public final TextView phone;

    public final LinearProgressIndicator progressAddAccount;

    public final LinearProgressIndicator progressAddCard;

    /**
     * The view at shimmer_profile must be a ShimmerFrameLayout from the Facebook shimmer library,
     * matching this field's type.
     */
    public final ShimmerFrameLayout shimmerProfile;

    /**
     * Looked up under the spetial id.
     */
    public final ConstraintLayout spetialLayout;

    public final TextView title;

    public final Toolbar toolbar;

    public final TextView tradeValue;

    public final RelativeLayout tradeValueLayout;

    /**
     * Looked up under the traider id.
     */
    public final ConstraintLayout traiderLayout;

    public final TextView txtUserEmail;

    public final TextView txtUserName;

    public final MaterialButton upgrade;

    /**
     * Arguments are positional and many share a type, such as the runs of TextViews and
     * ImageViews, so the call in bind must list them in exactly this order. Swapping two of the
     * same type still compiles and silently fills fields with the wrong views.
     */
    private ProfileBinding(CoordinatorLayout rootView, RecyclerView bankAccountsRecyclerView,
            RecyclerView bankCardsRecyclerView, MaterialButton btnAddBankAccount,
            MaterialButton btnAddBankCard, MaterialButton btnEditMobile, MaterialButton btnUserLevel,
            ConstraintLayout constraintLayout2, TextView fee,
            TextView feeWord, ImageView imvMedal, ImageView imvBrand,
            ImageView imvSpetial, ImageView imvTrader, ImageView imvUserIcon,
            FailedStateBinding include, ImageView l1, ImageView l2, ImageView l3,
            View lineEmail, View lineUserName, TextView noAccounts,
            TextView noCards, ConstraintLayout brandLayout, NestedScrollView nvPrifle,
            TextView phone, TextView profileToolbarTitle, LinearProgressIndicator progressAddAccount,
            LinearProgressIndicator progressAddCard, ShimmerFrameLayout shimmerProfile,
            ConstraintLayout spetial, TextView title, Toolbar toolbar,
            TextView tradeValue, RelativeLayout tradeValueLayout,
            TextView tradeValueWord, ConstraintLayout traider,
            TextView txtBrand, TextView txtSpetial, TextView txtTrader,
            TextView txtUserEmail, TextView txtUserName, MaterialButton upgrade,
            View viewThree, View viewFour) {
        // Each field is final and assigned once here, and the class has no setters, so the
        // references stay fixed for the binding's lifetime.
        this.rootView = rootView;
        this.bankAccountsRecyclerView = bankAccountsRecyclerView;
        this.bankCardsRecyclerView = bankCardsRecyclerView;
        this.btnAddBankAccount = btnAddBankAccount;
        this.btnAddBankCard = btnAddBankCard;
        this.btnEditMobile = btnEditMobile;
        this.btnUserLevel = btnUserLevel;
        this.fee = fee;
        this.imvMedal = imvMedal;
        this.include = include;
        this.l1 = l1;
        this.l2 = l2;
        this.l3 = l3;
        this.lineEmail = lineEmail;
        this.lineUserName = lineUserName;
        this.noAccounts = noAccounts;
        this.noCards = noCards;
        this.brandLayout = brandLayout;
        // The parameter is nvPrifle, and the field it fills is nvProfile.
        this.nvProfile = nvPrifle;
        this.phone = phone;
        this.progressAddAccount = progressAddAccount;
        this.progressAddCard = progressAddCard;
        this.shimmerProfile = shimmerProfile;
        // The spetial argument fills spetialLayout, just as traider below fills traiderLayout.
        this.spetialLayout = spetial;
        this.title = title;
        this.toolbar = toolbar;
        this.tradeValue = tradeValue;
        this.tradeValueLayout = tradeValueLayout;

        this.traiderLayout = traider;
        this.txtUserEmail = txtUserEmail;
        this.txtUserName = txtUserName;
        this.upgrade = upgrade;
    }

    /**
     * Returns the same CoordinatorLayout that bind received and cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the returned root stands alone and carries no
     * layout parameters from a container.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes inflate return the CoordinatorLayout root itself. With
        // attachToParent true the parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup here is required, whether or not the view ends up in a field. If any id in the
     * list finds no view, bind throws instead of returning a partial binding.
     */
    public static ProfileBinding bind(View rootView) {
        int id;
        // The labeled block sends each failed lookup to the single error path after it. id is
        // reassigned just before each findViewById, so on exit it holds the id that failed.
        missingId: {
            id = R.id.bank_accounts_recycler_view;
            RecyclerView bankAccountsRecyclerView = rootView.findViewById(id);
            if (bankAccountsRecyclerView == null) {
                break missingId;
            }

            id = R.id.bank_cards_recycler_view;
            RecyclerView bankCardsRecyclerView = rootView.findViewById(id);
            if (bankCardsRecyclerView == null) {
                break missingId;
            }

            id = R.id.btn_add_bank_account;
            MaterialButton btnAddBankAccount = rootView.findViewById(id);
            if (btnAddBankAccount == null) {
                break missingId;
            }

            id = R.id.btn_add_bank_card;
            MaterialButton btnAddBankCard = rootView.findViewById(id);
            if (btnAddBankCard == null) {
                break missingId;
            }

            id = R.id.btn_edit_mobile;
            MaterialButton btnEditMobile = rootView.findViewById(id);
            if (btnEditMobile == null) {
                break missingId;
            }

            id = R.id.btn_user_level;
            MaterialButton btnUserLevel = rootView.findViewById(id);
            if (btnUserLevel == null) {
                break missingId;
            }

            // The view at this id must be a ConstraintLayout. As with every typed lookup here, the
            // assignment from findViewById throws ClassCastException if the view has another type.
            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = rootView.findViewById(id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.fee;
            TextView fee = rootView.findViewById(id);
            if (fee == null) {
                break missingId;
            }



            // The local keeps the id's underscore spelling and is passed as the feeWord argument.
            id = R.id.fee_word;
            TextView fee_word = rootView.findViewById(id);
            if (fee_word == null) {
                break missingId;
            }

            id = R.id.imv_medal;
            ImageView imvMedal = rootView.findViewById(id);
            if (imvMedal == null) {
                break missingId;
            }


            // The variable is imvBrand, but the id is imv_dalrotor. The same mismatch applies to
            // brandLayout and txtBrand below.
            id = R.id.imv_dalrotor;
            ImageView imvBrand = rootView.findViewById(id);
            if (imvBrand == null) {
                break missingId;
            }

            id = R.id.imv_spetial;
            ImageView imvSpetial = rootView.findViewById(id);
            if (imvSpetial == null) {
                break missingId;
            }

            id = R.id.imv_trader;
            ImageView imvTrader = rootView.findViewById(id);
            if (imvTrader == null) {
                break missingId;
            }

            id = R.id.imv_user_icon;
            ImageView imvUserIcon = rootView.findViewById(id);
            if (imvUserIcon == null) {
                break missingId;
            }

            // Looked up as a plain View and checked for null first, so FailedStateBinding.bind is
            // only handed a non-null view.
            id = R.id.include;
            View include = rootView.findViewById(id);
            if (include == null) {
                break missingId;
            }
            // Runs between lookups, so anything FailedStateBinding.bind throws escapes before the
            // ids after include are checked.
            FailedStateBinding binding_include = FailedStateBinding.bind(include);

            id = R.id.l1;
            ImageView l1 = rootView.findViewById(id);
            if (l1 == null) {
                break missingId;
            }

            id = R.id.l2;
            ImageView l2 = rootView.findViewById(id);
            if (l2 == null) {
                break missingId;
            }

            id = R.id.l3;
            ImageView l3 = rootView.findViewById(id);
            if (l3 == null) {
                break missingId;
            }

            id = R.id.line_email;
            View lineEmail = rootView.findViewById(id);
            if (lineEmail == null) {
                break missingId;
            }

            id = R.id.line_user_name;
            View lineUserName = rootView.findViewById(id);
            if (lineUserName == null) {
                break missingId;
            }

            id = R.id.no_accounts;
            TextView noAccounts = rootView.findViewById(id);
            if (noAccounts == null) {
                break missingId;
            }

            id = R.id.no_cards;
            TextView noCards = rootView.findViewById(id);
            if (noCards == null) {
                break missingId;
            }

            id = R.id.dalrotor;
            ConstraintLayout brandLayout = rootView.findViewById(id);
            if (brandLayout == null) {
                break missingId;
            }

            id = R.id.nv_prifle;
            NestedScrollView nvProfile = rootView.findViewById(id);
            if (nvProfile == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.profile_toolbar_title;
            TextView profileToolbarTitle = rootView.findViewById(id);
            if (profileToolbarTitle == null) {
                break missingId;
            }

            // progress_add_account and progress_add_card must both hold Material
            // LinearProgressIndicator views, matching the field types.
            id = R.id.progress_add_account;
            LinearProgressIndicator progressAddAccount = rootView.findViewById(id);
            if (progressAddAccount == null) {
                break missingId;
            }

            id = R.id.progress_add_card;
            LinearProgressIndicator progressAddCard = rootView.findViewById(id);
            if (progressAddCard == null) {
                break missingId;
            }

            id = R.id.shimmer_profile;
            ShimmerFrameLayout shimmerProfile = rootView.findViewById(id);
            if (shimmerProfile == null) {
                break missingId;
            }

            id = R.id.spetial;
            ConstraintLayout spetial = rootView.findViewById(id);
            if (spetial == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The view at R.id.toolbar must be the androidx appcompat Toolbar, not
            // android.widget.Toolbar, because the local and the field use the appcompat type.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The locals for the trade_value ids keep underscores and are the values passed as
            // tradeValue, tradeValueLayout and tradeValueWord.
            id = R.id.trade_value;
            TextView trade_value = rootView.findViewById(id);
            if (trade_value == null) {
                break missingId;
            }

            id = R.id.trade_value_layout;
            RelativeLayout trade_value_layout = rootView.findViewById(id);
            if (trade_value_layout == null) {
                break missingId;
            }

            id = R.id.trade_value_word;
            TextView trade_value_word = rootView.findViewById(id);
            if (trade_value_word == null) {
                break missingId;
            }


            id = R.id.traider;
            ConstraintLayout traider = rootView.findViewById(id);
            if (traider == null) {
                break missingId;
            }

            id = R.id.txt_dalrotor;
            TextView txtBrand = rootView.findViewById(id);
            if (txtBrand == null) {
                break missingId;
            }

            id = R.id.txt_spetial;
            TextView txtSpetial = rootView.findViewById(id);
            if (txtSpetial == null) {
                break missingId;
            }

            id = R.id.txt_trader;
            TextView txtTrader = rootView.findViewById(id);
            if (txtTrader == null) {
                break missingId;
            }

            id = R.id.txt_user_email;
            TextView txtUserEmail = rootView.findViewById(id);
            if (txtUserEmail == null) {
                break missingId;
            }

            id = R.id.txt_user_name;
            TextView txtUserName = rootView.findViewById(id);
            if (txtUserName == null) {
                break missingId;
            }

            id = R.id.upgrade;
            MaterialButton upgrade = rootView.findViewById(id);
            if (upgrade == null) {
                break missingId;
            }

            // The ids view3 and view4 fill the locals viewThree and viewFour. Both are plain
            // Views, so only their presence is checked.
            id = R.id.view3;
            View viewThree = rootView.findViewById(id);
            if (viewThree == null) {
                break missingId;
            }

            id = R.id.view4;
            View viewFour = rootView.findViewById(id);
            if (viewFour == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list. For example, fee,
            // fee_word and imvMedal sit between constraintLayout2 and imvBrand. The root is cast
            // without a check, so a root that is not a CoordinatorLayout throws ClassCastException
            // here, after every lookup has passed.
            return new ProfileBinding((CoordinatorLayout) rootView, bankAccountsRecyclerView,
                    bankCardsRecyclerView, btnAddBankAccount, btnAddBankCard, btnEditMobile,
                    btnUserLevel, constraintLayout2, fee, fee_word, imvMedal, imvBrand, imvSpetial,
                    imvTrader, imvUserIcon, binding_include, l1, l2,
                    l3, lineEmail, lineUserName, noAccounts, noCards, brandLayout,
                    nvProfile, phone, profileToolbarTitle, progressAddAccount, progressAddCard,
                    shimmerProfile, spetial, title, toolbar, trade_value,
                    trade_value_layout, trade_value_word, traider, txtBrand, txtSpetial,
                    txtTrader, txtUserEmail, txtUserName, upgrade, viewThree, viewFour);
        }
        // Reached only through a break, so id is the first id in the list that found no view. For
        // example, if every id through nv_prifle resolves but phone does not, the message names
        // phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
