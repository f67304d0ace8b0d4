package net.meltefen.imagepick;

/**
 * One picture the picker lists.
 */
public class ImageItem {

    public String imagePath;
    /**
     * A ready-made small copy; null makes the grid decode a sampled copy of imagePath.
     */
    public String thumbnailPath;
    public boolean isSelected;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }
}
