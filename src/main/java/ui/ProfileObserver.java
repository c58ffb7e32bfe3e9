/*
 * Feeds LiveData updates into the profile screen's adapter: mode 0 takes the subscription flag,
 * and any other mode takes the author and publisher follow counts. Fresh counts are shown and also
 * saved to the data store. The null case reads them back, so the profile still shows the last
 * known counts.
 */
package ui;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.FollowingCountMe;
import com.normeno.app.epub.ui.HomeSection;

import java.util.Objects;

public final class ProfileObserver implements Observer {
    public final int mode;
    public final ProfileFragment owner;

    public ProfileObserver(ProfileFragment profileFragment, int mode) {
        this.mode = mode;
        this.owner = profileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ProfileFragment profileFragment = this.owner;
                Boolean bool = (Boolean) obj;
                int count = ProfileFragment.itemCount;
                Objects.requireNonNull(profileFragment);
                // A null flag is ignored; otherwise isSubscribed is set before the LIST_PROFILE
                // refresh, whose data argument is a bare new Object.
                if (bool != null) {
                    profileFragment.isSubscribed = bool.booleanValue();
                    profileFragment.adapter.setData(HomeSection.LIST_PROFILE, new Object());
                    return;
                }
                return;
            default:
                // Falls back to the stored follow counts when none were loaded
                ProfileFragment profileFragment2 = this.owner;
                FollowingCountMe followingCountMe = (FollowingCountMe) obj;
                int count2 = ProfileFragment.itemCount;
                Objects.requireNonNull(profileFragment2);
                if (followingCountMe == null) {
                    FollowingCountMe storedCount = new FollowingCountMe();
                    storedCount.setAuthors(profileFragment2.dataStore.getUserAuthorFollowCount());
                    storedCount.setPublishers(profileFragment2.dataStore.getUserPublisherFollowCount());
                    profileFragment2.adapter.setData(HomeSection.PROFILE, storedCount);
                    return;
                }
                // Saving after display means a later null update shows these same counts.
                profileFragment2.adapter.setData(HomeSection.PROFILE, followingCountMe);
                profileFragment2.dataStore.setUserAuthorFollowCount(followingCountMe.getAuthors());
                profileFragment2.dataStore.setUserPublisherFollowCount(followingCountMe.getPublishers());
                return;
        }
    }
}
