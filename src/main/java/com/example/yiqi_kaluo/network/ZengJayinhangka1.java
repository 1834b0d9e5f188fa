/*
 * Add-card request. Every constructor argument is stored unchanged in a field of the same name,
 * and NewSender's Gson turns those fields into the JSON body posted to the "ZengJayinhangka" path.
 * The field names are the JSON keys, so renaming a field changes what the server receives. The
 * reply is parsed as a ZengJayinhangka.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.ZengJayinhangka;
import com.example.yiqi_kaluo.request.IRequest;

/**
 * 增加银行卡
 * */
public class ZengJayinhangka1 implements IRequest<ZengJayinhangka> {

    private String yinghangkaID;
    private String kahao;//银行卡号
    private String xingming;//姓名
    private String shenfenzhenghao;//证件号码
    private String shoujihaoma;//手机号码
    private String zhengjianleixing;//证件类型
    private String beizhu;//备注
    private String kazhongID;//卡种
    private String userId;
    private String bankID;
    private String er;

    /**
     * The eleven String arguments follow the field order; a null argument is left out of the JSON
     * under Gson's default settings.
     */
    public ZengJayinhangka1(String yinghangkaID, String kahao, String xingming, String shenfenzhenghao,
                            String shoujihaoma, String zhengjianleixing, String beizhu, String kazhongID,
                            String userId, String bankID, String er) {
        this.yinghangkaID = yinghangkaID;
        this.kahao = kahao;
        this.xingming = xingming;
        this.shenfenzhenghao = shenfenzhenghao;
        this.shoujihaoma = shoujihaoma;
        this.zhengjianleixing = zhengjianleixing;
        this.beizhu = beizhu;
        this.kazhongID = kazhongID;
        this.userId = userId;
        this.bankID = bankID;
        this.er = er;
    }

    @Override
    public String getMethod() {
        return "ZengJayinhangka";
    }

    @Override
    public Class<ZengJayinhangka> getEntityClass() {
        return ZengJayinhangka.class;
    }
}
