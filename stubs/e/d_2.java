// Stand-in for AppCompat's AlertController (androidx.appcompat.app.AlertController, package-private
// members), as ViewClickDispatcher kind 2 reads it: the three buttons (h positive, l negative,
// p neutral), their stored click messages (j, n, r), the handler H and the dialog b.
package e;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class d_2 {
    public Button h;
    public Message j;
    public Button l;
    public Message n;
    public Button p;
    public Message r;
    public Handler H;
    public DialogInterface b;
}
