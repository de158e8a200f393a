/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one relative path and
 * sends its arguments either as URL query parameters (GET with @Query) or as a form-encoded
 * request body (POST with @FormUrlEncoded and @Field). Each returns a Call whose body is parsed
 * into the named bean by whatever converter the Retrofit instance is built with. Retrofit
 * generates the implementation at runtime, and nothing goes over the network until the caller runs
 * execute or enqueue on the returned Call. A Call can run only once, so a retry needs clone. Paged
 * lists share the pageIndex and pageItemCount pair, and a few paths appear on more than one method
 * so the same reply can be parsed into different types.
 */
package com.example.paychat.util;

import com.example.paychat.bean.ADListBean;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.BillBean1;
import com.example.paychat.bean.BillBean6;
import com.example.paychat.bean.BillBean7;
import com.example.paychat.bean.BindRelation;
import com.example.paychat.bean.BlackListBean;
import com.example.paychat.bean.ChatExpenseBean;
import com.example.paychat.bean.DoLlike;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.DynamicCommentBean;
import com.example.paychat.bean.FetchPrice;
import com.example.paychat.bean.FetchShortVideoCommentList;
import com.example.paychat.bean.FetchShortVideoList;
import com.example.paychat.bean.FindCustomerInfoBean;
import com.example.paychat.bean.GetAccessMeBean;
import com.example.paychat.bean.GetLastVersionBean;
import com.example.paychat.bean.GetMyBalBean;
import com.example.paychat.bean.GetMyGiftAllBean;
import com.example.paychat.bean.GetMyGiftList;
import com.example.paychat.bean.GetMyUnReadListBean;
import com.example.paychat.bean.GetMyVideoRecordBean;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.GetPriPhotoList;
import com.example.paychat.bean.GetPricingList;
import com.example.paychat.bean.GetShareReward;
import com.example.paychat.bean.GetTempKeyBean;
import com.example.paychat.bean.GetUnTypeMsgCountBean;
import com.example.paychat.bean.Gift;
import com.example.paychat.bean.InvitedCustomerList;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.bean.IsExistenceBean;
import com.example.paychat.bean.LoginForCodeBean;
import com.example.paychat.bean.OutCashBean;
import com.example.paychat.bean.PostGiftBean;
import com.example.paychat.bean.RelationData;
import com.example.paychat.bean.RoomExpense;
import com.example.paychat.bean.SearchUser;
import com.example.paychat.bean.SendCodeBean;
import com.example.paychat.bean.ShortVideoDetailed;
import com.example.paychat.bean.ShouYe_1_Fragment_Bean;
import com.example.paychat.bean.UnReadMsg;
import com.example.paychat.bean.UserInfoBean;
import com.example.paychat.bean.VideoEndCallBean;
import com.example.paychat.live.bean.FetchAccidentInterruptLiveRoom;
import com.example.paychat.live.bean.LiveEnd;
import com.example.paychat.live.bean.LiveRoom;
import com.example.paychat.live.bean.LiveRoomClose;
import com.example.paychat.live.bean.LiveRoomCreate;
import com.example.paychat.live.bean.LiveRoomDetail;
import com.example.paychat.live.bean.LiveRoomEnter;
import com.example.paychat.payment.bean.PaymentMethod;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path here has no leading slash, so Retrofit resolves it relative to the base URL. The api,
 * wechat and account/retrieve groups therefore all hang under whatever base path the client was
 * built with; adding a leading slash to one path would resolve it against the host root instead.
 * Int parameters are always sent. String or Integer arguments passed as null are left out of the
 * query or form body by Retrofit, rather than being sent as the text null.
 */
public interface Service {
    //微信登录
    @FormUrlEncoded
    @POST("api/customer/registerOther")
    Call<LoginForCodeBean> otherLoginImp(@Field("nickName") String nickName,
                                         @Field("sex") String sex,
                                         @Field("weixin") String weixin,
                                         @Field("phoneType") String phoneType,
                                         @Field("phoneImei") String phoneImei,
                                         @Field("sign") String sign,
                                         @Field("photo") String photo,
                                         @Field("inviteCode") String inviteCode,
                                         @Field("registrationId") String registrationId);


    /**
     * Code login posts the mobile and its SMS code together with device details and the token and
     * registrationId values. It parses the reply into the same LoginForCodeBean as the other login
     * methods, so one handler can serve every login path.
     */
    @FormUrlEncoded
    @POST("api/customer/loginByCode")
    Call<LoginForCodeBean> loginbycode(@Field("nickName") String nickName,
                                       @Field("mobile") String mobile,
                                       @Field("code") String code,
                                       @Field("phoneVersion") String phoneVersion,
                                       @Field("phoneType") String phoneType,
                                       @Field("phoneImei") String phoneImei,
                                       @Field("phoneModel") String phoneModel,
                                       @Field("token") String token,
                                       @Field("registrationId") String registrationId);


