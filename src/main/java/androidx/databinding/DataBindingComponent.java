package androidx.databinding;

/**
 * The data-binding component interface the runtime and the binding classes name. The app has no
 * instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
