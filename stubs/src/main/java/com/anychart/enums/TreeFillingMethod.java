// AnyChart stand-in (not served by any registry): how tree data is given (rows naming their parent, or nested).
package com.anychart.enums;

public enum TreeFillingMethod { AS_TABLE, AS_TREE }
