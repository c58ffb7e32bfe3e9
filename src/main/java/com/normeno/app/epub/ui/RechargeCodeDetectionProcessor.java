/*
 * Checks recognized text blocks for a recharge code and hands the first qualifying code to the
 * fragment's recharge listener on the UI thread. The fragment's isRechargeCodeSubmitted flag
 * ensures the listener is called at most once, even across frames.
 */
package com.normeno.app.epub.ui;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import android.text.TextUtils;
import android.util.SparseArray;

import app.background.DeferredTaskRunnable;

public class RechargeCodeDetectionProcessor implements Detector.Processor<TextBlock> {

    public final BarcodeScanFragment scanFragment;

    public RechargeCodeDetectionProcessor(BarcodeScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }
    @Override
    public void release() {

    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {

        SparseArray<TextBlock> mTextBlocks = detections.getDetectedItems();

        if (mTextBlocks.size() > 0) {

            int size = mTextBlocks.size();
            for (int i = 0; i < size; i++) {

                TextBlock value = mTextBlocks.valueAt(i);

                if (!TextUtils.isEmpty(value.getValue())) {

                    String str=value.getValue();
                    // Removing all whitespace lets a grouped code such as "1234 5678 9012 34"
                    // become "12345678901234".
                    str = str.replaceAll("\\s","");

                    // a recharge code is 14 digits, whitespace ignored
                    if(TextUtils.isDigitsOnly(str) && str.length()==14){

                        if(scanFragment.rechargeCodeScanListener != null && !scanFragment.isRechargeCodeSubmitted){
                            // The flag is set before posting, so blocks and frames that arrive
                            // later are skipped. If no listener is registered, the flag stays
                            // false.
                            scanFragment.isRechargeCodeSubmitted = true;
                            scanFragment.activity.runOnUiThread(new DeferredTaskRunnable(this, str));
                        }

                    }
                }
            }
        }
    }
}
