/*
 * Shows the favorites list in a child fragment and hands its views to a CollectPresenterImpl,
 * which loads data and drives the list, selection checkboxes, delete bar, loading and error panels
 * through the CollectView getters. inflateLayout builds rootView and pads its top bar, and
 * onCreateView binds the annotated fields to the view the base class returns. initPresenter must
 * create the presenter before initViews uses it, and initViews starts the first load. Each time
 * the fragment becomes visible after initialization, it reloads with TYPE_REFRESH and, at most
 * once per instance, sends a logged-out user to the login screen. A pull on the swipe layout
 * triggers the same refresh.
 */
package com.drabebex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.page.favorite.CollectView;
import com.drabebex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.drabebex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.drabebex.shoppingguide.page.personal.login.UserLoginActivity;
import com.drabebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.drabebex.shoppingguide.util.stat.EventTracker;
import com.drabebex.shoppingguide.util.common.DisplayUtils;
import com.drabebex.shoppingguide.util.common.LogUtil;
import com.drabebex.shoppingguide.util.common.UserUtil;

public class IndexCollectFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * Set on the first check whatever the login state. After the first visible pass the check
     * never runs again for this instance, even if the user later logs out.
     */
    private boolean loginPrompted = false;
    // 未登录时只跳转一次登录页
    private void showLoginIfNeeded() {
        // Both branches set the flag. In the logged-in branch it only stops further checks; it
        // does not record that a prompt was shown. The login screen is started through the host
        // activity.
        if (!loginPrompted) {
            if (!UserUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }
    @Bind (R.id.linear_left_back)
    LinearLayout linearLeftBack;//左边返回按钮
    @Bind (R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;//标题

    /**
     * Annotated fields without comments in this block are only reached by the presenter through
     * the CollectView getters; the fragment itself never reads them.
     */
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;

    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;//无效商品的勾选
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;//无效商品的勾选
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;


    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;

    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;//全选的勾选
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;//全选
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;//（
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;//）

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;//删除

    /**
     * Bound to swipe_target rather than an id matching the field, because SwipeToLoadLayout finds
     * its content child under that id.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;//显示商品列表的 RecyclerView
    @Bind (R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新布局
    @Bind (R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;//商品列表悬浮按钮

    @Bind (R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;//商品列表悬浮按钮数量指示
    @Bind (R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;//商品列表悬浮按钮当前数量
    @Bind (R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;//商品列表悬浮按钮总数量

    @Bind (R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;//返回顶部按钮

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络错误页面根布局
    @Bind (R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//前往设置网络
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载按钮

    @Bind (R.id.linear_loading)
    LinearLayout linearLoading;//加载进度条位置
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;//进度条文本
    /**
     * Exposed to the presenter through getLinearNotLogin. Its button is the only view this
     * fragment registers a click listener on.
     */
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;//前往登录


    /**
     * Overwritten in initViews before it is shown, so this initial value never reaches the title
     * view.
     */
    private String title = "Title";

    /**
     * Looked up by hand in inflateLayout rather than bound, and used only there to apply the
     * status bar padding.
     */
    private LinearLayout linearTopBase;//顶部布局

    /**
     * Created in initPresenter. initViews, onVisible and onRefresh all dereference it, so
     * initPresenter must run before any of them.
     */
    private CollectPresenter presenter;

    /**
     * Stores tag in the arguments under the key "tag". Because setArguments is used, the value is
     * kept when the framework recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The getters from here on implement CollectView. Each returns the live bound view, which is
     * null before onCreateView binds and after onDestroyView unbinds, so the presenter may only
     * call them while the view exists.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }


    /**
     * Binds only after super returns, because the base class supplies the inflated view that the
     * lookups search.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind (this, view);
        return view;
    }

    /**
     * Marks the fragment prepared, wires pull-to-refresh to onRefresh and clears the title, then
     * asks the presenter to init and load with the code 70002. The login button listener is
     * attached after that. This depends on initPresenter and onCreateView having already run,
     * since it uses both presenter and the bound fields.
     */
    @Override
    protected void initViews() {
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener (this);
        title="";
        tvGoodsListTitle.setText (title);
        presenter.init();
        presenter.loadData(70002);
        btn_to_login.setOnClickListener(this);
        onLazyLoad ();
    }

    @Override
    public void initPresenter() {
        presenter=new CollectPresenterImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                    isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error ("IndexFragments-error-->" + e.toString ());
            }
        }
    }


    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false so that the container adds the view itself.
        rootView = inflater.inflate (R.layout.fragment_index_collect, container, false);






        // Gives the top bar a top padding equal to the status bar height so its content sits below
        // the status bar. Left, right and bottom padding are set to 0, which overrides any padding
        // from the layout.
        linearTopBase = (LinearLayout) rootView.findViewById (R.id.index_collect_top_base);
        int topPadding = DisplayUtils.getStatusBarHeight ();
        linearTopBase.setPadding (0, topPadding, 0, 0);



    }
    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * Reloads on every transition to visible once initialized, not just the first, so returning to
     * this fragment always refreshes the favorites. The login check runs after the load request
     * and does nothing after its first run.
     */
    @Override
    protected void onVisible() {
        super.onVisible ();
        if (isInitialized) {
            presenter.loadData(ApiClient.TYPE_REFRESH);
            LogUtil.debug ("IndexPersonalFragment-onVisible->");
            showLoginIfNeeded();
            EventTracker.trackPage(getContext(), "");

        }
    }
    @Override
    public void onPause() {
        super.onPause ();
        LogUtil.debug ("IndexPersonalFragment-onPause->");
    }
    @Override
    public void onResume() {
        super.onResume ();
        if (isInitialized) {
        }
        LogUtil.debug ("IndexPersonalFragment-onResume->");
    }
    @Override
    protected void onInvisible() {
        super.onInvisible ();
        if (isInitialized) {
            LogUtil.debug ("IndexPersonalFragment-onInvisible->");
        }
    }


    /**
     * Unbinding clears every bound field, so the CollectView getters return null until the view is
     * recreated and bound again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView ();
        ButterKnife.unbind (this);
    }

    /**
     * Pull-to-refresh uses the same TYPE_REFRESH load that onVisible uses.
     */
    @Override
    public void onRefresh() {
        presenter.loadData (ApiClient.TYPE_REFRESH);
    }

    /**
     * Returns null while the fragment is not attached to an activity, as Fragment.getActivity
     * does.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    /**
     * Unlike showLoginIfNeeded, this ignores loginPrompted, so every tap opens the login screen.
     * Ids other than btn_to_login fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId ()) {
            case R.id.btn_to_login:
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
        }
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }


    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }
}
