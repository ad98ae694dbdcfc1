/*
 * Shows the signed-in doctor's patient contacts as a letter-indexed list with a search box and a
 * side letter bar. Every load goes through the presenter's getMemberByDoctor with a
 * timestamp-signed map holding doctor id, shop id, page 1 and page size 10000, plus a nickname
 * filter when the search text is non-empty. The getMemberByDoctor callback turns the JSON into
 * Friend objects and hands them to updateFriendsList. That method sets sort letters, sorts by
 * pinyin, and either refreshes the adapter or creates a new one. Tapping a row requests that
 * member, and the getMember callback then opens the patient detail screen.
 */
package doctor.wdklian.com.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.ContectMeberBean;
import doctor.wdklian.com.bean.NewDefaultGroupBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.ContactsPresenter;
import doctor.wdklian.com.mvp.view.ContactsView;
import doctor.wdklian.com.ui.activity.PatientsDetailActivity;
import doctor.wdklian.com.ui.adapter.FriendListAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.message.CharacterParser;
import doctor.wdklian.com.util.message.Friend;
import doctor.wdklian.com.util.message.PinyinComparator;
import doctor.wdklian.com.util.message.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends BaseFragment implements ContactsView {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.group_dialog)
    TextView groupDialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.show_no_friend)
    TextView showNoFriend;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;


    private PinyinComparator mPinyinComparator;
    private FriendListAdapter mFriendListAdapter;
    /**
     * Last text read from the search box; updated on every edit and on the search key, and reused
     * by updateUI so a resume keeps the current filter.
     */
    String etSearchStr;
    ContactsPresenter presenter;

    /**
     * Holds the list last passed to updateFriendsList; the click handlers read rows from it by
     * list position, so its order is expected to match what the adapter shows.
     */
    private List<Friend> mFriendList;
    private List<Friend> mFilteredFriendList;
    private CharacterParser mCharacterParser;

    @Override
    public BasePresenter createPresenter() {
        // Also kept in a field so the search, reload and click handlers can call it directly.
        presenter=new ContactsPresenter(this);
        return presenter;
    }

    @Override
    public void init() {
        // The empty-state text stays visible until a non-empty result reaches updateFriendsList.
        showNoFriend.setVisibility(View.VISIBLE);
        // The side bar shows the currently touched letter in groupDialog.
        sidrbar.setTextView(groupDialog);
        initSearch();
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first row of that section; -1 means no contact
                // falls under that letter, so the list is left where it is.
                int position = mFriendListAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listview.setSelection(position);
                }
            }
        });
        // initData installs an empty adapter before the first request is sent.
        initData();
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, keeping any nickname filter held in etSearchStr.
        updateUI();
    }

    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action is handled; returning false for other actions
                // lets the default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard();
                    etSearchStr = etSearch.getText().toString();
                    // Non-empty text searches by nickname; empty text reloads the whole unfiltered
                    // list.
                    if (!AppUtils.isEmptyString(etSearchStr)) {
                        llHint.setVisibility(View.GONE);
                        Map<String, Object> timeParam = AppUtils.setTimeSign();
                        timeParam.put("doctorId", SpUtil.getUID());
                        timeParam.put("shopId", SpUtil.getSHOP_ID());
                        timeParam.put("page_no", 1);
                        // Page 1 with a page size of 10000 brings the list back in one response;
                        // no further pages are ever requested.
                        timeParam.put("page_size", 10000);
                        timeParam.put("nickname", etSearchStr);
                        presenter.getMemberByDoctor(SpUtil.getUUID(), timeParam);
                    } else {
                        Map<String, Object> timeParam = AppUtils.setTimeSign();
                        timeParam.put("doctorId", SpUtil.getUID());
                        timeParam.put("shopId", SpUtil.getSHOP_ID());
                        timeParam.put("page_no", 1);
                        timeParam.put("page_size", 10000);
                        presenter.getMemberByDoctor(SpUtil.getUUID(), timeParam);
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only toggles the hint overlay; typing alone sends no request, only the search
                // key does.
                etSearchStr = etSearch.getText().toString();
                if (!AppUtils.isEmptyString(etSearchStr)) {
                    llHint.setVisibility(View.GONE);
                } else {
                    llHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        // Placeholder adapter over an empty list; mFriendListAdapter stays null until
        // updateFriendsList creates the real one.
        mFriendList = new ArrayList<Friend>();
        FriendListAdapter adapter = new FriendListAdapter(getActivity(), mFriendList);
        listview.setAdapter(adapter);

        mFilteredFriendList = new ArrayList<Friend>();

        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = PinyinComparator.getInstance();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the letter popup when visibility changes; the null check covers calls made before
        // the views are bound.
        if (groupDialog != null) {
            groupDialog.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新UI
     */
    public void updateUI() {
        Map<String, Object> timeParam = AppUtils.setTimeSign();
        timeParam.put("doctorId", SpUtil.getUID());
        timeParam.put("shopId", SpUtil.getSHOP_ID());
        timeParam.put("page_no", 1);
        timeParam.put("page_size", 10000);
        if (!TextUtils.isEmpty(etSearchStr)) {
            timeParam.put("nickname", etSearchStr);
        }
        presenter.getMemberByDoctor(SpUtil.getUUID(), timeParam);
    }

    /**
     * 更新好友列表
     *
     * @param friendsList 好友列表
     */
    private void updateFriendsList(List<Friend> friendsList) {
        // isUpdate is true only when a non-empty list was already showing. Example: first load
        // with 5 contacts gives isUpdate false and a new adapter plus listeners; the next reload
        // gives isUpdate true and only updateListView.
        boolean isUpdate = false;
        if (mFriendList != null && mFriendList.size() > 0) {
            // Clears the old list object in place before the field is pointed at the new one.
            mFriendList.clear();
            isUpdate = true;
        }
        mFriendList = friendsList;
        if (mFriendList != null && mFriendList.size() > 0) {
            // Sort letters are assigned only for a non-empty list; the sort that follows runs in
            // both cases.
            handleFriendDataForSort();
            showNoFriend.setVisibility(View.GONE);
        }else{
            showNoFriend.setVisibility(View.VISIBLE);
        }
        Collections.sort(mFriendList, mPinyinComparator);
        if (isUpdate) {
            sidrbar.setVisibility(View.VISIBLE);
            mFriendListAdapter.updateListView(mFriendList);
        } else {
            sidrbar.setVisibility(View.VISIBLE);
            mFriendListAdapter = new FriendListAdapter(getActivity(), mFriendList);
            listview.setAdapter(mFriendListAdapter);
            // 设置Item监听器
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Friend friend = null;
                    // The row position indexes mFriendList directly, the same sorted list the
                    // adapter was given.
                    friend = mFriendList.get(position);
                    startFriendDetailsPage(friend);
                }
            });
            // A long press does the same as a tap and consumes the event by returning true.
            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    Friend friend = mFriendList.get(position);
                    startFriendDetailsPage(friend);
                    return true;
                }
            });
        }
    }

    /**
     * 根据拼音设置好友的排序首字母
     */
    private void handleFriendDataForSort() {
        // Uses the display-name spelling when the friend has one, otherwise the name spelling;
        // getMemberByDoctor builds both from the nickname.
        for (Friend friend : mFriendList) {
            if (friend.isExitsDisplayName()) {
                friend.setLetters(
                        replaceFirstCharacterWithUppercase(friend.getDisplayNameSpelling()));
            } else {
                friend.setLetters(
                        replaceFirstCharacterWithUppercase(friend.getNameSpelling()));
            }
        }
    }

    /**
     * 把字符串首个字符转换成大写
     *
     * @param paperData 字符串
     * @return 首字符为大写的字符串，空字符串时返回"#"
     */
    private String replaceFirstCharacterWithUppercase(String paperData) {
        // A null or empty spelling gets the letter "#".
        if (!TextUtils.isEmpty(paperData)) {
            char firstCharacter = paperData.charAt(0);
            if (firstCharacter >= 'a' && firstCharacter <= 'z') {
                // ASCII lowercase sits 32 above uppercase: 'z' (122) becomes 'Z' (90), so "zhang"
                // becomes "Zhang". Any other first character, including non-ASCII, is kept as is.
                firstCharacter -= 32;
            }

            StringBuilder data = new StringBuilder(String.valueOf(firstCharacter));
            if (paperData.length() > 1) {
                data.append(paperData.substring(1, paperData.length()));
            }
            return data.toString();
        }

        return "#";
    }

    /**
     * 启动普通好友详情页面
     *
     * @param friend 好友对象
     */
    private void startFriendDetailsPage(Friend friend) {
        // Only fetches the member by id; the detail screen is opened later by the getMember
        // callback.
        Map<String, Object> timeParam = AppUtils.setTimeSign();
        presenter.getMember(friend.getUserId(), SpUtil.getUUID(), timeParam);
    }


    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getMemberByDoctor(String result) {
        // A result of "[]" counts as no data. An empty or missing result passes an empty list to
        // updateFriendsList, so the previously shown list is cleared.
        List<Friend> friendList = new ArrayList<>();
        if (StringUtils.notEmpty(result)&&!"[]".equals(result)){
            // Each row becomes a Friend keyed by member_id as a string, with the nickname as both
            // name and display name and its spelling computed for both spelling fields. A blank
            // face URL leaves the portrait Uri null.
            ContectMeberBean bean = JSON.parseObject(result,ContectMeberBean.class);
            if (bean!=null){
                List<ContectMeberBean.DataBean> list = bean.getData();
                if (list!=null&&list.size()>0){
                    for ( ContectMeberBean.DataBean row : list){
                        Uri uri = null;
                        if (StringUtils.notEmpty(row.getFace())){
                           uri = Uri.parse(row.getFace());
                        }
                        friendList.add(new Friend(""+row.getMember_id(),row.getNickname(),uri,
                                row.getNickname(),null,null,null,null,
                                CharacterParser.getInstance().getSpelling(row.getNickname()),
                                CharacterParser.getInstance().getSpelling(row.getNickname())));
                    }
                }
            }

        }
        updateFriendsList(friendList);
    }

    @Override
    public void getMember(String result) {
        // An empty or "[]" result opens nothing.
        if (StringUtils.notEmpty(result)&&!"[]".equals(result)){
            NewDefaultGroupBean.MemberBean bean = JSON.parseObject(result,NewDefaultGroupBean.MemberBean.class);
            if (bean!=null){
                Intent intent = new Intent(getActivity(), PatientsDetailActivity.class);
                // The detail screen receives the whole member bean, plus its remark as a separate
                // extra.
                intent.putExtra("DefaultGroupBean", bean);
                intent.putExtra("remark", bean.getRemark());
                startActivity(intent);
            }
        }
    }

    @Override
    public void showProgressDialog() {
            progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.hide();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }
}
