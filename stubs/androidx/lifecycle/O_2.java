// Stand-in for androidx.lifecycle's ViewModelProvider.Factory with CreationExtras (not in
// lifecycle 2.3.1) under the renamed name app.ui3.CallbackBridge implements (j = create).
package androidx.lifecycle;

import app.viewmodelinit.CreationParams;

public interface O_2 {
    M_2 j(Class<?> modelClass, CreationParams extras);
}
