/*
 * Holds film search results that arrive in pages through addMovies and renders each as a cover
 * with title, director, category, starring and release lines. The list stays null until the first
 * addMovies, and getCount reports 0 until then. Rows reuse their views through a
 * VideoInfoViewHolder kept in the view tag.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.SearchResultMovieBean;
import com.letv.utils.imageloader.DefaultImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultMovieAdaptr extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<SearchResultMovieBean> movies;

    public SearchResultMovieAdaptr(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public final void addMovies(List<SearchResultMovieBean> movies) {
        // The first page creates the list; later pages are appended after the rows already shown.
        if (this.movies != null) {
            this.movies.addAll(movies);
        } else {
            this.movies = new ArrayList<SearchResultMovieBean>();
            this.movies.addAll(movies);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return movies != null ? movies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        VideoInfoViewHolder holder;
        // Views are looked up once per new row and cached in the tag, so recycled rows skip
        // findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_search_video_item, null);
            holder = new VideoInfoViewHolder();
            holder.coverImage = (ImageView) view.findViewById(R.id.search_cover_item_iv);
            holder.titleText = (TextView) view.findViewById(R.id.search_name_item_tv);
            holder.directorText = (TextView) view.findViewById(R.id.search_type_item_tv);
            holder.categoryText = (TextView) view.findViewById(R.id.search_area_item_tv);
            holder.starringText = (TextView) view.findViewById(R.id.search_actor_item_tv);
            holder.releaseText = (TextView) view.findViewById(R.id.search_date_item_tv);
            view.setTag(holder);
        } else {
            holder = (VideoInfoViewHolder) view.getTag();
        }
        SearchResultMovieBean movie = (SearchResultMovieBean) getItem(position);
        // With a null bean, the method returns null in place of a row view.
        if (movie == null) {
            view = null;
        } else {
            DefaultImageLoader.getInstance(context).getImageLoader().displayImage(movie.getImage(), holder.coverImage);
            holder.titleText.setText(movie.getTitle());
            // Each label is part of the string itself, so the layout's text views hold only the
            // combined text.
            holder.directorText.setText("导演：" + movie.getDirectory()); //导演
            holder.categoryText.setText("类型：" + movie.getCategory()); //类型
            holder.starringText.setText("主演：" + movie.getStarring()); //主演
            // The release line puts the area after the date inside full-width parentheses, as
            // 上映时间：<date>（<area>）.
            holder.releaseText.setText("上映时间：" + movie.getRelease_date() + "（" + movie.getArea() + "）"); //上映时间（地区）
        }
        return view;
    }
}
