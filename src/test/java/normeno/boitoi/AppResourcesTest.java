/*
 * Checks, under Robolectric, that the app's resource holder classes and manifest agree with the
 * real resources and components. The first test compares holder constants with R ids and with
 * resource entry names. The second asks the PackageManager to resolve the launcher activity, a
 * browsable book link, a service, a receiver and two content providers by authority.
 */
package normeno.boitoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.AppResourceIds;
import app.resources.StringRes;
import app.resources.ViewIds;
import app.resources2.DrawableResourceIds;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void holderIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The holder's view id must equal the generated R id, so a holder left behind after the
        // ids are regenerated fails here.
        assertEquals(ViewIds.awesome_success_circle, R.id.awesome_success_circle);
        assertEquals("normeno_account_next", res.getResourceEntryName(StringRes.normeno_account_next));
        assertEquals("bg_border_lochmara_colored", res.getResourceEntryName(DrawableResourceIds.bg_border_lochmara_colored));
        // Reads the first element of the string array the holder names, which is expected to be
        // the app's package name.
        assertEquals("normeno.boitoi", res.getStringArray(AppResourceIds.normeno_account_normeno_apps)[0]);
    }

    @Test
    public void manifestComponentsResolve() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        String main = "com.normeno.app.epub.ui.AppMainActivity";

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        assertEquals(main, pm.resolveActivity(launcher, 0).activityInfo.name);
        Intent bookLink = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://" + context.getString(R.string.host_name) + "/book/12"));
        ResolveInfo link = pm.resolveActivity(bookLink.addCategory(Intent.CATEGORY_BROWSABLE), 0);
        assertEquals(main, link.activityInfo.name);

        assertNotNull(pm.getServiceInfo(new ComponentName(context,
                "com.normeno.app.audio_book.helper.MediaPlayerService"), 0));
        assertNotNull(pm.getReceiverInfo(new ComponentName(context,
                "com.normeno.app.epub.ui.firebasenotification.NotificationActionService"), 0));
        assertNotNull(pm.resolveContentProvider("normeno.boitoi.fileprovider", 0));
        // The package name itself is also expected to be registered as a provider authority.
        assertNotNull(pm.resolveContentProvider(context.getPackageName(), 0));
    }
}
