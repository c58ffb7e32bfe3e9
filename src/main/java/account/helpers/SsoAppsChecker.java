/*
 * Finds which other apps from a known package list are installed on the device. The list comes
 * from AuthManager, or from a string array resource when that returns null. The listing skips this
 * app's own package and checks each remaining name with PackageManager.getPackageInfo, where
 * NameNotFoundException means not installed. Results keep the order of the source list.
 */
package account.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

import com.normeno.account.AuthManager;

import app.resources.AppResourceIds;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class SsoAppsChecker {
    public Context context;
    public List<String> ssoApps;
    public String currentPackage;

    public SsoAppsChecker(Context context) {
        this.context = context;

        ssoApps = AuthManager.getInstance(context.getApplicationContext()).getSSOAppList();
        if(ssoApps == null){
            ssoApps = Arrays.asList(context.getResources().getStringArray(AppResourceIds.normeno_account_normeno_apps));
        }
        currentPackage = this.context.getPackageName();
    }

    public List<String> getInstalledNormenoApps(){
        List<String> installedApps = new Vector<>();
         for(String app: ssoApps){
             if (!app.equals(currentPackage)){
                 if(isInstalled(app)){
                     installedApps.add(app);
                 }
             }
         }
         return installedApps;
    }

    public boolean isInstalled(String uri){
        try {
        PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(uri, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
