// Stand-in for RxJava's zip singleton-array function (RxJava is not served) as app.ui3.CallbackBridge reads it (zipper).
package app.dispatch;

public class ZipperHolder {
    public Object zipper;
}
