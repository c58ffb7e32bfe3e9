// Stand-in for the SSLCommerz SDK's saved-card list adapter (SDK not served on Maven Central), under
// the name the code uses: one row per saved card; a tap reports the row and the row tapped before
// it, and the EMI title asks for the tenure list.
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sslwireless.sslcommerzlibrary.model.response.VerifyOtpAndLoginModel;

import java.util.List;

import normeno.boitoi.R;

public class DelayedRunnable extends RecyclerView.Adapter<DelayedRunnable.CardViewHolder> {

    public interface OnCardItemClickListener {
        void itemClicked(View view, int position, int clickedPosition);
    }

    public interface OnEmiSelectListener {
        void onEMISelect(LinearLayout layoutBankName, LinearLayout layoutOfferDetails, TextView textView, String cardNo);
    }

    public final List<VerifyOtpAndLoginModel.CardNo> cards;
    public final OnCardItemClickListener cardItemClickListener;
    public final OnEmiSelectListener emiSelectListener;
    public boolean isCardExpanded;
    public int clickedPosition = RecyclerView.NO_POSITION;

    public DelayedRunnable(List<VerifyOtpAndLoginModel.CardNo> cards, OnCardItemClickListener cardItemClickListener,
                           OnEmiSelectListener emiSelectListener) {
        this.cards = cards;
        this.cardItemClickListener = cardItemClickListener;
        this.emiSelectListener = emiSelectListener;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_saved_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, int position) {
        final VerifyOtpAndLoginModel.CardNo card = cards.get(position);
        holder.cardNumberText.setText(card.getCardNo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                int previous = clickedPosition;
                isCardExpanded = previous == position ? !isCardExpanded : true;
                clickedPosition = position;
                cardItemClickListener.itemClicked(v, position, previous);
            }
        });
        holder.emiTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emiSelectListener.onEMISelect(holder.bankName, holder.offerDetails, holder.tenureText, card.getCardNo());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        final TextView cardNumberText;
        final View emiTitle;
        final LinearLayout bankName;
        final LinearLayout offerDetails;
        final TextView tenureText;

        CardViewHolder(View itemView) {
            super(itemView);
            cardNumberText = itemView.findViewById(R.id.tvSavedCardNumber);
            emiTitle = itemView.findViewById(R.id.layout_emi_title);
            bankName = itemView.findViewById(R.id.layout_bank_name);
            offerDetails = itemView.findViewById(R.id.layout_offer_details);
            tenureText = itemView.findViewById(R.id.tvEmiTenure);
        }
    }
}
