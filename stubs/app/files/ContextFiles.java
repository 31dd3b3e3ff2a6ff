// Stand-in for androidx.core ContextCompat as app.misc.ActionHandler calls it.
package app.files;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

public final class ContextFiles {
    public static File getNoBackupDir(Context context) {
        return ContextCompat.getNoBackupFilesDir(context);
    }
}
