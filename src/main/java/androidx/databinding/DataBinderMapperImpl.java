package androidx.databinding;

/**
 * Normally written by the data binding compiler: DataBindingUtil loads this class by name. It
 * hands the app's layouts to the app's mapper and the library's to its own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elsavik.DataBinderMapperImpl());
    }
}
