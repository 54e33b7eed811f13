// AnyChart stand-in (not served by any registry): how points may be selected.
package com.anychart.enums;

public enum SelectionMode { NONE, SINGLE_SELECT, MULTI_SELECT }
