/*
 * Adapter that shows phone numbers one per row, reading straight from the list passed to its
 * constructor. That list is kept by reference, so the caller must notify the adapter after
 * changing it. Each ViewHolder sets its click listener once, and a tap reports the phone TextView
 * and the position current at tap time.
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

/**
 * One row per phone number; a tap reports the row and its position.
 */
public class PhoneListAdapter extends RecyclerView.Adapter<PhoneListAdapter.ViewHolder> {

    private final ArrayList<String> phoneList;
    private OnItemClickListener onItemClickListener;

    public PhoneListAdapter(ArrayList<String> phoneList) {
        this.phoneList = phoneList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_phone_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.phone.setText(phoneList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return phoneList == null ? 0 : phoneList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView phone;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            phone = itemView.findViewById(R.id.phone);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Taps on a row with no current position, or when no listener is set, do nothing.
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onClick(phone, position);
                }
            });
        }
    }
}
