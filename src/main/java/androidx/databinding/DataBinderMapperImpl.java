/*
 * Holds a single entry: the constructor registers the app's mapper, so lookups work as soon as
 * this object exists.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the app's mapper, which brings the mappers of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.peldalix.jokefaces.DataBinderMapperImpl());
  }
}
