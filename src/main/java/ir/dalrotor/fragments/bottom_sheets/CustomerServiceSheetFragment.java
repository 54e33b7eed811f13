/*
 * The view is built by hand from customer_service_sheet. onCreateView checks isOnline against the
 * current time, then sets the status text and its color. The call button opens the dialer with the
 * number from resources and closes the sheet. isOnline is static and depends only on its argument,
 * so it can be checked with any Calendar.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dalrotor.R;
import ir.dalrotor.UserPreferences;

import java.util.Calendar;

/**
 * Customer service by phone: the working hours, whether support is online now (any day but Friday,
 * from 9:00 to before 18:00, as on the help screen) and a button that dials the number.
 */
public final class CustomerServiceSheetFragment extends Hilt_CustomerServiceSheetFragment {
    public UserPreferences sessionManager;

    /** True on the days and hours the help screen shows support as active. */
    public static boolean isOnline(Calendar now) {
        // Reads the Calendar's own time zone, which for Calendar.getInstance is the device's.
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        int hourOfDay = now.get(Calendar.HOUR_OF_DAY);
        // The end is exclusive: 17:59 is online, 18:00 is not, and 8:59 is offline. Example:
        // Friday 10:00 is offline because of the day alone.
        return dayOfWeek != Calendar.FRIDAY && 9 <= hourOfDay && hourOfDay < 18;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.customer_service_sheet, container, false);
        TextView status = root.findViewById(R.id.tv_online_status);
        if (isOnline(Calendar.getInstance())) {
            status.setText(getString(R.string.support_online));
            status.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_green));
        } else {
            status.setText(getString(R.string.support_offline));
            status.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_purple));
        }
        root.findViewById(R.id.btn_call).setOnClickListener(view -> {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user
            // places the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone_number))));
            dismiss();
        });
        return root;
    }
}
