/*
 * Static helpers for the reader's screens. They turn server and local book models into display
 * text, choosing between the name and name_bn fields by an AppConstants language code, and write
 * the result into TextViews, ImageViews and author lists. Other helpers blur and tint cover
 * bitmaps, create files and folders under the app's external "storage" directory, compute
 * discounted prices, decide whether text or a book counts as English, and manage the keyboard and
 * window brightness. Many methods store their log message in the shared static
 * AppConstants.searchQuery before passing it to Logger, so that field holds whichever message was
 * logged last. The only state kept here is colorIndex, which advances on each collection-card
 * color request.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.EpubApiService;
import app.book.OfflineBook;
import app.common.AppConstants;
import androidx.core.content.ContextCompat;
import logging.Logger;
import app.model.BookInfo;
import app.model.BookSummary;
import androidx.core.content.res.ResourcesCompat;

import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.model.AuthorObjectInRv;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

public class BookUtils {
    // Cycles through the collection card colors on every call.
    public static int colorIndex;

    /**
     * Joins the authors' name fields with ", " and returns "" for a null list. An entry before the
     * last is skipped entirely when its name is null, so [A, null, C] gives "A, C". A null last
     * name leaves the previous separator in place, so [A, null] gives "A, ". An empty list yields
     * "".
     */
    public static String setCommaSeparatedAuthorNameFromAuthorFromServer(List<AuthorFromServer> authors) {
        if (authors == null) return "";
        int sizeOfAuthorList = authors.size();
        StringBuilder s = new StringBuilder();
        // Stops one short of the end so the last name can be appended without a trailing
        // separator.
        for (int i = 0; i < sizeOfAuthorList - 1; i++) {
            if (authors.get(i).getName() != null) {
                s.append(authors.get(i).getName());
                s.append(", ");
            }
        }
        if (sizeOfAuthorList != 0) {
            if (authors.get(sizeOfAuthorList - 1).getName() != null) {
                s.append(authors.get(sizeOfAuthorList - 1).getName());
            }
        }
        return s.toString();
    }

    /**
     * Same join as setCommaSeparatedAuthorNameFromAuthorFromServer but reads name_bn, so an author
     * that has only a name field contributes nothing here.
     */
    public static String setCommaSeparatedAuthorNameBnFromAuthorFromServer(List<AuthorFromServer> authors) {
        if (authors == null) return "";
        int sizeOfAuthorList = authors.size();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < sizeOfAuthorList - 1; i++) {
            if (authors.get(i).getName_bn() != null) {
                s.append(authors.get(i).getName_bn());
                s.append(", ");
            }
        }
        if (sizeOfAuthorList != 0) {
            if (authors.get(sizeOfAuthorList - 1).getName_bn() != null) {
                s.append(authors.get(sizeOfAuthorList - 1).getName_bn());
            }
        }
        return s.toString();
    }

    /**
     * Fills the view from the book's prebuilt author strings: secondLevel prefers the plain names
     * and falls back to the Bn variant, and firstLevel does the reverse. When both are null the
     * view is cleared and an error is logged. A language value matching neither constant leaves
     * the view's current text untouched.
     */
    public static void setCommaSeparatedAuthorNameToTextView(BookInfo bookInfo, int currentLanguage, TextView tvAuthorName) {
        if (currentLanguage == AppConstants.secondLevel) {
            if (bookInfo.getCommaSeparatedAuthorNames() != null) {
                tvAuthorName.setText(bookInfo.getCommaSeparatedAuthorNames());
            } else if (bookInfo.getCommaSeparatedAuthorNamesBn() != null) {
                tvAuthorName.setText(bookInfo.getCommaSeparatedAuthorNamesBn());
            } else {
                AppConstants.searchQuery = " author name is null in book detail";
                Logger.e(" author name is null in book detail");
                tvAuthorName.setText("");
            }
        } else if (currentLanguage == AppConstants.firstLevel) {
            if (bookInfo.getCommaSeparatedAuthorNamesBn() != null) {
                tvAuthorName.setText(bookInfo.getCommaSeparatedAuthorNamesBn());
            } else if (bookInfo.getCommaSeparatedAuthorNames() != null) {
                tvAuthorName.setText(bookInfo.getCommaSeparatedAuthorNames());
            } else {
                AppConstants.searchQuery = " author name is null in book detail";
                Logger.e(" author name is null in book detail");
                tvAuthorName.setText("");
            }
        }
    }

    /**
     * Cart-item counterpart of setCommaSeparatedAuthorNameToTextView with the same preference
     * order, reading a BookSummary and logging a cart-specific message.
     */
    public static void setCommaSeparatedAuthorNameToTextViewInCartItem(BookSummary bookSummary, int currentLanguage, TextView tvAuthorName) {
        if (currentLanguage == AppConstants.secondLevel) {
            if (bookSummary.getCommaSeparatedAuthorNames() != null) {
                tvAuthorName.setText(bookSummary.getCommaSeparatedAuthorNames());
            } else if (bookSummary.getCommaSeparatedAuthorNamesBn() != null) {
                tvAuthorName.setText(bookSummary.getCommaSeparatedAuthorNamesBn());
            } else {
                AppConstants.searchQuery = " author name is null in cart item";
                Logger.e(" author name is null in cart item");
                tvAuthorName.setText("");
            }
        } else if (currentLanguage == AppConstants.firstLevel) {
            if (bookSummary.getCommaSeparatedAuthorNamesBn() != null) {
                tvAuthorName.setText(bookSummary.getCommaSeparatedAuthorNamesBn());
            } else if (bookSummary.getCommaSeparatedAuthorNames() != null) {
                tvAuthorName.setText(bookSummary.getCommaSeparatedAuthorNames());
            } else {
                AppConstants.searchQuery = " author name is null in cart item";
                Logger.e(" author name is null in cart item");
                tvAuthorName.setText("");
            }
        }
    }

    /**
     * Picks the image source by suffix. A path ending in .jpg, .png or .jpeg is decoded from disk
     * synchronously on the calling thread. Anything else is treated as an image name, expanded by
     * getImageUrl and loaded asynchronously by Picasso, with the placeholder shown meanwhile. The
     * suffix check is case-sensitive, so "cover.JPG" takes the Picasso branch. The placeholder
     * paths read the context through the weak reference, so the referenced view must still be
     * reachable when the path is null or decoding fails.
     */
    public static void setImageBitmapInBookShelfBook(ImageView coverImage, WeakReference<View> bookShelfPageFragmentView, String coverImagePath) {
        if (coverImagePath != null) {
            if (coverImagePath.endsWith(".jpg") || coverImagePath.endsWith(".png") || coverImagePath.endsWith(".jpeg")) {
                // decodeFile returns null for a missing or undecodable file instead of throwing,
                // and that null is what sends control to the placeholder branch.
                Bitmap bitmap = BitmapFactory.decodeFile(coverImagePath);
                if (bitmap != null) {
                    coverImage.setImageBitmap(bitmap);
                } else {
                    coverImage.setImageDrawable(ContextCompat.getDrawable(bookShelfPageFragmentView.get().getContext(), R.drawable.place_holder_for_book));
                }
            } else {
                String s = BookUtils.getImageUrl(coverImagePath);
                Picasso.get().load(s).placeholder(R.drawable.place_holder_for_book).into(coverImage);
            }
        } else {
            coverImage.setImageDrawable(ContextCompat.getDrawable(bookShelfPageFragmentView.get().getContext(), R.drawable.place_holder_for_book));
        }
    }

    /**
     * Builds a ", "-joined category string in which each entry picks its own field: firstLevel
     * tries name_bn then name, secondLevel tries name then name_bn, and an entry with both null is
     * dropped. For any other language value nothing is appended, so the result is "". Example with
     * firstLevel and categories {name_bn null, name "Poetry"} and {name_bn "X", name "Y"}: the
     * result is "Poetry, X".
     */
    public static String setCommaSeparatedCategoryNameFromCategoryList(ArrayList<BookDetailsFromServer.Category> categoryList, int currentLanguage) {
        if (categoryList == null) return "";
        int sizeOfCategoryList = categoryList.size();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < sizeOfCategoryList - 1; i++) {
            if (currentLanguage == AppConstants.firstLevel) {
                if (categoryList.get(i).getName_bn() != null) {
                    s.append(categoryList.get(i).getName_bn());
                    s.append(", ");
                } else if (categoryList.get(i).getName() != null) {
                    s.append(categoryList.get(i).getName());
                    s.append(", ");
                }
            } else if (currentLanguage == AppConstants.secondLevel) {
                if (categoryList.get(i).getName() != null) {
                    s.append(categoryList.get(i).getName());
                    s.append(", ");
                } else if (categoryList.get(i).getName_bn() != null) {
                    s.append(categoryList.get(i).getName_bn());
                    s.append(", ");
                }
            }
        }
        if (sizeOfCategoryList != 0) {
            if (currentLanguage == AppConstants.firstLevel) {
                if (categoryList.get(sizeOfCategoryList - 1).getName_bn() != null) {
                    s.append(categoryList.get(sizeOfCategoryList - 1).getName_bn());
                } else if (categoryList.get(sizeOfCategoryList - 1).getName() != null) {
                    s.append(categoryList.get(sizeOfCategoryList - 1).getName());
                }
            } else if (currentLanguage == AppConstants.secondLevel) {
                if (categoryList.get(sizeOfCategoryList - 1).getName() != null) {
                    s.append(categoryList.get(sizeOfCategoryList - 1).getName());
                } else if (categoryList.get(sizeOfCategoryList - 1).getName_bn() != null) {
                    s.append(categoryList.get(sizeOfCategoryList - 1).getName_bn());
                }
            }
        }
        return s.toString();
    }


    /**
     * Same language preference as getHomeContentTitleBasedOnLanguage, but it writes straight into
     * the view. An unrecognized language value leaves the view unchanged instead of clearing it.
     */
    public static void setHomeContentTitleBasedOnLanguageIntoTextView(TextView tvContainerTitle, String containerTitle, String containerTitleBn, int currentLanguage) {
        if (currentLanguage == AppConstants.firstLevel) {
            if (containerTitleBn != null) {
                tvContainerTitle.setText(containerTitleBn);
            } else if (containerTitle != null) {
                tvContainerTitle.setText(containerTitle);
            } else {
                AppConstants.searchQuery = "title is null in home fragment";
                Logger.e("title is null in home fragment");
                tvContainerTitle.setText("");
            }
        } else if (currentLanguage == AppConstants.secondLevel) {
            if (containerTitle != null) {
                tvContainerTitle.setText(containerTitle);
            } else if (containerTitleBn != null) {
                tvContainerTitle.setText(containerTitleBn);
            } else {
                AppConstants.searchQuery = "title is null in home fragment";
                Logger.e("title is null in home fragment");
                tvContainerTitle.setText("");
            }
        }

    }


    /**
     * Returns the title for the language: firstLevel prefers containerTitleBn and secondLevel
     * prefers containerTitle, each falling back to the other. Both null, or a language matching
     * neither constant, yields "". Only the both-null case logs.
     */
    public static String getHomeContentTitleBasedOnLanguage(String containerTitle, String containerTitleBn, int currentLanguage) {
        if (currentLanguage == AppConstants.firstLevel) {
            if (containerTitleBn != null) {
                return containerTitleBn;
            } else if (containerTitle != null) {
                return containerTitle;
            } else {
                AppConstants.searchQuery = "title is null in home fragment";
                Logger.e("title is null in home fragment");
                return "";
            }
        } else if (currentLanguage == AppConstants.secondLevel) {
            if (containerTitle != null) {
                return containerTitle;
            } else if (containerTitleBn != null) {
                return containerTitleBn;
            } else {
                AppConstants.searchQuery = "title is null in home fragment";
                Logger.e("title is null in home fragment");
            }
        }
        return "";
    }


    /**
     * Builds a list for a RecyclerView in which authors alternate with separator entries whose id
     * is -1 and whose name and name_bn are both ", ". So n authors become 2n-1 items; [A, B, C]
     * becomes A, sep, B, sep, C. The -1 id is what sets a separator apart from an author entry in
     * the result. Unlike the string joiners, a null list is not guarded, and the size call throws.
     */
    public static ArrayList<AuthorObjectInRv> setAuthorListWithComma(ArrayList<BookDetailsFromServer.Author> authors) {
        ArrayList<AuthorObjectInRv> authorsForRv = new ArrayList<>();
        int sizeOfAuthorList = authors.size();

        for (int i = 0; i < sizeOfAuthorList - 1; i++) {
            AuthorObjectInRv authorObjectInRv = new AuthorObjectInRv();
            authorObjectInRv.setId(authors.get(i).getId());
            authorObjectInRv.setName_bn(authors.get(i).getName_bn());
            authorObjectInRv.setName(authors.get(i).getName());
            AuthorObjectInRv comma = new AuthorObjectInRv();
            comma.setId(-1);
            comma.setName(", ");
            comma.setName_bn(", ");
            authorsForRv.add(authorObjectInRv);
            authorsForRv.add(comma);
        }
        if (sizeOfAuthorList != 0) {
            AuthorObjectInRv authorObjectInRv = new AuthorObjectInRv();
            authorObjectInRv.setId(authors.get(sizeOfAuthorList - 1).getId());
            authorObjectInRv.setName_bn(authors.get(sizeOfAuthorList - 1).getName_bn());
            authorObjectInRv.setName(authors.get(sizeOfAuthorList - 1).getName());
            authorsForRv.add(authorObjectInRv);
        }
        return authorsForRv;
    }


    /**
     * Same interleaving as setAuthorListWithComma, but takes the AuthorFromServer model. Null
     * names are copied as they are, not skipped.
     */
    public static ArrayList<AuthorObjectInRv> setAuthorListWithCommaForSpotLightBook(List<AuthorFromServer> authors) {
        ArrayList<AuthorObjectInRv> authorsForRv = new ArrayList<>();
        int sizeOfAuthorList = authors.size();

        for (int i = 0; i < sizeOfAuthorList - 1; i++) {
            AuthorObjectInRv authorObjectInRv = new AuthorObjectInRv();
            authorObjectInRv.setId(authors.get(i).getId());
            authorObjectInRv.setName(authors.get(i).getName());
            authorObjectInRv.setName_bn(authors.get(i).getName_bn());
            AuthorObjectInRv comma = new AuthorObjectInRv();
            comma.setId(-1);
            comma.setName(", ");
            comma.setName_bn(", ");
            authorsForRv.add(authorObjectInRv);
            authorsForRv.add(comma);
        }

        if (sizeOfAuthorList != 0) {
            AuthorObjectInRv authorObjectInRv = new AuthorObjectInRv();
            authorObjectInRv.setId(authors.get(sizeOfAuthorList - 1).getId());
            authorObjectInRv.setName(authors.get(sizeOfAuthorList - 1).getName());
            authorObjectInRv.setName_bn(authors.get(sizeOfAuthorList - 1).getName_bn());
            authorsForRv.add(authorObjectInRv);
        }
        return authorsForRv;
    }


    /**
     * Joins plain strings with ", " and sets the view. String concatenation turns a null element
     * into the text "null". An empty list clears the view and logs at info level, and a null list
     * throws on size().
     */
    public static void setAuthorInAuthorViewWithComma(ArrayList<String> author_name, TextView authorName) {
        StringBuilder authorNames = new StringBuilder();
        int sizeOfAuthorList = author_name.size();
        for (int i = 0; i < sizeOfAuthorList - 1; i++) {
            authorNames.append(author_name.get(i) + ", ");
        }
        if (sizeOfAuthorList != 0) {
            authorNames.append(author_name.get(sizeOfAuthorList - 1));
            authorName.setText(authorNames);
        } else {
            authorName.setText("");
            AppConstants.searchQuery = "ReaderLog:  author's name is null";
            Logger.i("ReaderLog:  author's name is null");
        }
    }


    /**
     * Creates directoryName, with any missing parents via mkdirs, under the app's external files
     * directory named "storage". It returns true if the entry already existed or was created.
     * exists() is true for a plain file too, so an existing file with that name also returns true.
     * Any exception is logged and reported as false, which leaves the decision to abort to the
     * caller.
     */
    public static boolean tryToCreateDirectory(Context context, String directoryName) {
        try {
            AppConstants.searchQuery = "directoryName = " + directoryName;
            Logger.i(AppConstants.searchQuery);
            File folder = new File(context.getExternalFilesDir("storage"), directoryName);

            if (folder.exists()) {
                AppConstants.searchQuery = "folder.exists()";
                Logger.i("folder.exists()");
                return true;
            } else {
                AppConstants.searchQuery = " !folder.exists(). ";
                AppConstants.searchQuery += " Now going to give a try to create the folder.";
                Logger.w(AppConstants.searchQuery);

                boolean isFolderCreated = folder.mkdirs();
                if (isFolderCreated) {
                    return true;
                } else {
                    AppConstants.searchQuery = "!isFolderCreated . Action Aborting should be done in caller of this function ... ";
                    AppConstants.searchQuery += " . This should not happen, as we have grabbed the write permission beforehand. So, there may be other issues.";
                    Logger.e(AppConstants.searchQuery);
                    return false;
                }

            }
        } catch (Exception ex) {
            Logger.e(ex);
            return false;
        }
    }


    /**
     * Creates an empty file under the same "storage" directory and returns true if it exists
     * afterwards. createNewFile does not create parent folders and throws IOException when they
     * are missing, which ends up here as false. For a nested fileName, call tryToCreateDirectory
     * on its folder first.
     */
    public static boolean tryToCreateFile(Context context, String fileName) {
        try {
            AppConstants.searchQuery = "fileName = " + fileName;
            Logger.i(AppConstants.searchQuery);
            File file = new File(context.getExternalFilesDir("storage"), fileName);

            if (file.exists()) {
                AppConstants.searchQuery = "file.exists()";
                Logger.i("file.exists()");

                return true;
            } else {
                AppConstants.searchQuery = " !file.exists(). ";
                AppConstants.searchQuery += " Now going to give a try to create the file.";
                Logger.w(AppConstants.searchQuery);

                boolean isFileCreated = file.createNewFile();
                if (isFileCreated) {
                    return true;
                } else {
                    AppConstants.searchQuery = "!isFileCreated . Action Aborting should be done in caller of this function ... ";
                    AppConstants.searchQuery += " . This should not happen, as we DONt need the permission to write in app specific storage. So, there may be other issues.";
                    Logger.e(AppConstants.searchQuery);
                    return false;
                }

            }
        } catch (Exception ex) {
            Logger.e(ex);
            return false;
        }
    }

    // Shrinks the size so that neither side exceeds maxLength, keeping the aspect ratio.
    public static Point fitWithin(Point size, int maxLength) {
        int x = size.x;
        int y = size.y;
        // Example: 4000x3000 with maxLength 2048 gives rw 1.953125 and rh 1.46484375. The larger
        // ratio wins, so x becomes 2048 and y becomes (int)(3000 / 1.953125) = 1536. Sizes already
        // within the limit come back unchanged, and the int casts truncate.
        if (x > maxLength || y > maxLength) {
            float rw = (float) x / (float) maxLength;
            float rh = (float) y / (float) maxLength;
            if (rw > rh) {
                x = maxLength;
                y = (int) (size.y / rw);
            } else {
                x = (int) (size.x / rh);
                y = maxLength;
            }
        }
        return new Point(x, y);
    }

    /**
     * Blurs a downsampled copy rather than the full bitmap. The size is capped at 2048, halved,
     * then capped again at 300, so a 4000x3000 input gives a target near 300x225. The returned
     * bitmap has that reduced size, not the input's, so callers must scale it for display. The
     * radius goes to ScriptIntrinsicBlur, which accepts values above 0 up to 25. A new
     * RenderScript context is created on each call.
     */
    public static Bitmap blur(Bitmap input, Context context, float radius) {
        Point original = new Point(input.getWidth(), input.getHeight());
        Point resized = fitWithin(original, (int) 2048);
        Point small = fitWithin(new Point(resized.x / 2, resized.y / 2), (int) 300);
        int width = small.x;
        int height = small.y;

        // Re-fits the input's own dimensions into the small box using the larger scale ratio,
        // which keeps the input's aspect ratio. The positive-size test skips scaling when halving
        // produced a zero side; a 1x1 input halves to 0x0, and createScaledBitmap rejects zero
        // dimensions. An input with both sides at most 600 still ends up at half size: 200x100
        // becomes 100x50.
        if ((input.getWidth() > width || input.getHeight() > height) && (width > 0 && height > 0)) {
            float rw = (float) input.getWidth() / (float) width;
            float rh = (float) input.getHeight() / (float) height;
            if (rw > rh) {
                height = (int) (input.getHeight() / rw);
            } else {
                width = (int) (input.getWidth() / rh);
            }
            input = Bitmap.createScaledBitmap(input, width, height, true);
        }
        Log.d("dj.r", "Bitmap: " + original.x + "x" + original.y + ", Blur: " + small.x + "x" + small.y);
        RenderScript rs = RenderScript.create(context);
        Allocation i = Allocation.createFromBitmap(rs, input);

        // The output allocation reuses the input's type, so it has the same dimensions and element
        // layout. That lets copyTo fill a bitmap created with the input's width, height and
        // config.
        Allocation o = Allocation.createTyped(rs, i.getType());

        // Create the Intrinsic Script
        ScriptIntrinsicBlur f = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        f.setRadius(radius);
        f.setInput(i);
        f.forEach(o);

        // Uses the size of the possibly scaled input, not the original's.
        Bitmap result = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());

        o.copyTo(result);
        return result;
    }

    /**
     * Copies the input onto a new bitmap of the same size and config, then paints colorToDraw over
     * the whole canvas. drawColor blends source-over, so a translucent color tints the picture
     * while an opaque one hides it. colorToDraw is a color resource id resolved through
     * ContextCompat, not an ARGB value.
     */
    public static Bitmap drawColorOverBitmap(Bitmap input, Context context, int colorToDraw) {
        Bitmap finalResultBitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
        Canvas finalCanvas = new Canvas(finalResultBitmap);

        Matrix matrix = new Matrix();
        finalCanvas.drawBitmap(input, matrix, null);

        int c = ContextCompat.getColor(context, colorToDraw);
        finalCanvas.drawColor(c);

        return finalResultBitmap;
    }


    /**
     * Sets the activity window's screenBrightness from a 0-255 seekbar value through
     * convertSeekbarValueToBrightnessValue; for example, 128 gives about 0.502. The attributes
     * must be handed back through setAttributes for the window to apply the change. A negative
     * value makes the window fall back to the user's preferred brightness, and values above 255
     * produce a brightness above 1.
     */
    public static void changeActivityBrightness(int b, Context context, Activity activity) {
        String lastLogMessage = AppConstants.searchQuery;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = convertSeekbarValueToBrightnessValue(b);
        activity.getWindow().setAttributes(lp);
    }


    /**
     * A null book counts as absent. A non-null book with a null filePath makes the File
     * constructor throw.
     */
    public static boolean isFileExists(OfflineBook offlineBook) {
        if (offlineBook == null) return false;
        File f = new File(offlineBook.filePath);
        return f.exists();
    }


    public static float convertSeekbarValueToBrightnessValue(int x) {
        //e.g - 255 -> 1.0, 125 -> 0.5
        return (float) ((float) x / 255.0f);
    }

    /**
     * Turns an image name into a file name by suffix: "_lg.jpg" when AppConstants.ready is true
     * and "_sm.jpg" otherwise, so "cover" becomes "cover_lg.jpg" or "cover_sm.jpg". A null name
     * gives "".
     */
    public static String getImageUrl(String imageName) {
        if (imageName != null) {
            if (AppConstants.ready) {
                return imageName + "_lg.jpg";
            }
            return imageName + "_sm.jpg";
        }
        return "";
    }


    /**
     * Fixed small-size variant of getImageUrl that does not depend on AppConstants.ready.
     */
    public static String getImageUrlSmall(String imageName) {
        if (imageName != null) {
            return imageName + "_sm.jpg";
        }
        return "";
    }


    public static String getImageUrlLarge(String imageName) {
        if (imageName != null) {
            return imageName + "_lg.jpg";
        }
        return "";
    }


    /**
     * Same as getImageUrlLarge but with a .png suffix.
     */
    public static String getImageUrlLargePng(String imageName) {
        if (imageName != null) {
            return imageName + "_lg.png";
        }
        return "";
    }


    /**
     * Walks the view tree depth-first and attaches the listener only to leaf views. No ViewGroup,
     * root included, gets the listener itself. Views added after this call are not covered.
     */
    public static void applyListenerToAllChildren(ViewGroup root, View.OnClickListener listener) {
        int numberOfChildren = root.getChildCount();
        for (int i = 0; i < numberOfChildren; i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyListenerToAllChildren((ViewGroup) child, listener);
            } else {
                if (child != null) {
                    if (child instanceof ViewGroup) {
                        applyListenerToAllChildren((ViewGroup) child, listener);
                    } else {
                        child.setOnClickListener(listener);
                    }
                }
            }
        }
    }


    /**
     * Increments colorIndex before reading it and reduces it mod 8. Starting from the field's
     * default 0, calls return color1, color2 ... color7, color0, color1 and so on, and the counter
     * never grows past 7. The trailing return 0 is reached only if colorIndex was set negative
     * from outside, because Java's % keeps the sign; for example, -3 becomes -2.
     */
    public static int getARandomDarkColorForCollectionCard(Context context) {
        colorIndex++;
        colorIndex = colorIndex % 8;
        if (colorIndex == 0) {
            return ResourcesCompat.getColor(context.getResources(), R.color.sample_collection_color0, null);
        } else if (colorIndex == 1) {
            return ResourcesCompat.getColor(context.getResources(), R.color.sample_collection_color1, null);
        } else if (colorIndex == 2) {
            return ResourcesCompat.getColor(context.getResources(), R.color.sample_collection_color2, null);
        } else if (colorIndex == 3) {
            return ResourcesCompat.getColor(context.getResources(), R.color.sample_collection_color3, null);
        } else if (colorIndex == 4) {
            return ResourcesCompat.getColor(context.getResources(), R.color.sample_collection_color4, null);
        } else if (colorIndex == 5) {
            return ResourcesCompat.getColor(context.getResources(), R.color.sample_collection_color5, null);
        } else if (colorIndex == 6) {
            return ResourcesCompat.getColor(context.getResources(), R.color.sample_collection_color6, null);
        } else if (colorIndex == 7) {
            return ResourcesCompat.getColor(context.getResources(), R.color.sample_collection_color7, null);
        }
        return 0;
    }


    /**
     * Returns the category_card_image1 drawable on every call; the context only supplies the
     * resources.
     */
    public static Drawable getARandomDrawableForCategoryCard(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.category_card_image1, null);
    }


    /**
     * Requires the context's application context to be a ReaderApplication; otherwise the cast
     * throws ClassCastException.
     */
    public static EpubApiService getApiService(Context context) {
        ReaderApplication application = (ReaderApplication) context.getApplicationContext();
        return application.getApiService();
    }


    /**
     * Subtracts the discount amount from the price as an absolute value, not a percentage, rounds
     * to two places, then truncates to a whole number with an int cast. So "250" and "37.5" give
     * 212.5 and then "212". Empty inputs are only logged; parsing them then throws, the exception
     * is caught, and the result is "0". Truncation goes toward zero, so -2.7 becomes "-2".
     */
    public static String giveNewPriceAfterDiscount(String authorsPriceTk, String discountAmount) {
        if (TextUtils.isEmpty(authorsPriceTk)) {
            AppConstants.searchQuery = "ReaderLog: oldPrice is empty";
            Logger.e(AppConstants.searchQuery);
        }
        if (TextUtils.isEmpty(discountAmount)) {
            AppConstants.searchQuery = "ReaderLog: discountPercent is empty";
            Logger.e(AppConstants.searchQuery);
        }
        double newPrice = 0;
        try {
            newPrice = Double.valueOf(authorsPriceTk) - Double.valueOf(discountAmount);
            newPrice = round(newPrice, 2);
        } catch (Exception e) {
            AppConstants.searchQuery = "ReaderLog: " + e.getMessage();
            Logger.e(e, AppConstants.searchQuery);
        }
        return String.valueOf((int) newPrice);
    }


    /**
     * Integer-returning twin of giveNewPriceAfterDiscount with the same parsing, rounding and
     * truncation. Any parse failure leaves the result at 0.
     */
    public static int giveNewPriceAfterDiscountInIntegar(String authorsPriceTk, String discountAmount) {
        if (TextUtils.isEmpty(authorsPriceTk)) {
            AppConstants.searchQuery = "ReaderLog: oldPrice is empty";
            Logger.e(AppConstants.searchQuery);
        }
        if (TextUtils.isEmpty(discountAmount)) {
            AppConstants.searchQuery = "ReaderLog: discountPercent is empty";
            Logger.e(AppConstants.searchQuery);
        }
        int newPriceTk = 0;
        double newPrice = 0;
        try {
            newPrice = Double.valueOf(authorsPriceTk) - Double.valueOf(discountAmount);
            newPrice = round(newPrice, 2);
            newPriceTk = (int) newPrice;
        } catch (Exception e) {
            AppConstants.searchQuery = "ReaderLog: " + e.getMessage();
            Logger.e(e, AppConstants.searchQuery);
        }
        return newPriceTk;
    }


    /**
     * Rounds half-up at the given number of decimal places, and negative places throw. new
     * BigDecimal(double) keeps the double's exact binary value, so 2.675, which is stored slightly
     * below that, rounds to 2.67 and not 2.68.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }


    /**
     * Null or empty text is reported as not English. Otherwise every character must be a word
     * character, whitespace, '.', '!', '?' or '-'. In Java's default mode \w covers only ASCII
     * letters, digits and underscore, so any other script fails, and so does a comma or
     * apostrophe: "Hello world!" passes while "Hello, world" does not.
     */
    public static boolean isStringInEnglish(String text) {
        if (TextUtils.isEmpty(text)) {
            AppConstants.searchQuery = "argument 'text' is null or empty. Considering it a non-english text and hence returning false";
            Logger.e(AppConstants.searchQuery);
            return false;
        }

        return text.matches("^[\\w\\d\\s.!?-]+$");
    }


    /**
     * Cuts everything after the last ".rdmk" or, if there is none, the last ".epub", keeping the
     * extension; "book.epub?v=2" becomes "book.epub". The ".rdmk" check runs first, so a URL
     * containing both keeps text up to the last ".rdmk". The +5 is the length of either extension,
     * and a null fileUrl throws.
     */
    public static String giveFileExtensionWithRDMKorEPUB(String fileUrl) {
        String r = fileUrl;

        if (fileUrl.contains(".rdmk")) {
            if (!fileUrl.endsWith(".rdmk")) {
                r = fileUrl.substring(0, fileUrl.lastIndexOf(".rdmk") + 5);
            }
        } else if (fileUrl.contains(".epub")) {
            if (!fileUrl.endsWith(".epub")) {
                r = fileUrl.substring(0, fileUrl.lastIndexOf(".epub") + 5);
            }
        }

        return r;
    }


    /**
     * Joins Build.MANUFACTURER and Build.MODEL, as reported by the device, with one space.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return manufacturer + " " + model;
    }


    /**
     * Counts a book as English if its fileUrl contains the letters "en" anywhere, including inside
     * another word. Failing that, it counts as English if its title passes isStringInEnglish.
     * Otherwise it logs the book's toString and returns false. The book itself must be non-null.
     */
    public static boolean isEnglishBook(OfflineBook offlineBook){
        if(!TextUtils.isEmpty(offlineBook.fileUrl)){
            if(offlineBook.fileUrl.contains("en")){
                return true;
            }
        }
        if(!TextUtils.isEmpty(offlineBook.title)){
            if(isStringInEnglish(offlineBook.title)){
                return true;
            }
        }
        AppConstants.searchQuery = "This book was not determined to be an english book";
        AppConstants.searchQuery += " , book.toString() = " + offlineBook.toString();
        Logger.w(AppConstants.searchQuery);
        return false;
    }


    /**
     * Asks the input method to show the soft keyboard for view. SHOW_IMPLICIT marks the request as
     * not explicitly made by the user, so the system may decline it.
     */
    public static void showKeyboardTo(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * Hides the keyboard for the window that view belongs to, located through the view's window
     * token. The view must be attached to that window, though it need not have focus.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
