/*
 * Plain data holder for one image folder: its name, image count, modification time, list position
 * and images.
 */
package net.meltefen.imagepick;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹模型
 */
public class ImageFolder {

    public String name;   // 当前文件夹的名字
    public int imageCount = 0; // 当前文件夹中图片数量
    public long lastModified;
    public int position;
    public List<ImageItem> images = new ArrayList<>();
}