    /**
     * Password login sends a code field next to the password. A caller with no code to send can
     * pass null, and Retrofit then omits that field from the form body. Argument order differs
     * from loginbycode, so positional callers must match this signature exactly.
     */
    @FormUrlEncoded
    @POST("api/customer/login")
    Call<LoginForCodeBean> loginbypwd(@Field("mobile") String mobile,
                                      @Field("password") String password,
                                      @Field("phoneVersion") String phoneVersion,
                                      @Field("phoneType") String phoneType,
                                      @Field("phoneImei") String phoneImei,
                                      @Field("phoneModel") String phoneModel,
                                      @Field("token") String token,
                                      @Field("code") String code,
                                      @Field("registrationId") String registrationId);

    //退出登录
    @GET("api/customer/logout")
    Call<BaseBean> logOut(@Query("customerId") String customerId);

    /**
     * Search sends keyword and city as strings and the paging pair as ints. For example, keyword
     * "abc", pageIndex 1 and pageItemCount 20 become query parameters in that declaration order. A
     * null city is simply dropped from the URL.
     */
    @GET("api/customer/search")
    Call<BaseModel<List<SearchUser>>> search(@Query("keyword") String keyword,@Query("pageIndex") int pageIndex,@Query("pageItemCount") int pageItemCount,@Query("city") String city);

    /**
     * Here sex is an int, while the home feed methods send sex as a String. Retrofit writes both
     * as text in the query, so the server receives the same form either way.
     */
    @GET("api/customer/fetchFilterList")
    Call<BaseModel<List<SearchUser>>> fetchFilterList(@Query("sex") int sex, @Query("city") String city, @Query("pageIndex") int pageIndex, @Query("pageItemCount") int pageItemCount);

    /**
     * This is a plain GET that returns the shared BaseBean envelope. The caller reads the outcome
     * from that bean's fields, not from a dedicated type.
     */
    @GET("api/customer/checkMobileIsExistence")
    Call<BaseBean> checkMobileIsExistence(@Query("mobile") String mobile);
    /**
     * Posts nickname, mobile, sex and inviteCode to request a code for binding a mobile. The reply
     * is parsed into SendCodeBean rather than the generic BaseBean, so a caller that needs more
     * than a status reads it from that type.
     */
    @FormUrlEncoded
    @POST("api/customer/sendCodeToBindMobile")
    Call<SendCodeBean> get_code(@Field("nickName") String nickName,
                                @Field("mobile") String mobile,
                                @Field("sex") String sex,
                                @Field("inviteCode") String inviteCode);

    //是否已经注册与完善资料接口
    @GET("api/customer/checkOpenidIsExistence")
    Call<IsExistenceBean> isRegister(@Query("openid") String openid, @Query("flag") String flag);

    //首页数据
    @GET("api/postingManage/newList")
    Call<ShouYe_1_Fragment_Bean> getNewData(@Query("sex") String sex,
                                            @Query("city") String city,
                                            @Query("minPrice") String minPrice,
                                            @Query("pageIndex") int pageIndex,
                                            @Query("pageItemCount") int pageItemCount,
                                            @Query("maxPrice") String maxPrice);

    //首页数据_关注
    @GET("api/postingManage/attentionList")
    Call<ShouYe_1_Fragment_Bean> getGuanZhu(@Query("customerId") String customerId,
                                            @Query("sex") String sex,
                                            @Query("city") String city,
                                            @Query("minPrice") String minPrice,
                                            @Query("pageIndex") int pageIndex,
                                            @Query("pageItemCount") int pageItemCount,
                                            @Query("maxPrice") String maxPrice);

    //首页数据_附近
    @GET("api/postingManage/findPostingByNear")
    Call<ShouYe_1_Fragment_Bean> getTongCheng(@Query("latitude") String latitude,
                                              @Query("longitude") String longitude,
                                              @Query("provinceName") String provinceName,
                                              @Query("cityName") String cityName,
                                              @Query("myCustomerId") String myCustomerId,
                                              @Query("sex") String sex,
                                              @Query("city") String city,
                                              @Query("minPrice") String minPrice,
                                              @Query("pageIndex") int pageIndex,
                                              @Query("pageItemCount") int pageItemCount,
                                              @Query("maxPrice") String maxPrice);


