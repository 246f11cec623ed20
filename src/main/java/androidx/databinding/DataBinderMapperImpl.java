package androidx.databinding;

/**
 * Generated per app by the Android build; DataBindingUtil creates it. It holds the app's mapper,
 * and addMapper also adds that mapper's dependencies, the adapters library's mapper among them.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new kr.co.beltaro.DataBinderMapperImpl());
    }
}
