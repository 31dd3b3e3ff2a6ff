package ui;

/**
 * Told by PinEntryEditText when the PIN has been entered in full.
 */
public interface PinListener {
    void onPinEntered(CharSequence pin);
}
