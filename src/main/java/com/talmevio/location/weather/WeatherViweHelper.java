/*
 * Fills a LinearLayout with one inflated card for each daily forecast, after removing its old
 * children. A null or empty list shows a toast and a white placeholder text instead. Each card
 * gets a fixed width and shows a date label, the temperature range, the daytime weather text and
 * an icon from IconUtils, with a fallback image. The last card hides its divider line.
 */
package com.talmevio.location.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmevio.location.R;
import com.talmevio.location.utils.DPUtils;
import com.talmevio.location.utils.ScreenUtils;
import com.talmevio.location.utils.TimeUtils;
import com.talmevio.location.utils.ToastUtils;

import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherDailyBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeatherViweHelper {
    public static void addWeathers(LinearLayout view, List<WeatherDailyBean.DailyBean> weatherDailyBeans) {
        Context context = view.getContext();
        // A null list and an empty list are handled the same way.
        if (weatherDailyBeans == null || weatherDailyBeans.size() == 0) {
            ToastUtils.showShort("天气数据为空");
            view.removeAllViews();
            TextView textView = new TextView(context);
            textView.setText("天气数据为空!");
            textView.setTextColor(Color.WHITE);
            view.addView(textView);
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view.removeAllViews();

        // Screen width minus 15dp on each side, halved, plus 1 px. Example: 1080 px at 3x density
        // gives (1080 - 90) / 2 + 1 = 496 px per card.
        int width = (ScreenUtils.getAppScreenWidth() - DPUtils.dp2px(15.0F) * 2) / 2 + 1;
        for (int i = 0; i < weatherDailyBeans.size(); i++) {
            WeatherDailyBean.DailyBean dailyBean = weatherDailyBeans.get(i);

            //添加视图
            View parent = layoutInflater.inflate(R.layout.layout_home_fragment_weather, null, false);

            //布局
            LinearLayout layout = parent.findViewById(R.id.root_view);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);

            //图标
            ImageView imageView = parent.findViewById(R.id.image);

            //日期
            TextView tv_name = parent.findViewById(R.id.name);

            //温度
            TextView tv_temp = parent.findViewById(R.id.temp);

            //天气
            TextView tv_weather = parent.findViewById(R.id.weather);

            //间隔（竖线）
            TextView tv_line = parent.findViewById(R.id.line);

            // The yyyy-MM-dd forecast date is parsed to a timestamp and then formatted again as
            // MM月dd日.
            final long time = TimeUtils.date2TimeStamp(dailyBean.getFxDate(), simpleDateFormat);
            String fxDate = sdf.format(new Date(time));
            // Both sides use MM月dd日, so the "今天" check compares month and day only, without the
            // year.
            if (sdf.format(new Date(System.currentTimeMillis())).equals(fxDate)) {
                tv_name.setText("今天");
            } else {
                tv_name.setText(fxDate);
            }
            // A minimum of 18 and a maximum of 26 show as "18°~26°".
            tv_temp.setText(dailyBean.getTempMin() + "°" + "~" + dailyBean.getTempMax() + "°");
            tv_weather.setText(dailyBean.getTextDay());
            Bitmap bm = IconUtils.getIcon(context, dailyBean.getIconDay());
            if (bm != null) {
                imageView.setImageBitmap(bm);
            } else {
                imageView.setImageResource(R.mipmap.icon_999);
            }

            // Only the last card hides its divider line.
            if (i == weatherDailyBeans.size() - 1) {
                tv_line.setVisibility(View.GONE);
            }
            view.addView(parent);

        }

    }

}
