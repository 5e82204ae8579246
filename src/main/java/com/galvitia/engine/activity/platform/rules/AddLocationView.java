/*
 * Edits one attendance location entry: an address chosen on a map page, and a range distance
 * picked from a dialog list. The owner numbers the entry with setData, fills it with
 * setLocationData, and reads it back with getLocationData. It also receives remove and map-page
 * requests through OnClickListener. The map result comes back as a LocationItem event on the main
 * thread, and only the entry whose number matches applies it. Registration on the default EventBus
 * follows attach and detach.
 */
package com.galvitia.engine.activity.platform.rules;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.LocationData;
import com.galvitia.engine.widget.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddLocationView extends LinearLayout {
    Context context;
    TextView tvLocationTitle, star1, tvLocation, star2, etScope;
    LinearLayout llLocationTitle;
    ImageView ivLocationJian;
    List<PickerItem> itemList;

    public AddLocationView(Context context) {
        super(context);
        init(context);
    }

    public AddLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Every instance registers on construction. It is unregistered when detached from its
        // window or by onDestroy; attaching it again registers it again.
        EventBus.getDefault().register(this);
        // Inflating with this view as the root adds the layout's views as children of this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate((R.layout.item_add_location), this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // These are the distance options for the scope picker. Their select flags are set by
        // setLocationData and by the picker dialog.
        itemList = DataHelper.getInstance().listAttendaceDistance();
        llLocationTitle = view.findViewById(R.id.ll_location_title);
        tvLocationTitle = view.findViewById(R.id.tv_location_title);
        ivLocationJian = view.findViewById(R.id.iv_location_jian);
        star1 = view.findViewById(R.id.tv_location_star1);
        star2 = view.findViewById(R.id.tv_location_star2);
        tvLocation = view.findViewById(R.id.tv_location);
        etScope = view.findViewById(R.id.et_scope);

        // The map page gets the current locationEnd, which stays null until setLocationData gets
        // data or a matching event arrives. Nothing happens if no listener is set.
        tvLocation.setOnClickListener(v ->{
            if(listener != null) this.listener.goMapPage(locationEnd);
        });
        // The picker writes the chosen distance into etScope, which getLocationData reads later.
        etScope.setOnClickListener(v -> {
            initRecyclerView_common(itemList,etScope,"考勤范围");
        });
    }

    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check is needed because init has already registered this view, and EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Holds the last known coordinates and description, which go to the map page on the next tap.
     */
    LocationItem locationEnd;
    // Only the location event addressed to this entry's index is applied
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationItem event) {
        // For example, an entry set up with setData(2) applies only events whose count is "2". The
        // event is written into detailData, so setLocationData must have run first.
        if(event.getCount().equals(detailCount + "")){
            locationEnd = event;
            // The map result is mirrored both into detailData and onto the screen.
            detailData.setAddress(event.getDescribe());
            detailData.setX(locationEnd.getLongitude());
            detailData.setY(locationEnd.getLatitude());
            detailData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
            tvLocation.setText(event.getDescribe());
        }
    }

    OnClickListener listener;

    /**
     * Either the object passed to setLocationData or a new one made there. getLocationData returns
     * this same instance.
     */
    LocationData detailData;
    /**
     * Copies the current scope text into detailData at call time. setLocationData must have run
     * first so that detailData exists.
     */
    public LocationData getLocationData() {
        tvLocation.getText().toString();
        String scope = etScope.getText().toString();
        detailData.setRangeDistance(scope);
        return detailData;
    }


    public void setLocationData(LocationData data) {
        if (null != data) {
            // The caller's object is kept and changed in place, so later events and
            // getLocationData write into it.
            this.detailData = data;
            locationEnd = new LocationItem();
            locationEnd.setLongitude(data.getX());
            locationEnd.setLatitude(data.getY());
            locationEnd.setDescribe(data.getAddress());

            tvLocation.setText(data.getAddress());
            etScope.setText(data.getRangeDistance());

            for(int i = 0 ; i < itemList.size() ; i ++){
                // Both sides are compared as integers. For example, a stored range of "300" marks
                // the picker item whose text is "300". Flags are only set here, never cleared.
                if(StringUtil.str2Int(StringUtil.textString(data.getRangeDistance())) == StringUtil.str2Int(itemList.get(i).getText())){
                    itemList.get(i).setSelect(true);
                }
            }
        } else {
            //新建详情实例
            detailData = new LocationData();
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Serves as the entry's number in its title, as the filter for location events, and as the
     * choice between required and optional markers.
     */
    int detailCount;

    public void setViewListener(BaseActivity activity) {
        ivLocationJian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AddLocationView.this.listener != null) {
                    // The listener decides how to take this view out. Without a listener the tap
                    // does nothing.
                    AddLocationView.this.listener.removeView(AddLocationView.this);
                }
            }
        });
    }

    public void setData(int count) {
        this.detailCount = count;
        // Only the first entry, which is any count below 2, shows the required-field stars. For
        // example, setData(1) shows them with the title 新增地点1, and setData(3) hides them.
        if (count < 2) {
            star1.setVisibility(View.VISIBLE);
            star2.setVisibility(View.VISIBLE);
        } else {
            star1.setVisibility(View.GONE);
            star2.setVisibility(View.GONE);
        }
        tvLocationTitle.setText(String.format("新增地点%s", count));
    }

    public void setIvState(boolean state) {
        if (state) {
            ivLocationJian.setVisibility(View.VISIBLE);
        } else {
            ivLocationJian.setVisibility(View.GONE);
        }
    }

    public int getDetailCount() {
        return detailCount;
    }

    public interface OnClickListener {
        void removeView(View view);
        void goMapPage(LocationItem address);
    }
    /**
     * Kept as a field so that the adapter's item click can dismiss the dialog that is open.
     */
    private CommonDialog diolog;
    /**
     * Each call builds a new dialog view and adapter over the same list.
     */
    private void initRecyclerView_common(List<PickerItem> pickerItemst, TextView textview, String title) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_common_select_distance, null);
        TextView titleView = inflate.findViewById(R.id.text_view);
        titleView.setText(title);
        RecyclerView recyclerView = inflate.findViewById(R.id.recycler_view);

        QuickAdapter<PickerItem, QuickHolder> adapter = new QuickAdapter<PickerItem, QuickHolder>(R.layout.recycler_dialogitem_text_common_distance) {
            @Override
            protected void bindViewHolder(QuickHolder helper, PickerItem item, int postion) {

                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvName2 = helper.getView(R.id.tv_name2);
                tvName.setText(item.getText()+"米");
                tvName.setTextColor(item.isSelect()?getResources().getColor(R.color.blue015):getResources().getColor(R.color.black19));
                tvName2.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);

            }

            @Override
            protected void onItemClick(PickerItem pickerItem, int postion) {
                // Selection is single: the tapped item is marked, and every item with different
                // text is cleared. Items with the same text as the tapped one stay selected.
                pickerItem.setSelect(true);
                for(PickerItem item : pickerItemst){
                    if(!item.getText().equals(pickerItem.getText())){
                        item.setSelect(false);
                    }
                }
                textview.setText(pickerItem.getText());
                diolog.dismiss();

            }
        };

        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(context, recyclerView)
                .setRecyclerViewAdapter(adapter);
        // The selection flags live on itemList's own items, so the next time the dialog opens it
        // shows the last choice.
        adapter.replaceData(pickerItemst);

        diolog = new CommonDialog(context, inflate, true);
        diolog.show();
    }
}
