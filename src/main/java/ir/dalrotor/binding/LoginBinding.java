/*
 * Gives typed access to the views of the login layout. inflate builds the tree from
 * fragment_login, attaches it to a parent if asked, and hands it to bind. bind finds each required
 * child by id in a fixed order and constructs the binding only if all are present; otherwise it
 * throws a NullPointerException naming the first missing id. The final fields keep pointing at the
 * same views for the binding's life, and getRoot returns the top ConstraintLayout.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class LoginBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton btnGoogleSignin;
    public final MaterialButton btnLogin;
    public final MaterialButton btnRegister;
    public final AppCompatEditText etPassword;
    public final AppCompatEditText etTfa;
    public final AppCompatEditText etUserName;
    public final AppCompatImageView imgClearTextUsername;
    public final ProgressBar progressBarButton;
    public final RecyclerView rvEmailSuggest;
    /**
     * Private and reachable only through getRoot. It holds the cast top view, not a looked-up
     * child.
     */
    private final ConstraintLayout rootView;
    public final TextInputLayout textLayoutInputPassword;
    public final TextView tvForget;

    /**
     * The mapping is positional. The root is the first argument, etUserName the seventh,
     * progressBarButton the fourteenth, rvEmailSuggest the fifteenth, textLayoutInputPassword the
     * sixteenth and tvForget the nineteenth. Because many parameters share types (three buttons,
     * three edit texts, several ConstraintLayouts and TextViews), a reordered argument at bind's
     * call would compile but bind the wrong widget.
     */
    private LoginBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, TextView textView, AppCompatImageView appCompatImageView, ImageView imageView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ProgressBar progressBar, RecyclerView recyclerView, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextView textView2, TextView textView3, TextView textView4, MaterialTextView materialTextView) {
        // The first parameter is the root. In bind the root is the local constraintLayout2, while
        // bind's constraintLayout is the layer_logo child, so the names do not line up between the
        // two methods.
        this.rootView = constraintLayout;
        this.btnGoogleSignin = materialButton;
        this.btnLogin = materialButton2;
        this.btnRegister = materialButton3;
        this.etPassword = appCompatEditText;
        this.etTfa = appCompatEditText2;
        this.etUserName = appCompatEditText3;
        this.imgClearTextUsername = appCompatImageView;
        this.progressBarButton = progressBar;
        this.rvEmailSuggest = recyclerView;
        this.textLayoutInputPassword = textInputLayout;
        this.tvForget = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates fragment_login with attachToRoot false and calls addView only when z is true, so z
     * true requires a non-null parent. Inflating against the parent without attaching still lets
     * it supply layout parameters.
     */
    public static LoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // False keeps the returned view the layout's own top element, which bind later casts to
        // ConstraintLayout.
        View inflate = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup sits inside the previous null check, and i is set to the id about to be
     * searched, so the exception reports the first missing view in this order. For example, if
     * tv_forget is absent, every lookup through text_layout_input_user_name succeeds, i becomes
     * R.id.tv_forget, and the message carries that name.
     */
    public static LoginBinding bind(View view) {
        int i = R.id.btn_google_signin;
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.btn_google_signin);
        if (materialButton != null) {
            i = R.id.btn_login;
            MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.btn_login);
            if (materialButton2 != null) {
                i = R.id.btn_register;
                MaterialButton materialButton3 = (MaterialButton) view.findViewById(R.id.btn_register);
                if (materialButton3 != null) {
                    i = R.id.et_password;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) view.findViewById(R.id.et_password);
                    if (appCompatEditText != null) {
                        i = R.id.et_tfa;
                        AppCompatEditText appCompatEditText2 = (AppCompatEditText) view.findViewById(R.id.et_tfa);
                        if (appCompatEditText2 != null) {
                            i = R.id.et_user_name;
                            AppCompatEditText appCompatEditText3 = (AppCompatEditText) view.findViewById(R.id.et_user_name);
                            if (appCompatEditText3 != null) {
                                i = R.id.helper_2fa;
                                TextView textView = (TextView) view.findViewById(R.id.helper_2fa);
                                if (textView != null) {
                                    i = R.id.img_clear_text_username;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.img_clear_text_username);
                                    if (appCompatImageView != null) {
                                        i = R.id.img_logo;
                                        ImageView imageView = (ImageView) view.findViewById(R.id.img_logo);
                                        if (imageView != null) {
                                            i = R.id.layer_logo;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.layer_logo);
                                            if (constraintLayout != null) {
                                                // The root is cast here, after layer_logo is found
                                                // and before layout_inputs is searched. If the
                                                // layout's top element is not a ConstraintLayout, a
                                                // ClassCastException is thrown at this point rather
                                                // than the missing-view exception.
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                                i = R.id.layout_inputs;
                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(R.id.layout_inputs);
                                                if (constraintLayout3 != null) {
                                                    i = R.id.progress_bar_button;
                                                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_button);
                                                    if (progressBar != null) {
                                                        i = R.id.rv_email_suggest;
                                                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_email_suggest);
                                                        if (recyclerView != null) {
                                                            i = R.id.text_layout_input_password;
                                                            TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.text_layout_input_password);
                                                            if (textInputLayout != null) {
                                                                i = R.id.text_layout_input_tfa;
                                                                TextInputLayout textInputLayout2 = (TextInputLayout) view.findViewById(R.id.text_layout_input_tfa);
                                                                if (textInputLayout2 != null) {
                                                                    i = R.id.text_layout_input_user_name;
                                                                    TextInputLayout textInputLayout3 = (TextInputLayout) view.findViewById(R.id.text_layout_input_user_name);
                                                                    if (textInputLayout3 != null) {
                                                                        i = R.id.tv_forget;
                                                                        TextView textView2 = (TextView) view.findViewById(R.id.tv_forget);
                                                                        if (textView2 != null) {
                                                                            i = R.id.tv_dalrotor_subtitle;
                                                                            TextView textView3 = (TextView) view.findViewById(R.id.tv_dalrotor_subtitle);
                                                                            if (textView3 != null) {
                                                                                i = R.id.tv_dalrotor_title;
                                                                                TextView textView4 = (TextView) view.findViewById(R.id.tv_dalrotor_title);
                                                                                if (textView4 != null) {
                                                                                    i = R.id.tv_register_label;
                                                                                    MaterialTextView materialTextView = (MaterialTextView) view.findViewById(R.id.tv_register_label);
                                                                                    if (materialTextView != null) {
                                                                                        // Reached only when all lookups succeeded.
                                                                                        // constraintLayout2, the root, is passed both first
                                                                                        // and twelfth, and the other arguments follow the
                                                                                        // constructor's parameter order one for one.
                                                                                        return new LoginBinding(constraintLayout2, materialButton, materialButton2, materialButton3, appCompatEditText, appCompatEditText2, appCompatEditText3, textView, appCompatImageView, imageView, constraintLayout, constraintLayout2, constraintLayout3, progressBar, recyclerView, textInputLayout, textInputLayout2, textInputLayout3, textView2, textView3, textView4, materialTextView);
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
        // Reached when any lookup returned null. i still holds that view's id, and getResourceName
        // turns it into a readable resource name for the message, so callers get an exception
        // instead of a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
