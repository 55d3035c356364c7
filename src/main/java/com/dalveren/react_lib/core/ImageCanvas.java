/*
 * AWT canvas holding one image, drawn at the top-left corner.
 */
package com.dalveren.react_lib.core;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class ImageCanvas extends Canvas {
    public Image image = null;

    public Dimension getImageSize() {
        if (image == null) {
            // A 200 by 200 placeholder size when no image is set.
            return new Dimension(200, 200);
        } else {
            // AWT's getWidth and getHeight return -1 while the image's size is not yet known.
            return new Dimension(image.getWidth(this), image.getHeight(this));
        }
    }

    public void paintImage(Graphics g) {
        if (image != null)
            g.drawImage(image, 0, 0, this);
    }

    public void setImage(Image image) {
        this.image = image;
        this.invalidate();
        this.repaint();
    }
}
