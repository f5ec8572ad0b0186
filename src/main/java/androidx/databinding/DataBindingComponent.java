package androidx.databinding;

/**
 * The app module's binding component. No binding adapter of this module is an instance method,
 * so it declares no getters.
 */
public interface DataBindingComponent {
}
