// The registration an Android build would generate: the app's own mapper, plus (through its
// collectDependencies) the data binding library's mapper, behind DataBindingUtil.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new th.lanvifen.unliminet.my.AppDataBinderMapper());
    }
}
