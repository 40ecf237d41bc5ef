/*
 * Banner adapter for the home carousel. For each page it inflates one fixed item layout and keeps
 * its image view and play button in a holder. Because the class is abstract, binding each item of
 * type T is left to subclasses.
 */
package com.talmevio.location.homehelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.playbutton.PlayButton;
import com.talmevio.location.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public abstract class MyBannerImageAdapter<T> extends BannerAdapter<T, MyBannerImageAdapter.MyBannerImageHolder> {

    public MyBannerImageAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public MyBannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false, because RecyclerView attaches holder views to
        // the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_banner_camera_item, parent, false);
        return new MyBannerImageHolder(view);
    }

    /**
     * The holder looks up both child views once, when it is created, so binding code can reuse
     * them without further searches.
     */
    public  class MyBannerImageHolder extends RecyclerView.ViewHolder {
        public final ImageView img;
        public final PlayButton playIb;
        public MyBannerImageHolder(@NonNull View view) {
            super(view);
            img = view.findViewById(R.id.img);
            playIb = view.findViewById(R.id.play_ib);
        }
    }
}
