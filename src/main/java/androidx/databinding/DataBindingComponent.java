package androidx.databinding;

/**
 * The component the data-binding build step generates for the app. The app's binding adapters are
 * all static, so it has no getters.
 */
public interface DataBindingComponent {
}
