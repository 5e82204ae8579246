/*
 * Lists messages in a grid with title rows inserted at chosen adapter positions. Titles live in a
 * SparseArray keyed by adapter position, apart from the message list, so the row count is the sum
 * of both. Each message row must turn its adapter position into a list index by subtracting the
 * titles before it. Tapping a message opens the activity MsgPresenter picks for its type, or the
 * message detail screen when there is none, and passes the message along. The adapter needs a
 * GridLayoutManager, which it gives a span lookup so that titles fill a whole row.
 */
package com.galvitia.engine.madapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.MsgDetailActivity;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;

import java.util.List;

public class RcvListTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Keys are adapter positions that count the title rows themselves; values are the title text.
     */
    private SparseArray<String> titles = new SparseArray<>();
    private List<MsgDetailData> dataList;


    public RcvListTitleAdapter(Context context, List<MsgDetailData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A title's view type equals its own position, so the view type can be tested as a
        // position here; message types carry a 100000 offset and so miss the title keys.
        if (isTitle(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_messege_title, parent, false);
            return new TitleViewHolder(view);
        }

        View view =LayoutInflater.from(mContext).inflate(R.layout.recycler_item_msg, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {

        if (isTitle(pos)) {
            ((TitleViewHolder)holder).tv.setText(titles.get(pos));
            return;
        }

        //因为View的position和mData的position并不等同（前者包括Title，而后者不），所以需要找出相应的data position
        int position = pos;
        //- 1.由于titles中的title位置按大小顺序排列
        for (int i = 0; i < titles.size(); i++) {
            int start = titles.keyAt(i);
            //3.若View的pos大于最后一个title的pos，减去全部title数
            if (pos > titles.keyAt(titles.size() - 1)) {
                position = pos - titles.size();
                break;
            } else if (start < pos && pos < titles.keyAt(i + 1)) {
                position = pos - (i + 1);
                break;
            }
        }

        final MsgDetailData item = dataList.get(position);

        MyViewHolder myHolder = (MyViewHolder) holder;
        // The divider line is hidden only under the last message.
        if (position < dataList.size() - 1) {
            myHolder.view_line.setVisibility(View.VISIBLE);
        } else {
            myHolder.view_line.setVisibility(View.GONE);
        }
        String count = "";
        // Counts above 99 show as "99+"; the badge is hidden when the count is 0 or less.
        if (item.getCount() > 99) {
            count = "99+";
        } else {
            count = item.getCount() + "";
        }
        ((MyViewHolder) holder).tv_name.setText(StringUtil.textString(item.getTitle()));
        ((MyViewHolder) holder).tv_create_time.setText(StringUtil.textString(item.getCreatedTime()));
        ((MyViewHolder) holder).tv_desc.setText(StringUtil.textString(item.getContent()));
        ((MyViewHolder) holder).tv_un_read_count.setText(count);

        if (item.getCount() > 0) {
            ((MyViewHolder) holder).tv_un_read_count.setVisibility(View.VISIBLE);
        } else {
            ((MyViewHolder) holder).tv_un_read_count.setVisibility(View.GONE);
        }

        int type_image = new MsgPresenter().getMsgTypeImage(item.getType());
        // A result of -1 means MsgPresenter has no icon for this type, and then no icon is set
        // here.
        if (type_image != -1) {
            ((MyViewHolder) holder).iv_icon.setImageResource(type_image);
        }


        // The index is copied into a final local for the click listener; the toast shows it
        // counted from 1.
        int finalPosition = position;
        ((MyViewHolder) holder).myItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "第 " + (finalPosition + 1) + " 个item is clicked", Toast.LENGTH_SHORT).show();

                onViewClick(item);

            }
        });

    }

    protected void onViewClick(MsgDetailData item) {
        // In both branches the message is attached under "open_activity", so the opened screen
        // receives it.
        Intent intent = new MsgPresenter().getMsgIntent(item.getType());
        if (intent == null) {
            intent = new Intent(mContext, MsgDetailActivity.class);
            intent.putExtra("open_activity", item);
        } else {
            intent.putExtra("open_activity", item);
        }
        if (intent != null) {
            mContext.startActivity(intent);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size() + titles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each title gets its own view type, and offsetting message rows by 100000 keeps their
        // types away from the title positions.
        return isTitle(position) ? position : position + 100000;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return isTitle(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    private boolean isTitle(int position) {
        return titles.get(position) != null ? true : false;
    }

    /**
     * Nothing is notified here, so a title added after the list is shown appears only after a
     * later data-change notification, and the message rows after it move down by one.
     */
    public void addTitle(int position, String title) {
        titles.put(position, title);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        View view_line;
        TextView tv_name;
        TextView tv_create_time;
        TextView tv_desc;
        TextView tv_un_read_count;
        ImageView iv_icon;

        View myItemView;


        public MyViewHolder(View itemView) {
            super(itemView);
            view_line = itemView.findViewById(R.id.view_line);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_un_read_count = itemView.findViewById(R.id.tv_un_read_count);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            iv_icon = itemView.findViewById(R.id.iv_icon);


            myItemView = itemView;
        }
    }


    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public TitleViewHolder(View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv_grid_item_title);

        }
    }
}
