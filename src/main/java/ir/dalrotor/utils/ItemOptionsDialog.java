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
import k.e0.d.l_2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Options sheet for a source/destination market item. Actions are reported through SheetResult,
 * and the argument type tells them apart: Boolean for favourite, String for trade, int -1 for
 * price alert.
 */
public final class ItemOptionsDialog extends DialogFragment {
    private DialogOptionsBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public static final Companion Companion = new Companion(null);
    public SheetResult sheetResult;
    private boolean favourite;
    private String source = "";
    private String destination = "";
    private String marketType = "";
    private String type = "";

    /**
     * Valid only after onCreateView has assigned binding.
     */
    public final DialogOptionsBinding getBinding() {
        DialogOptionsBinding dialogOptionsBinding = this.binding;
        if (dialogOptionsBinding != null) {
            return dialogOptionsBinding;
        }
        l_2.e(null);
        return null;
    }

    /**
     * Sends the desired new state, the inverse of the current favourite flag.
     */
    private final void onFavouriteClick(View it) {
        // The click handlers test the field directly, so an unbound sheetResult leads to the
        // try-again path instead of getSheetResult's failure branch.
        if (this.sheetResult != null) {
            getSheetResult().onSheetResult(!this.favourite);
        } else {
            showTryAgainAndDismiss();
        }
    }

    /**
     * Call only after bindSheetResult or setSheetResult.
     */
    public final SheetResult getSheetResult() {
        SheetResult sheetResult = this.sheetResult;
        if (sheetResult != null) {
            return sheetResult;
        }
        l_2.u("sheetResult");
        return null;
    }

    private final void onTradeClick(View it) {
        if (this.sheetResult != null) {
            getSheetResult().onSheetResult("startActivity");
        } else {
            showTryAgainAndDismiss();
        }
    }

    private final void onPriceAlertClick(View it) {
        if (this.sheetResult != null) {
            getSheetResult().onSheetResult(-1);
        } else {
            showTryAgainAndDismiss();
        }
    }

    private final void showTryAgainAndDismiss() {
        App.getInstance().showToast(x0(app.dalrotor.R.string.try_again));
        w2();
    }

    @Override
    public void W0(Bundle savedInstanceState) {
        super.W0(savedInstanceState);
        Bundle it = T();
        if (it != null) {
            String string = it.getString("src", "");
            l_2.g(string, "it.getString(\"src\", \"\")");
            setSource(string);
            String string2 = it.getString("dst", "");
            l_2.g(string2, "it.getString(\"dst\", \"\")");
            setDestination(string2);
            setFavourite(it.getBoolean("fav", false));
            String string3 = it.getString("type", "");
            l_2.g(string3, "it.getString(\"type\", \"\")");
            setType(string3);
            String string4 = it.getString("market_type", "");
            l_2.g(string4, "it.getString(\"market_type\", \"\")");
            setMarketType(string4);
        }
    }

    public final void setSource(String source) {
        l_2.h(source, "<set-?>");
        this.source = source;
    }

    public final void setDestination(String destination) {
        l_2.h(destination, "<set-?>");
        this.destination = destination;
    }

    public final void setType(String type) {
        l_2.h(type, "<set-?>");
        this.type = type;
    }

    public final void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public final void setMarketType(String marketType) {
        l_2.h(marketType, "<set-?>");
        this.marketType = marketType;
    }

    public final void bindSheetResult(SheetResult sheetResult) {
        l_2.h(sheetResult, "sheetResult");
        setSheetResult(sheetResult);
    }

