/*
 * Adapter that shows strings one per row in layout_list_text_item. setData copies the given list
 * into its own list and redraws every row. Each ViewHolder sets its click listener once when it is
 * created and looks up the adapter position at tap time, then passes the row's TextView and that
 * position to the listener.
 */
package com.talmevio.location.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One text row per string; a tap reports the row and its position.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    private final List<String> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * A null list clears all rows. The caller's list is copied, so later changes to it are not
     * shown until setData is called again.
     */
    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_text_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION occurs while a row is being removed or right after the data was
                // reset; such taps, and taps with no listener set, are dropped.
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onClick(text, position);
                }
            });
        }
    }
}
