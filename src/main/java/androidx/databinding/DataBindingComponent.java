package androidx.databinding;

/**
 * Generated per app by the Android build. It would hold a getter for each class with instance
 * binding adapter methods; every binding adapter here is static, so it has none.
 */
public interface DataBindingComponent {
}
