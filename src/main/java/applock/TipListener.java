package applock;

/** Told of each key pressed on the PIN pad: a digit, -1 for the hidden key, -2 for delete. */
public interface TipListener {
    void showTip(int value);
}
