package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, in the form the data-binding compiler generates per app: it
 * merges the app's mapper (app.binding.main.AppDataBinderMapper) and the module mappers that one
 * lists.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.binding.main.AppDataBinderMapper());
  }
}
