/*
 * Handles barcode detections. Only the first barcode in each batch is used, a value equal to the
 * last one stored on the fragment is skipped, and a value must contain a fixed link prefix before
 * anything else happens. In normal mode the link's text picks one of four targets: a book detail
 * screen, an author profile, a publisher profile, or a promo screen. Each target first pops the
 * scan screen with onBackPressed and then uses whatever follows the last slash. In promo mode only
 * promo links are acted on, and the code is passed to the fragment's promo listener. Values that
 * match no case are logged.
 */
package com.normeno.app.epub.ui;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import logging.Logger;

import normeno.boitoi.R;

import ui.AddPromoFragment;
import ui.BookDetailFragment;
import ui.ProfileGeneralFragment;
import ui.PromoCodeFillTask;

public class QrCodeDetectionProcessor implements Detector.Processor<Barcode> {

    /**
     * Holds the shared state: the mode flag, the listener, the activity and the last scanned
     * value.
     */
    public final BarcodeScanFragment scanFragment;

    public QrCodeDetectionProcessor(BarcodeScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }
    @Override
    public void release() {

    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {

        // A batch can be empty when a frame holds no barcode; only index 0 is read when it is not.
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();

        if (barcodes.size() != 0) {

            // Skips the value when it equals the previous one, so a code held in front of the
            // camera triggers navigation only once per new value.
            if(!scanFragment.lastScannedValue.equals(barcodes.valueAt(0).rawValue)){

                // The value is recorded before it is validated, so an invalid code that is held in
                // view is also logged just once.
                scanFragment.lastScannedValue = barcodes.valueAt(0).rawValue;

                if(barcodes.valueAt(0).rawValue.contains("https://bookshelf.example/")){

                    if(!scanFragment.isPromoCode){

                        FragmentManager fragmentManager = scanFragment.activity.getSupportFragmentManager() ;

                        // The checks run in order and use contains, so the first substring found
                        // anywhere in the whole value decides the branch.
                        if(scanFragment.lastScannedValue.contains("book")){

                            // the id is the last path segment of the scanned link
                            String bookIdString = scanFragment.lastScannedValue.substring(scanFragment.lastScannedValue.lastIndexOf("/")+1);
                            // For a value ending in "/book/42", the text after the last slash is
                            // "42", which parses to 42. Text that is not a number makes parseInt
                            // throw NumberFormatException.
                            int bookId = Integer.parseInt(bookIdString);
                            String header = scanFragment.getResources().getString(R.string.book_details);

                            if(scanFragment.activity != null){
                                // The scan screen is popped before the new fragment is added, so
                                // the detail screen replaces it rather than stacking above it.
                                scanFragment.activity.onBackPressed();
                            }

                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.no_animation,R.anim.exit_to_bottom,R.anim.no_animation,R.anim.exit_to_bottom);
                            Fragment bookDetailFragment = new BookDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("book_id", bookId);
                            bundle.putString("book_title", header);
                            bookDetailFragment.setArguments(bundle);
                            // The detail fragment is added on top of the general container and
                            // named on the back stack, so pressing back returns to the screen
                            // shown before scanning.
                            fragmentTransaction.add( R.id.flOnMainActivityForGeneralFragment, bookDetailFragment, "book_detail_frag_tag");
                            fragmentTransaction.addToBackStack("book_detail_frag_tag");
                            fragmentTransaction.commit();

                        }else if(scanFragment.lastScannedValue.contains("author")){

                            String authorIdString = scanFragment.lastScannedValue.substring(scanFragment.lastScannedValue.lastIndexOf("/")+1);
                            int authorId = Integer.parseInt(authorIdString);
                            String header = scanFragment.getResources().getString(R.string.author_profile);

                            if(scanFragment.activity != null){
                                scanFragment.activity.onBackPressed();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putInt("author_id", authorId);
                            // ProfileGeneralFragment serves both author and publisher; the
                            // profile_type string tells it which one to show.
                            bundle.putString("profile_type", ProfileType.AUTHOR_PROFILE.toString());
                            bundle.putString("profile_title", header);
                            Fragment fragment = new ProfileGeneralFragment();
                            fragment.setArguments(bundle);

                            fragmentManager.beginTransaction()
                                    .add(R.id.flOnMainActivityForGeneralFragment, fragment, "author_profile")
                                    .addToBackStack(null).commit();

                        }else if(scanFragment.lastScannedValue.contains("publisher")){

                            String publisherIdString = scanFragment.lastScannedValue.substring(scanFragment.lastScannedValue.lastIndexOf("/")+1);
                            int publisherId = Integer.parseInt(publisherIdString);
                            String header = scanFragment.getResources().getString(R.string.publisher_profile);

                            if(scanFragment.activity != null){
                                scanFragment.activity.onBackPressed();
                            }

                            Bundle bundle = new Bundle();
                            // The publisher id is stored under the same "author_id" key that the
                            // author branch uses.
                            bundle.putInt("author_id", publisherId);
                            bundle.putString("profile_type", ProfileType.PUBLISHERS_PROFILE.toString());
                            bundle.putString("profile_title", header);
                            Fragment fragment = new ProfileGeneralFragment();
                            fragment.setArguments(bundle);

                            fragmentManager.beginTransaction()
                                    .add(R.id.flOnMainActivityForGeneralFragment, fragment, "publisher_profile")
                                    .addToBackStack(null).commit();
                        }else if(scanFragment.lastScannedValue.contains("promo")){

                            if(scanFragment.activity != null){
                                scanFragment.activity.onBackPressed();
                            }

                            // With a listener registered, the code is passed back to the screen
                            // that opened the scanner; without one, a promo screen is opened
                            // instead.
                            if(scanFragment.promoCodeScanListener != null){

                                String promoCode = scanFragment.lastScannedValue.substring(scanFragment.lastScannedValue.lastIndexOf("/")+1);

                                // Listener work is posted to the UI thread because detection
                                // results are not delivered on it. The last argument is 0 here and
                                // 1 in promo mode.
                                scanFragment.activity.runOnUiThread(new PromoCodeFillTask(this, promoCode, 0));
                            }else{

                                AddPromoFragment existingAddPromoFragFrag = (AddPromoFragment) fragmentManager.findFragmentByTag( "frag_promo_add_tag");
                                // An existing promo screen found by tag is left as it is, so
                                // repeated scans never stack a second one.
                                if(existingAddPromoFragFrag == null) {

                                    String promoCode = scanFragment.lastScannedValue.substring(scanFragment.lastScannedValue.lastIndexOf("/")+1);
                                    Fragment promoFragment = AddPromoFragment.getInstance();

                                    // A link ending in a slash gives an empty code, and then the
                                    // promo screen gets no arguments.
                                    if(!promoCode.equals("")){
                                        Bundle bundle = new Bundle();
                                        bundle.putString("bundle_promo_code_in_add_promo", promoCode);
                                        promoFragment.setArguments(bundle);
                                    }

                                    fragmentManager.beginTransaction()
                                            .setCustomAnimations(R.anim.fade_in, R.anim.no_animation, R.anim.no_animation, R.anim.fade_out)
                                            .add( R.id.flOnMainActivityForGeneralFragment, promoFragment, "frag_promo_add_tag")
                                            .addToBackStack("frag_promo_add_tag").commit();
                                }
                            }
                        }else{
                            Logger.e("Unknown type in qr code scanning. Code : "+scanFragment.lastScannedValue );
                        }
                    }else{

                        // In promo mode every non-promo link is only logged.
                        if(scanFragment.lastScannedValue.contains("promo")){

                            if(scanFragment.activity != null){
                                scanFragment.activity.onBackPressed();
                            }

                            // With no listener registered, the scan screen is still popped but the
                            // code is dropped.
                            if(scanFragment.promoCodeScanListener != null){

                                String promoCode = scanFragment.lastScannedValue.substring(scanFragment.lastScannedValue.lastIndexOf("/")+1);

                                scanFragment.activity.runOnUiThread(new PromoCodeFillTask(this, promoCode, 1));

                            }

                        }else{
                            Logger.e("Unknown type in promo qr code scanning. Code : "+scanFragment.lastScannedValue );
                        }
                    }

                }else{
                    Logger.e("Not a valid QR code for Bookshelf book. Code : "+scanFragment.lastScannedValue );
                }

            }

        }
    }
}
