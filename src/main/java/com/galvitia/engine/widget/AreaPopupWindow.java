/*
 * Shows a dialog at the bottom of the screen for picking a province, city and district from a
 * three-level AreaData tree. builder() must run first, because it inflates the views, creates the
 * adapter and tab listeners, and builds the dialog that setDate(), show() and dismiss() rely on.
 * The fields tag, currentAreaList, province, city and district are shared between the tab clicks,
 * setDate() and the adapter. tag picks the level being listed and which selection is highlighted.
 * currentAreaList mirrors the adapter's list so each row can compare itself with the row before
 * it. Tapping a row stores it at the current level and then moves one level down; when the row has
 * no children, or is a district, the dialog closes and the three selections go to the listener.
 */
package com.galvitia.engine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.AreaData;

import java.util.List;

public class AreaPopupWindow {
    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView tvDes,tvProvince,tvCity,tvDistrict;
    private RecyclerView recyclerView;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private List<AreaData> allAreaList;
    private List<AreaData> currentAreaList;
    AreaData province,city,district;
    /**
     * Keeps the default display so that builder can stretch the content view to the screen width.
     */
    public AreaPopupWindow(Context context) {
        this.context =context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    /**
     * 当前tag，0 省级 1 城市 2 区县三及
     */
    int tag =0;
    /**
     * allList is the province level: each province's children are its cities, and each city's
     * children are its districts. Call this before any other method, since every other method uses
     * the views, adapter or dialog it creates.
     */
    public AreaPopupWindow builder(List<AreaData> allList) {
        allAreaList =allList;
        // Shares the same list reference the adapter starts with, so row binding compares rows
        // against the list actually shown.
        currentAreaList =allAreaList;
        View view = LayoutInflater.from(context).inflate(
                R.layout.popup_window_area, (ViewGroup) null);
        // 设置宽度
        view.setMinimumWidth(display.getWidth());

        tvDes =view.findViewById(R.id.tv_des);
        tvProvince =view.findViewById(R.id.tv_province);
        tvCity =view.findViewById(R.id.tv_city);
        tvDistrict =view.findViewById(R.id.tv_district);
        recyclerView =view.findViewById(R.id.recycler_view);
        // Must run before setList below, because initRecyclerView is what creates mAdapter.
        initRecyclerView();
        mAdapter.setList(allList);
        tvDes.setText("选择省份/地区");
        view.findViewById(R.id.iv_close).setOnClickListener(v ->{dismiss();});
        // The province tab always returns to level 0 and the full list, whatever level is showing.
        tvProvince.setOnClickListener(v ->{
            mAdapter.setList(allList);
            tvDes.setText("选择省份/地区");
            currentAreaList =allList;
            tag =0;
        });
        // Finds the stored province in allList by adcode and lists its cities. If no province
        // matches, the list, heading and tag stay as they were.
        tvCity.setOnClickListener(v ->{
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getAdcode().equals(province.getAdcode())){
                    mAdapter.setList(allList.get(i).getChildren());
                    tvDes.setText("选择城市");
                    currentAreaList =allList.get(i).getChildren();
                    tag =1;
                }
            }
        });
        // Matches the province first, then the city among its children, by adcode. The district
        // level is shown only when both are found.
        tvDistrict.setOnClickListener(v ->{
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getAdcode().equals(province.getAdcode())){
                    for (int j = 0; j < allList.get(i).getChildren().size(); j++) {
                        if(allList.get(i).getChildren().get(j).getAdcode().equals(city.getAdcode())){
                            mAdapter.setList(allList.get(i).getChildren().get(j).getChildren());
                            tvDes.setText("选择区/县");
                            currentAreaList =allList.get(i).getChildren().get(j).getChildren();
                            tag =2;
                        }
                    }
                }
            }
        });


        initDialog(view);
        return this;
    }

    /**
     * Uses the custom dialog style and pins the window to the bottom-start corner with zero x/y
     * offsets.
     */
    private void initDialog(View view) {
        // 创建自定义样式dialog
        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null){
            window.setGravity(Gravity.BOTTOM|Gravity.START);  //此处可以设置dialog显示的位置
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            window.setAttributes(lp);
        }


    }

    public void show() {
        dialog.show();
    }

    /**
     * Preselects from codes, each looked up only inside the level matched before it: a city code
     * counts only under the matched province, and a district code only under the matched city. For
     * example, a province code found at index 3 gives province = allAreaList[3]; if the city code
     * is absent from its children, the city and district tabs are hidden and show the prompt text.
     */
    public AreaPopupWindow setDate(String provinceCode, String cityCode,
                                           String districtCode) {

        // The code is passed through StringUtil.textString before getTypePostion compares it with
        // each adcode.
        int typePostion = getTypePostion(StringUtil.textString(provinceCode),allAreaList);
        if (typePostion!= -1){
            province =allAreaList.get(typePostion);
            tvProvince.setVisibility(View.VISIBLE);
            tvProvince.setText(province.getName());
            tvProvince.setTextColor(context.getResources().getColor(R.color.black19));

            int cityPositon=  getTypePostion(StringUtil.textString(cityCode),province.getChildren());
            if (cityPositon != -1){
                city =province.getChildren().get(cityPositon);
                tvCity.setVisibility(View.VISIBLE);
                tvCity.setText(city.getName());
                tvCity.setTextColor(context.getResources().getColor(R.color.black19));

                int districtPosition =  getTypePostion(StringUtil.textString(districtCode),city.getChildren());
                if (districtPosition !=-1){
                    district =city.getChildren().get(districtPosition);
                    tvDistrict.setVisibility(View.VISIBLE);
                    tvDistrict.setText(district.getName());
                    tvDistrict.setTextColor(context.getResources().getColor(R.color.black19));
                }else {
                    tvDistrict.setVisibility(View.GONE);
                    tvDistrict.setText("请选择");
                    tvDistrict.setTextColor(context.getResources().getColor(R.color.blue015));
                }
            }else {
                tvCity.setText("请选择");
                tvCity.setVisibility(View.GONE);
                tvCity.setTextColor(context.getResources().getColor(R.color.blue015));
                tvDistrict.setVisibility(View.GONE);
                tvDistrict.setText("请选择");
                tvDistrict.setTextColor(context.getResources().getColor(R.color.blue015));
            }
            // However deep the match went, the list reopens at the province level with tag 0.
            mAdapter.setList(allAreaList);
            currentAreaList =allAreaList;
            tag =0;
            tvDes.setText("选择省份/地区");
        }else {
            // When no province matches, all three tabs are hidden and reset to the prompt text.
            tvProvince.setVisibility(View.GONE);
            tvProvince.setText("请选择");
            tvProvince.setTextColor(context.getResources().getColor(R.color.blue015));
            tvCity.setText("请选择");
            tvCity.setVisibility(View.GONE);
            tvCity.setTextColor(context.getResources().getColor(R.color.blue015));
            tvDistrict.setVisibility(View.GONE);
            tvDistrict.setText("请选择");
            tvDistrict.setTextColor(context.getResources().getColor(R.color.blue015));
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
    /**
     * Can be null. Then reaching a province or city without children neither dismisses nor calls
     * back; picking a district still resets the list.
     */
    OnMeritsListener listener;
    public AreaPopupWindow setListener(OnMeritsListener listener) {
        this.listener =listener;
        return this;
    }
    /**
     * Creates the adapter first and hands it to RecyclerViewHelper together with the recycler
     * view, with refreshing turned off.
     */
    private void initRecyclerView() {
        mAdapter=getAdapter();
        viewHelper = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(context,recyclerView)
                .setRecyclerViewAdapter(mAdapter);
    }
    /**
     * Receives the three chosen levels. A level that was never chosen arrives as a new empty
     * AreaData, not null.
     */
    public interface OnMeritsListener {
        void getData(AreaData province, AreaData city, AreaData district);
    }

    /**
     * Same callback as OnMeritsListener under the name the address screens use: getData hands the
     * chosen province, city and district straight on to onSelcetAddress.
     */
    public interface onSelcetAddressListener extends OnMeritsListener {
        void onSelcetAddress(AreaData province, AreaData city, AreaData district);

        @Override
        default void getData(AreaData province, AreaData city, AreaData district) {
            onSelcetAddress(province, city, district);
        }
    }

    /**
     * One adapter serves all three levels: both binding and clicks branch on the shared tag field.
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<AreaData, QuickHolder>(R.layout.recycler_item_area) {
            @Override
            protected void bindViewHolder(QuickHolder helper, AreaData item, int postion) {
                TextView letterTv =helper.getView(R.id.letter);
                TextView tvName =helper.getView(R.id.tv_name);
                ImageView ivChoose =helper.getView(R.id.iv_choose);
                letterTv.setText(item.getFirstLetter());
                tvName.setText(item.getName());

                // Row 0 always shows its letter. Other rows compare first letters with the row
                // before them in currentAreaList.
                if (postion>0){
                    // postion indexes currentAreaList, so that list must match the adapter's data.
                    // Each setList call in this class is paired with an assignment to
                    // currentAreaList.
                    AreaData lastModel =currentAreaList.get(postion-1);
                    if (StringUtil.textString(lastModel.getFirstLetter()).equals(item.getFirstLetter())){
                        // INVISIBLE rather than GONE keeps the letter column's space, so the names
                        // stay aligned under a shared letter.
                        letterTv.setVisibility(View.INVISIBLE);
                    }else {
                        letterTv.setVisibility(View.VISIBLE);

                    }
                }else {
                    letterTv.setVisibility(View.VISIBLE);

                }


                // Highlights the row whose adcode equals the selection for the level on screen;
                // with no selection at that level, every row uses the plain colour.
                switch (tag){
                    case 0:
                        if (province!=null&&province.getAdcode().equals(item.getAdcode())){
                            ivChoose.setVisibility(View.VISIBLE);
                            tvName.setTextColor(context.getResources().getColor(R.color.blue015));
                        }else {
                            ivChoose.setVisibility(View.INVISIBLE);
                            tvName.setTextColor(context.getResources().getColor(R.color.black19));
                        }
                        break;
                    case 1:
                        if (city!=null&&city.getAdcode().equals(item.getAdcode())){
                            ivChoose.setVisibility(View.VISIBLE);
                            tvName.setTextColor(context.getResources().getColor(R.color.blue015));
                        }else {
                            ivChoose.setVisibility(View.INVISIBLE);
                            tvName.setTextColor(context.getResources().getColor(R.color.black19));
                        }
                        break;
                    case 2:
                        if (district!=null&&district.getAdcode().equals(item.getAdcode())){
                            ivChoose.setVisibility(View.VISIBLE);
                            tvName.setTextColor(context.getResources().getColor(R.color.blue015));
                        }else {
                            ivChoose.setVisibility(View.INVISIBLE);
                            tvName.setTextColor(context.getResources().getColor(R.color.black19));
                        }
                        break;
                }


            }

            @Override
            protected void onItemClick(AreaData item, int postion) {
                switch (tag){
                    case 0:
                        // Choosing a different province clears city and district and resets their
                        // tabs; tapping the same province again keeps them. Example: with province
                        // A and city B chosen, tapping province C sets city and district to null,
                        // then lists C's cities.
                        if (province!=null&&!StringUtil.textString(province.getAdcode()).equals(item.getAdcode())){
                            tvCity.setText("请选择");
                            tvCity.setTextColor(context.getResources().getColor(R.color.blue015));
                            tvDistrict.setText("请选择");
                            tvDistrict.setVisibility(View.GONE);
                            tvDistrict.setTextColor(context.getResources().getColor(R.color.blue015));
                            city =null;
                            district=null;
                        }
                        province =item;
                        tvProvince.setText(item.getName());
                        tvProvince.setVisibility(View.VISIBLE);
                        tvProvince.setTextColor(context.getResources().getColor(R.color.black19));

                        // A province with no children ends the selection at this level, and the
                        // callback is made right away.
                        if (item.getChildren()!=null&&item.getChildren().size()>0){
                            mAdapter.setList(item.getChildren());
                            tvDes.setText("选择城市");
                            currentAreaList =item.getChildren();
                            tvCity.setVisibility(View.VISIBLE);
                            tag =1;
                        }else {
                            if (listener!=null){
                                dismiss();
                                // Null levels are replaced with fresh AreaData objects so the
                                // listener never receives null.
                                listener.getData(province ==null?new AreaData():province,city ==null?new AreaData():city,district ==null?new AreaData():district);

                            }
                        }
                        break;
                    case 1:
                        // Same rule one level down: a different city clears only the district.
                        if (city!=null&&!StringUtil.textString(city.getAdcode()).equals(item.getAdcode())){
                            tvDistrict.setText("请选择");
                            tvDistrict.setTextColor(context.getResources().getColor(R.color.blue015));
                            district =null;
                        }
                        city =item;
                        tvCity.setText(item.getName());
                        tvCity.setVisibility(View.VISIBLE);
                        tvCity.setTextColor(context.getResources().getColor(R.color.black19));
                        if (item.getChildren()!=null&&item.getChildren().size()>0){
                            mAdapter.setList(item.getChildren());
                            tvDes.setText("选择区/县");
                            currentAreaList =item.getChildren();
                            tvDistrict.setVisibility(View.VISIBLE);
                            tag =2;
                        }else {
                            if (listener!=null){
                                dismiss();
                                listener.getData(province ==null?new AreaData():province,city ==null?new AreaData():city,district ==null?new AreaData():district);
                            }
                        }
                        break;
                    case 2:
                        // Districts are always the last level, so picking one always finishes the
                        // selection.
                        district =item;
                        tvDistrict.setText(item.getName());
                        tvDistrict.setTextColor(context.getResources().getColor(R.color.black19));
                        if (listener!=null){
                            dismiss();
                            listener.getData(province ==null?new AreaData():province,city ==null?new AreaData():city,district ==null?new AreaData():district);

                        }
                        // The province level is restored even when no listener is set, so the next
                        // showing of this instance starts from the province list.
                        mAdapter.setList(allAreaList);
                        tvDes.setText("选择省份/地区");
                        currentAreaList =allAreaList;
                        tag =0;
                        break;
                }

            }
        };
    }
    /**
     * Linear search by adcode that returns the first matching index, or -1 for a null or empty
     * list or when nothing matches. typeId must not be null, because equals is called on it.
     */
    public int getTypePostion(String typeId,List<AreaData> typeList) {
        if (typeList == null || typeList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < typeList.size(); i++) {
            if (typeId.equals(typeList.get(i).getAdcode())) {
                return i;
            }
        }
        return -1;
    }



}
