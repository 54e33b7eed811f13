/*
 * Gives typed access to the views of the cancel-order bottom sheet layout, so callers reach each
 * widget through a final field instead of repeated lookups. Callers use inflate, which builds the
 * view tree from the layout resource, attaches it to a parent if asked, and passes it to bind.
 * bind resolves each required child by id in a fixed order and calls the private constructor only
 * once every lookup has succeeded. A binding therefore never holds a null view, and its fields
 * keep pointing at the same views for its whole life; getRoot returns the inflated top view.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implementing ViewBinding lets generic code fetch the root through getRoot, while the public
 * fields give direct typed access to the children bind found.
 */
public final class CancelOrderBottomSheetBinding implements ViewBinding {
    public final MaterialButton btnCancel;
    public final MaterialButton btnSubmitCancelOrder;
    public final RelativeLayout firstLayout;
    public final ImageView ivIconDst;
    public final ImageView ivIconSrc;
    public final RelativeLayout layoutWarning;
    public final TextView openOrderAmount;
    public final TextView openOrderDstFullName;
    public final TextView openOrderMarketPair;
    public final TextView openOrderMatchedAmount;
    public final TextView openOrderPrice;
    public final TextView openOrderSideAndType;
    public final TextView openOrderSrcFullName;
    /**
     * Kept private and exposed only through getRoot, which narrows the return type to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final LinearLayout secondLayout;
    public final TextView tvCurrency;
    public final MaterialTextView tvDescription;
    public final TextView tvSrcCurrency;
    public final MaterialTextView tvTitle;

    /**
     * Assignment is purely positional: the root is the first argument, firstLayout the fourth,
     * ivIconDst the eighth and secondLayout the nineteenth. The argument order at bind's single
     * call must therefore match this parameter list exactly, or views would land in the wrong
     * fields without any compile error where the types agree.
     */
    private CancelOrderBottomSheetBinding(RelativeLayout relativeLayout, MaterialButton materialButton, MaterialButton materialButton2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, ImageView imageView, RelativeLayout relativeLayout4, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, RelativeLayout relativeLayout6, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView8, MaterialTextView materialTextView, TextView textView9, MaterialTextView materialTextView2, View view) {
        // The root comes from the first argument, which bind fills with the cast top view of the
        // layout rather than a looked-up child.
        this.rootView = relativeLayout;
        this.btnCancel = materialButton;
        this.btnSubmitCancelOrder = materialButton2;
        this.firstLayout = relativeLayout2;
        this.ivIconDst = imageView2;
        this.ivIconSrc = imageView3;
        this.layoutWarning = relativeLayout5;
        this.openOrderAmount = textView;
        this.openOrderDstFullName = textView2;
        this.openOrderMarketPair = textView3;
        this.openOrderMatchedAmount = textView4;
        this.openOrderPrice = textView5;
        this.openOrderSideAndType = textView6;
        this.openOrderSrcFullName = textView7;
        this.secondLayout = linearLayout2;
        this.tvCurrency = textView8;
        this.tvDescription = materialTextView;
        this.tvSrcCurrency = textView9;
        this.tvTitle = materialTextView2;
    }

