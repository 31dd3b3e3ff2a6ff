package listeners;

/**
 * Told by LabeledSwitch each time it is toggled, with its new state.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean isOn);
}
