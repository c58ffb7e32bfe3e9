/*
 * Maps the account module's layout resource ids to their generated data binding classes. A static
 * table turns each of ten layout ids into a local index from 1 to 10. getDataBinder looks up that
 * index, checks the root view's tag against the matching "layout/<name>_0" string and builds that
 * binding. getLayoutId runs the same mapping in reverse, from tag to layout id. Ids or tags not in
 * the table give null or 0 instead of an error, and collectDependencies names one further mapper,
 * the library's base adapters mapper.
 */
package com.normeno.account;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resources.AccountLayoutIds;

import app.databinding.CameraFragmentBinding;
import app.databinding.ContactUsFragmentBindingImpl;
import app.databinding.EnterNameFragmentBindingImpl;
import app.databinding.FbLoginFragmentBinding;
import app.databinding.FeedbackFragmentBinding;
import app.databinding.GoogleLoginFragmentBindingImpl;
import app.databinding.PhotoPreviewBindingImpl;
import app.databinding.SignInBottomSheetBindingImpl;
import app.databinding.SignInFragment2BindingImpl;
import app.databinding.UploadImageFragmentBinding;

import java.util.ArrayList;
import java.util.List;


public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is left
   * to mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTFBLOGIN = 1;
  private static final int LAYOUT_ACCOUNTFRAGMENTUPLOADIMAGE = 2;
  private static final int LAYOUT_ACCOUNTFEEDBACKFRAGMENT = 3;
  private static final int LAYOUT_ACCOUNTFRAGMENTCAMERA = 4;
  private static final int LAYOUT_ACCOUNTFRAGMENTCONTACTUS = 5;
  private static final int LAYOUT_ACCOUNTFRAGMENTENTERNAME = 6;
  private static final int LAYOUT_ACCOUNTGOOGLELOGINFRAGMENT = 7;
  private static final int LAYOUT_ACCOUNTPHOTOPREVIEW = 8;
  private static final int LAYOUT_ACCOUNTSIGNINFRAGMENT2 = 9;
  private static final int LAYOUT_SIGNINBOTTOMSHEET = 10;
  /**
   * Keys are layout resource ids and values are the local indexes above; the static block fills it
   * once, when the class loads.
   */
  public static final SparseIntArray layoutIds;
  static {
		// The capacity of 10 matches the ten puts below. Adding a layout needs a new index
		// constant, a put here, a case in getDataBinder's switch and a case in getLayoutId.
		layoutIds = new SparseIntArray(10);
	    layoutIds.put(AccountLayoutIds.fragment_fb_login, LAYOUT_FRAGMENTFBLOGIN);
	    layoutIds.put(AccountLayoutIds.normeno_accoount_fragment_upload_image, LAYOUT_ACCOUNTFRAGMENTUPLOADIMAGE);
	    layoutIds.put(AccountLayoutIds.normeno_account_feedback_fragment, LAYOUT_ACCOUNTFEEDBACKFRAGMENT);
	    layoutIds.put(AccountLayoutIds.normeno_account_fragment_camera, LAYOUT_ACCOUNTFRAGMENTCAMERA);
	    layoutIds.put(AccountLayoutIds.normeno_account_fragment_contact_us, LAYOUT_ACCOUNTFRAGMENTCONTACTUS);
	    layoutIds.put(AccountLayoutIds.normeno_account_fragment_enter_name, LAYOUT_ACCOUNTFRAGMENTENTERNAME);
	    layoutIds.put(AccountLayoutIds.normeno_account_google_login_fragment, LAYOUT_ACCOUNTGOOGLELOGINFRAGMENT);
	    layoutIds.put(AccountLayoutIds.normeno_account_photo_preview, LAYOUT_ACCOUNTPHOTOPREVIEW);
	    layoutIds.put(AccountLayoutIds.normeno_account_signin_fragment2, LAYOUT_ACCOUNTSIGNINFRAGMENT2);
	    layoutIds.put(AccountLayoutIds.signin_bottom_sheet, LAYOUT_SIGNINBOTTOMSHEET);
	}

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id that is not in the table comes back as 0, skips the whole block and ends at the
    // null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a known layout whose root view has no tag is an
      // error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, the camera layout id maps to 4; case 4 accepts only the tag
      // "layout/normeno_account_fragment_camera_0" and returns a new CameraFragmentBinding for the
      // view, while any other tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFBLOGIN: {
          if("layout/fragment_fb_login_0".equals(tag)) {
            return new FbLoginFragmentBinding(bindingComponent, view);
          }
          // Intrinsics.stringPlus appends the string form of the received tag to the message.
          // Every case below repeats this check-then-throw pattern with its own tag and binding
          // class.
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_fb_login is invalid. Received: ", tag));
        }
        case  LAYOUT_ACCOUNTFRAGMENTUPLOADIMAGE: {
          // The tag must match the resource name exactly as AccountLayoutIds spells it, so
          // renaming the layout means changing this string and the getLayoutId case together.
          if("layout/normeno_accoount_fragment_upload_image_0".equals(tag)) {
            return new UploadImageFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for normeno_accoount_fragment_upload_image is invalid. Received: ", tag));
        }
        case  LAYOUT_ACCOUNTFEEDBACKFRAGMENT: {
          if("layout/normeno_account_feedback_fragment_0".equals(tag)) {
            return new FeedbackFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for normeno_account_feedback_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_ACCOUNTFRAGMENTCAMERA: {
          if("layout/normeno_account_fragment_camera_0".equals(tag)) {
            return new CameraFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for normeno_account_fragment_camera is invalid. Received: ", tag));
        }
        case  LAYOUT_ACCOUNTFRAGMENTCONTACTUS: {
          if("layout/normeno_account_fragment_contact_us_0".equals(tag)) {
            return new ContactUsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for normeno_account_fragment_contact_us is invalid. Received: ", tag));
        }
        case  LAYOUT_ACCOUNTFRAGMENTENTERNAME: {
          if("layout/normeno_account_fragment_enter_name_0".equals(tag)) {
            return new EnterNameFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for normeno_account_fragment_enter_name is invalid. Received: ", tag));
        }
        case  LAYOUT_ACCOUNTGOOGLELOGINFRAGMENT: {
          if("layout/normeno_account_google_login_fragment_0".equals(tag)) {
            return new GoogleLoginFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for normeno_account_google_login_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_ACCOUNTPHOTOPREVIEW: {
          if("layout/normeno_account_photo_preview_0".equals(tag)) {
            return new PhotoPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for normeno_account_photo_preview is invalid. Received: ", tag));
        }
        case  LAYOUT_ACCOUNTSIGNINFRAGMENT2: {
          if("layout/normeno_account_signin_fragment2_0".equals(tag)) {
            return new SignInFragment2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for normeno_account_signin_fragment2 is invalid. Received: ", tag));
        }
        case  LAYOUT_SIGNINBOTTOMSHEET: {
          if("layout/signin_bottom_sheet_0".equals(tag)) {
            return new SignInBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for signin_bottom_sheet is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutId is not in the table, because every index the table holds has a
    // case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before the table is even consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a known layout whose first view has no tag
      // throws just as the single-view overload does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Inverse of the tag check in getDataBinder: the root tag of an inflated layout gives back its
    // layout id, 0 for a tag this module does not know.
    if (tag == null) {
      // A switch on a null String would throw NullPointerException, so a null tag is turned into 0
      // before the switch.
      return 0;
    }
    switch (tag) {
      case "layout/fragment_fb_login_0":
        return AccountLayoutIds.fragment_fb_login;
      case "layout/normeno_accoount_fragment_upload_image_0":
        return AccountLayoutIds.normeno_accoount_fragment_upload_image;
      case "layout/normeno_account_feedback_fragment_0":
        return AccountLayoutIds.normeno_account_feedback_fragment;
      case "layout/normeno_account_fragment_camera_0":
        return AccountLayoutIds.normeno_account_fragment_camera;
      case "layout/normeno_account_fragment_contact_us_0":
        return AccountLayoutIds.normeno_account_fragment_contact_us;
      case "layout/normeno_account_fragment_enter_name_0":
        return AccountLayoutIds.normeno_account_fragment_enter_name;
      case "layout/normeno_account_google_login_fragment_0":
        return AccountLayoutIds.normeno_account_google_login_fragment;
      case "layout/normeno_account_photo_preview_0":
        return AccountLayoutIds.normeno_account_photo_preview;
      case "layout/normeno_account_signin_fragment2_0":
        return AccountLayoutIds.normeno_account_signin_fragment2;
      case "layout/signin_bottom_sheet_0":
        return AccountLayoutIds.signin_bottom_sheet;
      default:
        // Any tag not listed gives 0, including a known layout name with a suffix other than _0.
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The account layouts declare no variables, so only the "_all" id (0) has a name.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single dependency added below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    // The data binding library's base adapters mapper is the only dependency. A new list and a new
    // mapper instance are built on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
