/*
 * Builds a read-only list of growth-monitoring entries from a JSON array passed in the launching
 * intent's "templateListJson" extra. Each parsed template is inflated as one row showing its name,
 * stage, date and content inside the growMonitor container. A null or empty list leaves only the
 * bare layout.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.bean.TemplateBean;
import com.talmevio.location.databinding.ActivityMoreGrowMonitorBinding;
import com.talmevio.location.databinding.LayoutGrowMonitorBinding;
import com.talmevio.location.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MoreGrowMonitorActivity extends BaseActivity {
    private ActivityMoreGrowMonitorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_grow_monitor);

        // Returns after the layout is set, so the screen still shows, just empty.
        if (getIntent() == null){
            return;
        }

        String templateListJson = getIntent().getStringExtra("templateListJson");
        List<TemplateBean> templateList = JsonUtils.jsonArray2List(templateListJson, TemplateBean.class);
        initGrowthMonitor(templateList);
    }

    private void initGrowthMonitor(List<TemplateBean> templateList) {
        // This guard covers a parse that yields null or no items.
        if (templateList == null || templateList.isEmpty()) {
            return;
        }

        LayoutInflater from = LayoutInflater.from(this);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Clears earlier rows so a repeated call does not duplicate entries.
        binding.growMonitor.removeAllViews();

        for (int i = 0; i < templateList.size(); i++) {
            TemplateBean templateBean = templateList.get(i);

            // This local binding shadows the field, so the field is reached explicitly through
            // this.binding when the row is added.
            LayoutGrowMonitorBinding binding = DataBindingUtil.inflate(from, R.layout.layout_grow_monitor, null, false);

            binding.name.setText(templateBean.getName());
            binding.stage.setText(templateBean.getStage());
            // The duration value is read as seconds since the epoch and shown as a yyyy-MM-dd
            // date.
            long durationS = templateBean.getDuration();
            String createdAt = simpleDateFormat.format(new Date(durationS * 1000L));
            binding.time.setText(createdAt);
            binding.content.setText(templateBean.getCont());
            this.binding.growMonitor.addView(binding.getRoot());
        }
    }
}
