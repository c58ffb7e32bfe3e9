package observers;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import app.session.UserSessionManager;

import ui.AppPreferences;

/**
 * Receives the short link made for referring a friend: it is posted to the caller and kept in the
 * preferences together with the id of the user it was made for.
 */
public final class DriveWarningListener implements OnSuccessListener<ShortDynamicLink> {
    public final MutableLiveData<String> liveData;
    public final AppPreferences appPreferences;

    public DriveWarningListener(MutableLiveData<String> liveData, AppPreferences appPreferences) {
        this.liveData = liveData;
        this.appPreferences = appPreferences;
    }

    @Override
    public void onSuccess(ShortDynamicLink shortDynamicLink) {
        String link = shortDynamicLink.getShortLink().toString();
        appPreferences.setUserLinkToReferWithUserId(link, UserSessionManager.getInstance().getUserID());
        liveData.postValue(link);
    }
}