    /**
     * This hot list takes the same six arguments as getNewData, in the same order, with maxPrice
     * placed after the paging ints. A positional call such as (sex, city, "10", 1, 20, "100")
     * sends minPrice 10 and maxPrice 100, so swapping the two string price arguments silently
     * inverts the range.
     */
    @GET("api/postingManage/hotList")
    Call<ShouYe_1_Fragment_Bean> getShouYeReMenData(@Query("sex") String sex,
                                                    @Query("city") String city,
                                                    @Query("minPrice") String minPrice,
                                                    @Query("pageIndex") int pageIndex,
                                                    @Query("pageItemCount") int pageItemCount,
                                                    @Query("maxPrice") String maxPrice);

    /**
     * The recommend list uses the same parameter shape and reply type as the other home feeds. A
     * single adapter over ShouYe_1_Fragment_Bean can therefore render any of them, and only the
     * path changes.
     */
    @GET("api/postingManage/recommendList")
    Call<ShouYe_1_Fragment_Bean> getShouYeTuiJianData(@Query("sex") String sex,
                                                      @Query("city") String city,
                                                      @Query("minPrice") String minPrice,
                                                      @Query("pageIndex") int pageIndex,
                                                      @Query("pageItemCount") int pageItemCount,
                                                      @Query("maxPrice") String maxPrice);

    /**
     * Both this method and findPersonalInfo post only customerId and parse the reply into
     * BaseModel wrapping UserInfoBean. The two differ only by path, so they share one result
     * handler.
     */
    @FormUrlEncoded
    @POST("api/customer/findMyInfo")
    Call<BaseModel<UserInfoBean>> findMyInfo(@Field("customerId") String customerId);

    /**
     * Same request and reply shape as findMyInfo, aimed at a different path.
     */
    @FormUrlEncoded
    @POST("api/customer/findPersonalInfo")
    Call<BaseModel<UserInfoBean>> findPersonalInfo(@Field("customerId") String customerId);

    /**
     * Unlike the GET searches, this paged list sends its customerId and paging values as form
     * fields in a POST body, so they do not appear in the URL.
     */
    @FormUrlEncoded
    @POST("api/accessRecord/getAccessMe ")
    Call<GetAccessMeBean> getAccessMe(@Field("customerId") String customerId,
                                      @Field("pageIndex") int pageIndex,
                                      @Field("pageItemCount") int pageItemCount);



    /**
     * Posts only customerId and parses the reply into GetPostPriceBean. It pairs with setPostPrice
     * below, which writes the value this method reads.
     */
    @FormUrlEncoded
    @POST("api/postingManage/getPostPrice")
    Call<GetPostPriceBean> getPostPrice(@Field("customerId") String customerId);

    /**
     * Every profile value, including age and isDate, is sent as a String form field. The caller
     * must convert numbers and flags to text itself, and any value passed as null is left out of
     * the body.
     */
    @FormUrlEncoded
    @POST("api/customer/createPersonalInfo")
    Call<BaseBean> createPersonalInfo(@Field("customerId") String customerId,
                                      @Field("nickName") String nickName,
                                      @Field("age") String age,
                                      @Field("customerPhoto") String customerPhoto,
                                      @Field("photo") String photo,
                                      @Field("job") String job,
                                      @Field("appearPlace") String appearPlace,
                                      @Field("affectiveStatus") String affectiveStatus,
                                      @Field("nativePlace") String nativePlace,
                                      @Field("location") String location,
                                      @Field("isDate") String isDate);
    /**
     * Takes the same profile fields as createPersonalInfo, in the same order after customerId,
     * with caPhoto inserted second. A caller switching between the two must shift every later
     * positional argument by one.
     */
    @FormUrlEncoded
    @POST("api/certification/certificationAndSavePersonalData")
    Call<BaseBean> certificationAndSavePersonalData(@Field("customerId") String customerId,
                                                    @Field("caPhoto") String caPhoto,
                                                    @Field("nickName") String nickName,
                                                    @Field("age") String age,
                                                    @Field("customerPhoto") String customerPhoto,
                                                    @Field("photo") String photo,
                                                    @Field("job") String job,
                                                    @Field("appearPlace") String appearPlace,
                                                    @Field("affectiveStatus") String affectiveStatus,
                                                    @Field("nativePlace") String nativePlace,
                                                    @Field("location") String location,
                                                    @Field("isDate") String isDate);
    /**
     * Changing a password requires both the new and the old password. setFirstPassword below is
     * the variant that takes no oldPassword.
     */
    @FormUrlEncoded
    @POST("api/customer/setPassword")
    Call<BaseBean> setPassword(@Field("customerId") String customerId,
                               @Field("newPassword") String newPassword,
                               @Field("oldPassword") String oldPassword);

