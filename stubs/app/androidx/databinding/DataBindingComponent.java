package androidx.databinding;

/**
 * What a data-binding build generates into the app as androidx.databinding.DataBindingComponent
 * (the runtime leaves it out). Every binding adapter the binding classes call is static, so it
 * has no getters.
 */
public interface DataBindingComponent {
}
