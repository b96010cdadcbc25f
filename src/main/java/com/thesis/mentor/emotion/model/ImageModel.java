/*
 * Holds one picker image: its identifying flag, drawable, and whether it is selected.
 */
package com.thesis.mentor.emotion.model;

import android.graphics.drawable.Drawable;

public class ImageModel {
    public String flag=null;//图片标识
    public Drawable icon=null;//图标
    public boolean isSelected=false;//标示图片是否已被选择
}
