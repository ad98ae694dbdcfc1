/*
 * Shows one member's pulse readings as a line chart of value against time of day, along with the
 * latest reading, its date and the normal range. init takes the record list from the launching
 * intent, fills the header and chart through initView, and builds a date picker. Picking a date
 * asks the presenter for that day's records. The reply arrives in searchSignsAllLog, which
 * replaces groupsList in place and redraws. initView also asks the presenter for the alarm
 * setting, and the reply in alarmSetting fills the three range labels.
 */
package doctor.wdklian.com.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.github.mikephil.charting.components.Description;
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

public class HeartRateDataActivity extends BaseActivity implements SignsDataView {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.tv_date_now)
    TextView tvDateNow;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_date_search)
    TextView tvDateSearch;

    @BindView(R.id.tv_xt_min)
    TextView tvXtMin;
    @BindView(R.id.tv_xt_max)
    TextView tvXtMax;
    @BindView(R.id.tv_xt_nomal)
    TextView tvXtNomal;
    TimePickerView pvTime1;
    SignsDataPresenter presenter;
    /**
     * Member and group ids come from the first intent record and are reused as filters in every
     * date query from the picker.
     */
    int meberId;
    int groupId;
    /**
     * Holds the records currently charted; searchSignsAllLog clears and refills this same list
     * rather than replacing the reference.
     */
    List<SignsLogAllBean.DataBean> groupsList = new ArrayList<>();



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
        return R.layout.activity_heart_rate_data;
    }

    @Override
    public void init() {
        titlebarTitle.setText("脉搏数据");

        // The extra must hold at least one record, because get(0) is read on the next lines
        // without a size check.
        groupsList = (List<SignsLogAllBean.DataBean>) getIntent().getSerializableExtra("groupsMapList");
        meberId = groupsList.get(0).getMember_id();
        groupId = groupsList.get(0).getGroup_id();
        initView(groupsList);
        initPicker();
    }

    /**
     * Only the first record feeds the header texts and the alarm-setting request; the whole list
     * feeds the chart. With an empty list the header is left untouched and only the chart is
     * rebuilt, with no entries.
     */
    private void initView(List<SignsLogAllBean.DataBean> groupsMapList) {
        if (groupsMapList != null && groupsMapList.size() > 0) {
            tvData.setText(groupsMapList.get(0).getVs_value() + "");
            // Log times above 9999999999 are treated as milliseconds and divided by 1000 before
            // formatting, so a 13-digit stamp becomes 10 digits, while a 10-digit seconds stamp is
            // formatted as is.
            if (groupsMapList.get(0).getLog_time() > (long) 9999999999.0) {
              tvDateNow.setText(DateUtil.stampToDate(groupsMapList.get(0).getLog_time() / 1000, "yyyy年MM月dd日 HH时mm"));
          } else {
              tvDateNow.setText(DateUtil.stampToDate(groupsMapList.get(0).getLog_time(), "yyyy年MM月dd日 HH时mm"));
          }
            Map<String, Object> params = AppUtils.setTimeSign();
            // The first record's setting id selects which normal range to fetch; the presenter's
            // reply is handled in alarmSetting.
            presenter.alarmSetting(groupsMapList.get(0).getSetting_id(), SpUtil.getUUID(), params);
            if (groupsMapList.get(0).getLog_time() > (long) 9999999999.0) {
                tvDateSearch.setText(DateUtil.stampToDate(groupsMapList.get(0).getLog_time() / 1000, "yyyy年MM月dd日"));
            } else {
                tvDateSearch.setText(DateUtil.stampToDate(groupsMapList.get(0).getLog_time(), "yyyy年MM月dd日"));
            }
            progressDialog.show();

        }
        List<Entry> value = initData(groupsMapList);
        initChart(value, mLineChart);
    }


    /**
     * Turns each record into an Entry whose chart x is the time of day in two-hour units and whose
     * chart y is the reading; the local names x and y hold these the other way round. For example,
     * 14:30 gives 14 / 2 = 7 plus 30 / 120 = 0.25, so x = 7.25, a quarter of the way from the
     * "14:00" label (index 7) to "16:00".
     */
    private List<Entry> initData(List<SignsLogAllBean.DataBean> groupsMapList) {
        float x = 0;
        float y = 0;
        List<Entry> xValue = new ArrayList<>();
        for (int i = 0; i < groupsMapList.size(); i++) {
            x = (float) groupsMapList.get(i).getVs_value();
            //获取X轴（每个刻度代表两小时）
            String time = DateUtil.stampToDate(groupsMapList.get(i).getLog_time(), "HH:mm");
            String[] split = time.split(":");
            float h = Integer.parseInt(split[0]) / 2f;
            float f = Float.parseFloat(split[1]) / 120;
            y = h + f;
            xValue.add(new Entry(y, x));
        }
        // Entries are ordered by x ascending because LineChart expects ascending x values.
        // Collections.sort is stable, so readings at the same minute keep their input order.
        Collections.sort(xValue, new Comparator<Entry>() {
            @Override
            public int compare(Entry entry, Entry t1) {
                if (entry.getX() > t1.getX()) {
                    return 1;
                } else if (entry.getX() == t1.getX()) {
                    return 0;
                } else {
                    return -1;
                }

            }
        });
        return xValue;


    }

    /**
     * Builds a single dataset named with the per-minute unit. The right axis is hidden, and both
     * the left and x axes start at 0. Dragging is allowed but scaling is off.
     */
    private void initChart(List<Entry> xValue, LineChart lineChart) {
        LineDataSet lineChartDataSet = new LineDataSet(xValue, "次/分");
        lineChartDataSet.setColor(Color.parseColor("#55c7fe"));
        lineChartDataSet.setCircleColor(Color.parseColor("#55c7fe"));
        lineChartDataSet.setLineWidth(1f);
        YAxis right = lineChart.getAxisRight();
        right.setEnabled(false);
        YAxis lineLeft = lineChart.getAxisLeft();
        lineLeft.setXOffset(30);
        //设置左下角坐标原点为0
        lineLeft.setYOffset(0);
        lineLeft.setAxisMinimum(0f);
        //控制x轴
        XAxis xLable = lineChart.getXAxis();
        //修改设置x轴字体颜色
        xLable.setTextColor(Color.parseColor("#000000"));
        //修改设置x轴字体的大小
        xLable.setTextSize(11f);
        xLable.setAxisMinimum(0f);
        xLable.setDrawAxisLine(true);
        xLable.setDrawGridLines(false);
        xLable.setDrawLabels(true);
        xLable.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x labels on whole indices, so each label lines up with one slot
        // of the xValuesProcess array.
        xLable.setGranularity(1f);

        //可否拖拽&& 放大 缩小
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(true);
        //x轴缩放
        lineChart.setPinchZoom(true);
        // IndexAxisValueFormatter maps an x index to an array slot, so x = 7 shows "14:00".
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValuesProcess()));
        lineChart.setData(new LineData(lineChartDataSet));

        Description des = lineChart.getDescription();
        des.setEnabled(false);
        lineChart.setExtraLeftOffset(-15);
        lineChart.setNoDataText("暂无数据");
        // Forces a redraw, which matters when searchSignsAllLog rebuilds the chart with a new
        // day's data.
        lineChart.invalidate();
    }

    /**
     * Builds 12 labels from "00:00" to "22:00". It parses midnight and adds 2 * 60 * 60 * 1000 =
     * 7,200,000 ms per step. If parsing fails, the slots not yet filled stay null.
     */
    private static String[] xValuesProcess() {

        String[] xValues = new String[12];
        long firstDayTime = System.currentTimeMillis();
        try {
            firstDayTime = DateUtil.stringToDate("00:00", "HH:mm").getTime();
            for (int i = 0; i < xValues.length; i++) {
                xValues[i] = DateUtil.longToString(firstDayTime, "HH:mm");
                firstDayTime = firstDayTime + 2 * 60 * 60 * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return xValues;
    }

    /**
     * The callback shows the picked date as yyyy-MM-dd, reads it back from the text view and
     * queries that whole day's records.
     */
    private void initPicker() {
        pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDateSearch.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
                String date1 = tvDateSearch.getText().toString();
                Map<String, Object> lightParmas = AppUtils.setTimeSign();
                lightParmas.put("memberid", meberId);
                lightParmas.put("page_no", 1);
                // Page 1 with a page size of 10000 asks for the whole day in a single page.
                lightParmas.put("page_size", 10000);
                lightParmas.put("groupid", groupId);

                Date date_start = null;
                try {
                    date_start = DateUtil.stringToDate(date1, "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Despite their names, d_end holds the day's start and d_start its end, both in
                // seconds. They become condition 0 (create_time >= start) and condition 1
                // (create_time <= end).
                long d_end = DateUtil.getDayStartTime(date_start).getTime() / 1000;
                long d_start = DateUtil.getDayEndTime(date_start).getTime() / 1000;
                lightParmas = AppUtils.getPageParam(lightParmas, 0, "create_time", d_end, "gte", "number");
                lightParmas = AppUtils.getPageParam(lightParmas, 1, "create_time", d_start, "lte", "number");
                //查询所有数据
                presenter.searchSignsAllLog(SpUtil.getUUID(), lightParmas);
            }
        }).build();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * The back button finishes the activity. ll02 opens the picker; the null check covers a click
     * arriving before init has built it.
     */
    @OnClick({R.id.titlebar_left, R.id.ll02})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.ll02:
                if (pvTime1 != null) {
                    pvTime1.show();
                }
                break;
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * Example: with min 60 and max 100 the labels read "<60", "60-100" and ">100". An empty or
     * unparsable reply leaves the labels as they were.
     */
    @Override
    public void alarmSetting(String result) {
        SignsSettingBean bean = null;
        if (StringUtils.notEmpty(result)) {
            bean = JSON.parseObject(result, SignsSettingBean.class);
        }
        //设置血糖正常区间
        if (bean != null) {
            tvXtMin.setText("<" + bean.getMin_value());
            tvXtNomal.setText(bean.getMin_value() + "-" + bean.getMax_value());
            tvXtMax.setText(">" + bean.getMax_value());
        }
    }

    /**
     * An empty reply or "[]" is ignored and leaves the chart unchanged. Otherwise the list is
     * replaced even when the data is empty, so the chart is cleared.
     */
    @Override
    public void searchSignsAllLog(String result) {
        if (StringUtils.notEmpty(result)) {
            if (!"[]".equals(result)) {
                SignsLogAllBean bean = JSON.parseObject(result, SignsLogAllBean.class);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        groupsList.clear();
                        groupsList.addAll(bean.getData());

                    } else {
                        groupsList.clear();
                    }

                    // Both branches redraw the view; the empty branch also shows a toast saying
                    // the day has no records.
                    if (groupsList.size() > 0) {
                        initView(groupsList);

                    } else {
                        initView(groupsList);
                        ToastUtil.showLongToast("当天暂无体征数据记录");
                    }

                }
            }
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void signsDataResult(String result) {

    }


    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }
}
