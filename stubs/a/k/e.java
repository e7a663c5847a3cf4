package a.k;

/**
 * Stand-in for the data binding library's DataBindingComponent.
 */
public interface e {
}
