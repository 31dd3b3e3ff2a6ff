// Stand-in for RxJava's forwarding observer (RxJava is not served) as app.ui3.CallbackBridge reads it (downstream).
package app.dispatch;

import app.disposal.Disposal;
import app.reactive.ItemObserver;

public class ForwardingObserver {
    public ItemObserver downstream;
    public Disposal upstream;
}
