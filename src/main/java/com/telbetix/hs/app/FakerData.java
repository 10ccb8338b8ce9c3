/*
 * Supplies hardcoded sample content for screens: lists of remote image URL strings, a banner list
 * that starts with a video URL, six question-and-answer beans, and ten local drawables. Every
 * method is static, builds a new list on each call and keeps no shared state, so callers can
 * change a returned list without affecting later calls.
 */
package com.telbetix.hs.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.telbetix.hs.R;
import com.telbetix.hs.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class FakerData {
    /**
     * Returns 20 entries, because the loop runs 10 times and adds two image URLs per pass. Even
     * indices hold the first URL and odd indices the second. The list is raw, so callers must cast
     * each element to String.
     */
    public static ArrayList getData(){
        ArrayList datas=new ArrayList();
        for (int i=0;i<10;i++){
            datas.add("http://img.51miz.com/Element/00/80/98/15/441321b0_E809815_71fe5f25.jpg!/quality/90/unsharp/true/compress/true/format/jpg");
            datas.add("http://img.51miz.com/Element/00/81/40/32/769aa373_E814032_526fa4ed.jpg!/quality/90/unsharp/true/compress/true/format/jpg");
        }
        return datas;
    }

    /**
     * Returns exactly len copies of the first image URL. A len of zero or below skips the loop and
     * yields an empty list.
     */
    public static ArrayList getData(int len){
        ArrayList datas=new ArrayList();
        for (int i=0;i<len;i++){
            datas.add("http://img.51miz.com/Element/00/80/98/15/441321b0_E809815_71fe5f25.jpg!/quality/90/unsharp/true/compress/true/format/jpg");
        }
        return datas;
    }


    /**
     * Index 0 is a video URL, and indices 1 to 6 alternate two image URLs over three passes,
     * giving 7 entries in all. Nothing in the list marks an entry's type, so banner code reading
     * it must tell the video apart from the images itself.
     */
    public static  ArrayList getVideoBannerData(){
        ArrayList datas=new ArrayList();
        datas.add("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4");
        for (int i=0;i<3;i++){
            datas.add("http://img.51miz.com/Element/00/80/98/15/441321b0_E809815_71fe5f25.jpg!/quality/90/unsharp/true/compress/true/format/jpg");
            datas.add("http://img.51miz.com/Element/00/81/40/32/769aa373_E814032_526fa4ed.jpg!/quality/90/unsharp/true/compress/true/format/jpg");
        }
        return datas;
    }


    /**
     * Builds six beans, each from a question title numbered 1 to 6 and an answer text. The order
     * of the adds is the order callers receive. Some answers contain newline characters that split
     * them into paragraphs.
     */
    public static ArrayList<QuestionBean> getQuestionBeanArrayList(){
        ArrayList<QuestionBean> questionBeans = new ArrayList<>();
        questionBeans.add(new QuestionBean("1、如何能够退换货？","批发市场拿货价优惠,款式多,但起批量要求高，而好货是把全国各地店主组织起来一起拼货,分摊起批量，所以好货只起到组织作用,并不是卖货的,仅是根据订单帮店主去采购,具体退货换政策,也是以货源档口为准,批发档口都是不能退换的,如有质量问题的可以调换,但也需要及时反馈，避免档口缺货下架，请谅解哦！"));
    questionBeans.add(new QuestionBean("2、下单后多久能发货？","么么，每个专场结束后，采购员会第一时间去档口报单抢购，好货客服团队第一时间安排发货，正常48小时内发出，发货信息在“我的订单”里查看，若遇上部分热销缺货商品（订制预售款会写明）一般需排单3-7天等待厂家生产，物流信息都会时刻更新 ～（好货值得等待）"));
    questionBeans.add(new QuestionBean("3、是否可以换颜色？","么么，每期活动的商品，在任何情况下都无法退货（档口政策原因），在无质量问题的情况下不能调换（档口政策原因）；好货是由专业买手从一级批发市场精选好货后提供给店主拼货,由于一级批发档口不支持退换货,所以请原谅无法为用户提供退换货服务。如果收到商品有质量问题,可以受理补偿、换货（我又何尝不想为君解忧 抱抱～）"));
    questionBeans.add(new QuestionBean("4、运费计算？","么么 ，运费收取是系统根据您订单商品总重量去估算的 ，我们是直接与快递、物流携手合作谈恰最低价格。如果您需要发指定快递或物流,请联系客服说明或在下单时备注,运费需到付自付哦。"));
    questionBeans.add(new QuestionBean("5、交易资金安全保障","么么，好货APP所有商品下单，均会且只会在好货APP上进行，为了确保店主的资金安全及售后权益，请店主们在好货APP上进行选款、交易，用户因未通过好货APP交易而导致的一切损失，将由用户自行承担责任。\n" +
            "好货app后台设置了一系列触发程序，一旦发现大数据的异样波动就会触发警报，用户均可放心享受好货app给我们带来的服务便捷和安全保障吧！（誓死保护主人资金安全～）\n"));
    questionBeans.add(new QuestionBean("6、关于好货APP?","好货描述：\n" +
            "\n" +
            "1.直销厂家货源,拿货价更低30%-80%: 通过好货app拿货，可跳过2,3级批发商的中间差价，直享全国一级服装批发市场的打包价，多省多赚！\n" +
            " \n" +
            "2.一件起批，单款1件也是批发价。0门槛拿货，0库存积压，解决广州十三行等一级女装批发市场单款必须5件、10件起拿的苦恼， 避开人群拥挤以及长途奔波的路程，直接节省酒店住宿、来回车费一系列出差开销等费用，省钱省力省时间！躺在床上随时随地就能轻松打货，直击现场实拍视频看货，款式版型质量一目了然，犹如亲临现场。 现在只需打开好货app，动动手指轻松锁定最新最全面的热销款 。 \n" +
            "\n" +
            "3.好货拥有一支擅长不同风格的专业买手团队，都是从事服装时尚行业多年以上的精英，日常穿梭在一级批发市场档口之间，实时掌握最新潮流趋势热点信息。每天从各大档口发布的海量新款中精选出具有爆款潜力的款式，让全国各服装店主可在24小时的限时好货拼单时间内，直正拿到1件起批、1件也是批发价的厂家货源！\n"));
       return questionBeans;
    }

    /**
     * Loads live_1 through live_10 in that order, giving ten drawables. mContext must be non-null,
     * because its resources resolve each drawable, and the result can vary with the device
     * configuration, such as screen density.
     */
    public static List<Drawable> getLiveDrawable(Context mContext) {
        List<Drawable> drawables = new ArrayList<>();
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_1));
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_2));
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_3));
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_4));
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_5));
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_6));
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_7));
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_8));
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_9));
        drawables.add(mContext.getResources().getDrawable(R.drawable.live_10));
        return drawables;
    }
}
