/*
 * Main screen with a row of footer radio buttons that switch between fragments in one container.
 * initview binds the views and shows tab 0, and initListener maps each button to a tab index.
 * setTabSelection hides every fragment created so far, then adds or shows the one for that index
 * in a single transaction. Each fragment is created on its first selection and kept, so later
 * switches only hide and show it. getBank fetches the bank list into banklist.
 */
package com.example.yiqi_kaluo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.yiqi_kaluo.entity.Shouyeyinghang;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Shouyeyinhang1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;

import debri.Home1_page;
import debri.Ka2_community;
import debri.My3_of;
import debri.My4_paradise_integral;
import debri.One1_home_page;
import debri.Xin_tuku;

import java.util.ArrayList;

public class Log_Activity extends FragmentActivity {

    /**
     * Assigned in initview before the first setTabSelection call, which starts its transaction on
     * it.
     */
    private FragmentManager fragmentManager;
    private FrameLayout content1;
    /**
     * Each fragment field stays null until its tab is first selected; null also means the fragment
     * was never added to content1.
     */
    private One1_home_page one1_home_page;
    private Ka2_community ka2_community;
    private Home1_page home1_page;
    private Xin_tuku xin_tuku;
    private My3_of my3_of;
    private My4_paradise_integral my4_paradise_integral;
    private RadioGroup group1;
    /**
     * Four of these buttons get the highlight and grey colours on selection; xin_paizhao only
     * turns the other four grey.
     */
    private RadioButton onefooter,twofooter,threefooter,jifenleyuan,xin_paizhao;
    private ArrayList<Shouyeyinghang> banklist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.log_log_);
        // initview must come before initListener, since the listener is attached to the group1
        // that initview finds.
        initview();
        initListener();
        getBank();//获取银行卡列表
    }


    /**
     * Requests the bank list with two empty arguments and stores the reply list in banklist on the
     * posted runnable; the error path posts an empty runnable and leaves banklist unchanged.
     */
    private void getBank() {
        Shouyeyinhang1 request = new Shouyeyinhang1("","");
        new NewSender().send(request, new RequestListener<Shouyeyinghang>() {
            @Override
            public void onReceived(BaseResultEntity<Shouyeyinghang> result, IRequest<?> message) {
                MyPost.post(new Runnable() {
                    @Override
                    public void run() {
                        banklist = (ArrayList<Shouyeyinghang>) result.getRespResult();
                    }
                });
            }
            @Override
            public void onError(Exception e, IRequest<?> message) {
                MyPost.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    private void initview() {
        content1 = findViewById(R.id.content1);
        group1= findViewById(R.id.group1);
        onefooter= findViewById(R.id.onefooter);
        twofooter= findViewById(R.id.twofooter);
        threefooter= findViewById(R.id.threefooter);
        jifenleyuan= findViewById(R.id.jifenleyuan);
        xin_paizhao= findViewById(R.id.xin_paizhao);
        fragmentManager = getSupportFragmentManager();
        // Shows tab 0 without touching the radio group or the text colours, so the starting
        // colours come from the layout.
        setTabSelection(0);
    }

    private void initListener() {
        group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Mapping: onefooter 0, twofooter 1, threefooter 2, jifenleyuan 3, xin_paizhao 4.
                // The chosen button gets fenhongsede and the others get danhuise.
                switch (checkedId) {
                    case R.id.onefooter:
                        setTabSelection(0);
                        // 当点击了首页标签时，修改字体颜色
                        onefooter.setTextColor(getResources().
                                getColor(R.color.fenhongsede));
                        twofooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        threefooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        jifenleyuan.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        break;
                    case R.id.jifenleyuan:
                        setTabSelection(3);
                        jifenleyuan.setTextColor(getResources().
                                getColor(R.color.fenhongsede));
                        threefooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        twofooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        onefooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        break;
                    // Greys all four other buttons and sets no colour on xin_paizhao itself.
                    case R.id.xin_paizhao:
                        setTabSelection(4);
                        threefooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        twofooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        jifenleyuan.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        onefooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        break;
                    case R.id.twofooter:
                        setTabSelection(1);
                        twofooter.setTextColor(getResources().
                                getColor(R.color.fenhongsede));
                        threefooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        jifenleyuan.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        onefooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        break;
                    case R.id.threefooter:
                        setTabSelection(2);
                        threefooter.setTextColor(getResources().
                                getColor(R.color.fenhongsede));
                        twofooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        jifenleyuan.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        onefooter.setTextColor(getResources().
                                getColor(R.color.danhuise));
                        break;
                    default:
                        break;
                }
            }
        });
    }
     /**
      * Builds one transaction that hides every created fragment, then either adds a new fragment
      * for the index or shows the existing one, and commits.
      */
     private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先将所有的Fragment隐藏，防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                // First selection creates and adds the fragment; afterwards the same instance is
                // reused.
                if (one1_home_page == null) {
                    one1_home_page = new One1_home_page();
                    transaction.add(R.id.content1, one1_home_page);
                } else {
                    // Showing rather than re-adding keeps the existing fragment and its state
                    // instead of stacking a second copy.
                    transaction.show(one1_home_page);
                }
                break;

            case 1:
                if (ka2_community == null) {
                    ka2_community = new Ka2_community();
                    transaction.add(R.id.content1, ka2_community);
                } else {
                    transaction.show(ka2_community);
                }
                break;

            case 2:
                if (my3_of == null) {
                    my3_of = new My3_of();
                    transaction.add(R.id.content1, my3_of);
                } else {
                    transaction.show(my3_of);
                }
                break;

            case 3:
                if (my4_paradise_integral == null) {
                    my4_paradise_integral = new My4_paradise_integral();
                    transaction.add(R.id.content1, my4_paradise_integral);
                } else {
                    transaction.show(my4_paradise_integral);
                }
                break;
            case 4:
                if (xin_tuku == null) {
                    xin_tuku = new Xin_tuku();
                    transaction.add(R.id.content1, xin_tuku);
                } else {
                    transaction.show(xin_tuku);
                }
                break;
            // An index outside 0 to 4 leaves every fragment hidden, and the transaction still
            // commits.
            default:
                break;
        }
        // The hide and the add or show are applied together, so the screen never shows two
        // fragments at once.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden; null ones were never added, so there is
        // nothing to hide.
        if (one1_home_page != null) {
            transaction.hide(one1_home_page);
        }

        if (ka2_community != null) {
            transaction.hide(ka2_community);
        }

        if (xin_tuku != null) {
            transaction.hide(xin_tuku);
        }

        if (my3_of != null) {
            transaction.hide(my3_of);
        }

        if (my4_paradise_integral != null) {
            transaction.hide(my4_paradise_integral);
        }
    }

    @Override
    protected  void  onRestart(){
        // Adds nothing beyond the superclass behaviour.
        super.onRestart();
    }

}
