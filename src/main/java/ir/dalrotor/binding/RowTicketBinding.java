/*
 * Binds the views of a ticket row layout rooted at a ConstraintLayout. inflate builds the row and
 * passes its root to bind. bind resolves the button, the value and label text views and the
 * view_line view in order, throwing at the first id with no view. The root itself serves as the
 * ticket container rather than being looked up by id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

public final class RowTicketBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton btnView;

    public final AppCompatTextView tvCreateTime;

    public final AppCompatTextView tvLatestStatus;

    public final AppCompatTextView tvTrackAuthentication;

    public final AppCompatTextView tvUnit;

    /**
     * Parameters are positional and eight of them are AppCompatTextView, so the call in bind must
     * keep this order. Putting a label where a value belongs still compiles and fills a field with
     * the wrong view.
     */
    private RowTicketBinding(ConstraintLayout rootView, AppCompatButton btnView,
            ConstraintLayout constraintTicket, AppCompatTextView tvCreateTime,
            AppCompatTextView tvCreateTimeLabel, AppCompatTextView tvLatestStatus,
            AppCompatTextView tvLatestStatusLabel, AppCompatTextView tvTrackAuthentication,
            AppCompatTextView tvTrackingLabel, AppCompatTextView tvUnit,
            AppCompatTextView tvUnitLabel, View viewLine) {
        this.rootView = rootView;
        this.btnView = btnView;
        this.tvCreateTime = tvCreateTime;
        this.tvLatestStatus = tvLatestStatus;
        this.tvTrackAuthentication = tvTrackAuthentication;
        this.tvUnit = tvUnit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowTicketBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the row's own root for bind. With attachToParent true the
        // parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.row_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowTicketBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_view;
            AppCompatButton btnView = rootView.findViewById(id);
            if (btnView == null) {
                break missingId;
            }

            // No lookup happens here: the root is cast and used as constraintTicket, so this entry
            // cannot take the missing-id path. The cast runs right after btn_view is found, so a
            // root of another type throws ClassCastException before the text views are checked.
            ConstraintLayout constraintTicket = (ConstraintLayout) rootView;

            id = R.id.tv_create_time;
            // The view at each of these text ids must be an AppCompatTextView or a subclass, or
            // the assignment throws ClassCastException.
            AppCompatTextView tvCreateTime = rootView.findViewById(id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_create_time_label;
            AppCompatTextView tvCreateTimeLabel = rootView.findViewById(id);
            if (tvCreateTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_latest_status;
            AppCompatTextView tvLatestStatus = rootView.findViewById(id);
            if (tvLatestStatus == null) {
                break missingId;
            }

            id = R.id.tv_latest_status_label;
            AppCompatTextView tvLatestStatusLabel = rootView.findViewById(id);
            if (tvLatestStatusLabel == null) {
                break missingId;
            }

            id = R.id.tv_track_authentication;
            AppCompatTextView tvTrackAuthentication = rootView.findViewById(id);
            if (tvTrackAuthentication == null) {
                break missingId;
            }

            id = R.id.tv_tracking_label;
            AppCompatTextView tvTrackingLabel = rootView.findViewById(id);
            if (tvTrackingLabel == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            AppCompatTextView tvUnit = rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_unit_label;
            AppCompatTextView tvUnitLabel = rootView.findViewById(id);
            if (tvUnitLabel == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast again here. It is the same object as constraintTicket, so one
            // ConstraintLayout fills both parameter slots.
            return new RowTicketBinding((ConstraintLayout) rootView, btnView,
                    constraintTicket, tvCreateTime, tvCreateTimeLabel, tvLatestStatus,
                    tvLatestStatusLabel, tvTrackAuthentication, tvTrackingLabel, tvUnit,
                    tvUnitLabel, viewLine);
        }
        // id holds the last id tried. For example, if every text view resolves but view_line does
        // not, the message names view_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
