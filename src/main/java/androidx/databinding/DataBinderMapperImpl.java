/*
 * Builds the merged mapper by adding one app mapper when DataBindingUtil creates it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It hands the app's layouts to
 * ProfileDataBinderMapper, which brings in the adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torriren.profileinsta.ProfileDataBinderMapper());
  }
}
