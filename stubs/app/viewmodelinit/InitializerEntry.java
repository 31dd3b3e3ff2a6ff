// Stand-in for androidx.lifecycle's ViewModelInitializer as app.ui3.CallbackBridge reads it
// (modelClass, initializer).
package app.viewmodelinit;

import kotlin.jvm.functions.Function1;

public class InitializerEntry {
    public final Class<?> modelClass;
    public final Function1<CreationParams, Object> initializer;

    public InitializerEntry(Class<?> modelClass, Function1<CreationParams, Object> initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
