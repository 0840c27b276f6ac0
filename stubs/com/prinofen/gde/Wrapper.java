// Stand-in for the host designer's bean wrapper: the border width it draws around every bean.
package com.prinofen.gde;

public class Wrapper {
    public static int BORDER_WIDTH = 2;
    public static int BORDER_WIDTH_X2 = 4;
}
