/*
 * Holds a crop ratio's label, width and height, fixed at construction, plus an index that is set
 * separately after construction.
 */
package app.poster.model;

/**
 * A crop aspect ratio offered by the crop tool, given as a width and height in pixels.
 */
public class CropRatio {
    private final String label;
    private final int width;
    private final int height;
    /**
     * Stays zero until setIndex is called.
     */
    private int index;

    public CropRatio(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
