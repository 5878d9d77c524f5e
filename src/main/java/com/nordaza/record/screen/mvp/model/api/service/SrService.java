/*
 * Declares the app's HTTP endpoints as Retrofit methods, each returning an RxJava Observable that
 * emits a BaseResponse wrapper. Paths carry no leading slash, so Retrofit resolves them against
 * the base URL's path rather than the host root. Payment runs as a chain: submitOrder yields a
 * Long order id, prepayOrder takes that id and returns an Order, and that Order's prepayId then
 * goes to updateOrder. Login calls return BaseResponse<Object>, so callers must interpret the
 * payload themselves. Endpoints declared with a raw BaseResponse carry no typed data.
 */
package com.nordaza.record.screen.mvp.model.api.service;

import com.nordaza.record.screen.mvp.model.entity.AppUpgradeEntity;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.CommentListEntity;
import com.nordaza.record.screen.mvp.model.entity.CommentVo;
import com.nordaza.record.screen.mvp.model.entity.DeviceEntity;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;
import com.nordaza.record.screen.mvp.model.entity.Member;
import com.nordaza.record.screen.mvp.model.entity.MemberMeals;
import com.nordaza.record.screen.mvp.model.entity.Order;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.model.vo.DeviceVo;
import com.nordaza.record.screen.mvp.model.vo.FeedbackVo;
import com.nordaza.record.screen.mvp.model.vo.LoginByVerifyCodeVo;
import com.nordaza.record.screen.mvp.model.vo.LoginVo;
import com.nordaza.record.screen.mvp.model.vo.RegisterVo;
import com.nordaza.record.screen.mvp.model.vo.ResetPasswordVo;
import com.nordaza.record.screen.mvp.model.vo.ThirdPartLogonVo;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SrService {


    /**
     * 是否已注册
     */
    @GET("app/user/check/phoneNumber")
    Observable<BaseResponse> isRegisterPhoneNumber(@Query("phoneNumber") String phoneNumber);

    /**
     * 微信登陆
     */
    @GET("app/auth/login/weixin")
    Observable<BaseResponse<Object>> logonByWechat(@Query("code") String code);

    /**
     * 微信或第三方授权登陆
     */
    @POST("web/auth/thirdPart/app/{type}")
    Observable<BaseResponse<Object>> loginByThirdPart(@Path("type") String type, @Body ThirdPartLogonVo vo);

    /**
     * 密码登陆
     */
    @POST("app/auth/login/password")
    Observable<BaseResponse<Object>> logonByPassword(@Body LoginVo vo);

    /**
     * 验证码登陆
     */
    @POST("app/auth/login/verifyCode")
    Observable<BaseResponse<Object>> logonByVerifyCode(@Body LoginByVerifyCodeVo vo);

    /**
     * 登出
     */
    @GET("app/auth/logout")
    Observable<BaseResponse> logout();

    /**
     * 注销账号
     */
    @GET("app/auth/cancelAccount")
    Observable<BaseResponse> unregisterAccount();

    /**
     * 获取验证码
     *
     * @param mobile
     */
    @GET("app/sms/verificationCode")
    Observable<BaseResponse<String>> requestVerificationCode(@Query("mobile") String mobile);

    /**
     * 注册
     */
    @POST("app/auth/register")
    Observable<BaseResponse> register(@Body RegisterVo vo);

    /**
     * 查询会员套餐列表
     */
    @GET("app/member/meals/list")
    Observable<BaseResponse<List<MemberMeals>>> queryAllMemberMeals();

    /**
     * 用户提交订单
     *
     * @param mealsId  套餐ID
     * @param name     套餐名称
     * @param price    购买价格
     */
    @GET("app/pay/submit")
    Observable<BaseResponse<Long>> submitOrder(@Query("mealsId") Long mealsId, @Query("mealsName") String name,
                                               @Query("price") BigDecimal price);

    /**
     * 订单预支付
     *
     * @param orderId 订单ID
     */
    @GET("app/pay/prepay")
    Observable<BaseResponse<Order>> prepayOrder(@Query("orderId") Long orderId);

    /**
     * 更新订单支付信息
     *
     * @param prepayId 微信预付款ID
     */
    @GET("app/pay/update")
    Observable<BaseResponse> updateOrder(@Query("prepayId") String prepayId);

    /**
     * 绑定微信
     *
     * @param code 微信授权码
     */
    @FormUrlEncoded
    @POST("app/auth/bind/wx")
    Observable<BaseResponse> bindWxByCode(@Field("code") String code);

    /**
     * 查询用户信息
     */
    @GET("app/user/info")
    Observable<BaseResponse<UserInfo>> queryUserInfo();

    /**
     * 查询会员信息
     */
    @GET("app/member/info")
    Observable<BaseResponse<Member>> queryMemberByUserId();

    /**
     * 提交反馈
     */
    @POST("web/contact/submit")
    Observable<BaseResponse> feedback(@Body FeedbackVo vo);

    /**
     * 分页查询已绑定设备
     */
    @GET("app/user/device/page")
    Observable<BaseResponse<DeviceEntity>> listBindDevice(@Query("page") int page, @Query("size") int size);

    /**
     * 查询反馈评论
     */
    @GET("web/contact/comment/{contactId}")
    Observable<BaseResponse<CommentListEntity>> feedbackComment(@Path("contactId") Long contactId);

    /**
     * 查看反馈详情
     */
    @GET("web/contact/info/{contactId}")
    Observable<BaseResponse<FeedbackListEntity.FeedbackItemEntity>> feedbackDetail(@Path("contactId") Long contactId);

    /**
     * 查询用户反馈列表信息
     */
    @GET("web/contact/")
    Observable<BaseResponse<FeedbackListEntity>> feedbackList(@Query("page") int page, @Query("size") int size);

    /**
     * 重置密码
     */
    @POST("app/user/reset/password")
    Observable<BaseResponse> resetPassword(@Body ResetPasswordVo vo);

    /**
     * 获取最新的App版本信息
     */
    @GET("app/upgrade/version")
    Observable<BaseResponse<AppUpgradeEntity>> getLatestAppVersionInfo();

    /**
     * 绑定手机号
     */
    @POST("app/user/bind/phoneNumber")
    Observable<BaseResponse> bindPhone(@Body RegisterVo vo);

    /**
     * 绑定设备
     */
    @POST("app/user/device")
    Observable<BaseResponse> bindDevice(@Body DeviceVo vo);

    /**
     * 检查验证码
     */
    @GET("app/vcode/verify")
    Observable<BaseResponse> verifyVCode(@Query("vCode") String vCode);

    /**
     * 绑定QQ
     */
    @POST("web/user/thirdPart/bind/{type}")
    Observable<BaseResponse> bindQQByCode(@Path("type") String type, @Body ThirdPartLogonVo vo);


    /**
     * 提交评论
     */
    @POST("web/contact/comment")
    Observable<BaseResponse> submitComment(@Body CommentVo vo);
}
