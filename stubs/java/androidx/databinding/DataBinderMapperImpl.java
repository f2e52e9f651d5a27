// Stand-in for androidx.databinding's runtime (not served by any registry), written for this project's callers.
package androidx.databinding;

/**
 * The app-wide mapper. The app's own mapper lists every module's mapper as a dependency; the module
 * mappers are named too so their layouts bind while the build does not hold the app package yet.
 * Each is loaded by name, and one that is not in the build is left out.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {

    private static final String[] MAPPERS = {
            "com.melsanor.sdjg.lite.DataBinderMapperImpl",
            "com.zenvetia.core.DataBinderMapperImpl",
            "com.zenvetia.questionbank.DataBinderMapperImpl",
            "com.zenvetia.mall.DataBinderMapperImpl",
            "com.zenvetia.bbs.DataBinderMapperImpl",
            "com.zenvetia.message.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MAPPERS) {
            Class<?> mapperClass;
            try {
                mapperClass = Class.forName(name);
            } catch (ClassNotFoundException absent) {
                continue;
            }
            try {
                addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
        }
    }
}
