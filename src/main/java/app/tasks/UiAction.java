package app.tasks;

import android.widget.Toast;

import com.galvavio.finlock.MyApplication;

/** A small action run on the UI thread, chosen by kind. Kind 4: the "no internet" notice. */
public class UiAction implements Runnable {
    public final int kind;

    public UiAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                Toast.makeText(MyApplication.instance, "No internet connection", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
