// Stand-in for the Play-services Tasks Continuation under the renamed name compat.CompatHelper implements (n = then).
package g2;

import com.google.android.gms.tasks.Task;

public interface a_2 {
    Object n(Task task);
}
