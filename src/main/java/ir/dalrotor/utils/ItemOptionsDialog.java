/*
 * Shows a dialog for one market pair, with the source and destination codes and icons plus a
 * favourite row, a move row and a price-alert row. Values enter through newInstance, which stores
 * them in the fragment's argument Bundle. onCreate copies them into fields, onCreateView inflates
 * the binding, and onViewCreated fills the views and wires the three rows. Each row click goes to
 * the SheetResult the host binds with bindSheetResult; a click before binding shows a try-again
 * toast and closes the dialog. The move row is hidden when type is empty, and the price-alert row
 * is hidden when marketType equals one fixed market name.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.dalrotor.App;
import ir.dalrotor.binding.DialogOptionsBinding;
import ir.dalrotor.callbacks.SheetResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Options sheet for a source/destination market item. Actions are reported through SheetResult,
 * and the argument type tells them apart: Boolean for favourite, int -1 for the move row (layoutTrade,
 * in groupMove), String for price alert.
 */
public final class ItemOptionsDialog extends DialogFragment {
    /**
     * Set only in onCreateView and never cleared here, so getBinding fails before the view is
     * inflated.
     */
    private DialogOptionsBinding binding;
    /**
     * This class only clears the map, in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public static final Companion Companion = new Companion(null);
    /**
     * Null until bindSheetResult or setSheetResult runs; every click handler checks this field
     * before using it.
     */
    public SheetResult sheetResult;
    private boolean favourite;
    /**
     * Empty defaults keep the fields non-null when the dialog is created without arguments.
     */
    private String source = "";
    private String destination = "";
    private String marketType = "";
    private String type = "";

    public final DialogOptionsBinding getBinding() {
        DialogOptionsBinding dialogOptionsBinding = this.binding;
        if (dialogOptionsBinding != null) {
            return dialogOptionsBinding;
        }
        // checkNotNull(null) always throws, so reaching here means the binding was read before
        // onCreateView.
        Intrinsics.checkNotNull(null);
        return null;
    }

