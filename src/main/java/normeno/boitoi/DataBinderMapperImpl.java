/*
 * Maps this module's six layout resource ids to generated binding classes for the data binding
 * runtime, and reports the mappers of two other modules as dependencies. A static table turns each
 * resource id into a small local code. getDataBinder looks that code up, checks the root view's
 * tag against the expected "layout/<name>_0" string and constructs the matching binding.
 * getLayoutId goes the other way, from a tag string back to a resource id, and convertBrIdToString
 * names variable ids.
 */
package normeno.boitoi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.binding.BackupRestoreBinding;
import app.binding.FragmentEnlargePicBindingImpl;
import app.binding.ListItemBookBinding;
import app.binding.OnBoardingFragmentImpl;
import app.binding.PlaceholderTitleBinding;
import app.binding.ToolbarFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYBACKUPSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYRESTOREBACKUP = 2;

  private static final int LAYOUT_APPONBOARDINGFRAGMENT = 3;

  private static final int LAYOUT_APPONBOARDINGITEM = 4;

  private static final int LAYOUT_BACKUPLISTITEM = 5;

  private static final int LAYOUT_FRAGMENTENLARGEPIC = 6;

  /**
   * Keys are R.layout ids and values are the local codes 1 to 6. SparseIntArray.get returns 0 for
   * an absent key, so the codes start at 1 and 0 means the layout is not in this table.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backup_settings, LAYOUT_ACTIVITYBACKUPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restore_backup, LAYOUT_ACTIVITYRESTOREBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_on_boarding_fragment, LAYOUT_APPONBOARDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_on_boarding_item, LAYOUT_APPONBOARDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.backup_list_item, LAYOUT_BACKUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enlarge_pic, LAYOUT_FRAGMENTENLARGEPIC);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below; the runtime consults these for
    // layouts this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.normeno.account.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a layout id from another module is absent, so get yields 0, the branch is
    // skipped and null is returned, leaving the runtime to try the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout requires a tag on the view; a missing tag throws rather than returning
      // null, so a layout inflated without binding markup fails loudly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACKUPSETTINGS: {
          // Each case accepts only its exact "_0" tag; any other tag on a view of this layout
          // throws IllegalArgumentException with the received tag in the message.
          if("layout/activity_backup_settings_0".equals(tag)) {
            return new ToolbarFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_backup_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYRESTOREBACKUP: {
          if("layout/activity_restore_backup_0".equals(tag)) {
            return new BackupRestoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_restore_backup is invalid. Received: ", tag));
        }
        case  LAYOUT_APPONBOARDINGFRAGMENT: {
          if("layout/app_on_boarding_fragment_0".equals(tag)) {
            return new OnBoardingFragmentImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for app_on_boarding_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_APPONBOARDINGITEM: {
          if("layout/app_on_boarding_item_0".equals(tag)) {
            return new PlaceholderTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for app_on_boarding_item is invalid. Received: ", tag));
        }
        case  LAYOUT_BACKUPLISTITEM: {
          if("layout/backup_list_item_0".equals(tag)) {
            return new ListItemBookBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for backup_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTENLARGEPIC: {
          if("layout/fragment_enlarge_pic_0".equals(tag)) {
            return new FragmentEnlargePicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_enlarge_pic is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids missing from the lookup table, since every known code either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags have the form "layout/<name>_0", as the layouts above set them on their root views.
    if (tag == null) {
      // A null tag gets 0, the same result as an unrecognised tag in the default branch below.
      return 0;
    }
    switch (tag) {
      case "layout/activity_backup_settings_0": return R.layout.activity_backup_settings;
      case "layout/activity_restore_backup_0": return R.layout.activity_restore_backup;
      case "layout/app_on_boarding_fragment_0": return R.layout.app_on_boarding_fragment;
      case "layout/app_on_boarding_item_0": return R.layout.app_on_boarding_item;
      case "layout/backup_list_item_0": return R.layout.backup_list_item;
      case "layout/fragment_enlarge_pic_0": return R.layout.fragment_enlarge_pic;
      // Any tag not in the list above, including a tag with a suffix other than "_0", maps to 0.
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables, so BR has only _all.
    return localId == 0 ? "_all" : null;
  }
}
