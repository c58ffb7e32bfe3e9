/*
 * Base activity that fills displayMetrics from the default display and calls ShareInfo.goNextPage
 * after every startActivity. It calls ShareInfo.goPreviousPage after back is handled and runs the
 * subclass's viewRelatedTask from onPostCreate.
 */
package app.webview;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.sslwireless.sslcommerzlibrary.model.util.ShareInfo;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ShareActivity extends AppCompatActivity {

    /**
     * Its fields stay at zero until onCreate fills them.
     */
    public DisplayMetrics displayMetrics = new DisplayMetrics();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ShareInfo.goPreviousPage(ShareActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ShareInfo.goNextPage(ShareActivity.this);
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        viewRelatedTask();
    }
    public abstract void viewRelatedTask();


}
