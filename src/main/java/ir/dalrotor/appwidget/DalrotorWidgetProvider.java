/*
 * Redraws home-screen widgets from the text each one was configured with. onUpdate passes every id
 * it is given to updateAppWidget. That method builds a RemoteViews on dalrotor_widget and pushes
 * it through AppWidgetManager.
 */
package ir.dalrotor.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import app.dalrotor.R;
import ir.dalrotor.activities.DalrotorWidgetConfigureActivity;

/**
 * The home-screen widget: it shows the text chosen in DalrotorWidgetConfigureActivity for each
 * widget instance.
 */
public class DalrotorWidgetProvider extends AppWidgetProvider {

    /** Draws one widget with its saved text. */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.dalrotor_widget);
        // The text is read from DalrotorWidgetConfigureActivity's store for this widget id.
        views.setTextViewText(R.id.appwidget_text, DalrotorWidgetConfigureActivity.loadWidgetText(context, appWidgetId));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty id array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
