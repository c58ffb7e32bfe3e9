/*
 * Lets an admin look up a user by phone number and view their details and registered devices.
 * onCreateView builds the form, hides the result panel and obtains an activity-scoped
 * ReaderViewModel. The search button sends the number to getUserValidationFromAdmin and passes the
 * response to an ObserverDispatcher for this fragment. DeviceAdapter lists the devices through
 * DeviceViewHolder once its setData receives them.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.observers.ObserverDispatcher;
import helpers.TextHelper;

import com.normeno.app.epub.model.api.AdminModelForUserValidity;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.CustomEditText;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

public class UserInfoByAdminFragment extends Fragment implements View.OnClickListener {


    public View rootView ;
    public View topBarView ;
    public FontText closeButton ;
    public AppMainActivity activity ;
    public CustomEditText phoneInput ;
    public TextView searchButton , resetButton ;
    public ReaderViewModel viewModel ;
    public View userInfoView ;
    public TextView userName , logInTime , creditAmount , eligible ;
    public RecyclerView deviceList ;
    public DeviceAdapter deviceAdapter ;


    /**
     * Takes no arguments; every view and the ViewModel are created in onCreateView.
     */
    public static UserInfoByAdminFragment getInstance() {

        UserInfoByAdminFragment userInfoByAdminFragment = new UserInfoByAdminFragment();
        return userInfoByAdminFragment ;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == closeButton.getId()){
            // Close goes through the activity's back handling.
            activity.onBackPressed();
        }
        else if (v.getId() == resetButton.getId()){
            // Reset restores the fixed prefix and moves the cursor after it, so typing continues
            // at the end.
            phoneInput.setText("+8801");
            phoneInput.setSelection(phoneInput.getText().toString().length());
        }
        else if (v.getId() ==searchButton.getId()){
            // A search runs only for non-empty input and only while the button is not showing the
            // processing text, so that label blocks a second request while one is pending.
            if(phoneInput.getText() != null && !phoneInput.getText().toString().equals("") && !searchButton.getText().toString().equals(getResources().getString(R.string.processing))){
                TextHelper.setStringText(this,R.string.processing,searchButton);
                // Old results are hidden before the new lookup starts.
                userInfoView.setVisibility(View.GONE);
                // Each search attaches a new ObserverDispatcher with this fragment as lifecycle
                // owner.
                viewModel.getUserValidationFromAdmin(phoneInput.getText().toString()).observe(this,new ObserverDispatcher(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_info_by_admin,container,false);
        // The host must be an AppMainActivity, because both this cast and the activity-scoped
        // ViewModel depend on it.
        activity = (AppMainActivity) getActivity() ;
        topBarView = rootView.findViewById(R.id.topBarInUserInfoByAdmin) ;
        closeButton = topBarView.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);
        TextHelper.setStringText(this,R.string.admin_text , (TextView)topBarView.findViewById(R.id.tvMiddleTextOnOuterTopBar) );

        phoneInput = rootView.findViewById(R.id.phoneNumberInput);
        searchButton = rootView.findViewById(R.id.tvSearchByAdmin);
        resetButton = rootView.findViewById(R.id.tvResetByAdmin);
        searchButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        userInfoView = rootView.findViewById(R.id.viewUserInfo);
        // The panel starts hidden so nothing shows before the first search.
        userInfoView.setVisibility(View.GONE);

        userName =  userInfoView.findViewById(R.id.tvUserName);
        logInTime =  userInfoView.findViewById(R.id.tvLogInTime);
        creditAmount =  userInfoView.findViewById(R.id.tvCreditAmount);
        eligible =  userInfoView.findViewById(R.id.tvIsEligible);

        deviceList = (RecyclerView) userInfoView.findViewById(R.id.rvDeviceList);
        // The list's size changes with the device count, so fixed size is turned off.
        deviceList.setHasFixedSize(false);
        deviceList.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false));
        deviceAdapter = new DeviceAdapter(rootView.getContext()) ;
        deviceList.setAdapter(deviceAdapter);

        // Scoped to the activity, so it is shared with other fragments that use the same activity
        // and factory.
        viewModel = ViewModelProviders.of(activity , new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class) ;
        return rootView ;
    }


    public static class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public LayoutInflater inflater ;
        /**
         * Starts empty rather than null, so getItemCount works before any data arrives.
         */
        public List<AdminModelForUserValidity.Device> devices = new ArrayList<>();
        public DeviceAdapter( Context context) {
            inflater = LayoutInflater.from(context) ;
        }


        @Override
        public int getItemCount() {
            return devices.size() ;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
            ((DeviceViewHolder)holder).customBind(devices.get(position));

        }

        public void setData(List<AdminModelForUserValidity.Device> devices) {
            // Null keeps the previous list in place; otherwise the given list replaces it and the
            // whole list is redrawn.
            if(devices == null){
                return ;
            }
            this.devices = devices ;
            this.notifyDataSetChanged();
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.each_device_info_by_admin,parent,false);
            return new DeviceViewHolder(view) ;
        }

        public static class DeviceViewHolder  extends RecyclerView.ViewHolder{

            public View itemView ;
            public TextView deviceNameText , joinTimeText ;
            public DeviceViewHolder( @NonNull @NotNull View itemView) {
                super(itemView);
                this.itemView = itemView ;

                deviceNameText = this.itemView.findViewById(R.id.tvDeviceName) ;
                joinTimeText = this.itemView.findViewById(R.id.tvJoinTime) ;
            }

            public void customBind(AdminModelForUserValidity.Device device) {
                // A null entry skips binding entirely.
                if(device == null){
                    return;
                }

                // An empty or missing name clears the field, so a recycled row does not keep
                // another device's name.
                if(!TextUtils.isEmpty(device.getDeviceName())) {
                    deviceNameText.setText(device.getDeviceName());
                }
                else{
                    deviceNameText.setText("");
                }
                // The creation time is formatted through AppUtils.convertLocalTimeToString before
                // display.
                String dateMessage = AppUtils.convertLocalTimeToString(device.getDateCreated()) ;
                joinTimeText.setText(dateMessage);
            }
        }
    }
}
