/*
 * Shows one member's blood pressure readings: the latest value pair and its time, two line charts
 * across a day (one per measure), and the alarm thresholds for each measure. The first data comes
 * as a serialized list in the intent, and the presenter then returns JSON strings to the
 * SignsDataView callbacks. Choosing a date in the picker asks for that day's logs, and
 * searchSignsAllLog rebuilds the screen from the reply through initView. Threshold requests run in
 * a chain: initView asks for the systolic setting with showFlag at 1, then alarmSetting fills that
 * row and asks for the diastolic setting with showFlag at 2.
 */
package doctor.wdklian.com.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.SignsLogAllBean;
import doctor.wdklian.com.bean.SignsSettingBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.SignsDataPresenter;
import doctor.wdklian.com.mvp.view.SignsDataView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BloodPressureDataActivity extends BaseActivity implements SignsDataView {

  @BindView(R.id.titlebar_title)
  TextView titlebarTitle;
  @BindView(R.id.line_chart)
  LineChart lineChart1;
  @BindView(R.id.line_chart2)
  LineChart lineChart2;
  @BindView(R.id.tv_data)
  TextView tvData;
  @BindView(R.id.tv_date_now)
  TextView tvDateNow;
  @BindView(R.id.tv_date_search)
  TextView tvDateSearch;
  @BindView(R.id.tv_ssy_min)
  TextView tvSsyMin;
  @BindView(R.id.tv_ssy_nomal)
  TextView tvSsyNomal;
  @BindView(R.id.tv_ssy_max)
  TextView tvSsyMax;
  @BindView(R.id.tv_szy_min)
  TextView tvSzyMin;
  @BindView(R.id.tv_szy_nomal)
  TextView tvSzyNomal;
  @BindView(R.id.tv_szy_max)
  TextView tvSzyMax;
  SignsDataPresenter presenter;
  /**
   * Holds the readings on display. init replaces it with the list from the intent, and
   * searchSignsAllLog later clears and refills it in place.
   */
  List<SignsLogAllBean.DataBean> groupsList = new ArrayList<>();
  /**
   * ssyList and szyList are rebuilt from groupsList by parameter name on every initView, in the
   * order the readings appear in groupsList.
   */
  List<SignsLogAllBean.DataBean> ssyList = new ArrayList<>();
  List<SignsLogAllBean.DataBean> szyList = new ArrayList<>();
  TimePickerView pvTime1;
  int meberId;//记录体征值用户id
  int groupId;//记录体征值分组id

  @Override
  public BasePresenter createPresenter() {
    presenter = new SignsDataPresenter(this);
    return presenter;
  }

  @Override
  public BaseView createView() {
    return this;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_blood_pressure_data;
  }

  @RequiresApi(api = Build.VERSION_CODES.N)
  @Override
  public void init() {
    titlebarTitle.setText("血压数据");
    // init needs a non-empty list in the intent, because the member and group ids are read from
    // its first element.
    groupsList = (List<SignsLogAllBean.DataBean>) getIntent().getSerializableExtra("groupsMapList");
    meberId = groupsList.get(0).getMember_id();
    groupId = groupsList.get(0).getGroup_id();
    initView(groupsList);
    initPicker();
  }

  private void initView(List<SignsLogAllBean.DataBean> groupsMapList) {
    ssyList.clear();
    szyList.clear();
    if (groupsMapList != null && groupsMapList.size() > 0) {
      // Both callers pass groupsList itself, so reading the field here sees the same list as the
      // parameter.
      for (int i = 0; i < groupsList.size(); i++) {
        if ("收缩压".equals(groupsList.get(i).getParam_name()))
          ssyList.add(groupsList.get(i));
        if ("舒张压".equals(groupsList.get(i).getParam_name()))
          szyList.add(groupsList.get(i));
      }
      Map<String, Object> map = AppUtils.setTimeSign();
      // The header text, dates and threshold request update only when a systolic reading exists.
      // Otherwise the previous texts stay while the charts still redraw.
      if (ssyList != null && ssyList.size() > 0) {
        int setting_id = ssyList.get(0).getSetting_id();
        // With a diastolic reading the text looks like 120/80, and without one it shows only the
        // systolic value.
        if (szyList != null && szyList.size() > 0)
          tvData.setText(ssyList.get(0).getVs_value() + "/" + szyList.get(0).getVs_value());
        else
          tvData.setText(ssyList.get(0).getVs_value() + "");
        // Log times above 9999999999 count as milliseconds and are divided into seconds, so
        // 1700000000000 becomes 1700000000. Values of ten digits or fewer pass through unchanged.
        if (ssyList.get(0).getLog_time() > 9999999999L) {
          tvDateNow.setText(DateUtil.stampToDate(ssyList.get(0).getLog_time() / 1000,
              "yyyy年MM月dd日 HH时mm"));
        } else {
          tvDateNow.setText(
              DateUtil.stampToDate(ssyList.get(0).getLog_time(), "yyyy年MM月dd日 HH时mm"));
        }
        // The date line uses the first reading of the whole list, which may differ from the first
        // systolic reading.
        if (groupsMapList.get(0).getLog_time() > 9999999999L) {
          tvDateSearch.setText(
              DateUtil.stampToDate(groupsMapList.get(0).getLog_time() / 1000, "yyyy年MM月dd日"));
        } else {
          tvDateSearch.setText(
              DateUtil.stampToDate(groupsMapList.get(0).getLog_time(), "yyyy年MM月dd日"));
        }
        // showFlag is set before the request so that the reply fills the systolic threshold row.
        showFlag = 1;
        presenter.alarmSetting(setting_id, SpUtil.getUUID(), map);
      }
    }
    // Both charts are redrawn even when their lists are empty, and an empty list gives a chart
    // with no entries.
    initChart(initData(ssyList), lineChart1);
    initChart(initData(szyList), lineChart2);
  }

  private void initPicker() {
    pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        // The chosen date is written as yyyy-MM-dd and then read back and parsed, so the search
        // uses the text the user sees.
        tvDateSearch.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
        String time = tvDateSearch.getText().toString();
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("memberid", meberId);
        // The query asks for page 1 with up to 10000 rows, scoped to the member and group taken
        // from the first intent reading.
        map.put("page_no", 1);
        map.put("page_size", 10000);
        map.put("groupid", groupId);
        Date d = null;
        try {
          d = DateUtil.stringToDate(time, "yyyy-MM-dd");
        } catch (ParseException e) {
          e.printStackTrace();
        }
        // The day's bounds are turned into seconds to match the number-typed create_time
        // conditions below.
        long dayStartTime = DateUtil.getDayStartTime(d).getTime() / 1000;
        long dayEndTime = DateUtil.getDayEndTime(d).getTime() / 1000;
        // Condition slot 0 applies gte to the day start and slot 1 applies lte to the day end, so
        // the query covers the whole chosen day.
        map = AppUtils.getPageParam(map, 0, "create_time", dayStartTime, "gte", "number");
        map = AppUtils.getPageParam(map, 1, "create_time", dayEndTime, "lte", "number");
        presenter.searchSignsAllLog(SpUtil.getUUID(), map);
      }
    }).build();
  }

  private List<Entry> initData(List<SignsLogAllBean.DataBean> list) {
    List<Entry> valList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      float vs = (float) list.get(i).getVs_value();
      String times = DateUtil.stampToDate(list.get(i).getLog_time(), "HH:mm");
      String[] x = times.split(":");
      // The hour is split out of the HH:mm text, and the minutes become a fraction of a two-hour
      // slot.
      int hourTime = Integer.parseInt(x[0]);
      float mTime = Float.parseFloat(x[1]);
      // X is measured in two-hour label slots, so 09:45 gives 4.5 + 0.375 = 4.875.
      float xx = hourTime / 2f + mTime / 120;
      valList.add(new Entry(xx, vs));
    }
    // MPAndroidChart line data needs entries sorted by ascending x, so readings are ordered by
    // time of day here.
    Collections.sort(valList, new Comparator<Entry>() {
      @Override
      public int compare(Entry o1, Entry o2) {
        if (o1.getX() > o2.getX())
          return 1;
        else if (o1.getX() == o2.getX())
          return 0;
        else
          return -1;
      }
    });
    return valList;
  }

  /**
   * The same styling is applied to both charts. Each x value counts two-hour slots from midnight,
   * which matches the label array indexed by slot.
   */
  private void initChart(final List<Entry> valList, LineChart lineChart) {
    LineDataSet vs = new LineDataSet(valList, "mmHg");
    vs.setColor(Color.parseColor("#55c7fe"));
    vs.setCircleColor(Color.parseColor("#55c7fe"));
    vs.setLineWidth(1f);
    //---------------y轴--------------------
    lineChart.getAxisRight().setEnabled(false);//右侧Y不可用
    YAxis leftAxis = lineChart.getAxisLeft();
    leftAxis.setXOffset(30);//和x轴坐标的偏移量
    leftAxis.setYOffset(0);
    // The y axis starts at 0 whatever the readings are, so low values are not stretched across the
    // chart.
    leftAxis.setAxisMinimum(0);
    //----------------x轴-------------------
    XAxis xAxis = lineChart.getXAxis();//x轴数据属性
    xAxis.setTextColor(Color.parseColor("#000000"));//设置字体颜色
    xAxis.setTextSize(11f);
    xAxis.setAxisMinimum(0);
    xAxis.setDrawAxisLine(true);
    xAxis.setDrawGridLines(false);
    xAxis.setDrawLabels(true);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x坐标的位置在底部
    // A granularity of 1 keeps x labels on whole slots, so every label is one of the twelve
    // strings from xValuesProcess.
    xAxis.setGranularity(1f);
    lineChart.setTouchEnabled(true);//设置可触摸，以便使用下面方法进行拖动
    lineChart.setDragDecelerationFrictionCoef(0.9f);//设置拖动的阻力摩擦系数[0,1]
    lineChart.setDragEnabled(true);//如果为false则禁止任何拖动
    lineChart.setScaleEnabled(false);//是否可以缩放
    lineChart.setDrawGridBackground(false);
    lineChart.setHighlightPerDragEnabled(true);
    lineChart.setPinchZoom(true);//设置x轴和y轴是否能够同时缩放，false则只有两者之一可以缩放
    //---------------设置x坐标值---------------
    lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValuesProcess()));
    LineData lineData = new LineData(vs);//将线数据传入
    lineChart.setData(lineData);
    lineChart.getDescription().setEnabled(false);
    lineChart.setExtraLeftOffset(-15);
    lineChart.setNoDataText("暂无数据");
    lineChart.invalidate();//绘制图表
  }

  /**
   * x显示标签
   */
  private static String[] xValuesProcess() {
    // Twelve labels run from 00:00 to 22:00 in two-hour steps, so slot 3 reads 06:00. If parsing
    // fails, the array is left with null entries.
    String[] vsTime = new String[12];
    System.currentTimeMillis();
    try {
      long time = DateUtil.stringToDate("00:00", "HH:mm").getTime();
      for (int k = 0; k < 12; k++) {
        vsTime[k] = DateUtil.longToString(time, "HH:mm");
        time = time + 2 * 3600 * 1000;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return vsTime;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.titlebar_left, R.id.tv_date_search})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.titlebar_left:
        finish();
        break;
      case R.id.tv_date_search:
        // The picker is built in init, so the null check only matters if a click arrives before
        // that.
        if (pvTime1 != null)
          pvTime1.show();
        break;
    }
  }

  @Override
  public void signsDataResult(String s) {
    ToastUtil.showLongToast("请求成功");
  }

  /**
   * The flag stays at 2 after the diastolic row is filled, and the next initView with a systolic
   * reading sets it back to 1.
   */
  private int showFlag;// 0 不显示 ，1 显示 tvSsy,2 显示 tvSzy

  @Override
  public void alarmSetting(String s) {
    SignsSettingBean signsSettingBean = null;
    // An empty reply leaves the bean null, and then neither threshold row changes.
    if (StringUtils.notEmpty(s)) {
      signsSettingBean = JSON.parseObject(s, SignsSettingBean.class);
    }
    if (signsSettingBean != null) {
      if (showFlag==1) {
        tvSsyMin.setText("<" + signsSettingBean.getMin_value());
        tvSsyNomal.setText(signsSettingBean.getMin_value() + "-" + signsSettingBean.getMax_value());
        tvSsyMax.setText(">" + signsSettingBean.getMax_value());
        showFlag = 2;
        // The diastolic request is sent only when diastolic readings exist. Otherwise the chain
        // ends with showFlag at 2 and no request pending.
        if (szyList != null && szyList.size() > 0) {
          Map<String, Object> map = AppUtils.setTimeSign();
          presenter.alarmSetting(szyList.get(0).getSetting_id(), SpUtil.getUUID(), map);
        }
      } else if (showFlag==2) {
        tvSzyMin.setText("<" + signsSettingBean.getMin_value());
        tvSzyNomal.setText(signsSettingBean.getMin_value() + "-" + signsSettingBean.getMax_value());
        tvSzyMax.setText(">" + signsSettingBean.getMax_value());
      }
    }
  }

  @Override
  public void searchSignsAllLog(String s) {
    // An empty reply or a bare [] is ignored, and the screen keeps its previous readings.
    if (StringUtils.notEmpty(s) && !"[]".equals(s)) {

      SignsLogAllBean signsLogAllBean = JSON.parseObject(s, SignsLogAllBean.class);
      if (signsLogAllBean != null) {
        if (signsLogAllBean.getData() != null && signsLogAllBean.getData().size() > 0) {
          // The list is refilled in place so that initView, which reads the field, sees the new
          // day's readings.
          groupsList.clear();
          groupsList.addAll(signsLogAllBean.getData());
        } else {
          groupsList.clear();
        }
        // Both branches rebuild the screen, which clears the charts for an empty day. The empty
        // case also shows a toast.
        if (groupsList.size() > 0) {
          initView(groupsList);
        } else {
          initView(groupsList);
          ToastUtil.showLongToast("当天暂无体征数据记录");
        }
      }
    }
  }

  @Override
  public void showError(String errorMsg) {
  }

  @Override
  public void showProgressDialog() {
    // progressDialog comes from BaseActivity. This view shows and cancels it when the presenter
    // asks.
    progressDialog.show();
  }

  @Override
  public void hideProgressDialog() {
    progressDialog.cancel();
  }

  @Override
  public LifecycleTransformer bindLifecycle() {
    // Returns the activity's RxLifecycle transformer, so streams composed with it end with the
    // activity's lifecycle.
    return bindToLifecycle();
  }
}
