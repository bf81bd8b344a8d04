/*
 * Checks under Robolectric that the app's packaged resources resolve: the manifest label and icon,
 * several layouts inflated directly or built through RemoteViews, and every constant in the
 * generated R class. Each test reads the Application that Robolectric provides, and the two
 * helpers inflate a layout and assert that the listed ids are present. The tests share no state
 * and need no order.
 */
package com.caltatia.gjmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private View inflate(int layout) {
        // A null root leaves the top view without parent layout params, which is enough because
        // only the presence of views is checked.
        return LayoutInflater.from(app).inflate(layout, null);
    }

    /**
     * Checks only that each id is found somewhere in the tree, not its type or visibility; no ids
     * passes trivially.
     */
    private static void assertViews(View view, int... ids) {
        for (int id : ids) {
            assertNotNull(view.findViewById(id));
        }
    }

    @Test
    public void appTakesLabelAndIconFromManifest() {
        // loadLabel resolves the manifest's label, so equality shows the manifest points at
        // app_name.
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
        assertNotNull(app.getDrawable(app.getApplicationInfo().icon));
    }

    @Test
    public void adViewInflates() {
        assertViews(inflate(R.layout.tb_munion_adview),
                R.id.promoter_frame, R.id.progress_frame, R.id.status_msg, R.id.loading);
        assertViews(inflate(R.layout.tb_munion_aditem), R.id.ad_image);
    }

    @Test
    public void downloadNotificationAppliesAsRemoteViews() {
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.umeng_common_download_notification);
        views.setTextViewText(R.id.umeng_common_title, "title");
        views.setProgressBar(R.id.umeng_common_progress_bar, 100, 40, false);
        // Applying replays the recorded text and progress actions onto a freshly inflated tree, so
        // the reads below prove the actions reached the named views.
        View view = views.apply(app, null);
        assertEquals("title", ((TextView) view.findViewById(R.id.umeng_common_title)).getText().toString());
        assertEquals(40, ((ProgressBar) view.findViewById(R.id.umeng_common_progress_bar)).getProgress());
        assertViews(view, R.id.umeng_common_icon_view, R.id.umeng_common_notification_controller,
                R.id.umeng_common_rich_notification_continue, R.id.umeng_common_rich_notification_cancel,
                R.id.umeng_common_notification, R.id.umeng_common_progress_text);
    }

    @Test
    public void updateDialogInflates() {
        View view = inflate(R.layout.umeng_update_dialog);
        // instanceof is false on null, so this checks presence and type at once.
        assertTrue(view.findViewById(R.id.umeng_update_id_check) instanceof CheckBox);
        assertViews(view, R.id.umeng_update_frame, R.id.umeng_update_wifi_indicator, R.id.umeng_update_id_close,
                R.id.umeng_update_content, R.id.umeng_update_id_ok, R.id.umeng_update_id_cancel,
                R.id.umeng_update_id_ignore);
    }

    @Test
    public void everyFieldOfRNamesItsOwnResource() throws Exception {
        Resources res = app.getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // The nested class name, such as layout, must match the resource type and the
                // field name the entry name, so each constant maps back to itself.
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
            }
        }
    }
}
