package androidx.databinding;

/**
 * Stand-in for the androidx data-binding runtime's DataBindingComponent (not served): the
 * component type the binding classes and mappers pass on; the project gives none.
 */
public interface DataBindingComponent {
}
