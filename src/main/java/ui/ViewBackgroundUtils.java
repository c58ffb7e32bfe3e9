/*
 * Sets a TextView's background to a drawable resource, resolved through another view's resources.
 */
package ui;

import android.view.View;
import android.widget.TextView;

public final class ViewBackgroundUtils {
    public static void setBackgroundDrawable(View view,int id,TextView textView){
        textView.setBackground(view.getResources().getDrawable(id));
    }


}
