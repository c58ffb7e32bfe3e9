/*
 * Click listener that dismisses the dialog it was built with. Every value of type, 0 or any other,
 * leads to the same dismiss call.
 */
package account.helpers;

import android.content.DialogInterface;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final  DialogInterface dialog;
    public final   int type;

    @Override
    public final  void onClick( View view) {

        switch (type){
            case 0:{
                DialogInterface dialogInterface=this.dialog;
                dialogInterface.dismiss();
                break;
            }
            default: {

                this.dialog.dismiss();

            }
        }
    }

    public DismissDialogListener(DialogInterface dialogInterface,int type) {
        this.type=type;
        this.dialog = dialogInterface;

    }
}
