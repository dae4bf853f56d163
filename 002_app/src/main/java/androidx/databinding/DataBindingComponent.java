package androidx.databinding;

/** Generated per app by the data-binding compiler; this app binds no custom adapters through it. */
public interface DataBindingComponent {
}
