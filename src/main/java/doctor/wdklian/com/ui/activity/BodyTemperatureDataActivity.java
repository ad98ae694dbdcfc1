/*
 * Shows one member's body temperature readings: the current value and time, the alarm range, and a
 * line chart of the readings placed by time of day. The starting list arrives through the intent.
 * initView fills the labels, asks the presenter for the alarm range and redraws the chart. The
 * presenter answers through alarmSetting and searchSignsAllLog. Picking a date in the time picker
 * sends a search for that whole day, and its result replaces the contents of the shared groupsList
 * and runs initView again.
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

public class BodyTemperatureDataActivity extends BaseActivity implements SignsDataView{

    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    /**
     * Created in createPresenter and used for both server requests; its answers come back through
     * the SignsDataView callbacks below.
     */
    SignsDataPresenter presenter;
    @BindView(R.id.line_chart)
    LineChart mLineChart;//体征数据图表
    @BindView(R.id.tv_date_now)
    TextView tvDateNow;//当前数据的测量日期
    @BindView(R.id.tv_date_search)
    TextView tvDateSearch;//查询数据的日期
    @BindView(R.id.tv_xt_min)
    TextView tvXtMin;//体温标准最小值
    @BindView(R.id.tv_xt_nomal)
    TextView tvXtNomal;//体温标准正常范围
    @BindView(R.id.tv_xt_max)
    TextView tvXtMax;//体温标准最大值
    @BindView(R.id.tv_data)
    TextView tvData;//当前数据
    /**
     * Built once in initPicker; onClick only shows it when it is non-null.
     */
    TimePickerView pvTime1;
    /**
     * Member and group ids are copied from the first reading in init and sent with every date
     * search.
     */
    int meberId;
    int groupId;
    /**
     * Replaced by the intent list in init; after that, searchSignsAllLog clears and refills this
     * same list instead of assigning a new one.
     */
    List<SignsLogAllBean.DataBean> groupsList=new ArrayList<>();//体征所有数据
    @Override
    public BasePresenter createPresenter() {
        presenter = new SignsDataPresenter(this);
        return presenter;
    }

    @Override
    public void init() {
        titlebarTitle.setText("体温数据");
        // The extra must be a non-empty list of readings, because the next two lines read its
        // first element; an empty or missing list fails here, before initView's own empty check is
        // reached.
        groupsList= (List<SignsLogAllBean.DataBean>) getIntent().getSerializableExtra("groupsMapList");
        meberId=groupsList.get(0).getMember_id();
        groupId=groupsList.get(0).getGroup_id();
        initView(groupsList);
        initPicker();
    }

    /**
     * Fills the header from the first reading and rebuilds the chart from the whole list; with an
     * empty list the labels keep their old text, no range request is sent, and the chart is
     * rebuilt with no points.
     */
    private void initView(List<SignsLogAllBean.DataBean> maps) {
        if (maps != null && maps.size() > 0) {
            tvData.setText(maps.get(0).getVs_value()+"");
            // Log times above 9999999999 (more than ten digits) are divided by 1000 before
            // formatting, so both scales reach stampToDate in the same unit; for example
            // 1700000000123 becomes 1700000000.
            if (maps.get(0).getLog_time()>9999999999l) {
                tvDateNow.setText(DateUtil.stampToDate(maps.get(0).getLog_time() / 1000, "yyyy年MM月dd日 HH时mm"));
            }else {
                tvDateNow.setText(DateUtil.stampToDate(maps.get(0).getLog_time(), "yyyy年MM月dd日 HH时mm"));
            }
            // The range request uses the first reading's setting id; its answer fills the three
            // range labels in alarmSetting.
            Map<String, Object> param=AppUtils.setTimeSign();
            //获取体征异常数据标准范围
            presenter.alarmSetting(maps.get(0).getSetting_id(), SpUtil.getUUID(),param);
            // Same ten-digit check as above, but only the date part goes into the search label,
            // overwriting the yyyy-MM-dd text that a picker selection put there.
            if (maps.get(0).getLog_time()>9999999999l) {
                tvDateSearch.setText(DateUtil.stampToDate(maps.get(0).getLog_time() / 1000, "yyyy年MM月dd日"));
            }else {
                tvDateSearch.setText(DateUtil.stampToDate(maps.get(0).getLog_time(), "yyyy年MM月dd日"));
            }
            // Shown after the range request goes out; hideProgressDialog cancels it.
            progressDialog.show();
        }
        // Runs even for an empty list, so a day with no readings replaces the previous curve with
        // an empty chart.
        initChart(initData(maps), mLineChart);
    }

    /**
     * Maps each reading to a point whose x is the time of day in two-hour units and whose y is the
     * measured value, matching the twelve two-hour labels from xValuesProcess.
     */
    private List<Entry> initData(List<SignsLogAllBean.DataBean> list) {

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float value = (float) list.get(i).getVs_value();
            String s = DateUtil.stampToDate(list.get(i).getLog_time(), "HH:mm");
            String[] split = s.split(":");
            // Hours are halved and minutes are divided by 120, so 14:30 gives 7 + 0.25 = 7.25, a
            // quarter of the way from the 14:00 label to the 16:00 label.
            float time = Integer.parseInt(split[0])/2f + Float.parseFloat(split[1])/120;
            Entry entry = new Entry(time, value);
            entries.add(entry);
        }
        // MPAndroidChart expects entries ordered by x to draw and look up points correctly, and
        // the readings may arrive in any time order.
        Collections.sort(entries, new Comparator<Entry>() {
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
        return entries;
    }

    /**
     * 设置折线图数据
     *
     * @param lineDataList
     * @param mLineChart
     */
    private void initChart(List<Entry> lineDataList, LineChart mLineChart) {
        // The label string is the legend text of the single data set.
        LineDataSet lineDataSet = new LineDataSet(lineDataList, "℃");
        lineDataSet.setColor(Color.parseColor("#55c7fe"));
        lineDataSet.setCircleColor(Color.parseColor("#55c7fe"));
        lineDataSet.setLineWidth(1);// 设置折线粗细
        mLineChart.getAxisRight().setEnabled(false);
        // 1，左轴的数据
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setXOffset(30);
        leftAxis.setYOffset(0);
        // The y axis starts at zero instead of near the lowest reading.
        leftAxis.setAxisMinimum(0);// 设置最小值
        // 2,底部的数据
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#000000"));// 字体颜色
        xAxis.setTextSize(11f);// 字体大小
        // Together with granularity 1 below, this keeps one x unit per label, so each of the
        // twelve labels marks one two-hour step.
        xAxis.setAxisMinimum(0f);// 设置底部字体默认从0开始的
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // 4，图表的设置
        mLineChart.setTouchEnabled(true); // 设置是否可以触摸
        mLineChart.setDragDecelerationFrictionCoef(0.9f);// 拖拽后惯性
        mLineChart.setDragEnabled(true);// 是否可以拖拽
        mLineChart.setScaleEnabled(false);// 是否可以缩放 x和y轴 缩放比例
        mLineChart.setDrawGridBackground(false);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);// 如果设置为true，则图表在x轴和y轴上的缩放是在一定比例上进行的。
        // IndexAxisValueFormatter rounds an x value to an index into the label array, so x 0 reads
        // 00:00 and x 7 reads 14:00.
        mLineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValuesProcess()));
        mLineChart.setData(new LineData(lineDataSet));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setExtraLeftOffset(-15);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.invalidate();
    }

    /**
     * 计算折线图X轴的值
     */
    private static String[] xValuesProcess() {
        long time;
        String[] labels = new String[12];
        try {
            time = System.currentTimeMillis();
            // Starts from midnight parsed from 00:00 and steps two hours twelve times, giving
            // 00:00, 02:00 up to 22:00; if parsing fails, the array is returned with every slot
            // null.
            time = DateUtil.stringToDate("00:00", "HH:mm").getTime();
            for (int i = 0; i < 12; i++) {
                labels[i] = DateUtil.longToString(time, "HH:mm");
                time = time + 2 * 60 * 60 * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return labels;
    }

    private void initPicker() {
        // The callback builds a one-day search: it writes the chosen date to tvDateSearch, reads
        // it back, parses it to a Date, and turns it into that day's start and end.
        pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvDateSearch.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
                String sdate=tvDateSearch.getText().toString();
                Map<String, Object> param2 = AppUtils.setTimeSign();
                param2.put("memberid", meberId);
                param2.put("page_no", 1);
                // Page 1 with a page size of 10000 lets up to 10000 readings of the day come back
                // in a single page.
                param2.put("page_size", 10000);
                param2.put("groupid", groupId);
                Date date2 = null;
                try {
                    date2 = DateUtil.stringToDate(sdate, "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date dayStartTime = DateUtil.getDayStartTime(date2);
                // Start and end are converted from milliseconds to seconds before they become
                // create_time bounds.
                long st = dayStartTime.getTime() / 1000;
                Date dayEndTime = DateUtil.getDayEndTime(date2);
                long dt = dayEndTime.getTime() / 1000;
                // The two calls add create_time greater than or equal to the day start and less
                // than or equal to the day end, with the second call building on the map returned
                // by the first.
                Map<String, Object> objectMap = AppUtils.getPageParam(param2, 0, "create_time", st, "gte", "number");
                Map<String, Object> objectMap2 = AppUtils.getPageParam(objectMap, 1, "create_time", dt, "lte", "number");
                // The result arrives in searchSignsAllLog, which redraws the screen.
                presenter.searchSignsAllLog(SpUtil.getUUID(), objectMap2);
            }
        }).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding looks views up in the activity's window, so it has to follow super.onCreate;
        // until then the bound fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_body_temperature_data;
    }

    @OnClick({R.id.titlebar_left, R.id.ll02})
    public void onClick(View view) {
        // titlebar_left closes the screen, and ll02 opens the date picker only if initPicker has
        // already built it.
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.ll02:
                if (pvTime1!=null){
                    pvTime1.show();
                }
                break;
        }
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void alarmSetting(String dataList) {
        // An empty answer leaves the three range labels unchanged; otherwise they show below,
        // between and above the limits, so min 36 and max 37 give <36, 36-37 and >37.
        SignsSettingBean split = null;
        if (StringUtils.notEmpty(dataList)) {
            split = JSON.parseObject(dataList, SignsSettingBean.class);
        }
        if (split != null) {
            tvXtMin.setText("<" + split.getMin_value());
            tvXtNomal.setText(split.getMin_value() + "-" + split.getMax_value());
            tvXtMax.setText(">" + split.getMax_value());
        }
    }

    @Override
    public void signsDataResult(String data) {
    }

    @Override
    public void searchSignsAllLog(String dataList) {
        // An empty answer or the literal [] returns early, leaving the current list, chart and
        // labels as they were and showing no toast.
        if (StringUtils.notEmpty(dataList)) {
            if ("[]".equals(dataList)) return;
            SignsLogAllBean signsList = JSON.parseObject(dataList, SignsLogAllBean.class);
            if (signsList != null){
                if (signsList.getData()!=null&&signsList.getData().size()>0) {
                    // Clearing and refilling keeps the same list object; a parsed result with no
                    // data clears it.
                    groupsList.clear();
                    groupsList.addAll(signsList.getData());
                }else groupsList.clear();
                // Both branches redraw, so an empty day shows an empty chart while the header
                // keeps the previous reading; only the empty case adds the toast.
                if (groupsList.size()>0) {
                    initView(groupsList);
                }else {
                    initView(groupsList);
                    ToastUtil.showLongToast("当天暂无体征数据记录");
                }
            }
        }

    }

    @Override
    public void showError(String e) {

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
