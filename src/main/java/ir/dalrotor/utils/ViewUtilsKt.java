package ir.dalrotor.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.Locale;

import app.dalrotor.R;
import ir.dalrotor.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt {

    public static final float dpToPx(Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Unit 1 is dip, so 50 dp at density 2.0 gives 100 px.
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public static final View getContentView(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        View findViewById = activity.findViewById(16908290);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<View>(android.R.id.content)");
        return findViewById;
    }

    public static final boolean isKeyboardVisible(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Rect r = new Rect();
        getContentView(activity).getWindowVisibleDisplayFrame(r);
        // The keyboard counts as visible when the visible frame is more than 50 dp shorter than
        // the content view; smaller gaps are ignored.
        return getContentView(activity).getHeight() - r.height() > Math.round(dpToPx(activity, 50.0f));
    }

    // ---- visibility ----

    /** GONE. */
    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** GONE. */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** GONE. */
    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /** VISIBLE. */
    public static void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** VISIBLE. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** VISIBLE. */
    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** INVISIBLE: hidden but still taking its room. */
    public static void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** INVISIBLE: hidden but still taking its room. */
    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** VISIBLE when {@code visible}, else GONE. */
    public static void updateVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE when {@code visible}, else GONE. */
    public static void setVisibilityFlag(View view, boolean visible) {
        updateVisibility(view, visible);
    }

    // ---- theme colours ----

    /**
     * The colour a theme attribute such as R.attr.colorWhite holds in the context's theme. With
     * {@code resolveRefs} a reference to a colour resource is followed to the colour itself.
     */
    public static int getColorFromAttr(Context context, int attr, TypedValue typedValue, boolean resolveRefs) {
        context.getTheme().resolveAttribute(attr, typedValue, resolveRefs);
        return typedValue.data;
    }

    /**
     * The form with defaults: each set bit of {@code defaults} leaves an argument at its default,
     * bit 1 a new TypedValue and bit 2 resolving references.
     */
    public static int getColorFromAttr(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int defaults, Object unused) {
        return getColorFromAttr(context, attr,
                (defaults & 2) != 0 ? new TypedValue() : typedValue,
                (defaults & 4) != 0 || resolveRefs);
    }

    public static int getThemeColor(Context context, int attr) {
        return getColorFromAttr(context, attr, new TypedValue(), true);
    }

    /** Same as {@link #getColorFromAttr(Context, int, TypedValue, boolean, int, Object)}. */
    public static int resolveThemeColor(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int defaults, Object unused) {
        return getColorFromAttr(context, attr, typedValue, resolveRefs, defaults, unused);
    }

    /** Same as {@link #getColorFromAttr(Context, int, TypedValue, boolean, int, Object)}. */
    public static int resolveThemeAttribute(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int defaults, Object unused) {
        return getColorFromAttr(context, attr, typedValue, resolveRefs, defaults, unused);
    }

    /** Same as {@link #getColorFromAttr(Context, int, TypedValue, boolean, int, Object)}. */
    public static int getAttrColor(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int defaults, Object unused) {
        return getColorFromAttr(context, attr, typedValue, resolveRefs, defaults, unused);
    }

    /** Same as {@link #getColorFromAttr(Context, int, TypedValue, boolean, int, Object)}. */
    public static int resolveAttrColor(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int defaults, Object unused) {
        return getColorFromAttr(context, attr, typedValue, resolveRefs, defaults, unused);
    }

    /** A button the user can press. */
    public static void setEnabledButtonStyle(View button, Context context) {
        button.setEnabled(true);
        button.setAlpha(1f);
    }

    /** A button shown faded that cannot be pressed. */
    public static void setDisabledButtonStyle(View button, Context context) {
        button.setEnabled(false);
        button.setAlpha(0.5f);
    }

    // ---- currency codes ----

    /** Whether a currency code is the rial, written "rls" or (as shown) "irt", in any case. */
    public static boolean isRialCode(String currency) {
        return currency != null && (currency.equalsIgnoreCase("rls") || currency.equalsIgnoreCase("irt"));
    }

    public static boolean isRial(String currency) {
        return isRialCode(currency);
    }

    /** The only fiat currency the exchange holds is the rial. */
    public static boolean isFiat(String currency) {
        return isRialCode(currency);
    }

    public static boolean currencyMode(String currency) {
        return isRialCode(currency);
    }

    /** The code a currency is shown (and its icon named) under: "rls" becomes "irt". */
    public static String mapRlsToIrt(String currency) {
        return currency.equalsIgnoreCase("rls") ? "irt" : currency;
    }

    public static String toDisplayCurrency(String currency) {
        return mapRlsToIrt(currency);
    }

    public static String normalizeCurrency(String currency) {
        return mapRlsToIrt(currency);
    }

    /** Persian and Arabic-Indic digits become ASCII digits. */
    public static String normalizeArabicDigits(String text) {
        return JsonUtils.normalizeDigits(text);
    }

    /** A chart axis number in short form: 950, 1.2K, 3.4M, 5.6B. */
    public static String formatCompactNumber(long value) {
        long size = Math.abs(value);
        if (size < 1000) {
            return String.valueOf(value);
        }
        String[] units = {"K", "M", "B", "T"};
        double shown = value;
        int unit = -1;
        while (Math.abs(shown) >= 1000 && unit < units.length - 1) {
            shown /= 1000;
            unit++;
        }
        String text = String.format(Locale.US, "%.1f", shown);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }

    // ---- images ----

    /** Loads the picture at {@code url} into the view. */
    public static void loadImage(ImageView view, String url, Context context) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadImageUrl(ImageView view, String url, Context context) {
        loadImage(view, url, context);
    }

    /** Loads a drawable resource into the view. */
    public static void loadImageResource(ImageView view, int drawable, Context context) {
        Glide.with(context).load(drawable).into(view);
    }

    public static void loadDrawable(ImageView view, int drawable, Context context) {
        loadImageResource(view, drawable, context);
    }

    // ---- messages, keyboard, clipboard ----

    /** A short toast. */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A long toast. */
    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** A {@link CustomSnackbar} of the given look with the message, at the bottom of the view. */
    public static void showSnackbar(View view, SnackbarType type, String message) {
        new CustomSnackbar.Builder(view, type).setMessage(message).build().show();
    }

    /** Puts the text on the clipboard and says so. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        showMessage(context, context.getString(R.string.copy_successful));
    }

    /** Closes the soft keyboard that the view's window shows. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Closes the soft keyboard over a fragment's screen. */
    public static void hideKeyboardFromFragment(Fragment fragment) {
        View view = fragment.requireActivity().getCurrentFocus();
        if (view == null) {
            // Before onCreateView has returned the fragment has no view yet: any view of the window does.
            view = fragment.getView() != null ? fragment.getView() : new View(fragment.requireContext());
        }
        hideKeyboard(fragment.requireContext(), view);
    }

    public static void navigateToActivity(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
