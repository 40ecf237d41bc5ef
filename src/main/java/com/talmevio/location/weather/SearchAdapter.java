/*
 * RecyclerView adapter that shows each CityBean as one text row and tints the first place the
 * search text appears in that row. The isSearching flag picks either the live-search layout or the
 * history layout. Binding splits the bean's name at its first hyphen and joins the parts with the
 * admin area and country, using full-width commas. Clicks go to OnItemClickListener with the
 * position that was stored in the holder at bind time; with no listener set, clicks do nothing.
 */
package com.talmevio.location.weather;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;

import interfaces.heweather.com.interfacesmodule.bean.base.Lang;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CityBean> data;
    private String searchText;
    private boolean isSearching;
    private Lang lang;

    public SearchAdapter(Context context, List<CityBean> data, String searchText, boolean isSearching) {
        this.context = context;
        this.data = data;
        this.searchText = searchText;
        this.isSearching = isSearching;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        lang = Lang.ZH_HANS;
        View view;
        // isSearching is fixed when the adapter is built, so every row uses the same layout, and
        // both layouts must contain tv_item_history_city because the holder looks that view up.
        if (isSearching) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searching, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The position is stored on every bind because holders are recycled, and the click lambda
        // reads it only when the click happens.
        myViewHolder.setPosition(position);
        View view = myViewHolder.itemView; //布局

        String cityName = data.get(position).getCityName(); //厦门 - 厦门
        // Names built by SearchCityDioalog look like "厦门 - 集美". The first '-' splits them into
        // address "厦门 " and city " 集美", and the spaces are kept. The name must contain a hyphen:
        // with none, indexOf returns -1 and substring(0, -1) throws.
        int oneindex = cityName.indexOf("-");
        String address = cityName.substring(0, oneindex); //厦门
        String city = cityName.substring(oneindex + 1); //厦门
        // The row reads city, then address, then admin area, then country; an empty admin area
        // drops that part from the row.
        String cityMessage = city + "，" + address + "，" + (data.get(position)).getAdminArea() + "，" + (data.get(position).getCnty());
        if (TextUtils.isEmpty(data.get(position).getAdminArea())) {
            cityMessage = city + "，" + address + "，" + (data.get(position).getCnty());
        }
        if (!TextUtils.isEmpty(cityMessage)) {
            myViewHolder.tvCity.setText(cityMessage);
            // searchText must not be null, because contains(null) throws. Example: " 集美，厦门 ，福建，中国"
            // with "厦" gives startIndex 4, so the span covers 4 to 5.
            if (cityMessage.contains(searchText)) {
                int startIndex = cityMessage.indexOf(searchText);
                SpannableString builder = new SpannableString(cityMessage);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB830")), startIndex, startIndex + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                myViewHolder.tvCity.setText(builder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Package-level listener set through the setter; while it is null, clicks on rows are ignored.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void itemClick(int position);
    }

    //ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        private int position;
        private final TextView tvCity;

        MyViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_item_history_city);
            // Reads the holder's position field at click time, not the adapter position at the
            // moment of the tap.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(position);
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

}
