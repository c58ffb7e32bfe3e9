/*
 * Holds the home screen content as a JSON string and pushes it to observers through one
 * MutableLiveData. When a string is held, pullUpAllDataForHomeGUI posts it. Otherwise it hands
 * this repository to an f_2 that runs on AsyncTask's shared executor. releaseHomeContentData drops
 * the string so the next pull takes that background path again, and saveHomeJsonString replaces
 * the stored cache row through HomeDao.
 */
package app.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.EpubApiService;
import com.facebook.bolts.f_2;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.db.RidmeDatabase;

import app.dao.HomeDao;

import app.model.HomeJsonCache;

public class HomeContentRepository {
    public static volatile HomeContentRepository instance;

    public Context context;

    public EpubApiService apiService;

    public HomeDao homeContentDao;

    public String homeContentJson;

    public MutableLiveData<String> homeContentLive = new MutableLiveData<>();

    public boolean hasCalledNetwork;

    public HomeContentRepository(Context context) {
        this.context = context;
        if (apiService == null) {
            apiService = ((ReaderApplication) context.getApplicationContext()).getApiService();
        }

        if (homeContentDao == null) {
            homeContentDao = RidmeDatabase.getDatabase(this.context).homeContentDao();
        }
    }


    public static HomeContentRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeContentRepository.class) {
                if (instance == null) { // second check
                    instance = new HomeContentRepository(context);
                }
            }
        }

        return instance;
    }

    /**
     * Recreates the LiveData if the field was nulled, so callers always get a non-null object to
     * observe.
     */
    public LiveData<String> getHomeContentAsJsonString(){

        if(homeContentLive == null){
            homeContentLive = new MutableLiveData<>();
        }

        return homeContentLive;
    }

    public String getHomeContentData() {
        return homeContentJson;
    }

    public boolean isHasCalledNetworkFirstTime() {
        return hasCalledNetwork;
    }

    public void pullUpAllDataForHomeGUI() {
        if(homeContentJson == null){
            AsyncTask.execute(new f_2(this));
        }else {
            if(homeContentLive != null) {
                // postValue may be called from any thread, and observers receive the value on the
                // main thread.
                homeContentLive.postValue(homeContentJson);
            }
        }
    }

    public void releaseHomeContentData(){
        homeContentJson = null;
    }

    public void saveHomeJsonString(String str) {
        HomeJsonCache homeJsonCache = new HomeJsonCache();
        homeJsonCache.setHomeJsonString(str);

        // Deleting all rows first means only the newly inserted JSON row remains as the cache.
        homeContentDao.deleteAllRows();

        homeContentDao.insertWithReplace(homeJsonCache);
    }

    public void setHasCalledNetworkFirstTime(boolean hasCalledNetworkFirstTime){
        this.hasCalledNetwork = hasCalledNetworkFirstTime;
    }
}
