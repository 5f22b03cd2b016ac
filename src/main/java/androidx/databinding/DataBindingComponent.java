package androidx.databinding;

/**
 * Normally written by the data binding compiler: the component that binding adapters with
 * instance methods are taken from. The app has none, so it is empty.
 */
public interface DataBindingComponent {
}
