/*
 * Form for adding a credit card. On creation it binds the views, wires the click handlers and
 * requests the bank list, which fills a tappable dropdown. Picking a bank stores its ID and clears
 * any chosen card type. The card-type toggle then requests card types filtered by that bank ID and
 * fills a second dropdown. Confirm checks the text fields and the bank label for emptiness in
 * order, then getsubmit sends the form; a reply code of "1" returns BANK to the caller under
 * RESULTCODE and closes the screen.
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.KaZhong;
import com.example.yiqi_kaluo.entity.Shouyeyinghang;
import com.example.yiqi_kaluo.entity.ZengJayinhangka;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.KaZhong1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Shouyeyinhang1;
import com.example.yiqi_kaluo.network.ZengJayinhangka1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.util.ArrayList;

/**
 * ly_增加信用卡
 * */
public class Leyuan_zengjiaxinyongka_Activity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of this activity. It is written by both a bank
     * pick and a card-type pick, so it holds whichever description was picked last, and it is
     * returned as the "BANK" extra.
     */
    private static String BANK = "";
    private TextView zengjiakafanhui;//返回
    private LinearLayout zengjiakaxuanzeyinhangka,kzlist;//选择银行卡
    private LinearLayout yinhangkazhongleixuanze;//卡种
    private TextView tvkazhongxuanze;//选择卡类型
    private TextView tvjifenyinhangxuanze;//选择银行卡
    private EditText edtjifenshurudeyinhangkahao;//填写卡号
    private EditText edtjifenshurudexingming;//填写姓名
    private TextView edtjifenzhengjianleixing;//选择证件类型
    private EditText edtjifenshenfenzhenghao;//填写证件号码
    private EditText edtjifenshoujihaoma;//填写手机号码
    private LinearLayout kazhongyincangkuang,kzyincangkuang;//隐藏框
    private LinearLayout zengjiakalist;
    private LinearLayout jifenqueding;//确定
    private LinearLayout jifenqvxiao;//取消
    private TextView tvyinghangxinshi2;
    /**
     * Result code handed to setResult after a successful submit, for the calling screen to match.
     */
    public static final int RESULTCODE = 2;
    /**
     * Set to "2" by getsubmit when no card type is chosen, otherwise empty, and sent as the
     * request's last argument.
     */
    private String er = "";
    /**
     * Bank ID used to filter the card-type request; each bank pick sets it to the same value as
     * yinghangkaID.
     */
    private String YH_ID;
    private String YH_ID_zifu;
    /**
     * Stays null until a card type is picked, and each bank pick resets it to null.
     */
    private String kazhongID;
    private String yinghangkaID;
    private ArrayList<Shouyeyinghang> banklist = new ArrayList<Shouyeyinghang>();
    private ArrayList<KaZhong> kzbanklist = new ArrayList<KaZhong>();

    /**
     * initialize must run before Click, because the listeners are attached to the views it finds;
     * getBank fills zengjiakalist, which also has to be bound first.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.leyuan_zengjiaxinyongka_log);
        initialize();//初始化方法
        Click();//加载点击事件
        getBank();//获取银行卡列表
    }

    private void initialize() {
        //返回
        zengjiakafanhui = findViewById(R.id.zengjiakafanhui);
        zengjiakaxuanzeyinhangka = findViewById(R.id.zengjiakaxuanzeyinhangka);//选择银行卡
        kzlist = findViewById(R.id.kzlist);
        yinhangkazhongleixuanze = findViewById(R.id.yinhangkazhongleixuanze);//卡种
        tvkazhongxuanze = findViewById(R.id.tvkazhongxuanze);//卡种
        tvjifenyinhangxuanze = findViewById(R.id.tvjifenyinhangxuanze);
        edtjifenshurudeyinhangkahao = findViewById(R.id.edtjifenshurudeyinhangkahao); //银行卡号
        edtjifenshurudexingming = findViewById(R.id.edtjifenshurudexingming);//姓名
        edtjifenzhengjianleixing = findViewById(R.id.edtjifenzhengjianleixing);//证件类型
        edtjifenshenfenzhenghao = findViewById(R.id.edtjifenshenfenzhenghao); // 身份证号码
        edtjifenshoujihaoma = findViewById(R.id.edtjifenshoujihaoma);//手机号码
        kazhongyincangkuang = findViewById(R.id.kazhongyincangkuang);
        kzyincangkuang = findViewById(R.id.kzyincangkuang);
        zengjiakalist = findViewById(R.id.zengjiakalist);
        jifenqueding = findViewById(R.id.jifenqueding);//确定
        jifenqvxiao = findViewById(R.id.jifenqvxiao);
    }

    /**
     * Sends the bank request with two empty arguments. The reply list replaces banklist and rows
     * are rebuilt inside the posted runnable; on error the posted runnable does nothing, so the
     * dropdown keeps whatever it had.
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
                        fillBankList();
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

    private void getKaZhong() {
        // Builds a filter clause from the picked bank, e.g. YH_ID "7" gives "and a.BankID ='7'".
        YH_ID_zifu = "and a.BankID ='" + YH_ID + "'";
        // When ValidateUtil.isNull reports no bank ID, the clause is dropped, so the request
        // carries no bank condition.
        if (ValidateUtil.isNull(YH_ID)){
            YH_ID_zifu = "";
        }
        KaZhong1 request = new KaZhong1("", YH_ID_zifu);
         new NewSender().send(request, new RequestListener<KaZhong>() {
             @Override
             public void onReceived(BaseResultEntity<KaZhong> result, IRequest<?> message) {
                 MyPost.post(new Runnable() {
                     @Override
                     public void run() {
                         // The whole list is replaced by the reply before the rows are rebuilt.
                         kzbanklist = (ArrayList<KaZhong>) result.getRespResult();
                         fillCardList();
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

    /**
     * 加入银行列表
     * */
    private void fillBankList() {
        // Clears old rows so a repeated fill does not append duplicates.
        zengjiakalist.removeAllViews();
        for (int i = 0; i<banklist.size(); i++){
            View convertView = LayoutInflater.from(this).inflate(R.layout.yinhang_log, null);
            TextView text = convertView.findViewById(R.id.tvyinhang4);
            // Final so each row's click listener captures its own bank entry.
            final Shouyeyinghang yinhang = banklist.get(i);
            text.setText(yinhang.getBankDesc());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    tvjifenyinhangxuanze.setText(yinhang.getBankDesc());
                    yinghangkaID = yinhang.getBankID();
                    BANK = yinhang.getBankDesc() ;
                    // Switching bank clears the earlier card-type choice and its rows, so a card
                    // type fetched for another bank is not carried into getsubmit.
                    YH_ID = yinhang.getBankID();
                    kazhongID = null;
                    tvkazhongxuanze.setText("");
                    kzlist.removeAllViews();
                    // Hides the bank dropdown once a bank is picked.
                    kazhongyincangkuang.setVisibility(View.GONE);
                }
            });
            zengjiakalist.addView(convertView);
        }
    }

    private  void  fillCardList(){
        // Clears old card-type rows before adding the ones from the latest reply.
        kzlist.removeAllViews();
        for (int i = 0; i<kzbanklist.size(); i++){
            View convertView = LayoutInflater.from(this).inflate(R.layout.yinhang_log, null);
            TextView text = convertView.findViewById(R.id.tvyinhang4);
            final KaZhong kazhong = kzbanklist.get(i);
            text.setText(kazhong.getCardDesc());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    tvkazhongxuanze.setText(kazhong.getCardDesc());
                    kazhongID = kazhong.getCardID();
                    // Overwrites the bank description in BANK with the card-type description.
                    BANK = kazhong.getCardDesc() ;
                    kzyincangkuang.setVisibility(View.GONE);
                }
            });
            kzlist.addView(convertView);
        }
    }

    private void Click() {
        zengjiakafanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        jifenqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        zengjiakaxuanzeyinhangka.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Each tap flips the bank dropdown between shown and hidden.
                if (kazhongyincangkuang.getVisibility() == View.VISIBLE) {
                    kazhongyincangkuang.setVisibility(View.GONE);
                } else {
                    kazhongyincangkuang.setVisibility(View.VISIBLE);
                }
            }
        });

        yinhangkazhongleixuanze.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (kzyincangkuang.getVisibility() == View.VISIBLE) {
                    kzyincangkuang.setVisibility(View.GONE);
                } else {
                    kzyincangkuang.setVisibility(View.VISIBLE);
                }
                // Tests the list held from any earlier fetch; the request below runs whether or
                // not the toast shows.
                if (ValidateUtil.isNull(kzbanklist)){
                    showToast("无卡种");
                }
                // Every tap re-requests card types for the current YH_ID, and the reply rebuilds
                // kzlist.
                getKaZhong();
            }
        });

        jifenqueding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Checks run in order: card number, name, ID number, phone, then bank label. The
                // first empty one shows its toast and stops. Card type is not checked here;
                // getsubmit handles a missing one.
                if (edtjifenshurudeyinhangkahao.getText().toString() == null
                        || edtjifenshurudeyinhangkahao.getText().toString()
                        .length() == 0) {
                    Toast.makeText(getApplicationContext(), "银行卡号不能为空", Toast.LENGTH_LONG).show();
                } else{
                    if (edtjifenshurudexingming.getText().toString() == null
                            || edtjifenshurudexingming.getText().toString()
                            .length() == 0) {
                        Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_LONG).show();
                    } else{
                        if (edtjifenshenfenzhenghao.getText().toString() == null
                                || edtjifenshenfenzhenghao.getText().toString()
                                .length() == 0) {
                            Toast.makeText(getApplicationContext(), "证件号码不能为空", Toast.LENGTH_LONG).show();
                        }else {
                            if(edtjifenshoujihaoma.getText().toString() == null || edtjifenshoujihaoma.getText().toString().length() == 0){
                                Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_LONG).show();
                            }else {
                                // The bank label is only set by a bank pick, so an empty label
                                // means no bank was chosen.
                                if(tvjifenyinhangxuanze.getText().toString() == null || tvjifenyinhangxuanze.getText().toString().length() == 0){
                                    Toast.makeText(getApplicationContext(), "选择银行类型不能为空", Toast.LENGTH_LONG).show();
                                }else{
                                    getsubmit();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the form fields together with the bank ID, card type ID and user ID from getUserId_2.
     * Only a reply code of "1" closes the screen.
     */
    private void getsubmit() {
        er = "";
        // With no card type picked, an empty ID is sent and er is flagged "2" instead of the
        // request being blocked.
        if (ValidateUtil.isNull(kazhongID)){
            kazhongID = "";
            er = "2";
        }
        // yinghangkaID is passed as both the first and the tenth argument; the sixth and seventh
        // are empty strings.
        ZengJayinhangka1 put = new ZengJayinhangka1(yinghangkaID,
                edtjifenshurudeyinhangkahao.getText().toString(),
                edtjifenshurudexingming.getText().toString(),
                edtjifenshenfenzhenghao.getText().toString(),
                edtjifenshoujihaoma.getText().toString(),
                "",
                "",
                kazhongID,
                getUserId_2(),
                yinghangkaID,
                er);
        new NewSender().send(put, new RequestListener<ZengJayinhangka>() {
            @Override
            public void onReceived(BaseResultEntity<ZengJayinhangka> result, IRequest<?> message) {
                MyPost.post(new Runnable() {
                    @Override
                    public void run() {
                        ZengJayinhangka baseEntity = result.getRespSingResult();
                        // A single result entity carries the outcome, and code "1" means success.
                        if (baseEntity.getCode().equals("1")) {
                            Intent intent = new Intent();
                            // Hands the last picked description back to the caller before
                            // finishing.
                            intent.putExtra("BANK", BANK);
                            setResult(RESULTCODE, intent);
                            finish();
                        } else {
                            // Any other code shows the server's message and keeps the form open
                            // for correction.
                            Toast.makeText(getApplicationContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e, IRequest<?> message) {
                // Shown directly from the callback, not through MyPost.post like the success path.
                showToast("你填写的信息有误!");
            }
        });
    }
}
