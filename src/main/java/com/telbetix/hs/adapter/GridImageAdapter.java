/*
 * The item count is the picked pictures plus one add tile while fewer than selectMax are picked,
 * and the add tile always sits at position list.size(). Tiles are built in code as fixed 80 dp
 * squares. Binding loads each picture's most processed available path with Glide. The list, the
 * maximum and the item listener are set from outside after construction.
 */
package com.telbetix.hs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures followed by an "add" tile while fewer than selectMax are picked. The add
 * tile calls onAddPicClick; a picture tap calls the item listener with its position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: the add tile and a picked picture.
     */
    private static final int TYPE_ADD = 1, TYPE_PICTURE = 2;
    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty so the counts work before setList; with no pictures the grid shows only the add
     * tile.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default maximum of 9; once it is reached the add tile disappears.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 3 pictures give 4 items, the last being the add tile; 9 pictures give
        // 9 items and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a full list no position equals list.size(), so every item is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tile;
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(mContext);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(0xFF999999);
            add.setGravity(Gravity.CENTER);
            tile = add;
        } else {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile = image;
        }
        tile.setBackgroundColor(0xFFEEEEEE);
        // 80 dp turned into pixels, e.g. 220 px at density 2.75.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        // These margins are raw pixels, not dp.
        lp.setMargins(4, 4, 4, 4);
        tile.setLayoutParams(lp);
        // ViewHolder is abstract, so an empty anonymous subclass is made; the tile itself is the
        // item view and no fields are needed.
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The listener given to the constructor is called without a null test.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // A cropped path is preferred over a compressed one, and a compressed one over the
        // original.
        String path = media.isCut() ? media.getCutPath() : media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(mContext).load(path).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, so it stays right after items move; it
            // can be NO_POSITION while a layout is pending.
            if (mItemClickListener != null) mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
        });
    }
}
