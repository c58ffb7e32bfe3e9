/*
 * Holds public, final references to the views of a backup and restore screen, on top of the data
 * binding base class ViewDataBinding. Being abstract, it can only be created through a subclass.
 * That subclass passes the binding component, the root view and the count of observed local fields
 * up to ViewDataBinding, and hands over the views found in the layout. Every field is written once
 * in the constructor and is marked non-null, so callers use the views directly with no lookups or
 * null checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.custom.BackupListItem;

public abstract class AbstractBackupBinding extends ViewDataBinding {
  @NonNull
  public final View spacer;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final BackupListItem backupItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BackupListItem restoreItem;

  @NonNull
  public final LinearLayout backupSection;

  @NonNull
  public final CustomTextView backupStatus;

  @NonNull
  public final LinearLayout restoreSection;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final CustomTextView message;

  @NonNull
  public final Toolbar toolbar;

  public AbstractBackupBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, @NonNull final View spacer,
      @NonNull final ConstraintLayout root, @NonNull final ConstraintLayout restoreSection,
      @NonNull final CustomTextView label, @NonNull final ImageView icon,
      @NonNull final CustomTextView title, @NonNull final BackupListItem backupItem,
      @NonNull final ProgressBar progressBar, @NonNull final LinearProgressIndicator progressBar1,
      @NonNull final BackupListItem restoreItem, @NonNull final LinearLayout backupSection,
      @NonNull final CustomTextView backupStatus, @NonNull final LinearLayout restoreSection1,
      @NonNull final LinearLayout actionsContainer, @NonNull final CustomTextView actionsContainer1,
      @NonNull final CustomTextView subtitle, @NonNull final CustomTextView message,
      @NonNull final ImageView message1, @NonNull final CustomTextView subtitle1,
      @NonNull final CustomTextView message2, @NonNull final CustomTextView message3,
      @NonNull final CustomTextView message4, @NonNull final Toolbar toolbar) {
    // Java requires the base constructor to run first, so ViewDataBinding has the component, the
    // root view and the local field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one constructor argument into its public final field. These are the
    // only writes the fields ever get, so code that swaps a view at runtime cannot point these
    // fields at the new view.
    this.spacer = spacer;
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.backupItem = backupItem;
    this.progressBar = progressBar;
    this.restoreItem = restoreItem;
    this.backupSection = backupSection;
    this.backupStatus = backupStatus;
    this.restoreSection = restoreSection1;
    this.actionsContainer = actionsContainer;
    this.subtitle = subtitle;
    this.message = message2;
    this.toolbar = toolbar;
  }
}
