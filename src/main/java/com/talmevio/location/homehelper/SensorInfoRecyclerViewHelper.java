/*
 * Shows a list of items as a four-column vertical grid, where each cell is inflated from
 * sersor_item and carries an icon, value text and description. initRecyclerView must run first: it
 * stores the view and its context, sets the grid layout and attaches a new adapter over the given
 * list. The adapter keeps the list by reference, and MyItem carries the three strings that get
 * bound.
 */
package com.talmevio.location.homehelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.glide.ImageLoader;

import java.util.List;

/**
 * 传感器信息的recyclerview帮助类
 */
public class SensorInfoRecyclerViewHelper {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Set through setOnItemClickListener and null until then.
     */
    OnItemClickListener onItemClickListener;

    /**
     * 初始化四列的网格recyclerview
     */
    public void initRecyclerView(RecyclerView recyclerView, List<MyItem> list) {
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
        // Four cells per row, filled left to right: six items give one full row and a second row
        // with two cells.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        MyAdapter adapter = new MyAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private class MyAdapter extends RecyclerView.Adapter {
        private List<MyItem> list;

        public MyAdapter(List<MyItem> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sersor_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // This mirrors getItemCount, which reports 0 for a null or empty list, so RecyclerView
            // has no positions to bind in that case.
            if (list == null || list.size() == 0) {
                return;
            }
            MyItem item = list.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.setPosition(position);
            viewHolder.value.setText(item.value);
            viewHolder.desc.setText(item.description);
            // item.icon must be a decimal integer string; parseInt throws NumberFormatException
            // for null or any other text, and the parsed int is what ImageLoader receives to load.
            ImageLoader.load(holder.itemView.getContext(), Integer.parseInt(item.icon), viewHolder.image);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView image;
            private final TextView value;
            private final TextView desc;
            /**
             * Position of the item last bound to this holder, set in onBindViewHolder.
             */
            private int position;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                value = itemView.findViewById(R.id.value);
                desc = itemView.findViewById(R.id.desc);
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }

    /**
     * icon is parsed to an int at bind time, so it must be numeric; value and description are
     * shown as text as-is.
     */
    public static class MyItem {
        String icon;
        String value;
        String description;

        public MyItem(String icon, String value, String description) {
            this.icon = icon;
            this.value = value;
            this.description = description;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        //item点击事件
        void onItemClick(int position);
    }
}
