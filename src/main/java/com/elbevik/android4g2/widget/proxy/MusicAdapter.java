package com.elbevik.android4g2.widget.proxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.entities.Song;

import java.util.List;

/** the songs found on the phone, for picking the lost-watch ring: title and file */
public class MusicAdapter extends BaseAdapter {
    private final Context context;
    private final List<Song> songs;

    public MusicAdapter(Context context, List<Song> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_search_device_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.dialog_search_device_item_name);
            holder.detail = (TextView) convertView.findViewById(R.id.dialog_search_device_item_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Song song = songs.get(position);
        holder.name.setText(song.getSong());
        holder.detail.setText(song.getPath());
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView detail;
    }
}
