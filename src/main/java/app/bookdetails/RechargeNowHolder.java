/*
 * Holds a recharge prompt row whose one action is a short toast when the recharge button is
 * tapped.
 */
package app.bookdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import normeno.boitoi.R;

import app.dialog.BookUtils;
import ui.ToastHelper;

public class RechargeNowHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView rechargeNowButton;

    public View rootView;

    public RechargeNowHolder(View rootView){

        super(rootView);

        this.rootView = rootView;


        TextView daysLeftText = rootView.findViewById(R.id.tvDaysLeft);

        rechargeNowButton = rootView.findViewById(R.id.tvRechargeNow);

        // Every child may receive this listener, but onClick ignores any view other than
        // rechargeNowButton.
        BookUtils.applyListenerToAllChildren((ViewGroup) this.rootView,this);
    }

    /**
     * Empty; the row has no per-item data to bind.
     */
    public void customOuterBind(Object singleDataObj){
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == rechargeNowButton.getId()){
            ToastHelper.showCustomToastMessage(rootView.getContext(),"Recharge now clicked",Toast.LENGTH_SHORT).show();
        }

    }
}
