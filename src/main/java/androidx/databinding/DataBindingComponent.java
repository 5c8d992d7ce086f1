package androidx.databinding;

/**
 * The component the binding classes take. The layouts use no binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