    public final void setSheetResult(SheetResult sheetResult) {
        l_2.h(sheetResult, "<set-?>");
        this.sheetResult = sheetResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        l_2.h(inflater, "inflater");
        this.binding = DialogOptionsBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        l_2.g(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        l_2.h(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Locale.ROOT keeps upper-casing independent of the device locale, for example the Turkish
        // dotted i.
        getBinding().txtSrc.setText(this.source.toUpperCase(Locale.ROOT));
        TextView textView = getBinding().txtDst;
        k.e0.d.b0 stringCompanionObject = k.e0.d.b0.a;
        // Only the destination is normalized, both for this " /XYZ" label and for its icon URL.
        // The source is used as passed.
        String format = String.format(" /%s", Arrays.copyOf(new Object[]{ExtensionsKt.normalizeCurrency(this.destination).toUpperCase(Locale.ROOT)}, 1));
        l_2.g(format, "format(format, *args)");
        textView.setText(format);
        CircleImageView circleImageView = getBinding().imgSrc;
        l_2.g(circleImageView, "binding.imgSrc");
        int i = 0;
        Context it = getBinding().imgSrc.getContext();
        l_2.g(it, "binding.imgSrc.context");
        ExtensionsKt.loadImage(circleImageView, "https://cdn.app.example/crypto/" + this.source + ".png", it);
        AppCompatImageView appCompatImageView = getBinding().imgDst;
        l_2.g(appCompatImageView, "binding.imgDst");
        Context it2 = getBinding().imgSrc.getContext();
        l_2.g(it2, "binding.imgSrc.context");
        ExtensionsKt.loadImage(appCompatImageView, "https://cdn.app.example/crypto/" + ExtensionsKt.normalizeCurrency(this.destination) + ".png", it2);
        // The "on" star is drawn with its own colours, so any earlier tint is cleared. The "off"
        // star is tinted with colorWhite.
        if (this.favourite) {
            getBinding().txtFav.setText(x0(app.dalrotor.R.string.remove_from_favourites));
            getBinding().imgFav.clearColorFilter();
            ImageView imageView = getBinding().imgFav;
            l_2.g(imageView, "binding.imgFav");
            Context it3 = getBinding().imgFav.getContext();
            l_2.g(it3, "binding.imgFav.context");
            ExtensionsKt.loadDrawable(imageView, app.dalrotor.R.drawable.ic_star_on_24, it3);
        } else {
            getBinding().txtFav.setText(x0(app.dalrotor.R.string.add_to_favourites));
            ImageView imageView2 = getBinding().imgFav;
            Context it4 = a2();
            l_2.g(it4, "requireContext()");
            imageView2.setColorFilter(ExtensionsKt.resolveAttrColor(it4, app.dalrotor.R.attr.colorWhite, null, false, 6, null));
            ImageView imageView3 = getBinding().imgFav;
            l_2.g(imageView3, "binding.imgFav");
            Context it5 = getBinding().imgFav.getContext();
            l_2.g(it5, "binding.imgFav.context");
            ExtensionsKt.loadDrawable(imageView3, app.dalrotor.R.drawable.ic_star_off_white_24, it5);
        }
        // An empty type hides the move actions. Its divider is made invisible rather than gone, so
        // it keeps its layout space.
        if (this.type.length() == 0) {
            i = 1;
        }
        if (i != 0) {
            Group group = getBinding().groupMove;
            l_2.g(group, "binding.groupMove");
            ExtensionsKt.gone(group);
            View view2 = getBinding().viewLineFav;
            l_2.g(view2, "binding.viewLineFav");
            ExtensionsKt.invisible(view2);
        }
        // Exact, case-sensitive match. Only "Binance" hides the price-alert action.
        if (l_2.c(this.marketType, "Binance")) {
            Group group2 = getBinding().groupPriceAlert;
            l_2.g(group2, "binding.groupPriceAlert");
            ExtensionsKt.gone(group2);
        }
        // Listeners are attached last, after every view reflects the argument state.
        getBinding().layoutFav.setOnClickListener(v -> onFavouriteClick(v));
        getBinding().layoutTrade.setOnClickListener(v -> onTradeClick(v));
        getBinding().layoutPriceAlert.setOnClickListener(v -> onPriceAlertClick(v));
    }

    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void d1() {
        super.d1();
        clearViews();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The bundle keys here must match the ones W0 reads back. Passing "" for type hides the
         * move actions.
         */
        public final ItemOptionsDialog newInstance(String src, String dst, String type, boolean favourite, String market_type) {
            l_2.h(src, "src");
            l_2.h(dst, "dst");
            l_2.h(type, "type");
            l_2.h(market_type, "market_type");
            ItemOptionsDialog dialog = new ItemOptionsDialog();
            Bundle bundle = new Bundle();
            bundle.putString("src", src);
            bundle.putString("dst", dst);
            bundle.putBoolean("fav", favourite);
            bundle.putString("type", type);
            bundle.putString("market_type", market_type);
            dialog.g2(bundle);
            return dialog;
        }

        public /* synthetic */ Companion(k.e0.d.g_2 defaultConstructorMarker) {
            this();
        }
    }
}
