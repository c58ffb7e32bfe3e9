/*
 * Holds the views shared by book list item layouts for data binding. Subclasses look the views up
 * and pass them to this constructor, which forwards the binding component, root and local field
 * count to ViewDataBinding and keeps the views as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.epub.ui.CustomTextView;

public abstract class BookItemBaseBinding extends ViewDataBinding {
    // views
    public final View bottomBar;
    public final CustomTextView changeText;
    public final CheckBox checkBox;
    public final ImageView icon;
    public final CustomTextView notFound;
    public final CustomTextView size;
    public final CustomTextView time;
    public final CustomTextView title;


    /**
     * No null check is made here, so a view arrives null whenever the subclass's lookup found
     * nothing for its id.
     */
    public BookItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , View bottomBar, CustomTextView changeText, CheckBox checkBox, Guideline guideLineLeftSeparator, ImageView icon
        , CustomTextView notFound, CustomTextView size, CustomTextView time, CustomTextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.changeText = changeText;
        this.checkBox = checkBox;
        this.icon = icon;
        this.notFound = notFound;
        this.size = size;
        this.time = time;
        this.title = title;
    }
}
