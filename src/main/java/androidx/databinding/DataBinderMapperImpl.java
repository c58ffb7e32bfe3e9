package androidx.databinding;

/**
 * The app-wide mapper DataBindingUtil loads by this name; it merges the app's mapper, which in
 * turn names the library and account mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new normeno.boitoi.DataBinderMapperImpl());
    }
}
