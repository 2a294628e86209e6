package androidx.databinding;

/**
 * What a data-binding build generates into the app as androidx.databinding.DataBinderMapperImpl:
 * the app module's mapper, merged with the mappers it depends on. DataBindingUtil uses it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.github.evtavio.clash.DataBinderMapperImpl());
    }
}
