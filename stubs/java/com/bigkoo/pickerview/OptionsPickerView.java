package com.bigkoo.pickerview;

// 替身：Android-PickerView 3.x 的条件选择器，应用只声明了该类型的字段
public class OptionsPickerView<T> {
}
