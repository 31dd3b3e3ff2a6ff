package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of every screen: toast, screen switch and the small static helpers the screens and
 * fragments share (ActivityUtils and KeyboardUtils name these same helpers).
 */
public class BaseActivity extends AppCompatActivity {

    // false when the user's settings value is "0" (set by the user load, ActionHandler kind 17)
    public static boolean featureEnabled = true;

    // events listed by the dashboard's "pending" dialog
    public static ArrayList pendingList = new ArrayList();

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Activity from, Class<?> to) {
        from.startActivity(new Intent(from, to));
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null)
            return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void deleteMediaFile(Context context, String path) {
        if (path == null || path.isEmpty())
            return;
        File file = new File(path);
        if (file.exists())
            file.delete();
    }
}
