/*
 * Shows one day of a patient's blood sugar readings: the latest value and time, a line chart of
 * the readings across 24 hours, and the low, normal and high bands from the matching alarm
 * setting. The readings arrive as an intent extra, and init fills the views and builds the date
 * picker. Picking a date asks the presenter for that day's records; the searchSignsAllLog callback
 * refills the shared groupsList and redraws through initView. initView also requests the alarm
 * setting, and its alarmSetting callback fills the three band labels.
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

/**
 * 血糖数据
 */
public class BloodSugarDataActivity extends BaseActivity implements SignsDataView {

	@BindView(R.id.titlebar_title)
	TextView     titlebarTitle;
	@BindView(R.id.line_chart)
	LineChart    mLineChart;
	@BindView(R.id.tv_data)
	TextView     tvData;
	@BindView(R.id.tv_date_now)
	TextView     tvDateNow;
	@BindView(R.id.tv_date_search)
	TextView     tvDateSearch;
	@BindView(R.id.tv_xt_min)
	TextView     tvXtMin;
	@BindView(R.id.tv_xt_nomal)
	TextView     tvXtNomal;
	@BindView(R.id.tv_xt_max)
	TextView     tvXtMax;
	/**
	 * Built by initPicker; onClick shows it only when it is non-null.
	 */
	TimePickerView      pvTime1;
	/**
	 * Readings on screen: replaced by the intent extra in init, then refilled in place by
	 * searchSignsAllLog, so every later redraw reuses this same list.
	 */
	List<SignsLogAllBean.DataBean>            groupsList = new ArrayList<>();
	/**
	 * Taken from the first initial record and sent as memberid and groupid in every date search;
	 * later searches never change them.
	 */
	int                                       meberId;
	int                                       groupId;
	SignsDataPresenter presenter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_blood_sugar_data;
	}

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
	public void showError(String msg) {

	}

	@Override
	public void init() {
		titlebarTitle.setText("血糖数据");
		// Expects a non-empty list, because the first element supplies the ids below.
		groupsList = (List<SignsLogAllBean.DataBean>) getIntent().getSerializableExtra("groupsMapList");
		meberId = groupsList.get(0).getMember_id();
		groupId = groupsList.get(0).getGroup_id();
		initView(groupsList);
		initPicker();
	}

	private void initView(final List<SignsLogAllBean.DataBean> aDataList) {
		// On an empty list the value, dates and bands keep what they showed before; only the chart
		// is rebuilt.
		if (aDataList != null && aDataList.size() > 0) {
			tvData.setText(aDataList.get(0).getVs_value() + "");
			// Timestamps above ten digits are in milliseconds
			if (groupsList.get(0).getLog_time() > 9999999999L) {
				// Dividing by 1000 turns a 13-digit millisecond value into the seconds form that
				// the else branch passes to stampToDate unchanged.
				tvDateNow.setText(DateUtil.stampToDate(aDataList.get(0).getLog_time() / 1000, "yyyy年MM月dd日 HH时mm"));
				tvDateSearch.setText(DateUtil.stampToDate(aDataList.get(0).getLog_time() / 1000, "yyyy年MM月dd日"));
			} else {
				tvDateNow.setText(DateUtil.stampToDate(groupsList.get(0).getLog_time(), "yyyy年MM月dd日 HH时mm"));
				tvDateSearch.setText(DateUtil.stampToDate(groupsList.get(0).getLog_time(), "yyyy年MM月dd日"));
			}
			Map<String, Object> nTimeSign = AppUtils.setTimeSign();
			// Asks for the alarm setting tied to the first reading; the reply arrives in
			// alarmSetting and fills the band labels.
			presenter.alarmSetting(aDataList.get(0).getSetting_id(), SpUtil.getUUID(), nTimeSign);
			progressDialog.show();
		}
		// The chart is rebuilt even for an empty list.
		List<Entry> mEntryList = initData(aDataList);
		initChart(mEntryList, mLineChart);
	}

	/**
	 * Maps each reading to a chart point: y is the value and x is the time of day in two-hour
	 * units, so x runs from 0 to just under 12, matching the twelve labels from xValuesProcess.
	 */
	private List<Entry> initData(List<SignsLogAllBean.DataBean> aDataList) {
		List<Entry> mEntryList = new ArrayList<>();
		for (int i = 0; i < aDataList.size(); i++) {
			float nVsValue = (float) aDataList.get(i).getVs_value();
			String[] split = DateUtil.stampToDate(aDataList.get(i).getLog_time(), "HH:mm").split(":");
			// X axis index: one unit per two hours
			float nXValue = Integer.parseInt(split[0]) / 2f + Float.parseFloat(split[1]) / 120;
			// For 14:30, x = 14/2 + 30/120 = 7.25, a quarter of the way from the 14:00 label
			// toward 16:00.
			mEntryList.add(new Entry(nXValue, nVsValue));
		}
		// Points are ordered by ascending x, because the chart library expects line entries sorted
		// by x.
		Collections.sort(mEntryList, new Comparator<Entry>() {
			@Override
			public int compare(Entry o1, Entry o2) {
				if (o1.getX() > o2.getX()) {
					return 1;
				}
				if (o1.getX() == o2.getX()) {
					return 0;
				}
				return -1;
			}
		});
		return mEntryList;
	}

	/**
	 * Draws the points as one line with the right axis hidden, both axes starting at 0, horizontal
	 * drag on but scaling off, and x labels looked up by index from xValuesProcess.
	 */
	private void initChart(List<Entry> aEntryList, LineChart aLineChart) {
		LineDataSet dataSet = new LineDataSet(aEntryList, "mmol/L");
		dataSet.setColor(Color.parseColor("#55c7fe"));
		dataSet.setCircleColor(Color.parseColor("#55c7fe"));
		dataSet.setLineWidth(1f);
		aLineChart.getAxisRight().setEnabled(false);
		YAxis yAxis = aLineChart.getAxisLeft();
		yAxis.setXOffset(30);
		yAxis.setYOffset(0);
		yAxis.setAxisMinimum(0f);// 设置y轴最小值为0
		XAxis xAxis = aLineChart.getXAxis();
		xAxis.setTextColor(Color.parseColor("#000000"));
		xAxis.setTextSize(11f);
		xAxis.setAxisMinimum(0f);// 设置x轴最小值为0
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(false);//不显示坐标线方块
		xAxis.setDrawLabels(true); // 是否显示标签
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGranularity(1f); // 设置最小间隔，防止当放大时，出现重复标签。
		aLineChart.setTouchEnabled(true);
		aLineChart.setDragDecelerationFrictionCoef(0.9f); // 设置阻尼系数
		aLineChart.setDragEnabled(true);
		aLineChart.setScaleEnabled(false);
		aLineChart.setDrawGridBackground(false);
		aLineChart.setHighlightPerDragEnabled(true);
		aLineChart.setPinchZoom(true);

		// IndexAxisValueFormatter shows value[3] at x = 3; a granularity of 1 keeps labels on
		// whole indexes.
		aLineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValuesProcess()));
		LineData lineData = new LineData(dataSet);
		aLineChart.setData(lineData);

		aLineChart.getDescription().setEnabled(false);
		aLineChart.setExtraLeftOffset(-15); // 设置X轴缩进
		aLineChart.setNoDataText("暂无数据");
		aLineChart.invalidate(); // 刷新数据
	}

	/**
	 * Builds the labels 00:00, 02:00 … 22:00 by parsing midnight and adding two hours (7,200,000
	 * ms) per step; if parsing fails the array keeps null entries.
	 */
	private static String[] xValuesProcess() {
		String[] value = new String[12];
		long currentTime = System.currentTimeMillis();
		try {
			currentTime = DateUtil.stringToDate("00:00", "HH:mm").getTime();
			for (int i = 0; i < 12; i++) {
				value[i] = DateUtil.longToString(currentTime, "HH:mm");
				currentTime = currentTime + 2 * 3600 * 1000;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return value;
	}

	private void initPicker() {
		// 时间选择器
		pvTime1 = new TimePickerBuilder(BloodSugarDataActivity.this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// The chosen date is written to the label, then read back and parsed to a Date for
				// the day bounds.
				tvDateSearch.setText(DateUtil.formatDateToString(date, "yyyy-MM-dd"));
				String time = tvDateSearch.getText().toString();
				Date stringToDate = null;
				Date dateStartTime;
				Date dateEndTime;
				Map<String, Object> nTimeSign = AppUtils.setTimeSign();
				nTimeSign.put("memberid", meberId);
				nTimeSign.put("page_no", 1);
				// Page 1 with a page size of 10000 fetches the whole day in one request.
				nTimeSign.put("page_size", 10000);
				nTimeSign.put("groupid", groupId);
				try {
					stringToDate = DateUtil.stringToDate(time, "yyyy-MM-dd");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				dateStartTime = DateUtil.getDayStartTime(stringToDate);
				dateEndTime = DateUtil.getDayEndTime(stringToDate);
				// Day bounds go to the server in seconds.
				long startTime = dateStartTime.getTime() / 1000;
				long endTime = dateEndTime.getTime() / 1000;
				// Adds two create_time conditions: index 0 for at or after the day start and index
				// 1 for at or before the day end. The second call builds on the map returned by
				// the first.
				Map<String, Object> gtParams = AppUtils.getPageParam(nTimeSign, 0, "create_time", startTime,"gte","number");
				Map<String, Object> ltParams = AppUtils.getPageParam(gtParams, 1, "create_time", endTime, "lte","number");
				presenter.searchSignsAllLog(SpUtil.getUUID(), ltParams);
			}
		}).build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated views and click handlers to this activity's content.
		ButterKnife.bind(this);
	}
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
	public void showProgressDialog() {
		progressDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		progressDialog.cancel();
	}

	@Override
	public void signsDataResult(String signsDataResults) {

	}

	/**
	 * Fills the bands from min_value and max_value; with a minimum of 3.9 and a maximum of 6.1,
	 * the labels read <3.9, 3.9-6.1 and >6.1. An empty reply leaves the labels unchanged.
	 */
	@Override
	public void alarmSetting(String alarmSettings) {
		SignsSettingBean parseObject = null;
		if (StringUtils.notEmpty(alarmSettings)) {
			parseObject = JSON.parseObject(alarmSettings, SignsSettingBean.class);
		}
		if (parseObject != null) {
			tvXtMin.setText("<" + parseObject.getMin_value());
			tvXtNomal.setText(parseObject.getMin_value() + "-" + parseObject.getMax_value());
			tvXtMax.setText(">" + parseObject.getMax_value());
		}
	}

	/**
	 * Ignores empty text and "[]". Otherwise it replaces groupsList's contents in place and
	 * redraws. When the day has no records, the chart is rebuilt from the emptied list and a toast
	 * reports no sign records for that day.
	 */
	@Override
	public void searchSignsAllLog(String signsAllLogs) {
		if (StringUtils.notEmpty(signsAllLogs) && !"[]".equals(signsAllLogs)) {
			SignsLogAllBean parseObject = JSON.parseObject(signsAllLogs, SignsLogAllBean.class);
			if (parseObject != null) {
				if (parseObject.getData() != null && parseObject.getData().size() > 0) {
					groupsList.clear();
					groupsList.addAll(parseObject.getData());
				} else {
					groupsList.clear();
				}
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
	public LifecycleTransformer bindLifecycle() {
		return null;
	}
}
