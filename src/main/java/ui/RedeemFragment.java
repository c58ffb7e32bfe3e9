/*
 * Lets the user convert points to credit at a fixed rate. The starting points and the rate come
 * from the arguments written by getInstance. The credit preview is the integer quotient of points
 * by rate, and the input field has a PageNumberTextWatcher attached. A valid redeem click switches
 * the button label to the processing string and observes convertPointToCredit through an
 * ObserverDispatcher. That label also serves as the in-flight marker that blocks repeat clicks.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.normeno.app.epub.model.ui.RedeemSuccessListener;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.CustomEditText;
import com.normeno.app.epub.ui.FontText;

import app.observers.ObserverDispatcher;

import normeno.boitoi.R;

public class RedeemFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    public AppMainActivity activity;
    public View topBar;
    public ReaderViewModel viewModel;
    /**
     * Points needed for one credit. A value of zero or less makes the preview show 0.
     */
    public int conversionRate;
    public FontText closeButton;
    public CustomEditText pointInput;
    public TextView creditText,pointWithNumberText,creditWithNumberText;
    public Button redeemButton;
    public int redeemPoint;
    public RedeemSuccessListener redeemSuccessListener;
    public final static int startPage = 0;
    /**
     * The keys written here must match the ones read in onCreateView. The rate parameter, whatever
     * its name, is stored under "conversion_rate".
     */
    public static RedeemFragment getInstance(int redeemPoint,int conversationRate){
        RedeemFragment redeemFragment=new RedeemFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("redeem_point",redeemPoint);
        bundle.putInt("conversion_rate",conversationRate);
        redeemFragment.setArguments(bundle);
        return redeemFragment;
    }
  @Override
  public void onClick(View v) {
    final int id=v.getId();
    if(id==closeButton.getId()){
      activity.onBackPressed();
    }
    else if(id==redeemButton.getId()&&!redeemButton.getText().toString().equals(getResources().getString(R.string.processing))){
       if(pointInput.getText()!=null) {
          String point = pointInput.getText().toString().trim();
          // Checks run in order. For example, with a rate of 50: "" or "0" gives enter_point;
          // "abc" or "-5" fails the digits-only match and gives enter_valid_point; "30" gives
          // point_less_than_rate; "120" sends the request.
          if (point.equals("")) {
              ToastHelper.showCustomToastMessage(activity, getResources().getString(R.string.enter_point), 0).show();
          } else if (point.matches("\\d+")) {
              try {
                  // A digit string beyond int range throws here. It is caught with only a stack
                  // trace, so no toast is shown and the label stays unchanged.
                  int point_int = Integer.parseInt(point);
                  if (point_int == 0) {
                      ToastHelper.showCustomToastMessage(activity, getResources().getString(R.string.enter_point), 0).show();
                  }
                  else if (point_int< conversionRate) {
                      ToastHelper.showCustomToastMessage(activity, getResources().getString(R.string.point_less_than_rate,conversionRate), 1).show();
                  }
                  else {
                      redeemButton.setText(getResources().getString(R.string.processing));
                     // The fragment itself is the lifecycle owner, so the dispatcher stops
                     // receiving updates once this fragment is destroyed.
                     viewModel.convertPointToCredit(point_int).observe(this,new ObserverDispatcher(this));
                  }
              } catch (NumberFormatException e) {
                  e.printStackTrace();
              }
          } else {
              ToastHelper.showCustomToastMessage(activity, getResources().getString(R.string.enter_valid_point), 0).show();
          }
      }
      else {
          ToastHelper.showCustomToastMessage(activity, getResources().getString(R.string.enter_point), 0).show();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView=inflater.inflate(R.layout.redeem_fragment,container,false);
    activity=(AppMainActivity)rootView.getContext();
    // getArguments is not null-checked. Creating this fragment without getInstance throws
    // NullPointerException here.
    redeemPoint= getArguments().getInt("redeem_point");
    conversionRate= getArguments().getInt("conversion_rate");
    topBar=rootView.findViewById(R.id.topBarInRedeemFragment);
    closeButton=topBar.findViewById(R.id.tvCross);
    closeButton.setOnClickListener(this);
    ((TextView) topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar)).setText(getResources().getString(R.string.redeem_points));
    pointInput= rootView.findViewById(R.id.etUserPoint);
    creditText=rootView.findViewById(R.id.tvUserCredit);
    redeemButton=rootView.findViewById(R.id.btnRedeem);
    pointWithNumberText=rootView.findViewById(R.id.tvPointWithNumber);
    creditWithNumberText=rootView.findViewById(R.id.tvCreditWithNumber);
    redeemButton.setOnClickListener(this);
    pointInput.setText(String.valueOf(redeemPoint));
    updateCredit(redeemPoint,conversionRate);
    // The labels show the rate as "conversionRate points" equal to "1 credit".
    HtmlTextHelper.setFormattedHtmlText(getResources(),R.string.point_with_number,new Object[]{conversionRate},0,pointWithNumberText);
    HtmlTextHelper.setFormattedHtmlText(getResources(),R.string.credit_with_number,new Object[]{1},0,creditWithNumberText);
    pointInput.addTextChangedListener(new PageNumberTextWatcher(this));
    viewModel = ViewModelProviders.of(activity,
            new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);
    return rootView;
  }

  public void setRedeemSuccessListener(RedeemSuccessListener redeemSuccessListener) {
    this.redeemSuccessListener = redeemSuccessListener;
  }

  /**
   * Integer division truncates. For example, 120 points at a rate of 50 shows 2. A rate of zero or
   * less shows 0 and so avoids dividing by zero.
   */
  public final void updateCredit(int point,int conversionRate)   {
    if(conversionRate>0){
      creditText.setText(String.valueOf(point/conversionRate));
    }
    else {
      creditText.setText(String.valueOf(0));
    }
  }
}
