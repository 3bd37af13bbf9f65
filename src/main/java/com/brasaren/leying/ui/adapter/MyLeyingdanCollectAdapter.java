/*
 * Edit-mode list of the user's collected leyingdans, built on EditDelAdapter. toggleSelection
 * flips one row's flag, keeps selectedPositions in step and reports the change to the listener.
 * onSelectionAction turns the selection into one unfavour request. Each row shows title, video
 * count, follower count and creator, with a check box only in edit mode.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.LeyingdanCollectBean;
import com.brasaren.leying.ui.fragment.MyLeyingdanCollectFragment;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.ISelAndDelListener;
import com.letv.utils.imageloader.DefaultImageLoader;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyLeyingdanCollectAdapter extends EditDelAdapter<LeyingdanCollectBean> {

    MyLeyingdanCollectFragment fragment;

    public MyLeyingdanCollectAdapter(Context context, List<LeyingdanCollectBean> items, MyLeyingdanCollectFragment fragment, ISelAndDelListener listener) {
        super(context, items, listener);
        this.fragment = fragment;
    }

    /**
     * An empty selection only shows a toast; nothing is sent.
     */
    @Override public final void onSelectionAction() {
        // 取消收藏
        if (selectedPositions.size() <= 0) {
            ToastUtils.showToast(context, "请选择要取消收藏的乐影单");
        } else {
            String ids = "";
            // Joins list ids in the order the rows were selected, comma-separated with no trailing
            // comma: selecting rows 2 then 0 with list ids 7 and 3 gives "7,3".
            for (int i = 0; i < selectedPositions.size(); i++) {
                int id = items.get(selectedPositions.get(i)).getList_id();
                if (i == selectedPositions.size() - 1) {
                    ids += id;
                } else {
                    ids += id + ",";
                }
            }
            RequestConfig requestConfig = RequestApi.unfavourVideoListsConfig();
            RequestListener<JSONObject> listener = new RequestListener<JSONObject>(context);
            // The request is queued without waiting. CollectDeleteCallback, built with this
            // adapter, handles the reply.
            listener.setCallback(new CollectDeleteCallback(this));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("video_list_ids", ids);
            AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(requestConfig, params, listener));
        }

    }

    public final void toggleSelection(int position) {
        // The flag is flipped first, and its new value decides whether the position is added or
        // removed.
        checkedStates.set(position, !checkedStates.get(position));

        if (checkedStates.get(position)) {
            selectedPositions.add(position);
            // All rows selected counts as select-all: with 4 items, the fourth tick reports true.
            if (selectedPositions.size() == items.size()) {
                listener.onSelectionChanged(true, selectedPositions.size());
            } else {
                listener.onSelectionChanged(false, selectedPositions.size());
            }
        } else {
            // The Integer cast picks List.remove(Object), which removes that stored value. Without
            // it, remove(int) would drop whatever sits at that index of the selection list.
            selectedPositions.remove((Integer) position);
            listener.onSelectionChanged(false, selectedPositions.size());
        }

        notifyDataSetChanged();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        LeyingdanCollectBean collect = items.get(position);

        CollectViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.leyingdan_create_item, null);

            holder = new CollectViewHolder(this);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.image_create);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_create);
            // Set only when the row is created, since these settings stay on a recycled row.
            holder.titleText.setSingleLine(true);
            holder.titleText.setEllipsize(TextUtils.TruncateAt.valueOf("END")); // 截短
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_info_create);
            holder.creatorText = (TextView) convertView.findViewById(R.id.fav_info_create);
            holder.creatorText.setVisibility(View.VISIBLE);
            holder.videoCountText = (TextView) convertView.findViewById(R.id.video_count_create);
            holder.favouriteCountText = (TextView) convertView.findViewById(R.id.attent_count_create);
            convertView.setTag(holder);
        } else {
            holder = (CollectViewHolder) convertView.getTag();
        }
        holder.coverImage.setTag(collect.getList_cover());

        // 隐藏或开启选择框
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The check box is driven by the stored flag, not its own state, because a recycled
            // row still carries the previous row's check.
            holder.checkBox.setChecked(checkedStates.get(position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.titleText.setText(collect.getList_title());
        holder.videoCountText.setText("视频:" + collect.getVideo_count());
        holder.favouriteCountText.setText("关注:" + collect.getFavourite_count());
        String creator = "创建者:" + collect.getList_user_username();
        holder.creatorText.setText(creator);

        // 封面图
        DefaultImageLoader.getInstance(context.getApplicationContext()).getImageLoader().displayImage(collect.getList_cover(), holder.coverImage);

        return convertView;
    }
}