    /**
     * Sends only customerId and newPassword, with no old password. This covers accounts that have
     * none set yet.
     */
    @FormUrlEncoded
    @POST("api/customer/setFirstPassword")
    Call<BaseBean> setFirstPassword(@Field("customerId") String customerId,
                                    @Field("newPassword") String newPassword);

    /**
     * The price goes as a String form field, so the caller controls its text format, for example
     * "10" versus "10.00".
     */
    @FormUrlEncoded
    @POST("api/postingManage/setPostPrice")
    Call<BaseBean> setPostPrice(@Field("customerId") String customerId,
                                @Field("price") String price);

    /**
     * Despite its name, this is a POST that submits a question, a photo URL and a phone value. The
     * reply is only the generic BaseBean status.
     */
    @FormUrlEncoded
    @POST("api/feedback/getfeedback")
    Call<BaseBean> getfeedback(@Field("customerId") String customerId,
                               @Field("question") String question,
                               @Field("photoUrl") String photoUrl,
                               @Field("phone") String phone);

    /**
     * The isOnle value is an int form field, so it is always present in the body, even when it is
     * zero.
     */
    @FormUrlEncoded
    @POST("api/customer/updateOnle")
    Call<BaseBean> updateOnle(@Field("customerId") String customerId,
                              @Field("isOnle") int isOnle);

    /**
     * All album URLs travel in one albumUrls string field. The caller decides how several URLs are
     * joined into that one value.
     */
    @FormUrlEncoded
    @POST("api/priphoto/createPriAlbum")
    Call<BaseBean> createPriAlbum(@Field("customerId") String customerId,
                                  @Field("albumUrls") String albumUrls);

    /**
     * Deletion needs both the owner customerId and the photoId.
     */
    @FormUrlEncoded
    @POST("api/priphoto/delete")
    Call<BaseBean> deletePrivatePhoto(@Field("customerId") String customerId, @Field("photoId") String photoId);

    /**
     * The unread list is filtered by a type value that is sent as a String.
     */
    @FormUrlEncoded
    @POST("api/msg/getMyUnReadList")
    Call<GetMyUnReadListBean> getMyUnReadList(@Field("customerId") String customerId,
                                              @Field("type") String type);

    /**
     * Only customerId is sent. The server chooses the target number itself, so the caller supplies
     * no mobile.
     */
    @FormUrlEncoded
    @POST("api/customer/sendSmsCodeToDefaultMobile")
    Call<BaseBean> sendSmsCodeToDefaultMobile(@Field("customerId") String customerId);

    /**
     * The cash-out amount gold and the password are sent as String form fields. The reply is
     * parsed into OutCashBean rather than BaseBean.
     */
    @FormUrlEncoded
    @POST("api/outCash/applyOutCash")
    Call<OutCashBean> applyOutCash(@Field("customerId") String customerId,
                                   @Field("gold") String gold,
                                   @Field("targetType") String targetType,
                                   @Field("password")String password,
                                   @Field("targetName") String targetName,
                                   @Field("alipayAcc") String alipayAcc);

    /**
     * Uses the applyOutCash path but sends code, password, questions and answer instead of the
     * amount and target details. The reply is parsed as the generic BaseBean.
     */
    @FormUrlEncoded
    @POST("api/outCash/applyOutCash")
    Call<BaseBean> bindOutCashPassword( @Field("customerId") String customerId,
                                        @Field("code") String code,
                                        @Field("password")String password,
                                        @Field("questions")String  questions,
                                        @Field("answer") String answer);

    /**
     * The three getBill methods post identical fields to one path and differ only in the bean
     * Retrofit parses the reply into. A caller pairs the method with the billType whose reply
     * matches that bean's shape.
     */
    @FormUrlEncoded
    @POST("api/bill/getBill")
    Call<BillBean1> getBill1(@Field("customerId") String customerId,
                             @Field("billType") int billType,
                             @Field("pageIndex") int pageIndex,
                             @Field("pageItemCount") int pageItemCount);


    /**
     * Same request as getBill1 and getBill7; the reply is parsed into BillBean6.
     */
    @FormUrlEncoded
    @POST("api/bill/getBill")
    Call<BillBean6> getBill6(@Field("customerId") String customerId,
                             @Field("billType") int billType,
                             @Field("pageIndex") int pageIndex,
                             @Field("pageItemCount") int pageItemCount);
    /**
     * Same request as getBill1 and getBill6; the reply is parsed into BillBean7.
     */
    @FormUrlEncoded
    @POST("api/bill/getBill")
    Call<BillBean7> getBill7(@Field("customerId") String customerId,
                             @Field("billType") int billType,
                             @Field("pageIndex") int pageIndex,
                             @Field("pageItemCount") int pageItemCount);

