/*
 * Same image record and path-based equality as ImageBean, without the localPath field and its
 * accessors.
 */
package com.torrovan.anydoor.oss;

import com.torrovan.anydoor.base.BaseBean;

public class ImageBean2 extends BaseBean {
    public String img_id = "";
    public String img_big_url = "";
    public String img_description = "";
    public int img_degree = 0;
    public int position = -1;
    public String img_path = "";

    public int updateStatus = 0;

    public ImageBean2() {

    }

    public ImageBean2(String path, String desc) {
        img_path = path;
        img_description = desc;
    }

    public ImageBean2(String path, String url, int status) {
        img_path = path;
        img_big_url = url;
        updateStatus = status;
    }

    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof ImageBean2) {
            ImageBean2 bean = (ImageBean2) object;
            // Equal when the paths match or when the argument's file name equals this path's
            // hashCode in decimal, exactly as in ImageBean.
            if (bean.img_path.equals(this.img_path)
                || getNameFromPath(bean.img_path).equals(String.valueOf(this.img_path.hashCode()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Extracts the name between the last / and the last dot; substring errors, such as a path with
     * no dot, are swallowed and give an empty string.
     */
    private String getNameFromPath(String url) {
        String name = "";
        try {
            name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        } catch (Exception e) {
        }
        return name;
    }
}
