/*
 * Sets up each placed power-menu widget so that a tap opens PowerMenuActivity. Every widget gets
 * the same layout and the same click intent.
 */
package nl.quarovia.screenoff;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class PowerMenuWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onUpdate(final Context context,
                               final AppWidgetManager appWidgetManager,
                               final int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

            // Request code 0 and an identical intent for every widget ID mean that all widgets
            // share one PendingIntent. FLAG_UPDATE_CURRENT refreshes it in place, and
            // FLAG_IMMUTABLE stops the receiver from changing it.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, PowerMenuActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.power_menu_widget_layout);
            views.setOnClickPendingIntent(R.id.power_menu_widget, pendingIntent);
            // An empty appWidgetIds array makes the loop do nothing, and no widget is updated.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
