// Stand-in for Play Core's AppUpdateInfo: what the Play Store knows about a newer version.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE */
    public static final int UPDATE_NOT_AVAILABLE = 1;

    private final int updateAvailability;
    private final Integer clientVersionStalenessDays;

    public AppUpdateInfo(int updateAvailability, Integer clientVersionStalenessDays) {
        this.updateAvailability = updateAvailability;
        this.clientVersionStalenessDays = clientVersionStalenessDays;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /**
     * The type argument is ignored here, unlike Play Core, which answers separately for immediate
     * and flexible updates.
     */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability != UPDATE_NOT_AVAILABLE;
    }

    public Integer clientVersionStalenessDays() {
        return clientVersionStalenessDays;
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{updateAvailability=" + updateAvailability + ", clientVersionStalenessDays=" + clientVersionStalenessDays + "}";
    }
}
