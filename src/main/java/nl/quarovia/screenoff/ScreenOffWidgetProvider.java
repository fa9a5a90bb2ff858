/*
 * Sets up each placed screen-off widget so that a tap opens ScreenOffActivity, which locks the
 * screen and finishes. Every widget gets the same layout and click intent.
 */
package nl.quarovia.screenoff;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class ScreenOffWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onUpdate(final Context context,
                               final AppWidgetManager appWidgetManager,
                               final int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

            // All widgets share one PendingIntent because the request code is 0 and the intent is
            // identical for each. FLAG_UPDATE_CURRENT refreshes it in place, and FLAG_IMMUTABLE
            // keeps it from being changed.
            final PendingIntent pendingIntent = PendingIntent
                    .getActivity(context, 0, new Intent(context, ScreenOffActivity.class),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.screen_off_widget_layout);
            views.setOnClickPendingIntent(R.id.screen_off_widget, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
