package listener;

/**
 * Listener type taken by ColorPickerView.setOnColorChangeListener (the picker does not keep it).
 */
public interface ColorChangeListener {
}
