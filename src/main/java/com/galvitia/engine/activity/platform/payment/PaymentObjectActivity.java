/*
 * Shows a paged, searchable list of PayBankEntity payment targets loaded through
 * PaymentPresenter2, and hands the choice back to the caller over EventBus. The intent supplies a
 * multi-select flag, an already-chosen list and a title. page and content hold the current query:
 * a search edit, a pull to refresh or the list-update event resets page to 1, and load-more
 * increments it. Results arrive in recordDetail2, which replaces the adapter data on page 1 and
 * appends on later pages. In single mode a row tap posts the entry and closes; in multi mode the
 * checkboxes fill chooseMap and the bottom button posts the chosen list.
 */
package com.galvitia.engine.activity.platform.payment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.PaymentPresenter2;
import com.galvitia.engine.view.PaymentObjectView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付款对象
 */
public class PaymentObjectActivity extends
                                   BaseTopBarActivity<PaymentPresenter2>
    implements PaymentObjectView {

  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.view_no_data)
  NoDataView viewNoData;
  @BindView(R.id.actv_search)
  AutoCompleteTextView actvSearch;
  @BindView(R.id.btn_bottom)
  Button btnBottom;
  @BindView(R.id.ll_bottom_button)
  LinearLayout llBottomButton;
  /**
   * Search text sent with every request; it goes back to an empty string when the search box is
   * cleared.
   */
  String content = "";
  /**
   * Page number of the latest request, starting at 1; the value 1 also tells recordDetail2 to
   * replace the data rather than append.
   */
  int page = 1;
  QuickAdapter                 mAdapter;
  RecyclerViewHelper           viewHelper;
  private ScrollListener listener;
  List<PayBankEntity> choosedList=new ArrayList<>();
  /**
   * Chosen entries keyed by identifier. A LinkedHashMap keeps insertion order, so the list posted
   * on confirm follows the order entries were added.
   */
  LinkedHashMap<String,PayBankEntity> chooseMap = new LinkedHashMap<>();

  boolean isMulti;
  String title = "";
  @Override
  protected void initView(Bundle savedInstanceState) {
    // Registered before the first request so onRefreshEvent can receive the list-update string;
    // onDestroy unregisters.
    EventBus.getDefault().register(this);
    isMulti = IntentUtil.getInstance().getBoolean(this);
    // The caller passes the current selection, possibly empty. Its size is read directly, and each
    // entry is preloaded into chooseMap under its payer id.
    choosedList=(List<PayBankEntity>) IntentUtil.getInstance().getSerializableExtra(this);
    for (int i=0;i<choosedList.size();i++){
      chooseMap.put(choosedList.get(i).getPayerId(),choosedList.get(i));
    }
    title = getIntent().getStringExtra("title");
    this.setTitle(title);
    initRecyclerView();
    addTextChangedListener();
    btnBottom.setText("确认");
    // Opens the add form. After a successful save, that form posts the string handled in
    // onRefreshEvent, which reloads this list.
    setTopRightButton("添加", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        IntentUtil.getInstance().goActivity(activity,PaymentObjectAddActivity.class);
      }
    });

    // First load: page 1 with an empty search string.
    mPresenter.sendPayment(page,content);
    // The confirm bar is shown only in multi-select mode, because single mode returns on a row tap
    // instead.
    if (isMulti) {
      llBottomButton.setVisibility(View.VISIBLE);
    } else {
      llBottomButton.setVisibility(View.GONE);
    }
  }

  private void addTextChangedListener() {
    actvSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        // Each text change restarts from page 1 with the new text, so the results for the old
        // query are replaced rather than extended.
        if (cs.length() <= 0) {
          content = "";
        } else {
          content = cs.toString();
        }
        page=1;
        mPresenter.sendPayment(page,content);
      }

      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                    int arg3) {

      }

      @Override
      public void afterTextChanged(Editable arg0) {

      }
    });
  }


  private void initRecyclerView() {
    mAdapter = getAdapter();
    listener = new ScrollListener() {
      @Override
      public void onRefresh() {
        page = 1;
        mPresenter.sendPayment(page,content);
      }

      @Override
      public void onLoadMore() {
        super.onLoadMore();
        // page advances before the request, so when the data arrives page is above 1 and
        // recordDetail2 appends it.
        page++;
        mPresenter.sendPayment(page,content);
      }
    };

    viewHelper = RecyclerViewHelper.builder()
                                   .setSwipeRefresh(swipeRefresh)
                                   .openLoadAnimation()
                                   .setRefreshing(true)
                                   .setRecyclerViewStyle(this, recyclerView)
                                   .setLoadMoreWrapper(mAdapter)
                                   .setScrollUpDownListener(listener);
  }

  public QuickAdapter getAdapter() {
    return new QuickAdapter<PayBankEntity, QuickHolder>(R.layout.item_payment_layout) {
      @Override
      protected void bindViewHolder(QuickHolder helper, PayBankEntity item, int postion) {
        helper.setText(R.id.tv_content, String.format("开户行：%s", StringUtil.textString(item.getDeposit())))
                .setText(R.id.tv_time, String.format("银行账户：%s", StringUtil.textString(item.getBankAccount())))
                .setText(R.id.tv_title, String.format("付款对象：%s", StringUtil.textString(item.getPayTarget())));
        // Holders are reused, so each bind sets the checkbox state and its listener again from
        // chooseMap instead of trusting what the recycled view shows.
        CheckBox mCheckBox = helper.getView(R.id.cb_isselect);
        mCheckBox.setChecked(false);
        if (chooseMap != null && chooseMap.containsKey(item.getId())) {
          mCheckBox.setChecked(true);
        } else {
          mCheckBox.setChecked(false);
        }
        mCheckBox.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The click has already toggled the box, so isChecked is the new state. Checked adds
            // the item if it is absent; unchecked removes it by id.
            if (mCheckBox.isChecked()) {
              if (chooseMap.get(item.getId()) == null) {

                chooseMap.put(item.getId(), item);
              }
            } else {
              chooseMap.remove(item.getId());
            }
          }
        });
        // In single mode the box only shows what chooseMap holds and can't be toggled; the row tap
        // does the picking.
        if (isMulti) {
          mCheckBox.setClickable(true);
        } else {
          mCheckBox.setClickable(false);
        }
      }

      @Override
      protected void onItemClick(PayBankEntity item, int postion) {
        // Single mode posts an EventBusEntityNew of type 1 carrying the tapped entry and closes;
        // in multi mode a row tap does nothing.
        if (!isMulti) {
          EventBusEntityNew eben = new EventBusEntityNew(1);
          eben.setPayBankEntity(item);
          EventBus.getDefault().post(eben);
          finish();

        }
      }
    };
  }

  @Override
  protected PaymentPresenter2 createPresenter() {
    return new PaymentPresenter2(this, this);
  }

  @Override
  protected int getLayoutView() {
    return R.layout.activity_payment_layout;
  }

  @OnClick(R.id.btn_bottom)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_bottom:

        List<PayBankEntity> payBankEntityList=new ArrayList<>();
        // Any chosen entry with an empty payer id gets its id copied into it, so every posted
        // entry carries a payer id. The posted value is a bare List, so subscribers receive it by
        // that type.
        for (String key:chooseMap.keySet()){
          if (StringUtil.isEmpty(chooseMap.get(key).getPayerId())){
            chooseMap.get(key).setPayerId(chooseMap.get(key).getId());
          }
          payBankEntityList.add(chooseMap.get(key));
        }
        EventBus.getDefault().post(payBankEntityList);
        finish();
        break;
    }
  }

  @Override
  public void recordDetail(Ticketing ticketing) {

  }

  @Override
  public void recordDetail2(List<PayBankEntity> list) {
    // The loading state ends even when the list is null. A null list leaves the adapter unchanged.
    viewHelper.loadingComplete();
    if (list != null) {
      controlView(list.size(), page, swipeRefresh, viewNoData, listener);
      if (page == 1) {
        mAdapter.replaceData(list);

      } else {
        mAdapter.addData(list);
      }
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshEvent(String event) {
    // Only this exact string, which PaymentObjectAddActivity posts after a save, reloads from page
    // 1; other String events are ignored.
    if (event.equals("更新付款对象列表")) {
      listener.onRefresh();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