    /**
     * Sends both customerId and myCustomerId together with the paging pair, the same two-id
     * pattern used by findCustomerInfo and isAllowVideo.
     */
    @FormUrlEncoded
    @POST("api/priphoto/getPriPhotoList")
    Call<GetPriPhotoList> getPriPhotoList(@Field("customerId") String customerId,
                                          @Field("myCustomerId") String myCustomerId,
                                          @Field("pageIndex") int pageIndex,
                                          @Field("pageItemCount") int pageItemCount);

    /**
     * relationType is a String field, and the reply is always parsed into BlackListBean, whatever
     * relationType the caller passes.
     */
    @FormUrlEncoded
    @POST("api/customerRelation/getRelationList")
    Call<BlackListBean> getRelationList(@Field("customerId") String customerId,
                                        @Field("relationType") String relationType,
                                        @Field("pageIndex") int pageIndex,
                                        @Field("pageItemCount") int pageItemCount);

    /**
     * Sends the two customer ids as URL query parameters, unlike findMyInfo and findPersonalInfo,
     * which post theirs as form fields.
     */
    @GET("api/customer/findCustomerInfo")
    Call<FindCustomerInfoBean> findCustomerInfo(@Query("customerId") String customerId,@Query("myCustomerId") String myCustomerId);


    /**
     * The three-argument form sends customerId, opCustomerId and bindType as strings and parses
     * the reply into BindRelation.
     */
    @FormUrlEncoded
    @POST("api/customerRelation/bindRelation")
    Call<BindRelation> bindRelation(@Field("customerId") String customerId,
                                    @Field("opCustomerId") String opCustomerId,
                                    @Field("bindType") String bindType);

    /**
     * This overload posts to the same bindRelation path as the three-argument version but sends no
     * customerId field. Java picks between the two by argument count. The two versions also parse
     * the reply into different types: BaseModel of RelationData here versus BindRelation.
     */
    @FormUrlEncoded
    @POST("api/customerRelation/bindRelation")
    Call<BaseModel<RelationData>> bindRelation(@Field("opCustomerId") String opCustomerId,
                                               @Field("bindType") String bindType);


    //动态-推荐
    @GET("api/action/areaList")
    Call<BaseModel<List<Dynamic>>> getDynamic_tuijian(@Query("myCustomerId")  String myCustomerId,
                                                      @Query("pageIndex")     int pageIndex,
                                                      @Query("pageItemCount") int pageItemCount,
                                                      @Query("actionArea")    String actionArea);

    //动态-同城
    @GET("api/action/localList")
    Call<BaseModel<List<Dynamic>>> localList(@Query("myCustomerId") String myCustomerId,
                                             @Query("pageIndex")    int pageIndex,
                                             @Query("pageItemCount")int pageItemCount,
                                             @Query ("provinceName")String provinceName,
                                             @Query ("cityName")    String cityName);



    /**
     * The caller's own action list is a POST with form fields, while the area and local lists
     * above are GET requests with query parameters. Both return the same BaseModel list of
     * Dynamic.
     */
    @FormUrlEncoded
    @POST("api/action/findMyAction")
    Call<BaseModel<List<Dynamic>>> findMyAction(@Field("customerId")  String customerId,
                                                @Field("pageIndex")   int pageIndex,
                                                @Field("pageItemCount")int pageItemCount);

    /**
     * Comments are fetched per actionId with the paging pair, and the reply is parsed into
     * DynamicCommentBean.
     */
    @GET("api/action/getComment")
    Call<DynamicCommentBean> getDynamic_Comment(@Query("myCustomerId")  String myCustomerId,
                                                @Query("pageIndex")     int pageIndex,
                                                @Query("pageItemCount") int pageItemCount,
                                                @Query("actionId")      String actionId);

    /**
     * A top-level comment needs customerId, actionId and content. Replies use post_comment_reply
     * below.
     */
    @FormUrlEncoded
    @POST("api/action/comment")
    Call<BaseBean> post_comment(@Field("customerId")  String customerId,
                                @Field("actionId")    String actionId,
                                @Field("content")     String content);

    /**
     * A reply is addressed only by commentId and content, with no customerId or actionId sent.
     */
    @FormUrlEncoded
    @POST("api/action/reply")
    Call<BaseBean> post_comment_reply(@Field("commentId")  String commentId,
                                      @Field("content")    String content);

