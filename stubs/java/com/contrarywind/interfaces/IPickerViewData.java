// Stand-in for the Android-PickerView fork (not served): an option item that supplies its own wheel text (others show toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
