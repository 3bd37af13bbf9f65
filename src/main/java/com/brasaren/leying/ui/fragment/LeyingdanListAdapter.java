/*
 * QuickAdapter for leyingdan rows that also shows section headers. getItemViewType reads each
 * bean's type: type 0 is a normal row filled by convert, and any other type is a header.
 * LeyingdanRecommendCallback adds the header beans to the data, and LeyingdanChangeReceiver edits
 * rows through getItems, set and addItemAtTop.
 */
package com.brasaren.leying.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

final class LeyingdanListAdapter extends QuickAdapter<LeyingdanBean> {

    final LeyingdanListFragment fragment;

    public LeyingdanListAdapter(LeyingdanListFragment fragment) {
        super(fragment.getActivity(), R.layout.list_item_leyingdan);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return super.getView(position, convertView, parent);
        }
        // Header rows inflate a new view on every call and ignore convertView. Type 1 gets the
        // recommend title, and every other non-zero type gets the feed title.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_section_padding, null);
        TextView textView = (TextView) v.findViewById(R.id.textTitle);
        textView.setText(getItem(position).getType() == 1 ? "精彩推荐" : "影单动态");
        return v;
    }

    public final List<LeyingdanBean> getItems() {
        // Returns the backing list itself, not a copy, so changes made through it do not call
        // notifyDataSetChanged.
        return data;
    }

    public final void addItemAtTop(LeyingdanBean entity) {
        data.add(0, entity);
        notifyDataSetChanged();
    }

    @Override
    protected final void convert(BaseAdapterHelper helper, LeyingdanBean leyingdanBean) {
        helper.setText(R.id.tv_name, leyingdanBean.getTitle());

        // 封面
        ImageView imageView = (ImageView) helper.getView(R.id.iv_cover);
        DefaultImageLoader.getInstance(context).getImageLoader().displayImage(leyingdanBean.getCover(), imageView);

        // 简介
        helper.setText(R.id.tv_brief, TextUtils.isEmpty(leyingdanBean.getDesc()) ? "该乐影单暂无简介" : leyingdanBean.getDesc());

        // 头像
        imageView = (ImageView) helper.getView(R.id.iv_avatar);
        // The avatar uses head_unnormal as its default image, while the cover above uses the
        // loader's default options.
        DisplayImageOptions options = DefaultImageLoader.getInstance(context).createDisplayImageOptions(true, R.drawable.head_unnormal);
        DefaultImageLoader.getInstance(context).getImageLoader().displayImage(leyingdanBean.getUser_picture(), imageView, options);

        helper.setText(R.id.tv_nick_name, leyingdanBean.getUser_username());

        // 收藏数
        helper.setText(R.id.tv_collect, "收藏 " + leyingdanBean.getFavourite_count());

        // 视频数
        helper.setText(R.id.tv_video, "视频 " + leyingdanBean.getVideo_count());
    }

    @Override
    public final int getItemViewType(int position) {
        return this.getItem(position).getType() == 0 ? 0 : 1;
    }
}