    /**
     * The covariant return type lets callers use RelativeLayout methods on the root without a
     * cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates fragment_cancel_order_bottomsheet against the given parent but never attaches it
     * during inflation; attaching happens only through the explicit addView when z is true. With z
     * true the parent must be non-null, because addView is called on it. The binding from bind is
     * returned in both cases.
     */
    public static CancelOrderBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false makes inflate return the layout's own top view rather than the parent,
        // which bind needs for its root cast. The parent, when given, still supplies layout
        // parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_cancel_order_bottomsheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each required child in a fixed order, each lookup nested inside the previous null
     * check, so the first missing id stops the search. Before each lookup i is set to that id, so
     * if the final throw is reached, i names exactly the view that was not found. For example, if
     * tv_currency is absent, every lookup through topLayout succeeds, i is R.id.tv_currency, and
     * the exception message carries that resource name.
     */
    public static CancelOrderBottomSheetBinding bind(View view) {
        int i = R.id.btn_cancel;
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.btn_cancel);
        if (materialButton != null) {
            i = R.id.btn_submit_cancel_order;
            MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.btn_submit_cancel_order);
            if (materialButton2 != null) {
                i = R.id.firstLayout;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.firstLayout);
                if (relativeLayout != null) {
                    // The top view itself is cast, not searched for, so the layout's top element
                    // must be a RelativeLayout. Otherwise this cast throws ClassCastException
                    // after the first three lookups succeed, instead of the missing-view
                    // exception.
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    i = R.id.icon_alert;
                    ImageView imageView = (ImageView) view.findViewById(R.id.icon_alert);
                    if (imageView != null) {
                        i = R.id.icons;
                        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.icons);
                        if (relativeLayout2 != null) {
                            i = R.id.iv_icon_dst;
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_icon_dst);
                            if (imageView2 != null) {
                                i = R.id.iv_icon_src;
                                ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_icon_src);
                                if (imageView3 != null) {
                                    i = R.id.layout_warning;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.layout_warning);
                                    if (relativeLayout3 != null) {
                                        i = R.id.open_order_amount;
                                        TextView textView = (TextView) view.findViewById(R.id.open_order_amount);
                                        if (textView != null) {
                                            i = R.id.open_order_dst_full_name;
                                            TextView textView2 = (TextView) view.findViewById(R.id.open_order_dst_full_name);
                                            if (textView2 != null) {
                                                i = R.id.open_order_market_pair;
                                                TextView textView3 = (TextView) view.findViewById(R.id.open_order_market_pair);
                                                if (textView3 != null) {
                                                    i = R.id.open_order_matched_amount;
                                                    TextView textView4 = (TextView) view.findViewById(R.id.open_order_matched_amount);
                                                    if (textView4 != null) {
                                                        i = R.id.open_order_price;
                                                        TextView textView5 = (TextView) view.findViewById(R.id.open_order_price);
                                                        if (textView5 != null) {
                                                            i = R.id.open_order_side_and_type;
                                                            TextView textView6 = (TextView) view.findViewById(R.id.open_order_side_and_type);
                                                            if (textView6 != null) {
                                                                i = R.id.open_order_src_full_name;
                                                                TextView textView7 = (TextView) view.findViewById(R.id.open_order_src_full_name);
                                                                if (textView7 != null) {
                                                                    i = R.id.pairLayout;
                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.pairLayout);
                                                                    if (relativeLayout4 != null) {
                                                                        i = R.id.persianPair;
                                                                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.persianPair);
                                                                        if (linearLayout != null) {
                                                                            i = R.id.secondLayout;
                                                                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.secondLayout);
                                                                            if (linearLayout2 != null) {
                                                                                i = R.id.topLayout;
                                                                                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.topLayout);
                                                                                if (linearLayout3 != null) {
                                                                                    i = R.id.tv_currency;
                                                                                    TextView textView8 = (TextView) view.findViewById(R.id.tv_currency);
                                                                                    if (textView8 != null) {
                                                                                        i = R.id.tv_description;
                                                                                        MaterialTextView materialTextView = (MaterialTextView) view.findViewById(R.id.tv_description);
                                                                                        if (materialTextView != null) {
                                                                                            i = R.id.tv_src_currency;
                                                                                            TextView textView9 = (TextView) view.findViewById(R.id.tv_src_currency);
                                                                                            if (textView9 != null) {
                                                                                                i = R.id.tv_title;
                                                                                                MaterialTextView materialTextView2 = (MaterialTextView) view.findViewById(R.id.tv_title);
                                                                                                if (materialTextView2 != null) {
                                                                                                    i = R.id.view_toggle;
                                                                                                    View findViewById = view.findViewById(R.id.view_toggle);
                                                                                                    if (findViewById != null) {
                                                                                                        // Reached only when every lookup returned a non-null
                                                                                                        // view. rootLayout fills both the first and the
                                                                                                        // fifth parameter, and the remaining arguments
                                                                                                        // follow the constructor's parameter order one for
                                                                                                        // one.
                                                                                                        return new CancelOrderBottomSheetBinding(rootLayout, materialButton, materialButton2, relativeLayout, rootLayout, imageView, relativeLayout2, imageView2, imageView3, relativeLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7, relativeLayout4, linearLayout, linearLayout2, linearLayout3, textView8, materialTextView, textView9, materialTextView2, findViewById);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. i still holds that view's id, which
        // getResourceName turns into its resource name for the message. Throwing here, rather than
        // returning null, means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
