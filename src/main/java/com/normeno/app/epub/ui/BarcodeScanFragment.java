/*
 * Shows a camera preview with a scan line that moves up and down, and sends camera frames either
 * to a text recognizer or to a barcode detector, depending on the recharge flag passed to
 * getInstance. The public fields are state shared with the detection processors created here.
 * Those processors read the mode flags, the listeners and the activity, and they write back
 * lastScannedValue and isRechargeCodeSubmitted. A caller gets scanned codes only after registering
 * a listener through the matching setter. The close and cancel buttons both leave the screen
 * through the activity's back handling.
 */
package com.normeno.app.epub.ui;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.text.TextRecognizer;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import normeno.boitoi.R;

import ui.DimensionUtils;
import ui.PlayerSurfaceCallback;
import ui.TextViewUtils;
import ui.VideoSurfaceCallback;

public class BarcodeScanFragment extends Fragment implements View.OnClickListener {
    public View rootView, cameraLayout;
    public FontText closeButton;

    public View topBarView; //include for top bar
    public TextView topBarTitle;

    public FragmentActivity activity;

    public BarcodeDetector  qrDetector;
    public TextRecognizer textDetector;
    public CameraSource cameraSource;

    /**
     * Starts empty, so the first non-empty scanned value is never mistaken for a repeat; the QR
     * processor compares each new value against this.
     */
    public String lastScannedValue = "";
    public String initialText ="";
    public TextView cancelButton;
    public SurfaceView cameraPreview;
    public boolean isPromoCode,isRechargeCode;
    public PromoCodeScanListener promoCodeScanListener;
    public RechargeCodeScanListener rechargeCodeScanListener;
    public View scanLineView;
    /**
     * Set true once a recharge code is handed to the listener, so later frames that read the same
     * digits do not submit it again.
     */
    public  boolean isRechargeCodeSubmitted=false;

    /**
     * The text and both mode flags go into the fragment arguments rather than fields, so
     * onCreateView reads them back from the bundle.
     */
    public static BarcodeScanFragment getInstance(String text, boolean isPromoCode, boolean isRechargeCode){
        BarcodeScanFragment frag = new BarcodeScanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bar_code_bundle_text", text);
        bundle.putBoolean("bar_code_bundle_is_promo_code", isPromoCode);
        bundle.putBoolean("bar_code_bundle_is_recharge_code", isRechargeCode);
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons share this listener, and any other view id is ignored.
        if (id == closeButton.getId() || id == cancelButton.getId()) {
            activity.onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_barcode, container, false);
        // The inflated view's context must be an AppMainActivity, since it is cast here; the QR
        // processor later uses this activity for fragment transactions and UI-thread posts.
        activity = (AppMainActivity) rootView.getContext();

        Bundle bundle =  getArguments();
        // Without arguments the fields keep their defaults: empty text and both flags false, which
        // selects barcode mode below.
        if(bundle != null){
            this.initialText = bundle.getString("bar_code_bundle_text");
            this.isPromoCode = bundle.getBoolean("bar_code_bundle_is_promo_code");
            this.isRechargeCode = bundle.getBoolean("bar_code_bundle_is_recharge_code");
        }
        // top bar
        topBarView = rootView.findViewById(R.id.topBarOnBarCode);
        topBarView.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.app_color_primary_dark_for_text_both_mode));
        topBarTitle = topBarView.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        closeButton = topBarView.findViewById(R.id.tvCross);
        closeButton.setTextColor(Color.WHITE);
        closeButton.setOnClickListener(this);

        if(isRechargeCode) TextViewUtils.setTextFromResource(rootView, R.string.scan_recharge_code_top_bar, topBarTitle);
        else topBarTitle.setText(rootView.getContext().getResources().getString(R.string.scan_code));

        topBarTitle.setTextColor(rootView.getContext().getResources().getColor(R.color.app_color_secondary_bluish_for_text));

        cameraLayout  = rootView.findViewById(R.id.layoutBarCode);
        cameraPreview=cameraLayout.findViewById(R.id.svForCamera);
        // bundle code start
        TextView textToScan = cameraLayout.findViewById(R.id.tvBelowCamera);
        // getString returns null when the key is absent, so the layout's own text is kept in that
        // case.
        if(initialText != null){
            textToScan.setText(initialText);
        }
        // bundle code end
        cancelButton = cameraLayout.findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(this);

        scanLineView = cameraLayout.findViewById(R.id.viewForAnimation);
        // The scan line travels up by the camera height less 5. For a dimension of 200 the target
        // is -195, so the line moves between its start and 195 above it.
        float height = -DimensionUtils.getDimension2(rootView,R.dimen.barcode_camera_height)+5;

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(scanLineView,"translationY",height);
        objectAnimator.setDuration(2500);
        // REVERSE with INFINITE repeats makes the line sweep up and back down forever, taking 2500
        // ms each way.
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();

        // Recharge mode reads printed digits with text recognition; every other mode, including
        // promo, scans barcodes.
        if(isRechargeCode){

            textDetector = new TextRecognizer.Builder(rootView.getContext()).build();

            cameraSource = new CameraSource.Builder(rootView.getContext(), textDetector)
                    .setAutoFocusEnabled(true)
                    .setFacing(0)
                    .setRequestedFps( 30.0F)
                    .build();
            // Each mode gives the preview surface a different callback, and each callback is
            // handed this fragment.
            cameraPreview.getHolder().addCallback( new VideoSurfaceCallback(this));

            // Recognized text blocks flow to RechargeCodeDetectionProcessor, which checks them
            // against the 14-digit rule.
            textDetector.setProcessor( new RechargeCodeDetectionProcessor(this));
        }else{
            qrDetector = new BarcodeDetector.Builder(rootView.getContext())
                    .setBarcodeFormats(0)
                    .build();

            cameraSource = new CameraSource.Builder(rootView.getContext(), qrDetector)
                    .setAutoFocusEnabled(true)
                    .build();

            cameraPreview.getHolder().addCallback( new PlayerSurfaceCallback(this));

            // Detected barcodes flow to QrCodeDetectionProcessor, which routes them by their
            // content.
            qrDetector.setProcessor( new QrCodeDetectionProcessor(this));
        }

        return rootView;
    }

    public void setPromoCodeScanListener(PromoCodeScanListener promoCodeScanListener){

        this.promoCodeScanListener = promoCodeScanListener;
    }

    public interface PromoCodeScanListener{

        void fillPromoCodeInTextView(String promoCode);
    }

    public void setRechargeCodeScanListener(RechargeCodeScanListener rechargeCodeScanListener){

        this.rechargeCodeScanListener = rechargeCodeScanListener;
    }

    public interface RechargeCodeScanListener{

        void fillRechargeCodeInTextView(String rechargeCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both calls are guarded because the camera source is built only in onCreateView.
        if(cameraSource != null)cameraSource.release();

        if(cameraSource != null)cameraSource.stop();
    }



}
