/*
 * Drives the RedPacketWidget and StepProgressWidget providers through Robolectric's
 * AppWidgetManager shadow, then checks the views and launch intents they produce. The nested
 * ProviderUpdates shadow is registered through @Config, so updates aimed at a whole provider reach
 * the widget views that getViewFor returns. The tap helper clicks a view inside a widget and reads
 * the next activity started on the application. The text helper reads a TextView. In the step
 * test, the same widget id is read across step broadcasts, newly created widgets and, once a phone
 * is stored, the cash layout.
 */
package com.tormevik.toolwidgets.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bellalix.template.module.launch.LaunchActivity;
import com.elravo.pddact.TransferActivity;
import com.tormevik.toolwidgets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.PrefStore;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeWidgetsTest.ProviderUpdates.class)
public class HomeWidgetsTest {

    /** Robolectric drops updateAppWidget(ComponentName, ..); like the system, hand it to each of the provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        /**
         * Looks up the provider's bound ids and calls the int[] overload, so each bound widget
         * gets the new views.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's AppWidgetManager. createWidget binds a provider to a layout and
     * returns the new id, and getViewFor gives that widget's current views.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private Intent tap(View widget, int id) {
        widget.findViewById(id).performClick();
        // Started intents are taken one at a time in order, so each tap reads the intent it
        // caused. The result is null if the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void redPacketWidgetEnablesAndUpdatesWithTapToMainPage() {
        // The ENABLED broadcast on its own must start LaunchActivity, before any widget exists.
        new RedPacketWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        int id = widgets.createWidget(RedPacketWidget.class, R.layout.layout_widget_redpacket1x1);
        Intent open = tap(widgets.getViewFor(id), R.id.rl_root);
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(RedPacketWidget.ACTION_OPEN, open.getAction());
        // This is a bit test, so other flags may also be set; only CLEAR_TASK is required.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void stepWidgetShowsStepUpdatesAndItsTapsOpenTheContainerPage() {
        widgets.setAlwaysRecreateViewsDuringUpdate(true); // a full update replaces the views, as on a launcher
        int id = widgets.createWidget(StepProgressWidget.class, R.layout.layout_widget_step_progress);
        // Both the activity area and the step area must open TransferActivity. That activity,
        // built from the tap's intent, must then go on to LaunchActivity.
        for (int view : new int[] {R.id.ll_activity, R.id.ll_step}) {
            Intent container = tap(widgets.getViewFor(id), view);
            assertEquals(TransferActivity.class.getName(), container.getComponent().getClassName());
            Activity transfer = Robolectric.buildActivity(TransferActivity.class, container).setup().get();
            assertEquals(LaunchActivity.class.getName(),
                    shadowOf(transfer).getNextStartedActivity().getComponent().getClassName());
        }

        // a step count, sent as StepNotification sends it; the same count again still shows it all
        for (int i = 0; i < 2; i++) {
            // The broadcast is only queued, so the looper idle below delivers it before the views
            // are read. Sending the same count twice checks that a repeat still fills every view.
            app.sendBroadcast(new Intent(app, StepProgressWidget.class)
                    .setAction(StepProgressWidget.ACTION_STEP_UPDATE).putExtra(StringDecoder.decode(""), 3000));
            shadowOf(Looper.getMainLooper()).idle();
            assertShows3000Steps(widgets.getViewFor(id));
        }
        // the system's update of a widget (periodic, or a widget added) shows the last count
        assertShows3000Steps(widgets.getViewFor(widgets.createWidget(StepProgressWidget.class, R.layout.layout_widget_step_progress)));

        // a bound phone and no step counting: the cash layout, its button opening the container page
        PrefStore.putString("user_store_phone", "13800000000"); // UserStore's key
        int cash = widgets.createWidget(StepProgressWidget.class, R.layout.layout_cash_widget);
        Intent go = tap(widgets.getViewFor(cash), R.id.rl_root);
        assertEquals(TransferActivity.class.getName(), go.getComponent().getClassName());
    }

    /**
     * Compares the step, title and progress texts, and uses getCreatedFromResId to tell which
     * drawable resource the progress ImageView was set from.
     */
    private static void assertShows3000Steps(View widget) {
        assertEquals("3000", text(widget, R.id.tv_step));
        assertEquals("5000", text(widget, R.id.tv_title));
        assertEquals("37", text(widget, R.id.tv_step_progress));
        assertEquals(R.drawable.icon_widget_progress_40,
                shadowOf(((android.widget.ImageView) widget.findViewById(R.id.iv_step_progress)).getDrawable()).getCreatedFromResId());
    }
}