    /**
     * The like request carries customerId and actionId and returns just the BaseBean status. The
     * result is read from that bean rather than from a like count.
     */
    @FormUrlEncoded
    @POST("api/action/makeLike")
    Call<BaseBean> post_dynamic_like(@Field("customerId") String customerId,
                                     @Field("actionId")  String actionId);

    /**
     * Title and photo go as strings. Any multiple photos must already be joined into the single
     * actionPhoto value.
     */
    @FormUrlEncoded
    @POST("api/action/createAction")
    Call<BaseBean> post_dynamic_news(@Field("customerId")  String customerId,
                                     @Field("actionTitle")  String actionTitle,
                                     @Field("actionPhoto")  String actionPhoto);

    /**
     * Deletion sends only actionId, with no customer id.
     */
    @FormUrlEncoded
    @POST("api/action/deleteByActionId")
    Call<BaseBean> deleteByActionId(@Field("actionId")  String actionId);



    /**
     * This request sends no query or field at all. The reply wraps UnReadMsg in BaseModel.
     */
    @GET("api/msg/getUnMsgCountAndFirstContent")
    Call<BaseModel<UnReadMsg>> getUnMsgCountAndFirstContent();


    /**
     * Posts customerId and parses the reply into GetLastVersionBean.
     */
    @FormUrlEncoded
    @POST("api/version/getLastVersion")
    Call<GetLastVersionBean> getLastVersion(@Field("customerId")  String customerId);

    /**
     * Posts customerId and parses the balance reply into GetMyBalBean.
     */
    @FormUrlEncoded
    @POST("api/account/getMyBal")
    Call<GetMyBalBean> getMyBal(@Field("customerId")  String customerId);

    //判断是否允许视频通话
    @FormUrlEncoded
    @POST("api/customer/isAllowVideo")
    Call<IsAllowVideoBean> isAllowVideo(@Field("customerId")  String customerId,@Field("myCustomerId") String myCustomerId);

    //添加视频记录
    @FormUrlEncoded
    @POST("api/im/addVideoRecord")
    Call<BaseBean> addVideoRecord(@Field("customerId")  String customerId,
                                  @Field("opCustomerId") String opCustomerId,
                                  @Field("channelId")    String channelId);

    //视频结束接口
    @FormUrlEncoded
    @POST("api/im/videoEndCall")
    Call<VideoEndCallBean> videoEndCall(@Field("customerId")  String customerId,@Field("channelId")    String channelId);

    //删除视频记录
    @FormUrlEncoded
    @POST("api/im/deleteVideoRecord")
    Call<BaseBean> deleteVideoRecord(@Field("customerId")  String customerId,
                                     @Field("channelId")    String channelId);
    //聊天扣费接口
    @FormUrlEncoded
    @POST("api/im/chatExpense")
    Call<ChatExpenseBean> chatExpense(@Field("customerId")  String customerId,
                                 @Field("opCustomerId") String opCustomerId,
                                 @Field("chatType")    String chatType);

    /**
     * Sends the same three fields as addVideoRecord (customerId, opCustomerId, channelId), so the
     * channelId used when the record was added can be reused here.
     */
    @FormUrlEncoded
    @POST("api/im/videoBalanceReminder")
    Call<BaseBean> videoBalanceReminder(@Field("customerId")  String customerId,
                                 @Field("opCustomerId") String opCustomerId,
                                 @Field("channelId")    String channelId);
    /**
     * Paged call history, posted as form fields and parsed into GetMyVideoRecordBean.
     */
    @FormUrlEncoded
    @POST("api/im/getMyVideoRecord")
    Call<GetMyVideoRecordBean> getMyVideoRecord(@Field("customerId")  String customerId,
                                                @Field("pageIndex")    int pageIndex,
                                                @Field("pageItemCount")int pageItemCount);

    //获取礼物列表--全部
    @GET("api/gift/getGiftAll")
    Call<BaseModel<List<Gift>>> getGiftAll();

    //获取礼物列表--我的
    @GET("api/gift/getMyGiftList")
    Call<GetMyGiftList> getMyGiftList(@Query("customerId")   String customerId,
                                      @Query("pageIndex")    int pageIndex,
                                      @Query("pageItemCount")int pageItemCount);

    //获取我的所有礼物
    @GET("api/gift/getMyGiftAll")
    Call<GetMyGiftAllBean> getMyGiftAll(@Query("customerId")   String customerId);


    //分享
    @GET("api/share/getShare")
    Call<BaseModel<String>> getShare(@Query("token")   String token);

