package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: this module's layouts, and through it the base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The merged mapper resolves nothing for this module's layouts until a child mapper is added
   * here.
   */
  DataBinderMapperImpl() {
    // Without this call, DataBindingUtil finds no binding class for the module's layouts.
    addMapper(new com.mirevik.oa.v2.DataBinderMapperImpl());
  }
}
