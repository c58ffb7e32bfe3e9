/*
 * Concrete data-binding class for the backup and restore screen. It gathers the screen's views
 * into a slot array and passes them, cast to their widget types, to AbstractBackupBinding's
 * constructor. The layout has no variables or observed fields, so the binding logic reduces to a
 * dirty-flag word. Construction marks it dirty and requests a rebind, hasPendingBindings reports
 * it, and executeBindings clears it. All flag reads and writes happen under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import normeno.boitoi.R;

public class BackupRestoreBinding extends AbstractBackupBinding {
  /**
   * Maps each view id to its slot in the array returned by mapBindings. Slots 1 to 23 come from
   * this table; slot 0 holds the root.
   */
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.backup_view_container, 1);
    viewsWithIds.put(R.id.toolbar, 2);
    viewsWithIds.put(R.id.in_progress, 3);
    viewsWithIds.put(R.id.restore_success_layout, 4);
    viewsWithIds.put(R.id.success_image, 5);
    viewsWithIds.put(R.id.title_backup_restored, 6);
    viewsWithIds.put(R.id.restored, 7);
    viewsWithIds.put(R.id.restore_failed_layout, 8);
    viewsWithIds.put(R.id.failed_image, 9);
    viewsWithIds.put(R.id.title_backup_failed, 10);
    viewsWithIds.put(R.id.failed_text, 11);
    viewsWithIds.put(R.id.backup_found_layout, 12);
    viewsWithIds.put(R.id.title, 13);
    viewsWithIds.put(R.id.size, 14);
    viewsWithIds.put(R.id.description, 15);
    viewsWithIds.put(R.id.background_backup_list_item, 16);
    viewsWithIds.put(R.id.local, 17);
    viewsWithIds.put(R.id.google, 18);
    viewsWithIds.put(R.id.restoration_layout, 19);
    viewsWithIds.put(R.id.title_restore_in_progress, 20);
    viewsWithIds.put(R.id.size_in_progress, 21);
    viewsWithIds.put(R.id.linear_progress, 22);
    viewsWithIds.put(R.id.restore_button, 23);
  }

  /**
   * Starts with all bits set. The constructor's call to invalidateAll narrows it to 1, and
   * executeBindings clears it to 0.
   */
  public long mDirtyFlags = -1L;

  private static Object[] mapViews(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // Asks for 24 slots, one more than the highest index in viewsWithIds; a count of 23 would put
    // index 23 out of range.
    return ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewsWithIds);
  }

  public BackupRestoreBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // Views must be mapped before the superclass constructor runs, so the array is built in a
    // static helper and threaded through a private constructor.
    this(bindingComponent, root, mapViews(bindingComponent, root));
  }

  private BackupRestoreBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Slots are passed in the order of the superclass constructor's parameters, not by slot
    // number. Each cast must match the widget in its slot, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[15]
        , (android.widget.ImageView) bindings[9]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[11]
        , (com.normeno.app.epub.ui.custom.BackupListItem) bindings[18]
        , (android.widget.ProgressBar) bindings[3]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[22]
        , (com.normeno.app.epub.ui.custom.BackupListItem) bindings[17]
        , (android.widget.LinearLayout) bindings[19]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[23]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[7]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[14]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[21]
        , (android.widget.ImageView) bindings[5]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[13]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[10]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[6]
        , (com.normeno.app.epub.ui.CustomTextView) bindings[20]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    ((ScrollView) bindings[0]).setTag(null);
    // Ties this binding to the root view once the root's plain tag has been cleared; invalidateAll
    // then schedules the first binding pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the same lock used by hasPendingBindings and executeBindings, so
    // all three see one consistent value. requestRebind runs after the lock is released.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero bit means a pass is pending. Right after construction this returns true until
      // executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is rejected; the result is true for every call.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a change notice never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to write into views, a binding pass only clears the flags.
      mDirtyFlags = 0;
    }
  }
}