    /**
     * Reports the wanted new state, which is the inverse of the current one: a favourite pair
     * reports false. The dialog does not close itself after reporting.
     */
    private final void onFavouriteClick(View it) {
        if (this.sheetResult != null) {
            getSheetResult().onSheetResult(!this.favourite);
        } else {
            showTryAgainAndDismiss();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException while the field is null. The handlers test the
     * field first, so they never reach the throw.
     */
    public final SheetResult getSheetResult() {
        SheetResult sheetResult = this.sheetResult;
        if (sheetResult != null) {
            return sheetResult;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        return null;
    }

    private final void onTradeClick(View it) {
        if (this.sheetResult != null) {
            getSheetResult().onSheetResult(-1);
        } else {
            showTryAgainAndDismiss();
        }
    }

    private final void onPriceAlertClick(View it) {
        if (this.sheetResult != null) {
            getSheetResult().onSheetResult("startActivity");
        } else {
            showTryAgainAndDismiss();
        }
    }

    private final void showTryAgainAndDismiss() {
        App.getInstance().showToast(getString(app.dalrotor.R.string.try_again));
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only when the dialog was built without newInstance; the fields then keep their
        // empty defaults and favourite stays false.
        Bundle it = getArguments();
        if (it != null) {
            // Bundle.getString with a default returns "" for an absent or null key, so the
            // not-null checks after each read cannot fail.
            String string = it.getString("src", "");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"src\", \"\")");
            setSource(string);
            String string2 = it.getString("dst", "");
            Intrinsics.checkNotNullExpressionValue(string2, "it.getString(\"dst\", \"\")");
            setDestination(string2);
            setFavourite(it.getBoolean("fav", false));
            String string3 = it.getString("type", "");
            Intrinsics.checkNotNullExpressionValue(string3, "it.getString(\"type\", \"\")");
            setType(string3);
            String string4 = it.getString("market_type", "");
            Intrinsics.checkNotNullExpressionValue(string4, "it.getString(\"market_type\", \"\")");
            setMarketType(string4);
        }
    }

    public final void setSource(String source) {
        // Each setter throws on a null argument, so these fields are never null.
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        this.source = source;
    }

    public final void setDestination(String destination) {
        Intrinsics.checkNotNullParameter(destination, "<set-?>");
        this.destination = destination;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public final void setMarketType(String marketType) {
        Intrinsics.checkNotNullParameter(marketType, "<set-?>");
        this.marketType = marketType;
    }

    /**
     * Call this after creating the dialog and before the user can click; it only delegates to
     * setSheetResult.
     */
    public final void bindSheetResult(SheetResult sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
        setSheetResult(sheetResult);
    }

    public final void setSheetResult(SheetResult sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "<set-?>");
        this.sheetResult = sheetResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned root itself.
        this.binding = DialogOptionsBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Locale.ROOT keeps the upper-casing of the codes independent of the device language.
        getBinding().txtSrc.setText(this.source.toUpperCase(Locale.ROOT));
        TextView textView = getBinding().txtDst;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The destination is normalized before display, so a destination of "rls" shows as " /IRT"
        // after the source code.
        String format = String.format(" /%s", Arrays.copyOf(new Object[]{ViewUtilsKt.normalizeCurrency(this.destination).toUpperCase(Locale.ROOT)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        CircleImageView circleImageView = getBinding().imgSrc;
        Intrinsics.checkNotNullExpressionValue(circleImageView, "binding.imgSrc");
        int i = 0;
        Context it = getBinding().imgSrc.getContext();
        Intrinsics.checkNotNullExpressionValue(it, "binding.imgSrc.context");
        // The source code goes into the icon URL as passed, while the destination is normalized
        // first, so a rial destination loads the "irt" icon.
        ViewUtilsKt.loadImage(circleImageView, "https://cdn.app.example/crypto/" + this.source + ".png", it);
        AppCompatImageView appCompatImageView = getBinding().imgDst;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.imgDst");
        Context it2 = getBinding().imgSrc.getContext();
        Intrinsics.checkNotNullExpressionValue(it2, "binding.imgSrc.context");
        ViewUtilsKt.loadImage(appCompatImageView, "https://cdn.app.example/crypto/" + ViewUtilsKt.normalizeCurrency(this.destination) + ".png", it2);
        // Favourite pairs get the remove text and the untinted "on" star; others get the add text
        // and an "off" star tinted with the theme's colorWhite.
        if (this.favourite) {
            getBinding().txtFav.setText(getString(app.dalrotor.R.string.remove_from_favourites));
            getBinding().imgFav.clearColorFilter();
            ImageView imageView = getBinding().imgFav;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgFav");
            Context it3 = getBinding().imgFav.getContext();
            Intrinsics.checkNotNullExpressionValue(it3, "binding.imgFav.context");
            ViewUtilsKt.loadDrawable(imageView, app.dalrotor.R.drawable.ic_star_on_24, it3);
        } else {
            getBinding().txtFav.setText(getString(app.dalrotor.R.string.add_to_favourites));
            ImageView imageView2 = getBinding().imgFav;
            Context it4 = requireContext();
            Intrinsics.checkNotNullExpressionValue(it4, "requireContext()");
            // defaults 6 sets bits 2 and 4. 6 & 2 puts a fresh TypedValue in place of the null,
            // and 6 & 4 turns on reference resolving, so the false argument is overridden.
            imageView2.setColorFilter(ViewUtilsKt.resolveAttrColor(it4, app.dalrotor.R.attr.colorWhite, null, false, 6, null));
            ImageView imageView3 = getBinding().imgFav;
            Intrinsics.checkNotNullExpressionValue(imageView3, "binding.imgFav");
            Context it5 = getBinding().imgFav.getContext();
            Intrinsics.checkNotNullExpressionValue(it5, "binding.imgFav.context");
            ViewUtilsKt.loadDrawable(imageView3, app.dalrotor.R.drawable.ic_star_off_white_24, it5);
        }
        // i works as a flag: 1 when type is empty, 0 otherwise.
        if (this.type.length() == 0) {
            i = 1;
        }
        if (i != 0) {
            Group group = getBinding().groupMove;
            Intrinsics.checkNotNullExpressionValue(group, "binding.groupMove");
            // The move group leaves the layout, while viewLineFav only turns invisible and keeps
            // its room.
            ViewUtilsKt.gone(group);
            View view2 = getBinding().viewLineFav;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.viewLineFav");
            ViewUtilsKt.invisible(view2);
        }
        // areEqual compares by value and tolerates null; the price-alert group is hidden only for
        // this exact market type string.
        if (Intrinsics.areEqual(this.marketType, "Binance")) {
            Group group2 = getBinding().groupPriceAlert;
            Intrinsics.checkNotNullExpressionValue(group2, "binding.groupPriceAlert");
            ViewUtilsKt.gone(group2);
        }
        // Listeners sit on the whole row layouts, so a tap anywhere in a row counts.
        getBinding().layoutFav.setOnClickListener(v -> onFavouriteClick(v));
        getBinding().layoutTrade.setOnClickListener(v -> onTradeClick(v));
        getBinding().layoutPriceAlert.setOnClickListener(v -> onPriceAlertClick(v));
    }

    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is cleared; binding keeps pointing at the old views until the next
        // onCreateView replaces it.
        clearViews();
    }

    /** Same as Companion.newInstance, for Kotlin callers. */
    public static ItemOptionsDialog newInstance(String src, String dst, String type, boolean favourite, String market_type) {
        return Companion.newInstance(src, dst, type, favourite, market_type);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Rejects null strings and stores every value in the argument Bundle under the keys
         * onCreate reads, so the values come back when the system recreates the fragment.
         */
        public final ItemOptionsDialog newInstance(String src, String dst, String type, boolean favourite, String market_type) {
            Intrinsics.checkNotNullParameter(src, "src");
            Intrinsics.checkNotNullParameter(dst, "dst");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(market_type, "market_type");
            ItemOptionsDialog dialog = new ItemOptionsDialog();
            Bundle bundle = new Bundle();
            bundle.putString("src", src);
            bundle.putString("dst", dst);
            bundle.putBoolean("fav", favourite);
            bundle.putString("type", type);
            bundle.putString("market_type", market_type);
            dialog.setArguments(bundle);
            return dialog;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
