// Stand-in for the host designer's bean helper: loads a bean's image resource.
package com.prinofen.gde;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

public class GdeBeanSupport {
    /** The image at path, looked up through the bean's class; null when missing. */
    public static Image loadImage(Object bean, String path) {
        URL url = bean.getClass().getResource(path);
        return url == null ? null : Toolkit.getDefaultToolkit().createImage(url);
    }
}
