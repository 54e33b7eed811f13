/*
 * Lets the user set the text for one home-screen widget instance, stores it in shared preferences
 * under that widget's id, redraws the widget through DalrotorWidgetProvider and returns the id to
 * the widget host. onCreate reads the id from the launching intent and fills the field from
 * loadWidgetText. The save button writes with saveWidgetText, then updates the widget and
 * finishes.
 */
package ir.dalrotor.activities;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.dalrotor.R;

import ir.dalrotor.appwidget.DalrotorWidgetProvider;

public class DalrotorWidgetConfigureActivity extends Activity {

    /**
     * Stays INVALID_APPWIDGET_ID when the intent carries no id, and onCreate then closes the
     * screen.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    EditText appWidgetTextInput;
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Context context = DalrotorWidgetConfigureActivity.this;

            String widgetText = appWidgetTextInput.getText().toString();
            saveWidgetText(context, appWidgetId, widgetText);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            DalrotorWidgetProvider.updateAppWidget(context, appWidgetManager, appWidgetId);

            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
    };

    public static String loadWidgetText(Context context, int appWidgetId) {
        // Load and save share one preferences file and the key "appwidget_" plus the id, so widget
        // 7 reads and writes "appwidget_7".
        SharedPreferences prefs = context.getSharedPreferences("ir.dalrotor.appwidget.DalrotorWidget", 0);
        String widgetText = prefs.getString("appwidget_" + appWidgetId, null);
        if (widgetText != null) {
            return widgetText;
        } else {
            // With no entry saved for this id, the appwidget_text string resource is shown
            // instead.
            return context.getString(R.string.appwidget_text);
        }
    }

    static void saveWidgetText(Context context, int appWidgetId, String text) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                "ir.dalrotor.appwidget.DalrotorWidget", 0
        ).edit();
        prefs.putString("appwidget_" + appWidgetId, text);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so that leaving by Back or by the early finish below reports a cancelled
        // configuration to the host.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.dalrotor_widget_configure);
        appWidgetTextInput = findViewById(R.id.appwidget_text);
        findViewById(R.id.add_button).setOnClickListener(saveClickListener);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
            );
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        appWidgetTextInput.setText(loadWidgetText(DalrotorWidgetConfigureActivity.this, appWidgetId));

    }
}
