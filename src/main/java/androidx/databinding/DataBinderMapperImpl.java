package androidx.databinding;

import app.databinding.SwasthikDataBinderMapper;

/**
 * The app's binder mapper, the one DataBindingUtil asks: it registers the app's own mapper, which
 * brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new SwasthikDataBinderMapper());
    }
}
