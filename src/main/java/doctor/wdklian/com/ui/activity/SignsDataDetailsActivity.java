/*
 * Plots one vital-sign group's records for a single day on a line chart with two-hour steps, and
 * lets the user pick another day. init takes the record list, unit and title from the Intent and
 * copies member and group id from the first record, so the list must not be empty. initView shows
 * the first record's value and time, requests the alarm setting for that record and redraws the
 * chart; alarmSetting writes a setting's min and max into the three range labels. The date picker
 * builds a day query with the stored ids, and searchSignsAllLog replaces groupsList with a reply's
 * records and runs initView again, even when the day is empty.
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

public class SignsDataDetailsActivity extends BaseActivity implements SignsDataView {
    @BindView(R.id.line_chart)
    LineChart mLineChart;

    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @BindView(R.id.tv_xt_min)
    TextView tvXtMin;
    @BindView(R.id.tv_xt_nomal)
    TextView tvXtNomal;
    @BindView(R.id.tv_xt_max)
    TextView tvXtMax;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_date_now)
    TextView tvDateNow;

    @BindView(R.id.tv_date_search)
    TextView tvDateSearch;

    TimePickerView pvTime1;
    private String unit;
    private String title;

    /**
     * Records currently plotted; init replaces the list with the one from the Intent, and
     * searchSignsAllLog later clears and refills it.
     */
    List<SignsLogAllBean.DataBean> groupsList = new ArrayList<>();
    SignsDataPresenter presenter;

    /**
     * Copied once in init from the first record and reused for every date-picker query.
     */
    int meberId;
    int groupId;

    @Override
    public BasePresenter createPresenter() {
        presenter = new SignsDataPresenter(this);
        return presenter;
    }

    @Override
    public void init() {
        // The unchecked cast relies on the sender putting a List of DataBean under
        // "groupsMapList"; the get(0) calls below need at least one record.
        groupsList = (List<SignsLogAllBean.DataBean>) getIntent().getSerializableExtra("groupsMapList");
        meberId = groupsList.get(0).getMember_id();
        groupId = groupsList.get(0).getGroup_id();
        unit = getIntent().getStringExtra("unit");
        title = getIntent().getStringExtra("title");
        titlebarTitle.setText(title);
        tvUnit.setText(unit);
        initView(groupsList);
        initPicker();

    }

    private void initView(List<SignsLogAllBean.DataBean> groupsList) {
        // With an empty list only the chart is rebuilt, and the value, date and range labels keep
        // their previous text.
        if (groupsList != null && groupsList.size() > 0) {
            tvData.setText(groupsList.get(0).getVs_value() + "");
            // A log time above 9999999999 is taken as milliseconds and divided by 1000 before
            // formatting, e.g. 1700000000000 becomes 1700000000; the same check is repeated for
            // the search-date label below.
            if (groupsList.get(0).getLog_time()>9999999999L)
                tvDateNow.setText(DateUtil.stampToDate(groupsList.get(0).getLog_time()/1000, "yyyy年MM月dd日 HH时mm"));
            else
                tvDateNow.setText(DateUtil.stampToDate(groupsList.get(0).getLog_time(), "yyyy年MM月dd日 HH时mm"));
            Map<String, Object> params = AppUtils.setTimeSign();
            // The first record's setting id selects the threshold setting shown in the three range
            // labels.
            presenter.alarmSetting(groupsList.get(0).getSetting_id(), SpUtil.getUUID(), params);
            if (groupsList.get(0).getLog_time()>9999999999L)
                tvDateSearch.setText(DateUtil.stampToDate(groupsList.get(0).getLog_time()/1000, "yyyy年MM月dd日"));
            else
                tvDateSearch.setText(DateUtil.stampToDate(groupsList.get(0).getLog_time(), "yyyy年MM月dd日"));
            progressDialog.show();
        }

        // Runs for empty lists too, so the chart data is replaced by an empty set when a day has
        // no records.
        initChart(initData(groupsList), mLineChart);

    }

    private void initPicker() {
        pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label is written as yyyy-MM-dd and then read back and parsed with the same
                // pattern, so the two patterns must stay equal.
                tvDateSearch.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
                String format = tvDateSearch.getText().toString();
                Map<String, Object> params = AppUtils.setTimeSign();
                params.put("memberid", meberId);
                params.put("page_no", 1);
                params.put("page_size", 10000);
                params.put("groupid", groupId);
                Date date1 = null;
                try {
                    date1 = DateUtil.stringToDate(format, "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Here both bounds are always divided by 1000, with no digit check.
                long startTime = DateUtil.getDayStartTime(date1).getTime()/1000;
                long endTime = DateUtil.getDayEndTime(date1).getTime()/1000;
                // Index 0 and 1 give the gte and lte bounds on create_time, the same day window
                // the list screen sends.
                params = AppUtils.getPageParam(params, 0,"create_time",
                        startTime, "gte", "number");
                params = AppUtils.getPageParam(params, 1,"create_time",
                        endTime, "lte", "number");
                presenter.searchSignsAllLog(SpUtil.getUUID(), params);
            }
        }).build();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * ll02 opens the date picker, which stays null until initPicker has run in init.
     */
    @OnClick({R.id.titlebar_left,R.id.ll02})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.ll02:
                if (pvTime1!=null){
                    pvTime1.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signs_data_details;
    }

    /**
     * This screen only reacts to alarm settings and day searches, so this callback and showError
     * do nothing.
     */
    @Override
    public void signsDataResult(String data) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void alarmSetting(String data) {
        // Empty text leaves the bean null, and then the range labels keep their current text.
        SignsSettingBean signsSettingBean = null;
        if (StringUtils.notEmpty(data)) {
            signsSettingBean = JSON.parseObject(data, SignsSettingBean.class);

        }
        if (signsSettingBean != null) {
            // For example min 3.9 and max 6.1 give "<3.9", "3.9-6.1" and ">6.1".
            tvXtMin.setText("<" + signsSettingBean.getMin_value());
            tvXtNomal.setText(signsSettingBean.getMin_value() + "-" + signsSettingBean.getMax_value());
            tvXtMax.setText(">" + signsSettingBean.getMax_value());
        }
    }

    @Override
    public void searchSignsAllLog(String data) {
        if (StringUtils.notEmpty(data)) {
            if (!"[]".equals(data)) {
                SignsLogAllBean dataBean = JSON.parseObject(data, SignsLogAllBean.class);
                if (dataBean != null) {
                    // An empty or missing data list clears groupsList, so the redraw drops the
                    // previous day's points; empty text or "[]" leaves everything untouched.
                    if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                        groupsList.clear();
                        groupsList.addAll(dataBean.getData());
                    } else {
                        groupsList.clear();
                    }
                    if (groupsList.size() > 0) {
                        initView(groupsList);
                    } else {
                        // initView runs in both branches so the chart always follows the new list;
                        // only the empty case adds the no-records toast.
                        initView(groupsList);
                        ToastUtil.showLongToast("当天暂无体征数据记录");
                    }

                }
            }
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    /**
     * Builds one line from the given points, labeled with the unit; the left y axis and the x axis
     * both start at 0, and the right axis is hidden.
     */
    private void initChart(List<Entry> lineChartList, LineChart mLineChart) {
        // 每一组的线
        LineDataSet lineDataSet = new LineDataSet(lineChartList, unit);
        // 设置线的颜色
        lineDataSet.setColor(Color.parseColor("#55c7fe"));
        lineDataSet.setCircleColor(Color.parseColor("#55c7fe"));
        lineDataSet.setLineWidth(1);

        mLineChart.getAxisRight().setEnabled(false);

        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setXOffset(30f);
        axisLeft.setYOffset(0f);
        axisLeft.setAxisMinimum(0);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#000000"));
        xAxis.setTextSize(11);
        xAxis.setAxisMinimum(0);

        // 显示X轴线
        xAxis.setDrawAxisLine(true);
        // 不显示X轴网格线
        xAxis.setDrawGridLines(false);
        // 显示X轴数值
        xAxis.setDrawLabels(true);
        // 设置X轴的数值显示在下方，默认是显示在上方的。
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置X轴刻度最小间隔
        xAxis.setGranularity(1f);

        mLineChart.setTouchEnabled(true);
        // 设置拖拽减速摩擦系数
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        // 是否可以拖动
        mLineChart.setDragEnabled(true);
        // 能否缩放
        mLineChart.setScaleEnabled(false);
        // 设置绘制的图的背景色
        mLineChart.setDrawGridBackground(false);

        mLineChart.setHighlightPerDragEnabled(true);
        // 双指缩放
        mLineChart.setPinchZoom(true);

        // 设置 描述
        mLineChart.getDescription().setEnabled(false);
        // 一系列的数据集
        LineData lineData = new LineData(lineDataSet);

        // 左侧标示与折线图之间的距离
        mLineChart.setExtraLeftOffset(-15);
        // 添加数据
        mLineChart.setData(lineData);
        // IndexAxisValueFormatter labels a whole x value i with xValuesProcess()[i], so x = 0
        // reads "00:00" and x = 6 reads "12:00"; with granularity 1, each label marks a two-hour
        // step.
        mLineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValuesProcess()));

        mLineChart.setNoDataText("暂无数据");

        // 刷新视图
        mLineChart.invalidate();
    }

    /**
     * Turns each record into a point whose x is its clock time in two-hour units and whose y is
     * its value.
     */
    private List<Entry> initData(List<SignsLogAllBean.DataBean> groupsList) {
        List<Entry> entriesList = new ArrayList<>();
        for (int i = 0; i < groupsList.size(); i++) {
            float value = (float) groupsList.get(i).getVs_value();
            String time = DateUtil.stampToDate(groupsList.get(i).getLog_time(), "HH:mm");
            String[] s = time.split(":");
            // One X axis unit spans two hours
            float valueExpend = Integer.parseInt(s[0]) / 2f + Float.parseFloat(s[1]) / 120f;
            entriesList.add(new Entry(valueExpend, value));
        }
        // Points are sorted by x ascending so the line runs left to right in time order, whatever
        // order the records arrived in.
        Collections.sort(entriesList, new Comparator<Entry>() {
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
        return entriesList;
    }

    /**
     * Builds twelve axis labels from 00:00 to 22:00 in two-hour steps by formatting successive
     * epoch values; only HH:mm is printed, so the date part does not matter. If parsing "00:00"
     * fails, the array stays filled with nulls.
     */
    private static String[] xValuesProcess() {
        String[] dates = new String[12];
        // The step is two hours in milliseconds: 1000 × 60 × 60 × 2 = 7200000.
        long oneDayTimestamp = 1000 * 60 * 60 * 2;
        long now = System.currentTimeMillis();
        try {
            now = DateUtil.stringToDate("00:00", "HH:mm").getTime();
            for (int i = 0; i < 12; i++) {
                dates[i] = DateUtil.longToString(now, "HH:mm");
                now += oneDayTimestamp;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }

}