    /**
     * effectiveTime is an int query parameter, so it is always present in the URL, even when it is
     * zero.
     */
    @GET("api/tempKey/getTempKey")
    Call<GetTempKeyBean> getTempKey(@Query("effectiveTime") int effectiveTime);

    /**
     * Posts customerId and parses the counts into GetUnTypeMsgCountBean.
     */
    @FormUrlEncoded
    @POST("api/msg/getUnTypeMsgCount")
    Call<GetUnTypeMsgCountBean> getUnTypeMsgCount(@Field("customerId") String customerId);

    //赠送礼物
    @FormUrlEncoded
    @POST("api/gift/sendGift")
    Call<PostGiftBean> sendGift(@Field("opCustomerId") String opCustomerId,
                        @Field("giftId")  String giftId,
                        @Field("sourceType")    int sourceType,
                        @Field("sourceId")String sourceId);

    //绑定手机号
    @FormUrlEncoded
    @POST("wechat/account/bindMobile")
    Call<BaseModel> bindMobile(@Field("code") String code);

    //发送验证码
    @FormUrlEncoded
    @POST("wechat/account/sendCodeOfBindMobile")
    Call<BaseModel> sendCodeOfBindMobile(@Field("mobile")  String mobile);

    //检查登录是否绑定手机号
    @GET("wechat/account/isUnboundMobile")
    Call<BaseModel> isUnboundMobile();

    //找回-发送验证码
    @GET("account/retrieve/sendCode")
    Call<BaseModel> retrieveSendCode(@Query("mobile")String mobile);

    //找回-修改微信号
    @FormUrlEncoded
    @POST("account/retrieve/changeNewWechatId")
    Call<BaseModel> changeNewWechatId(@Field("mobile")String mobile,
                                      @Field("code")String code,
                                      @Field("weixin")String weixin);

    //邀请用户列表
    @GET("api/customerRelation/getInvitedCustomerList")
    Call<InvitedCustomerList> getInvitedCustomerList(@Query("customerId")    String customerId,
                                                     @Query("relationType") int relationType,
                                                     @Query("pageIndex")    int pageIndex,
                                                     @Query("pageItemCount")int pageItemCount);

    //分享奖励
    @GET("api/customerRelation/getShareReward")
    Call<GetShareReward> getShareReward(@Query("customerId")    String customerId);

    /**
     * Adverts are selected by a single module string.
     */
    @FormUrlEncoded
    @POST("api/advert/getAdvertList")
    Call<ADListBean> getAdvertList(@Field("module") String module);
    //评价
    @FormUrlEncoded
    @POST("api/judge/judge")
    Call<BaseBean> judge(@Field("customerId") String customerId,
                                  @Field("opCustomerId")String opCustomerId,
                                  @Field("judgeLevel") float judgeLevel,
                                  @Field("labels")String labels);
    //举报
    @FormUrlEncoded
    @POST("api/report/toReport")
    Call<BaseBean> toReport(@Field("customerId") String customerId,
                            @Field("opCustomerId")String opCustomerId,
                            @Field("content") String content);
    //投诉
    @FormUrlEncoded
    @POST("api/report/toComplaint")
    Call<BaseBean> complaint(@Field("customerId") String customerId,
                            @Field("opCustomerId")String opCustomerId,
                            @Field("content") String content);
    //点赞小视频评论
    @GET("api/shortVideo/comment/like")
    Call<DoLlike> likeShortVideoComment(@Query ("commentId") String commentId);

    //小视频评论分页列表
    @GET("api/shortVideo/fetchCommentList")
    Call<FetchShortVideoCommentList> fetchShortVideoCommentList(@Query("videoId") String videoId,
                                                                @Query("pageIndex") int pageIndex,
                                                                @Query("pageItemCount")int pageItemCount);

  //点赞小视频
    @FormUrlEncoded
    @POST("api/shortVideo/like")
    Call<DoLlike> likeShortVideo(@Field("videoId")String videoId);

    //小视频评论
    @GET("api/shortVideo/comment")
    Call<BaseBean> commentShortVideo(@Query("videoId")String videoId,
                                     @Query("content")String content);

    //删除小视频
    @FormUrlEncoded
    @POST("api/shortVideo/delete")
    Call<BaseBean> deleteShortVideo(@Field("videoId")String videoId);

    //点赞隐私相册
    @FormUrlEncoded
    @POST("api/priphoto/like")
    Call<DoLlike> likePrivatePhoto(@Field("photoId")String photoId);

