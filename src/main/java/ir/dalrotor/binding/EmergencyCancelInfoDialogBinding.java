/*
 * Gives typed access to the views of the emergency-cancel info dialog layout. inflate builds the
 * tree from fragment_emergeny_cancel_info_dialog, attaches it to a parent if asked, and passes it
 * to bind. bind resolves each required child by id and constructs the binding only when all of
 * them are found. A missing child ends in a NullPointerException naming its id, so a binding never
 * holds a null view; getRoot returns the top ConstraintLayout.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

/**
 * Several field names differ from the ids they are bound from: btnCancel comes from R.id.cancel,
 * btnOk from R.id.ok, and copyLayout from R.id.copy. Search the layout by id, not by field name.
 */
public final class EmergencyCancelInfoDialogBinding implements ViewBinding {
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnOk;
    public final LinearLayout copyLayout;
    /**
     * Both are ConstraintLayout Group objects. Changing a Group's visibility changes that of every
     * view it references, so one call can show or hide a whole set of views.
     */
    public final Group group2;
    public final Group groupResult;
    public final ImageView imgCopy;
    public final AppCompatTextView link;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final AppCompatTextView textStatus;

    /**
     * Mapping is by position: btnCancel is the second argument, btnOk the ninth and textStatus the
     * twelfth. bind's call must keep this exact order, since several parameters share a type and a
     * swap would still compile.
     */
    private EmergencyCancelInfoDialogBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, LinearLayout linearLayout, Group group, Group group2, AppCompatImageView appCompatImageView, ImageView imageView, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton2, ProgressBar progressBar, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.rootView = constraintLayout;
        this.btnCancel = appCompatButton;
        this.copyLayout = linearLayout;
        this.group2 = group;
        this.groupResult = group2;
        this.imgCopy = imageView;
        this.link = appCompatTextView;
        this.btnOk = appCompatButton2;
        this.progressBar = progressBar;
        this.textStatus = appCompatTextView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false and attaches only through addView when z is true, so z true
     * requires a non-null parent. The parent, if given, still supplies layout parameters during
     * inflation.
     */
    public static EmergencyCancelInfoDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_emergeny_cancel_info_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup is guarded by the previous one's null check, and i is updated before each
     * lookup. The first absent id is therefore the one reported. For example, a layout lacking
     * R.id.link passes the first six checks and throws with i equal to R.id.link.
     */
    public static EmergencyCancelInfoDialogBinding bind(View view) {
        int i = R.id.cancel;
        AppCompatButton appCompatButton = (AppCompatButton) view.findViewById(R.id.cancel);
        if (appCompatButton != null) {
            i = R.id.copy;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.copy);
            if (linearLayout != null) {
                i = R.id.group2;
                Group group = (Group) view.findViewById(R.id.group2);
                if (group != null) {
                    i = R.id.groupResult;
                    Group group2 = (Group) view.findViewById(R.id.groupResult);
                    if (group2 != null) {
                        i = R.id.ic_info_status;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.ic_info_status);
                        if (appCompatImageView != null) {
                            i = R.id.imgCopy;
                            ImageView imageView = (ImageView) view.findViewById(R.id.imgCopy);
                            if (imageView != null) {
                                i = R.id.link;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.link);
                                if (appCompatTextView != null) {
                                    i = R.id.ok;
                                    AppCompatButton appCompatButton2 = (AppCompatButton) view.findViewById(R.id.ok);
                                    if (appCompatButton2 != null) {
                                        i = R.id.progress_bar;
                                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                                        if (progressBar != null) {
                                            i = R.id.text_result;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.text_result);
                                            if (appCompatTextView2 != null) {
                                                i = R.id.text_status;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(R.id.text_status);
                                                if (appCompatTextView3 != null) {
                                                    i = R.id.title_status;
                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(R.id.title_status);
                                                    if (appCompatTextView4 != null) {
                                                        // The top view is cast here, after all lookups
                                                        // succeed. A root that is not a ConstraintLayout
                                                        // thus fails with ClassCastException only when every
                                                        // child is present.
                                                        return new EmergencyCancelInfoDialogBinding((ConstraintLayout) view, appCompatButton, linearLayout, group, group2, appCompatImageView, imageView, appCompatTextView, appCompatButton2, progressBar, appCompatTextView2, appCompatTextView3, appCompatTextView4);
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
        // i holds the id of the first lookup that returned null, and its resource name goes into
        // the message so the failure points at the missing layout element.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
