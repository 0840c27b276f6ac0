package com.prinofen.widgets;

import java.awt.Button;

/**
 * The AWT button PushButton draws as.
 */
public class PushButtonGui extends Button
{
    static final long serialVersionUID = -2467198338521309552L;
}
