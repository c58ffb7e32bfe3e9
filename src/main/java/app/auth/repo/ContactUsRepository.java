/*
 * Sends a feedback form as a multipart request and reports its progress through a LiveData of
 * status strings. submitFeedBack builds the API client from the app's version code and assembles
 * the parts. It then enqueues the call asynchronously and returns the LiveData at once. The status
 * moves from INITIAL to LOADING and then to SUCCESS, ERROR, TIMEOUT or FAILURE.
 * ContactStatusCompanion returns the same constants through getters, and the network callbacks use
 * them.
 */
package app.auth.repo;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.normeno.account.AuthManager;
import com.normeno.account.model.ContactUsModel;
import com.normeno.account.utilities.FileProgressRequestBody;

import java.io.File;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;
import account.network.ApiClient;
import account.network.AuthApi;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public final class ContactUsRepository {
    public static final ContactStatusCompanion companion = new ContactStatusCompanion(null);
    /**
     * Also used as the log tag by AxisFormatters when it reports upload progress.
     */
    public static final String TAG = "ContactUsRepository";
    public static final String STATUS_INITIAL = "INITIAL";
    public static final String STATUS_LOADING = "LOADING";
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_FAILURE = "FAILURE";
    public static final String STATUS_TIMEOUT = "TIMEOUT";
    public static final String STATUS_ERROR = "ERROR";
    public Application application;

    public ContactUsRepository(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    public final LiveData<String> submitFeedBack(ContactUsModel contactUsModel) {
        Intrinsics.checkNotNullParameter(contactUsModel, "contactUsModel");
        Log.e(TAG, "feedback url = http://accounts.example/sso/feedback/");
        AuthApi authApi = ApiClient.getAPIService(AuthManager.getInstance(application).getMainAppVersionCode());
        // The LiveData sits in a holder object so the anonymous callback below can reach it. It is
        // assigned once, before the call is enqueued.
        Ref.ObjectRef<MutableLiveData<String>> holder = new Ref.ObjectRef<>();
        holder.element = new MutableLiveData<>(ContactUsRepository.STATUS_INITIAL);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("phone", contactUsModel.getMobileNumber());
        builder.addFormDataPart("email", contactUsModel.getEmail());
        builder.addFormDataPart("text", contactUsModel.getText());
        // The file part is optional. It is wrapped in a progress-reporting body whose listener,
        // typeZero, logs each progress update.
        if (contactUsModel.getFile() != null) {
            FileProgressRequestBody fileBody = new FileProgressRequestBody(contactUsModel.getFile(), AxisFormatters.typeZero, 0);
            File file = contactUsModel.getFile();
            Intrinsics.checkNotNull(file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        MultipartBody multipartBody = builder.build();
        // The Content-Type value carries the boundary of this same body object, so the server can
        // split the parts. A boundary from any other builder would not match.
        Call<ResponseBody> call = authApi.submitFeedBack("multipart/form-data; boundary=" + multipartBody.boundary(), multipartBody);

        // postValue hands the value to the main thread. If several values are posted before the
        // main thread runs, only the last one is delivered. A fast response can therefore replace
        // LOADING before any observer sees it.
        holder.element.postValue(ContactUsRepository.STATUS_LOADING);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // isSuccessful covers HTTP 2xx codes. Any other code maps to ERROR, and the
                // response body is not read.
                if (response.isSuccessful()) {
                    holder.element.postValue(companion.getSUCCESS());
                } else {
                    holder.element.postValue(companion.getERROR());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // A socket timeout is reported as TIMEOUT. Every other failure, such as a
                // connection error, is reported as FAILURE.
                if (t instanceof SocketTimeoutException) {
                    holder.element.postValue(companion.getTIMEOUT());
                } else {
                    holder.element.postValue(companion.getFAILURE());
                }
                t.printStackTrace();
            }
        });
        // Returns before the request finishes. Each call creates its own LiveData, so each
        // submission has a separate status stream.
        return holder.element;
    }

    public static final class ContactStatusCompanion {
        public ContactStatusCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final String getINITIAL() {
            return ContactUsRepository.STATUS_INITIAL;
        }

        public final String getLOADING() {
            return ContactUsRepository.STATUS_LOADING;
        }

        public final String getSUCCESS() {
            return ContactUsRepository.STATUS_SUCCESS;
        }

        public final String getFAILURE() {
            return ContactUsRepository.STATUS_FAILURE;
        }

        public final String getTIMEOUT() {
            return ContactUsRepository.STATUS_TIMEOUT;
        }

        public final String getERROR() {
            return ContactUsRepository.STATUS_ERROR;
        }
    }
}
