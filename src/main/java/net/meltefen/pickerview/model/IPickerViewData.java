package net.meltefen.pickerview.model;

/**
 * An option that gives its own text in OptionsPickerView; other options show toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
