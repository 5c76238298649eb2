/*
 * Shows one image per address in a grid, loaded through xUtils with a single set of options built
 * in the constructor. The options crop each image to fill its cell and show the same mipmap both
 * while loading and when loading fails.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvavan.owner.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 图片九宫格: one thumbnail per photo address, for a grid that shows all its rows.
 */
public class NoScrollGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imageUrls;
    private ImageOptions imageOptions;

    public NoScrollGridAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.icon_tianjia_touxiang)
                .setFailureDrawableId(R.mipmap.icon_tianjia_touxiang)
                .build();
    }

    @Override
    public int getCount() {
        // A null address list counts as empty.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching it lets the grid's layout params
            // apply to the cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_image, parent, false);
        }
        ImageView img_gridview_item = (ImageView) convertView.findViewById(R.id.img_gridview_item);
        // The image view is looked up on every bind, since no holder is kept in the tag; bind then
        // loads the address into it with the shared options.
        x.image().bind(img_gridview_item, imageUrls.get(position), imageOptions);
        return convertView;
    }
}
