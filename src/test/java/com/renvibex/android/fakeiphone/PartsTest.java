/*
 * Robolectric tests of two building blocks. App is the icon view, whose name and icon come from
 * the layout and can be replaced by its setters. AvailableAppCollection keeps an added app only
 * when its package is installed.
 */
package com.renvibex.android.fakeiphone;

import static com.renvibex.android.fakeiphone.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renvibex.android.fakeiphone.models.AvailableApp;
import com.renvibex.android.fakeiphone.models.AvailableAppCollection;
import com.renvibex.android.fakeiphone.views.App;
import com.renvibex.android.fakeiphone.views.Main_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void appIconTakesNameAndIconFromTheLayoutThenFromItsSetters() {
        Main_ main = startMain();
        App phone = (App) main.findViewById(R.id.showPhone);
        TextView name = (TextView) phone.findViewById(R.id.txtName);
        assertEquals("Phone", name.getText().toString());
        // The Phone icon's background is a ColorDrawable holding exactly the color given in the
        // layout.
        assertEquals(0xff33bb33, ((ColorDrawable) phone.findViewById(R.id.imgIcon).getBackground()).getColor());

        phone.setName("Call");
        Drawable icon = new ColorDrawable(0xffff0000);
        phone.setIcon(icon);
        assertEquals("Call", name.getText().toString());
        // setIcon sets the icon view's background, not its image, so the very same Drawable object
        // comes back.
        assertSame(icon, phone.findViewById(R.id.imgIcon).getBackground());
    }

    @Test
    public void availableAppsKeepOnlyInstalledPackages() {
        Context context = RuntimeEnvironment.getApplication();
        AvailableAppCollection apps = AvailableAppCollection.getInstance(context);
        // Of the two adds, only the app whose package is installed, the test's own, is kept; the
        // absent package is dropped.
        apps.addApp(new AvailableApp("Fake iPhone", 0, context.getPackageName()), context);
        apps.addApp(new AvailableApp("Absent", 0, "com.example.absent"), context);
        assertEquals(1, apps.size());
        assertEquals("Fake iPhone", apps.get(0).getName());
    }
}
