// Stand-in for the library progress-callback interface app.ui3.CallbackBridge implements (no-op there).
package app.state;

public interface PageChangeListener {
    void onAnimationProgress(int index, float fraction);
}
