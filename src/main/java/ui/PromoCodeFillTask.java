/*
 * A Runnable that passes a promo code to the scan fragment's promoCodeScanListener so that it is
 * filled into a text field.
 */
package ui;

import com.normeno.app.epub.ui.QrCodeDetectionProcessor;

public final class PromoCodeFillTask implements Runnable {
    public final int type;
    public final QrCodeDetectionProcessor processor;
    public final String promoCode;

    public PromoCodeFillTask(QrCodeDetectionProcessor qrCodeDetectionProcessor, String str, int i) {
        this.type = i;
        this.processor = qrCodeDetectionProcessor;
        this.promoCode = str;
    }

    public final void run() {
        // Both branches make the same call, so every type value gives the same result.
        switch (this.type) {
            case 0:
                this.processor.scanFragment.promoCodeScanListener.fillPromoCodeInTextView(this.promoCode);
                return;
            default:
                this.processor.scanFragment.promoCodeScanListener.fillPromoCodeInTextView(this.promoCode);
                return;
        }
    }
}
