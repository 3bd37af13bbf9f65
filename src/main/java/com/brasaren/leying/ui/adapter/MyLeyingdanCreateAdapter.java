/*
 * Edit-mode list of the user's own leyingdans, built on EditDelAdapter, where row 0 is a fixed
 * entry. Row 0 never shows a check box and draws its cover through checkedImage with fav_logo
 * display options. toggleSelection reports select-all once every row but row 0 is picked.
 * onSelectionAction turns the selected rows into one delete request. insertItem puts a new entry
 * right after row 0 and keeps flags and selected indices aligned; replaceItem swaps one entry in
 * place.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.ui.fragment.MyLeyingdanCreatedFragment;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.ISelAndDelListener;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MyLeyingdanCreateAdapter extends EditDelAdapter<LeyingdanBean> {

    MyLeyingdanCreatedFragment fragment;

    Bitmap defaultCover = null;
    String defaultCoverUrl = null;

    public MyLeyingdanCreateAdapter(Context context, ArrayList<LeyingdanBean> leyingdans, MyLeyingdanCreatedFragment fragment,
                                    ISelAndDelListener listener) {
        super(context, leyingdans, listener);
        this.fragment = fragment;
    }

    @Override
    public final void onSelectionAction() {
        // An empty selection only shows a toast; nothing is sent.
        if (selectedPositions.size() <= 0) {
            ToastUtils.showToast(context, "请选择要删除的乐影单");
        } else {
            // 执行删除
            String ids = "";
            // Joins leyingdan ids in selection order, comma-separated: picking rows 3 then 1 with
            // ids 12 and 5 gives "12,5".
            for (int i = 0; i < selectedPositions.size(); i++) {
                int id = items.get(selectedPositions.get(i)).getId();
                if (i == selectedPositions.size() - 1) {
                    ids += id;
                } else {
                    ids += id + ",";
                }
            }
            RequestConfig requestConfig = RequestApi.deleteVideoListsConfig();
            RequestListener<JSONObject> listener = new RequestListener<JSONObject>(context);
            // CreateDeleteCallback, built with this adapter, handles the reply. This method itself
            // changes none of the lists.
            listener.setCallback(new CreateDeleteCallback(this));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("video_list_ids", ids);
            AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(requestConfig, params, listener));
        }
    }

    public final void toggleSelection(int position) {
        checkedStates.set(position, !checkedStates.get(position));

        // Select-all is reported when every row except row 0 is picked: with 5 items, the fourth
        // selection reports true.
        if (checkedStates.get(position)) {
            selectedPositions.add(position);

            // 排除第一个item
            if (selectedPositions.size() == items.size() - 1) {
                listener.onSelectionChanged(true, selectedPositions.size());
            } else {
                listener.onSelectionChanged(false, selectedPositions.size());
            }

        } else {
            // The Integer cast removes the stored index value, not the entry at that index.
            selectedPositions.remove((Integer) position);
            listener.onSelectionChanged(false, selectedPositions.size());
        }

        notifyDataSetChanged();
    }

    public final void replaceItem(int index, LeyingdanBean leyingdanBean) {
        // Only items changes; the flag at that index keeps its state, so the list lengths stay
        // equal.
        items.set(index, leyingdanBean);
        notifyDataSetChanged();
    }

    public final void insertItem(LeyingdanBean leyingdanBean) {
        // With no rows there is no row 0 to insert after, so nothing is added.
        if (checkedStates.size() <= 0 || items.size() <= 0) {
            return;
        }

        // The flag is inserted at index 1 along with the item, so both lists stay aligned. Stored
        // indices at 1 or above in selectedPositions move down one row with their lists.
        for (int i = 0; i < selectedPositions.size(); i++) {
            // Example: selections [0, 2, 3] become [0, 3, 4], and row 0 stays put.
            if (selectedPositions.get(i) >= 1) {
                selectedPositions.set(i, selectedPositions.get(i) + 1);
            }
        }
        // The new row starts unchecked.
        checkedStates.add(1, false);
        items.add(1, leyingdanBean);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeyingdanBean leyingdan = items.get(position);

        CreateViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.leyingdan_create_item, null);

            holder = new CreateViewHolder(this);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.image_create);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_create);
            holder.videoCountText = (TextView) convertView.findViewById(R.id.video_count_create);
            holder.favouriteCountText = (TextView) convertView.findViewById(R.id.attent_count_create);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_info_create);
            holder.checkedImage = (ImageView) convertView.findViewById(R.id.checked_info_create);
            convertView.setTag(holder);
        } else {
            holder = (CreateViewHolder) convertView.getTag();
        }

        // 隐藏或开启选择框
        if (editMode) {
            // Row 0 never gets a visible check box, though setChecked below still runs for it.
            if (position == 0) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            holder.checkBox.setChecked(checkedStates.get(position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.titleText.setText(leyingdan.getTitle());
        holder.videoCountText.setText("视频:" + leyingdan.getVideo_count());
        holder.favouriteCountText.setText("关注:" + leyingdan.getFavourite_count());

        // 封面图

        if (position == 0) {
            // Row 0 draws into checkedImage through the shared ImageLoader, using display options
            // built around R.drawable.fav_logo. CreateCoverLoadingListener receives this adapter
            // and is passed to the load.
            holder.checkedImage.setVisibility(View.VISIBLE);
            // 第一项的封面，默认显示收藏图标
            ImageLoader loader = ImageLoader.getInstance();
            DisplayImageOptions options = DefaultImageLoader.getInstance(context.getApplicationContext()).createDisplayOptions(false, R.drawable.fav_logo);
            CreateCoverLoadingListener loadingListener = new CreateCoverLoadingListener(this);
            loader.displayImage(leyingdan.getCover(), new ImageViewAware(holder.checkedImage), options, loadingListener);
        } else {
            // INVISIBLE keeps the image's space in the layout, unlike GONE.
            holder.checkedImage.setVisibility(View.INVISIBLE);

            // 封面图
            DefaultImageLoader.getInstance(context.getApplicationContext()).getImageLoader().displayImage(leyingdan.getCover(), holder.coverImage);
        }

        return convertView;
    }

}