    //支付隐私相册
    @FormUrlEncoded
    @POST("api/priphoto/payThePhoto")
    Call<BaseBean> payThePhoto(@Field("customerId")String customerId,
                               @Field("opCustomerId")String opCustomerId,
                               @Field("photoId")String photoId);
    //认证申请
    @FormUrlEncoded
    @POST("api/certification/launchCertification")
    Call<BaseBean> launchCertification(@Field("customerId")String customerId,
                           @Field("caPhoto")String caPhoto);

    //小视频详情
    @GET("api/shortVideo/detailed")
    Call<ShortVideoDetailed> shortVideoDetailed(@Query("videoId") String videoId);
    //小视频列表
    @GET("api/shortVideo/fetchList")
    Call<FetchShortVideoList> fetchShortVideoList(@Query("customerId")    String customerId,
                                                     @Query("pageIndex") int pageIndex,
                                                     @Query("pageItemCount")int pageItemCount);
    //视频购买
    @FormUrlEncoded
    @POST("api/shortVideo/buy")
    Call<BaseBean> buyShortVideo(@Field("videoId") String videoId);

    /**
     * Posts the caller and target ids and returns only the BaseBean status.
     */
    @FormUrlEncoded
    @POST("api/customer/addGoddessCnt")
    Call<BaseBean> addGoddessCnt(@Field("customerId")  String customerId,
                                 @Field("opCustomerId") String opCustomerId);

    //发布小视频
    @FormUrlEncoded
    @POST("api/shortVideo/release")
    Call<BaseBean> releaseShortVideo(@Field("title")  String title,
                                     @Field("videoUrl") String videoUrl,
                                     @Field("thumbnail") String thumbnail);
    //获取价格
    @GET("api/standard/fetchPrice")
    Call<FetchPrice> fetchPrice(@Query("type") int type);

    //直播间列表
    @FormUrlEncoded
    @POST("api/live/room/fetchList")
    Call<BaseModel<List<LiveRoom>>> fetchRoomList(@Field("isFree") Integer isFree, @Field("city") String city, @Field("ageRange")  String ageRange,
                                                  @Field("pageIndex") int pageIndex,
                                                  @Field("pageItemCount") int pageItemCount);
    //充值价格列表
    @GET("api/rechargePricing/getPricingList")
    Call<BaseModel<GetPricingList>> getPricingList();
    //SDK支付宝充值申请
    @GET("api/pay/sdk/alipay/applyForRecharge")
    Call<BaseModel<PaymentMethod>> alipayApplyForRecharge(@Query("pricingId") int pricingId);
    //SDK微信充值申请
    @GET("api/pay/sdk/wechat/applyForRecharge")
    Call<BaseModel<PaymentMethod>> wechatApplyForRecharge(@Query("pricingId") int pricingId);

    //直播间关闭接口
    @FormUrlEncoded
    @POST("api/live/room/close")
    Call<BaseModel<LiveRoomClose>> roomClose(@Field("roomId")String roomId);

    //直播间创建接口
    @FormUrlEncoded
    @POST("api/live/room/create")
    Call<BaseModel<LiveRoomCreate>> roomCreate(@Field("title")String title,@Field("coverImage")String coverImage,
                                               @Field("isFree")int isFree,@Field("longitude")double longitude,
                                               @Field("latitude") double latitude);
    //直播间详细接口
    @FormUrlEncoded
    @POST("api/live/room/detailed")
    Call<BaseModel<LiveRoomDetail>> roomDetailed(@Field("roomId")String roomId);

    //直播间进入接口
    @FormUrlEncoded
    @POST("api/live/room/enter")
    Call<BaseModel<LiveRoomEnter>> roomEnter(@Field("roomId")String roomId);

    //直播间扣费/领取接口
    @FormUrlEncoded
    @POST("api/live/room/expense")
    Call<BaseModel<RoomExpense>> roomExpense(@Field("roomId")String roomId);

    //直播间离开接口
    @FormUrlEncoded
    @POST("api/live/room/leave")
    Call<BaseBean> roomLeave(@Field("roomId")String roomId);

    //直播间直播结束接口
    @FormUrlEncoded
    @POST("api/live/room/liveEnd")
    Call<BaseModel<LiveEnd>> liveEnd(@Field("roomId")String roomId);

    /**
     * The only argument is the usedId form field, so the room lookup depends entirely on that one
     * value.
     */
    @FormUrlEncoded
    @POST("api/live/room/fetchAccidentInterruptRoom")
    Call<BaseModel<FetchAccidentInterruptLiveRoom>> fetchAccidentInterruptRoom(@Field("usedId")String usedId);
}
