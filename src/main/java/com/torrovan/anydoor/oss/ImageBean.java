/*
 * Holds one image's path, remote URL, description, an img_degree int and upload bookkeeping, plus
 * a separate local path. Equality is decided by img_path: two beans match when their paths are
 * equal or when the other bean's file name equals the decimal hashCode of this bean's path.
 */
package com.torrovan.anydoor.oss;

import com.torrovan.anydoor.base.BaseBean;

public class ImageBean extends BaseBean {
    public String img_id = "";
    public String img_big_url = "";
    public String img_description = "";
    public int img_degree = 0;
    /**
     * Stays -1 until a caller assigns an index.
     */
    public int position = -1;
    public String img_path = "";
    private String localPath;

    public int updateStatus = 0;

    public ImageBean() {

    }

    public ImageBean(String path, String desc) {
        img_path = path;
        img_description = desc;
    }

    public ImageBean(String path, String url, int status) {
        img_path = path;
        img_big_url = url;
        updateStatus = status;
    }

    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof ImageBean) {
            ImageBean bean = (ImageBean) object;
            // Example: this path /a/b.jpg with hashCode 12345 matches a bean whose path is
            // /x/12345.png; only the argument's name is tested against this object's hash, so the
            // match runs in one direction.
            if (bean.img_path.equals(this.img_path)
                || getNameFromPath(bean.img_path).equals(String.valueOf(this.img_path.hashCode()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the text between the last / and the last dot, so /dir/photo.jpg gives photo; a path
     * with no dot, a dot before the last slash, or null throws inside and yields an empty string.
     */
    private String getNameFromPath(String url) {
        String name = "";
        try {
            name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        } catch (Exception e) {
        }
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String path) {
        this.localPath = path;
    }
}
