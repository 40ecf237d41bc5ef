/*
 * Builds one ViewPager page per traceability record. Each page inflates a layout, loads the
 * product picture with Glide and shows the name and batch number. It works out the current growth
 * stage and the days until the next one from the record's stage list. It also fills a vertical
 * RecyclerView with one row per stage, showing the stage's date and name. The date formatter and
 * the timeStamp field belong to the outer adapter, and the inner row adapter formats dates with
 * that same formatter.
 */
package com.talmevio.location.homehelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.talmevio.location.R;
import com.talmevio.location.bean.TraceabilityDetail4PlaceData;
import com.talmevio.location.bean.TraceabilityDetailData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 溯源信息的页面
 */
public class MyTraceabilityViewPagerAdapter extends PagerAdapter {

    private List<TraceabilityDetail4PlaceData> data;

    public MyTraceabilityViewPagerAdapter(List<TraceabilityDetail4PlaceData> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null?0:data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Shared by every row adapter this pager creates. It formats in the device's default time zone
     * and locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Overwritten with the current time each time a page is built; it is read only in the stage
     * loop.
     */
    private long timeStamp;



    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.layout_trace_the_source, null);
        ImageView iv_product_picture = view.findViewById(R.id.iv_product_picture);
        TextView tv_product_name = view.findViewById(R.id.tv_product_name);
        TextView tv_product_current_stage = view.findViewById(R.id.tv_product_current_stage);
        TextView tv_product_next_stage_time = view.findViewById(R.id.tv_product_next_stage_time);
        TextView tv_product_batch = view.findViewById(R.id.tv_product_batch);

        TraceabilityDetail4PlaceData traceabilityDetailData = data.get(position);
        Glide.with(view)
                .load(traceabilityDetailData.getPic())
                .into(iv_product_picture);
        tv_product_name.setText(traceabilityDetailData.getName());
        tv_product_batch.setText(traceabilityDetailData.getNumber());
        timeStamp = System.currentTimeMillis();
        // Walks the stages in list order. Each stage's duration is treated as epoch seconds, and
        // the loop stops at the first stage not yet reached. For example, with today at day 10 and
        // stages at days 5, 8 and 12, stages 0 and 1 have passed. At stage 2 the page shows stage
        // 1 as current and "2天" until the next. With an empty list the loop never runs and both
        // text views keep their layout text.
        for(int i = 0;i<traceabilityDetailData.getTemList().size();i++){
            long currentTime = traceabilityDetailData.getTemList().get(i).getDuration() * 1000L;
            long moreTime = timeStamp - currentTime;
            // A stage counts as passed when moreTime is above zero. Index 0 also enters this
            // branch so that a first stage still in the future is handled below.
            if(moreTime > 0 || i == 0){
                if(moreTime <= 0 && i == 0){
                    tv_product_current_stage.setText(traceabilityDetailData.getTemList().get(0).getStage());
                    // Days left use integer division by 86,400,000 ms, so partial days are
                    // dropped; for example, 36 hours left shows "1天".
                    tv_product_next_stage_time.setText((currentTime-timeStamp)/(24*60*60*1000) + "天");
                    break;
                }else if (i == traceabilityDetailData.getTemList().size()-1){
                    tv_product_current_stage.setText("已收获");
                    tv_product_next_stage_time.setText("已收获");
                }
            }else{
                //当前阶段为上一个已过去的阶段
                tv_product_current_stage.setText(traceabilityDetailData.getTemList().get(i - 1).getStage());
                tv_product_next_stage_time.setText((currentTime-timeStamp)/(24*60*60*1000) + "天");
                break;
            }
        }
        RecyclerView rv_message = view.findViewById(R.id.rv_message);
        rv_message.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The same stage list drives the per-stage rows, one row per stage.
        rv_message.setAdapter(new MyAdapter(traceabilityDetailData.getTemList()));

        // PagerAdapter requires the page to be added to the container here. The returned view is
        // the key that isViewFromObject and destroyItem later receive.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void initMessage(RecyclerView rv_message, TraceabilityDetailData.ListBean listBean) {
    }



    /**
     * Lists each stage as a row with a date and the stage name; it is created fresh for every
     * page.
     */
    private class MyAdapter extends RecyclerView.Adapter{
        private List<TraceabilityDetail4PlaceData.SyProcessListBean> items;

        public MyAdapter(List<TraceabilityDetail4PlaceData.SyProcessListBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View messageItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_trace_the_source_message_item, parent, false);
            return new MyViewHolder(messageItemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // With no items getItemCount is 0, so bind is not expected; this return only guards
            // the indexing below.
            if(items == null || items.size() == 0){
                return;
            }

            TraceabilityDetail4PlaceData.SyProcessListBean syProcessListBean = items.get(position);

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.setPosition(position);

            // The duration in seconds is converted to milliseconds. A non-positive value shows the
            // unknown-date text instead of formatting an instant at or before the epoch.
            long timeStamp = syProcessListBean.getDuration() * 1000L;
            if(timeStamp <= 0){
                myViewHolder.date.setText("未知日期");
            }else{
                String format = dateFormat.format(new Date(timeStamp));
                myViewHolder.date.setText(format);
            }

            myViewHolder.desc.setText(syProcessListBean.getStage());
        }

        @Override
        public int getItemCount() {
            return items == null?0:items.size();
        }


        /**
         * Holds the row's two text views.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder{
            private TextView date;
            private TextView desc;
            private int position;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.tv_date);
                desc = itemView.findViewById(R.id.tv_desc);

            }

            public void setPosition(int position){
                this.position = position;
            }
        }
    }
}
