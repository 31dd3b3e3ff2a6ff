// Stand-in for the AndroidX task app.ui3.CallbackBridge (onActivityCreated) starts.
package app.startup;

public interface StartupTask {
    void start();
}
