/*
 * Declares, as a Retrofit service interface, the HTTP calls this client makes to server paths
 * under /capp/v1. These cover sign-in and accounts, products and banners, carts and orders,
 * refunds and exchanges, bargaining, group buying, flash sales, coupons, footprints and
 * collections, promoter wallets and studios, chat, and push registration. Each method describes
 * one request through annotations, placing its arguments in the path, the query string, a
 * form-encoded body or a converted object body, and every method returns an RxJava Flowable of the
 * decoded response. No state is held; the only shared input is App.UID, used as a default for
 * several user id arguments. Several server paths are declared by more than one method, differing
 * only in body or response type.
 */
package cn.garberio.zlyj.model.api

import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.form.AddBankForm
import cn.garberio.zlyj.model.form.ApplyForManagerStatusForm
import cn.garberio.zlyj.model.form.ApplyForManagerWithdrawForm
import cn.garberio.zlyj.model.form.ChatHistoryResponseVo
import cn.garberio.zlyj.model.form.CreateChatForm
import cn.garberio.zlyj.model.form.DeleteBankForm
import cn.garberio.zlyj.model.form.ExchangeForm
import cn.garberio.zlyj.model.form.ExchangesReviewForm
import cn.garberio.zlyj.model.form.ExitManagerForm
import cn.garberio.zlyj.model.form.LMsgBodyForm
import cn.garberio.zlyj.model.form.LMsgOrderBodyForm
import cn.garberio.zlyj.model.form.LMsgProductBodyForm
import cn.garberio.zlyj.model.form.LMsgResponseVo
import cn.garberio.zlyj.model.form.ManagerStudioBankForm
import cn.garberio.zlyj.model.form.ManagerStudioBankListForm
import cn.garberio.zlyj.model.form.ManagerStudioWalletLogListForm
import cn.garberio.zlyj.model.form.ManagerStudioWithdrawForm
import cn.garberio.zlyj.model.form.ManagerStudioWithdrawListForm
import cn.garberio.zlyj.model.form.ManagerUidForm
import cn.garberio.zlyj.model.form.PermissionVo
import cn.garberio.zlyj.model.form.QueryManagerWithdrawForm
import cn.garberio.zlyj.model.form.QueryRecommendHistoryForm
import cn.garberio.zlyj.model.form.RecommendMerchantForm
import cn.garberio.zlyj.model.form.RecommendProductForm
import cn.garberio.zlyj.model.form.RedPackageForm
import cn.garberio.zlyj.model.form.RedPackageJoinForm
import cn.garberio.zlyj.model.form.RefundsReviewForm
import cn.garberio.zlyj.pojo.AboutUsVo
import cn.garberio.zlyj.pojo.AddAddressVo
import cn.garberio.zlyj.pojo.AddCartBody
import cn.garberio.zlyj.pojo.AddCartVo
import cn.garberio.zlyj.pojo.AddExchangeLogisticBody
import cn.garberio.zlyj.pojo.AddOrderBuyBody
import cn.garberio.zlyj.pojo.AddOrderCartBody
import cn.garberio.zlyj.pojo.AddPointOrderBody
import cn.garberio.zlyj.pojo.AddRefundLogisticBody
import cn.garberio.zlyj.pojo.AddressBody
import cn.garberio.zlyj.pojo.AddressVo
import cn.garberio.zlyj.pojo.AliOssVo
import cn.garberio.zlyj.pojo.BankCardMsgVo
import cn.garberio.zlyj.pojo.BargainBuyBody
import cn.garberio.zlyj.pojo.BargainDetailBody
import cn.garberio.zlyj.pojo.BargainGoodsDetailDataVo
import cn.garberio.zlyj.pojo.BargainHelpBody
import cn.garberio.zlyj.pojo.BargainHelpRequest
import cn.garberio.zlyj.pojo.BargainPrepareOrderBody
import cn.garberio.zlyj.pojo.BargainProductDetailRpcRequest
import cn.garberio.zlyj.pojo.BargainProductDetailVo
import cn.garberio.zlyj.pojo.BargainProductVo
import cn.garberio.zlyj.pojo.BargainStartRequest
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.BargainUserJoinVo
import cn.garberio.zlyj.pojo.BargainVo
import cn.garberio.zlyj.pojo.BargainedResultVo
import cn.garberio.zlyj.pojo.BasePageRequest
import cn.garberio.zlyj.pojo.BrandVo
import cn.garberio.zlyj.pojo.BulletinVo
import cn.garberio.zlyj.pojo.CartVo
import cn.garberio.zlyj.pojo.CateVo
import cn.garberio.zlyj.pojo.CategoriesVo
import cn.garberio.zlyj.pojo.ChangePwdBody
import cn.garberio.zlyj.pojo.ChatListVo
import cn.garberio.zlyj.pojo.ChatVo
import cn.garberio.zlyj.pojo.CollectFootBody
import cn.garberio.zlyj.pojo.CollectionBody
import cn.garberio.zlyj.pojo.CollectionVo
import cn.garberio.zlyj.pojo.ColumnInfoVo
import cn.garberio.zlyj.pojo.ComboOrderBody
import cn.garberio.zlyj.pojo.ComboPrepareOrderBody
import cn.garberio.zlyj.pojo.CommentData
import cn.garberio.zlyj.pojo.ConcernPostVo
import cn.garberio.zlyj.pojo.ConcernShopBody
import cn.garberio.zlyj.pojo.ConcernShopVo
import cn.garberio.zlyj.pojo.CooperativeConfigVo
import cn.garberio.zlyj.pojo.DeleteCartBody
import cn.garberio.zlyj.pojo.DeleteCollectionBody
import cn.garberio.zlyj.pojo.DeleteFootBody
import cn.garberio.zlyj.pojo.DeleteVo
import cn.garberio.zlyj.pojo.EditCartBody
import cn.garberio.zlyj.pojo.EditInfoBody
import cn.garberio.zlyj.pojo.ExchangeDetailVo
import cn.garberio.zlyj.pojo.ExchangeOrderVo
import cn.garberio.zlyj.pojo.FaqsDescVo
import cn.garberio.zlyj.pojo.FaqsVo
import cn.garberio.zlyj.pojo.FeedBackBody
import cn.garberio.zlyj.pojo.FestivalCouponVo
import cn.garberio.zlyj.pojo.FootPrintVo
import cn.garberio.zlyj.pojo.ForgetBody
import cn.garberio.zlyj.pojo.ForgetVo
import cn.garberio.zlyj.pojo.GroupDetailBody
import cn.garberio.zlyj.pojo.GroupListVo
import cn.garberio.zlyj.pojo.GroupProductDetailVo
import cn.garberio.zlyj.pojo.GroupSuccessRequest
import cn.garberio.zlyj.pojo.GroupSuccessVo
import cn.garberio.zlyj.pojo.GuideVo
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.HomeEntranceVo
import cn.garberio.zlyj.pojo.HomeMiddleBannerVo
import cn.garberio.zlyj.pojo.InsertCollectionBody
import cn.garberio.zlyj.pojo.InsertFootBody
import cn.garberio.zlyj.pojo.IntegralHistoryVo
import cn.garberio.zlyj.pojo.InviteVo
import cn.garberio.zlyj.pojo.JoinBargainVo
import cn.garberio.zlyj.pojo.JoinGroupBody
import cn.garberio.zlyj.pojo.JoinGroupGoodsDetailVo
import cn.garberio.zlyj.pojo.JoinGroupListVo
import cn.garberio.zlyj.pojo.LoginForm
import cn.garberio.zlyj.pojo.LoginPhoneBody
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.LogisticsVo
import cn.garberio.zlyj.pojo.ManagerBilPostVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.ManagerStudioCountVo
import cn.garberio.zlyj.pojo.ManagerStudioWallet
import cn.garberio.zlyj.pojo.MsgVo
import cn.garberio.zlyj.pojo.MyCouponVo
import cn.garberio.zlyj.pojo.MyReviewVo
import cn.garberio.zlyj.pojo.NoticeListVo
import cn.garberio.zlyj.pojo.OrderDetailVo
import cn.garberio.zlyj.pojo.OrderListVo
import cn.garberio.zlyj.pojo.OrderNumVo
import cn.garberio.zlyj.pojo.PackageVo
import cn.garberio.zlyj.pojo.ParsingCodePostVo
import cn.garberio.zlyj.pojo.PayVo
import cn.garberio.zlyj.pojo.PlatCouponVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.PreRefundsPostVo
import cn.garberio.zlyj.pojo.PrepareCartOrderBody
import cn.garberio.zlyj.pojo.PrepareOrderBody
import cn.garberio.zlyj.pojo.PrepareOrderVo
import cn.garberio.zlyj.pojo.ProductDetailVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.pojo.PushBody
import cn.garberio.zlyj.pojo.PushDeleteBody
import cn.garberio.zlyj.pojo.QueryBargainBody
import cn.garberio.zlyj.pojo.QueryFootBody
import cn.garberio.zlyj.pojo.QueryGroupBody
import cn.garberio.zlyj.pojo.QueryManagerWithdrawsPostVo
import cn.garberio.zlyj.pojo.QuerySnapBody
import cn.garberio.zlyj.pojo.RecommendHistorysVo
import cn.garberio.zlyj.pojo.RecommendMerchantPostVo
import cn.garberio.zlyj.pojo.RecommendProductPostVo
import cn.garberio.zlyj.pojo.RedPackageResultVo
import cn.garberio.zlyj.pojo.RedPackagetVo
import cn.garberio.zlyj.pojo.RefundBody
import cn.garberio.zlyj.pojo.RefundReasonResponseVo
import cn.garberio.zlyj.pojo.RefundsHistoryVo
import cn.garberio.zlyj.pojo.RegisterBody
import cn.garberio.zlyj.pojo.RegisterVo
import cn.garberio.zlyj.pojo.ReturnDetailVo
import cn.garberio.zlyj.pojo.ReviewOrderVo
import cn.garberio.zlyj.pojo.SendCodeBody
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopCouponVo
import cn.garberio.zlyj.pojo.ShopHomeBannerVo
import cn.garberio.zlyj.pojo.ShopMiddleBannersVo
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.pojo.SixSixZeroVo
import cn.garberio.zlyj.pojo.SnapBuyBody
import cn.garberio.zlyj.pojo.SnapDetailBody
import cn.garberio.zlyj.pojo.SnapListVo
import cn.garberio.zlyj.pojo.SnapOrderVo
import cn.garberio.zlyj.pojo.SocialRegisterBody
import cn.garberio.zlyj.pojo.SplashVo
import cn.garberio.zlyj.pojo.UpdateRefundBody
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.pojo.UserStatusVo
import cn.garberio.zlyj.pojo.VersionVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.pojo.VirtualSortVo
import cn.garberio.zlyj.pojo.WalletPostVo
import cn.garberio.zlyj.pojo.WithdrawDetailVo
import cn.garberio.zlyj.pojo.WxLoginVo
import cn.garberio.zlyj.pojo.startBargainBody

import io.reactivex.Flowable

import java.math.BigDecimal

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime. Nothing goes on the wire until the returned
 * Flowable is subscribed, and each subscription sends its own request. Kotlin default arguments
 * are evaluated on every call, so defaults such as App.UID pick up the value current at that
 * moment rather than when the service was created. With Retrofit's RxJava adapter, a non-2xx reply
 * reaches the subscriber as an error instead of a value.
 */
interface HttpApi {


    /**
     * 登录
     * */
    @POST("/capp/v1/users/login-bypassword")
    fun loginByPwd(@Body loginForm: LoginForm): Flowable<LoginVo>

    /**
     * Returns the same LoginVo as password login; the phone data travels in a converted
     * LoginPhoneBody, the same body type changePhone sends to a different path.
     */
    @POST("/capp/v1/users/login-bycode")
    fun loginByCode(@Body loginPhoneBody: LoginPhoneBody): Flowable<LoginVo>

    /**
     * uid fills the {uid} path segment and defaults to App.UID as read at call time. Retrofit
     * rejects a null path value with an IllegalArgumentException, so if App.UID is null this call
     * fails before any request is sent.
     */
    @POST("/capp/v1/users/{uid}/loginout")
    fun logout(@Path("uid") uid: Int? = App.UID): Flowable<MsgVo>

    /**
     * Unlike the login calls, registration decodes its reply into RegisterVo, so callers get a
     * different response shape here.
     */
    @POST("/capp/v1/users/register")
    fun register(@Body registerBody: RegisterBody): Flowable<RegisterVo>

    /**
     * Needs no uid in the path; the whole request is the converted ForgetBody, and the reply is
     * decoded as ForgetVo.
     */
    @POST("/capp/v1/users/forget-password")
    fun forgetPwd(@Body forgetBody: ForgetBody): Flowable<ForgetVo>

    /**
     * The reply is decoded as LoginVo, the same type the login calls return, not the PostVo or
     * MsgVo used by most update calls.
     */
    @POST("/capp/v1/users/change-password")
    fun changePwd(@Body changePwdBody: ChangePwdBody): Flowable<LoginVo>

    /**
     * The reply is a MsgVo, the same type logout decodes.
     */
    @POST("/capp/v1/sms/send/code")
    fun sendCode(@Body sendCodeBody: SendCodeBody): Flowable<MsgVo>


    /**
     * 第三方登录
     * */
    @POST("/capp/v1/users/login-bysocial")
    fun socialLogin(@Query("code")code: String?=null,
                    @Query("socialType") socialType: Int?=0): Flowable<WxLoginVo>

    /**
     * Decodes into LoginVo, like the password and code logins, whereas socialLogin above decodes
     * into WxLoginVo.
     */
    @POST("/capp/v1/users/register-bysocial")
    fun socialRegister(@Body socialRegisterBody: SocialRegisterBody): Flowable<LoginVo>



    /**
     * 用户中心
     * */
    @GET("/capp/v1/users/{uid}")
    fun getUserInfo(@Path("uid") uid: Int? = App.UID): Flowable<LoginVo>

    /**
     * uid comes before the required body and defaults to App.UID. To use that default, a caller
     * must pass the body by name, as in updateUserInfo(editInfoBody = form); passing the body
     * positionally would bind it to uid and not compile. A null uid is rejected because it fills a
     * path segment.
     */
    @POST("/capp/v1/users/{uid}")
    fun updateUserInfo(@Path("uid")  uid:Int?=App.UID,@Body editInfoBody: EditInfoBody): Flowable<MsgVo>

    /**
     * Reuses LoginPhoneBody, the body of code login, but posts it to a different path and decodes
     * a PostVo.
     */
    @POST("/capp/v1/users/change-phone")
    fun changePhone(@Body loginPhoneBody: LoginPhoneBody): Flowable<PostVo>


    /**
     * Both query values default to null, and Retrofit leaves null query values out. Calling with
     * only orderId "A1" requests /capp/v1/logistics/query?orderId=A1, and calling with neither
     * requests the bare path.
     */
    @GET("/capp/v1/logistics/query")
    fun fetchLogistics(
        @Query("logisticCode")logisticCode: String? = null,
        @Query("orderId")orderId: String? = null
    ): Flowable<LogisticsVo>


    @POST("/capp/v1/users/useExchangeCode")
    @FormUrlEncoded
    fun exchangeCoupon(@Field("code")code: String): Flowable<PostVo>

    /**
     * *邀请码相关
     * */
    @GET("/capp/v1/users/invite-users")
    fun getInviteUsers(): Flowable<InviteVo>

    @FormUrlEncoded
    @POST("/capp/v1/users/checkPermission")
    fun permissionCheck(@Field("orderType") type: Int): Flowable<PermissionVo>

    /**
     * *积分相关
     * */
    @GET("/capp/v1/points/six-six-zero")
    fun getPointSix(): Flowable<SixSixZeroVo>

    // 积分收入
    @GET("/capp/v1/points/income")
    fun getPointIncome(): Flowable<IntegralHistoryVo>

    // 积分支出
    @GET("/capp/v1/points/expenditure")
    fun getPointExpenditrue(): Flowable<IntegralHistoryVo>

    // 积分邀请
    @GET("/capp/v1/points/invite")
    fun getPointInvite(): Flowable<IntegralHistoryVo>


    // 积分充值
    @GET("/capp/v1/points/recharge")
    fun getPointRecharge(): Flowable<IntegralHistoryVo>

    // 积分奖则
    @GET("/capp/v1/points/point-strategy")
    fun getPointStrategy(): Flowable<PostVo>

    // 积分充值奖则
    @GET("/capp/v1/points/recharge-strategy")
    fun getPointRechargeStrategy(): Flowable<PostVo>

    // 积分等级奖则
    @GET("/capp/v1/points/level-rules")
    fun getPointLevelRule(): Flowable<PostVo>


    /**
     * Adding to the cart decodes into AddCartVo, the same type editCartQuantity returns.
     */
    @POST("/capp/v1/carts")
    fun addCart(@Body addCartBody: AddCartBody): Flowable<AddCartVo>

    /**
     * addBuyOrder and addCartOrder post to the same path and both decode PayVo; on the wire the
     * two requests differ only in the fields each body type serializes.
     */
    @POST("/capp/v1/orders/add")
    fun addBuyOrder(@Body addOrderBuyBody: AddOrderBuyBody): Flowable<PayVo>

    /**
     * Same endpoint as addBuyOrder; only the cart body separates this request from the direct-buy
     * one.
     */
    @POST("/capp/v1/orders/add")
    fun addCartOrder(@Body addOrderCartBody: AddOrderCartBody): Flowable<PayVo>

    /**
     * Point recharge orders use their own path but share PayVo with the other order-creating
     * calls.
     */
    @POST("/capp/v1/orders/recharge")
    fun addPointOrder(@Body addPointOrderBody: AddPointOrderBody): Flowable<PayVo>


    // 钱包充值
    @GET("/capp/v1/wallet/recharge")
    fun getWalletRecharge(): Flowable<IntegralHistoryVo>

    // 钱包收入
    @GET("/capp/v1/wallet/income")
    fun getWalletIncome(): Flowable<IntegralHistoryVo>

    // 钱包支出
    @GET("/capp/v1/wallet/expenditure")
    fun getWalletExpenditrue(): Flowable<IntegralHistoryVo>

    /**
     * *闪屏页
     * @return SplashVo
     * */
    @GET("/capp/v1/flash-banners")
    fun getSplash(): Flowable<SplashVo>

    /**
     * *获取最新版本
     * @return VersionVo
     * */
    @GET("/capp/v1/configs/latest-app-version")
    fun getVersion(@Query("appType") appType: Int): Flowable<VersionVo>

    /**
     * *获取订单数量
     * @return OrderNumVo
     * */
    @GET("/capp/v1/orders/number")
    fun getOrderNum(): Flowable<OrderNumVo>

    /**
     * *获取 引导页图片
     * @return GuideVo
     * */
    @GET("/capp/v1/guide-banners")
    fun getGuide(): Flowable<GuideVo>

    /**
     * id is a non-null Int, so it is always sent. The reply shares HomeBannerVo with the home,
     * origin and geography banner calls.
     */
    @GET("/capp/v1/getBanner")
    fun getBanner(
        @Query("id") id: Int
    ): Flowable<HomeBannerVo>


    /**
     * 首页
     * @return HomeBannerVo
     * */
    @GET("/capp/v1/banners")
    fun getHomeBanner(): Flowable<HomeBannerVo>

    /**
     * Entrances decode into their own HomeEntranceVo, unlike the banner calls around them.
     */
    @GET("/capp/v1/entrances")
    fun getHomeEntrances(): Flowable<HomeEntranceVo>

    /**
     * 获取 origin 顶部域
     * */
    @GET("/capp/v1/originTop")
    fun getOriginTopBanner(): Flowable<HomeBannerVo>

    /**
     * 获取 origin 底部域
     * */
    @GET("/capp/v1/originBottom")
    fun getOriginBottomBanner(): Flowable<HomeBannerVo>

    /**
     * The three middle-banner calls differ only in path and all decode HomeMiddleBannerVo, so one
     * handler can process the reply of any of them.
     */
    @GET("/capp/v1/middleBanners")
    fun getHomeMiddleBanner(): Flowable<HomeMiddleBannerVo>

    /**
     * Second middle-banner slot; it has no parameters, so every call requests exactly the same
     * URL.
     */
    @GET("/capp/v1/middleBanners2")
    fun getHomeMiddleBanner2(): Flowable<HomeMiddleBannerVo>

    /**
     * Third middle-banner slot, with the same response type as the first two.
     */
    @GET("/capp/v1/middleBanners3")
    fun getHomeMiddleBanner3(): Flowable<HomeMiddleBannerVo>


    /**
     * aliasId is required, while userId defaults to App.UID. Because userId is a nullable query
     * value, a null App.UID just drops the parameter instead of failing, unlike the calls that put
     * uid in the path.
     */
    @POST("/capp/v1/products/accessRecord")
    fun accessRecord(
        @Query("aliasId") aliasId: String, @Query("userId") userId: Int? = App.UID
    ): Flowable<PostVo>

    /**
     * queryFlagship, queryHot and QueryTopGoods take no arguments and decode ColumnInfoVo. Their
     * list calls take a virtualId plus paging and decode VirtualProductVo.
     */
    @GET("/capp/v1/products/flagship/queryFlagship")
    fun queryFlagship(): Flowable<ColumnInfoVo>

    /**
     * name defaults to the fixed text shown, but offset and limit have no defaults, so callers
     * must pass them even when the value is null. Null paging values are left out of the query
     * string.
     */
    @GET("/capp/v1/products/virtual/queryProductByName")
    fun queryProductByName(
        @Query("name") name: String = "社员专区",
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Flowable<VirtualProductVo>

    /**
     * Same shape as queryFlagship, sent to the hot path.
     */
    @GET("/capp/v1/products/hot/queryHot")
    fun queryHot(): Flowable<ColumnInfoVo>

    /**
     * virtualId is always sent; offset and limit are omitted when null, so passing (5, null, null)
     * requests only virtualId=5.
     */
    @GET("/capp/v1/products/flagship/queryProduct")
    fun getFlagshipList(
        @Query("virtualId") virtualId: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Flowable<VirtualProductVo>

    /**
     * Mirrors getFlagshipList under the hot path, with the same parameters and reply type.
     */
    @GET("/capp/v1/products/hot/queryProduct")
    fun getHotList(
        @Query("virtualId") virtualId: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Flowable<VirtualProductVo>

    /**
     * Top-goods counterpart of queryFlagship and queryHot, decoding the same ColumnInfoVo.
     */
    @GET("/capp/v1/products/topgoods/queryTopGoods")
    fun QueryTopGoods(): Flowable<ColumnInfoVo>

    /**
     * List call for the top-goods column, taking the same parameters and returning the same
     * response type as getFlagshipList and getHotList.
     */
    @GET("/capp/v1/products/topgoods/queryProduct")
    fun getTipGoodsList(
        @Query("virtualId") virtualId: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?): Flowable<VirtualProductVo>


    /**
     * The three product feeds (marketingSame, news, recommend) take only offset and limit and all
     * decode ProductsRecommendVo, the type queryProducts also returns.
     */
    @GET("/capp/v1/products/query/marketingSame")
    fun getSameProducts(
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?): Flowable<ProductsRecommendVo>

    /**
     * With offset 20 and limit 10, the request is /capp/v1/products/news?offset=20&limit=10; a
     * null value drops out of the URL.
     */
    @GET("/capp/v1/products/news")
    fun getNewProducts(
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?): Flowable<ProductsRecommendVo>

    /**
     * Same paging rules as getSameProducts and getNewProducts: both values are nullable and have
     * no defaults.
     */
    @GET("/capp/v1/products/recommend")
    fun getProdcutsRecommendList(@Query("offset") offset: Int?, @Query("limit") limit: Int?): Flowable<ProductsRecommendVo>

    /**
     * merchantId fills the path and subscribe is sent as a form field. For example, merchantId 7
     * with subscribe 1 posts subscribe=1 to /capp/v1/merchants/7/subscribe.
     */
    @POST("/capp/v1/merchants/{merchantId}/subscribe")
    @FormUrlEncoded
    fun subscribeShop(
        @Path("merchantId") merchantId: Int,
        @Field("subscribe") subscribe: Int
    ): Flowable<PostVo>

    /**
     * The geography top banner decodes the shared HomeBannerVo, like getHomeBanner and the origin
     * banners.
     */
    @GET("/capp/v1/geographyTop")
    fun getGeographyTopBanner(): Flowable<HomeBannerVo>

    // 消息列表
    @GET("/capp/v1/message/list")
    fun getNoticeList(
        @Query("type") type: Int, @Query("offset") offset: Int?,
        @Query("limit") limit: Int? = 20
    ): Flowable<NoticeListVo>


    /***
     * 订单管理
     * */
    @GET("/capp/v1/orders/query")
    fun getOrderList(
        @Query("queryType") queryType: Int, @Query("query") query: String? = null,
        @Query("offset") offset: Int, @Query("limit") limit: Int = 20
    ): Flowable<OrderListVo>

    /**
     * Hits the same endpoint as getOrderList but sends no offset or limit. query is non-null here,
     * so it is always included.
     */
    @GET("/capp/v1/orders/query")
    fun getOrderHistory(@Query("queryType") queryType: Int, @Query("query") query: String): Flowable<OrderListVo>

    /**
     * *获取订单详情
     * */
    @GET("/capp/v1/orders/detail")
    fun getOrderDetail(
        @Query("orderId") orderId: String, @Query("payId") payId: String
    ): Flowable<OrderDetailVo>

    /**
     * All three values ride in the query string of a POST. None is nullable and none has a
     * default, so every call sends payId, type and orderType.
     */
    @POST("/capp/v1/pay")
    fun toPay(@Query("payId") payId: String, @Query("type") type: Int, @Query("orderType") orderType: Int): Flowable<PostVo>

    /***
     * 提醒发货
     * */
    @POST("/capp/v1/orders/remain-delivery")
    fun remainDelivery(@Query("orderId") orderId: String): Flowable<PostVo>

    /**
     * Cancellation is keyed by payId sent as a form field, while the neighbouring delete, confirm
     * and remind calls put orderId in the query string.
     */
    @POST("/capp/v1/orders/cancel")
    @FormUrlEncoded
    fun cancelOrder(@Field("payId") payId: String): Flowable<PostVo>

    // 删除
    @DELETE("/capp/v1/orders")
    fun deleteOrder(@Query("orderId") orderId: String):Flowable<DeleteVo>

    // 确认收货
    @POST("/capp/v1/orders/confirm-product")
    fun confirmProduct(@Query("orderId") orderId: String): Flowable<PostVo>

    // 去评价
    @POST("/capp/v1/orders/to-review")
    fun toReviewOrder(@Query("orderId") orderId: String): Flowable<ReviewOrderVo>

    /**
     * The whole list of CommentData is converted as one body; toReviewOrder is the separate call
     * that returns a ReviewOrderVo for an order.
     */
    @POST("/capp/v1/orders/review")
    fun reviewOrder(@Body commentBody: List<CommentData>): Flowable<PostVo>


    /***
     * 地址管理
     * */
    @GET("/capp/v1/users/addresses")
    fun getAddressList(): Flowable<AddressVo>

    /**
     * saveAddress posts to the collection path, while updateAddress posts the same AddressBody to
     * /{addressId}; both decode AddAddressVo.
     */
    @POST("/capp/v1/users/addresses")
    fun saveAddress(@Body addressBody: AddressBody): Flowable<AddAddressVo>

    /**
     * Returns the default address in the AddAddressVo shape used by save and update, not the
     * AddressVo shape of getAddressList.
     */
    @GET("/capp/v1/users/addresses/default")
    fun getDefaultAddress(): Flowable<AddAddressVo>

    /**
     * addressId fills the path, so 12 gives /capp/v1/users/addresses/12, and the body is converted
     * the same way as in saveAddress.
     */
    @POST("/capp/v1/users/addresses/{addressId}")
    fun updateAddress(
        @Path("addressId") addressId: Int, @Body addressBody: AddressBody
    ): Flowable<AddAddressVo>

    /**
     * Uses HTTP DELETE on the same path that updateAddress posts to, and decodes DeleteVo like
     * deleteOrder.
     */
    @DELETE("/capp/v1/users/addresses/{addressId}")
    fun deleteAddress(@Path("addressId") addressId: Int): Flowable<DeleteVo>


    /**
     * type defaults to null, and a null query value is omitted, so getVirtualName() requests the
     * path with no query string.
     */
    @GET("/capp/v1/products/virtual/queryByApp")
    fun getVirtualName(@Query("type") type: Int? = null): Flowable<VirtualSortVo>

    /**
     * virtualId is always sent; offset and limit default to null and drop out of the URL when left
     * unset.
     */
    @GET("/capp/v1/products/virtual/queryProduct")
    fun getVirtualProduct(
        @Query("virtualId") virtualId: Int, @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null, @Query("name") name: String = ""
    ): Flowable<VirtualProductVo>

    /**
     * Loads the cart without paging parameters, so the whole cart comes back in one CartVo.
     */
    @GET("/capp/v1/carts")
    fun getCartsList(): Flowable<CartVo>

    /**
     * Quantity changes decode into AddCartVo, the same type addCart returns.
     */
    @POST("/capp/v1/carts/change-quantity")
    fun editCartQuantity(@Body editCartBody: EditCartBody): Flowable<AddCartVo>

    /**
     * Batch removal: the items to drop are carried in DeleteCartBody rather than in the path, and
     * the reply is a PostVo.
     */
    @POST("/capp/v1/carts/batch-delete")
    fun deleteCartProduct(@Body deleteCartBody: DeleteCartBody):Flowable<PostVo>



    /***
     * 商家请求
     * */
    @GET("/capp/v1/merchants/{merchantId}")
    fun getShopInfo(@Path("merchantId") merchantId: Int): Flowable<ShopVo>

    /**
     * Same path as getShopHomeBanner2, but merchantId is non-null here and the reply decodes as
     * ShopMiddleBannersVo instead of ShopHomeBannerVo.
     */
    @GET("/capp/v1/merchant/middleBanners")
    fun getMerchantMiddleBaners(@Query("merchantId") merchantId: Int):Flowable<ShopMiddleBannersVo>


    /***
     * 闪购请求
     * */
    @POST("/capp/v1/flashsale/query")
    fun querySnapList(@Body querySnapBody: QuerySnapBody): Flowable<SnapListVo>

    /**
     * Takes the same QuerySnapBody as querySnapList and querySnapHotList but posts to the V2 path;
     * all three decode SnapListVo.
     */
    @POST("/capp/v1/flashsale/query/V2")
    fun querySnapListV2(@Body querySnapBody: QuerySnapBody): Flowable<SnapListVo>

    /**
     * type defaults to 0, so calling without it sends type=0. Only an explicit null leaves the
     * parameter out.
     */
    @POST("/capp/v1/faqs/queryByApp")
    fun getBulletin(
        @Query("type") type: Int? = 0
    ): Flowable<BulletinVo>

    /**
     * 学习专区
     * */
    @GET("/capp/v1/faqs")
    fun getFaqs(
        @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("cateId") cateId: Int
    ): Flowable<FaqsVo>

    /**
     * Takes no parameters; getFaqs above requires non-null offset, limit and cateId, so each of
     * those is always in its query string.
     */
    @GET("/capp/v1/faqs/cate")
    fun getCate(): Flowable<CateVo>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * whereas the leading-slash paths here replace that path. An id of 3 becomes capp/v1/faqs/3
     * appended under the base URL.
     */
    @GET("capp/v1/faqs/{id}")
    fun getFaqsDes(@Path("id") id: Int): Flowable<FaqsDescVo>

    /**
     * Every filter defaults to null and is omitted when null, so only the supplied filters reach
     * the server. brandIds is repeated once per element, so listOf(2, 5) adds
     * brandIds=2&brandIds=5. The BigDecimal bounds are turned into text, by default through
     * toString, so 9.90 goes out as 9.90.
     */
    @GET("/capp/v1/products/query")
    fun queryProducts(
        @Query("name")name: String?=null,@Query("merchantId")merchantId: Int?=null,
        @Query("sort")sort: Int?=null,@Query("brandIds")brandIds: List<Int>?=null,
        @Query("max")max: BigDecimal?=null,@Query("min")min: BigDecimal?=null,
        @Query("offset")offset: Int?=null,@Query("limit") limit: Int?=null,
        @Query("categoryId")categoryId:Int?=null
    ):Flowable<ProductsRecommendVo>

    /**
     * A POST with no body and no parameters; the brand list comes back as BrandVo.
     */
    @POST("/capp/v1/products/brand/queryByApp")
    fun getBrands(): Flowable<BrandVo>

    /**
     * A plain GET with no parameters, decoding CategoriesVo.
     */
    @GET("/capp/v1/products/queryCategories")
    fun getCategories(): Flowable<CategoriesVo>

    @POST("/capp/v1/flashsale/query/hot")
    fun querySnapHotList(@Body querySnapBody: QuerySnapBody): Flowable<SnapListVo>

    /**
     * 关于我们
     * */
    @GET("/capp/v1/configs/about-us")
    fun getAboutUs():Flowable<AboutUsVo>


    /**
     * status is non-null, so every call carries it, for example ?status=1.
     */
    @GET("/capp/v1/users/coupons")
    fun getMyCoupons(@Query("status")status: Int):Flowable<MyCouponVo>


    /**
     * 意见反馈
     * */
    @POST("/capp/v1/feedback")
    fun feedBack(@Body feedBackBody: FeedBackBody): Flowable<PostVo>


    /**
     * id fills the path of an HTTP DELETE; a null id is rejected by Retrofit before any request is
     * made.
     */
    @DELETE("/capp/v1/users/reviews/{id}")
    fun deleteMyReview(@Path("id") id: Int? = App.UID): Flowable<PostVo>

    /**
     * Takes no parameters, so the request URL is fixed; the reply decodes as MyReviewVo.
     */
    @GET("/capp/v1/users/reviews")
    fun getMyReview(): Flowable<MyReviewVo>


    /**
     * 评价管理
     * */
    @FormUrlEncoded
    @POST("/capp/v1/users/reviews/{id}")
    fun hideReview(@Path("id") id: Int? = App.UID, @Field("anonymous") anonymous: Boolean?): Flowable<PostVo>

    /**
     * Posts to the same path as hideReview but sends skuScore instead of anonymous. Retrofit
     * leaves out a form field whose value is null, so a null skuScore here, or a null anonymous
     * there, is not sent.
     */
    @FormUrlEncoded
    @POST("/capp/v1/users/reviews/{id}")
    fun updateMyReview(@Path("id") id: Int? = App.UID, @Field("skuScore") skuScore: Int?): Flowable<PostVo>


    /**
     * AliOss
     * */
    @POST("/capp/v1/oss/uploadToken")
    fun uploadToken(@Body uploadTokenBody: UploadTokenBody): Flowable<AliOssVo>


    /**
     * 获取合作配置
     * */
    @GET("/capp/v1/configs/cooperative-config")
    fun getCooperativeConfig(): Flowable<CooperativeConfigVo>

    /****
     * 获取商品详情
     * ****/
    @GET("/capp/v1/products/{aliasId}")
    fun getProductDetail(
        @Path("aliasId") aliasId: String, @Query("merchantId") merchantId: Int
    ): Flowable<ProductDetailVo>


    // 产品规格
    @GET("/capp/v1/products/{productId}/packages")
    fun getPackagesList(@Path("productId") productId: Long? = null): Flowable<PackageVo>


    /**
     * 获取平台券
     */
    @GET("/capp/v1/coupons/platform")
    fun getCoupons(@Query("receiveRule")receiveRule: Int?=1): Flowable<FestivalCouponVo>

    /**
     * 获取平台
     */
    @GET("/capp/v1/coupons/platform")
    fun getPlatCoupons(@Query("offset")offset: Int, @Query("limit") limit: Int): Flowable<PlatCouponVo>

    /**
     * 领取优惠券
     */
    @POST("/capp/v1/coupons/receive")
    @FormUrlEncoded
    fun getCoupon(@Field("couponId") couponId: Int):Flowable<PostVo>

    /**
     * 优惠券列表
     * */
    @GET("/capp/v1/coupons/merchant")
    fun getMerchantCoupons(@Query("offset")offset: Int, @Query("limit") limit: Int): Flowable<ShopCouponVo>

    /**
     * 商户首页域
     * */
    @GET("/capp/v1/merchant/banners")
    fun getShopHomeBanner1(@Query("merchantId")merchantId: Int?): Flowable<ShopHomeBannerVo>

    /**
     * 商户中间域
     * */
    @GET("/capp/v1/merchant/middleBanners")
    fun getShopHomeBanner2(@Query("merchantId")merchantId: Int?): Flowable<ShopHomeBannerVo>

    /**
     * offset may be null and is then omitted, but limit, type and productAliasId are non-null, so
     * every call carries at least those three query values.
     */
    @GET("/capp/v1/products/reviews")
    fun getProductReviews(@Query("offset") offset: Int?, @Query("limit") limit: Int, @Query("type") type: Int,
                          @Query("productAliasId") productAliasId: String): Flowable<ProductsReviewsVo>

    /**
     * Every argument is required and goes into the query string, where Retrofit URL-encodes it, so
     * a link in targetImg is escaped rather than splitting the query. price becomes text like the
     * BigDecimal bounds in queryProducts.
     */
    @GET("/capp/v1/products/share")
    fun getProductShareCode(
        @Query("targetId") targetId: String,@Query("targetTitle") targetTitle: String,
        @Query("targetImg") targetImg: String,@Query("type") type: Int,@Query("price") price: BigDecimal): Flowable<ShareCodePostVo>

    /**
     * The body comes first and uid second, so callers can leave out uid positionally and get
     * App.UID. A null uid fails because it fills a path segment.
     */
    @POST("/capp/v1/merchants/{uid}/merchantList")
    fun getMerchantList(@Body concernShopBody: ConcernShopBody,@Path("uid")uid:Int?=App.UID): Flowable<ConcernShopVo>

    /**
     * code travels as a query parameter on a POST, not in a body, and the reply decodes as
     * ParsingCodePostVo.
     */
    @POST("/capp/v1/products/share/parsing")
    fun parsingProductShareCode(@Query("code") code: String): Flowable<ParsingCodePostVo>


    /**
     * getReasons and fetchRefundReason declare the identical request and response type, so either
     * one produces the same call.
     */
    @GET("/capp/v1/configs/refund-exchange-reason")
    fun getReasons(): Flowable<RefundReasonResponseVo>

    /**
     * Identical to getReasons: same path, same method, no parameters, same RefundReasonResponseVo.
     */
    @GET("/capp/v1/configs/refund-exchange-reason")
    fun fetchRefundReason(): Flowable<RefundReasonResponseVo>

    /**
     * Takes orderItemId as a String query value, unlike the Long ids used by the refund and
     * exchange detail calls below.
     */
    @GET("/capp/v1/refunds/pre")
    fun preRefunds(@Query("orderItemId") orderItemId: String): Flowable<PreRefundsPostVo>

    /**
     * Submitting a refund decodes into ReturnDetailVo, the same type getReturnDetail returns;
     * postExchange decodes that type too.
     */
    @POST("/capp/v1/refunds")
    fun postRefund(@Body refundBody: RefundBody): Flowable<ReturnDetailVo>

    /**
     * Updates send a separate UpdateRefundBody and get only a PostVo back, unlike the initial
     * submission.
     */
    @POST("/capp/v1/refunds/update")
    fun updateReturnInfo(@Body updateRefundBody: UpdateRefundBody): Flowable<PostVo>

    //添加退换货快递
    @POST("/capp/v1/refunds/add-logistics")
    fun addReturnLogistics(@Body addRefundLogisticBody: AddRefundLogisticBody):Flowable<PostVo>

    //退款详情
    @GET("/capp/v1/refunds/{id}")
    fun getReturnDetail(@Path("id") id: Long): Flowable<ReturnDetailVo>

    /**
     * Lists refund and exchange orders together, with no paging parameters.
     */
    @GET("/capp/v1/orders/refund-exchange")
    fun getExchangeOrderList(): Flowable<ExchangeOrderVo>

    /**
     * postExchange and updateExchange send the same ExchangeForm type to different paths; only
     * creation returns ReturnDetailVo.
     */
    @POST("/capp/v1/exchanges")
    fun postExchange(@Body exchangeForm: ExchangeForm): Flowable<ReturnDetailVo>

    /**
     * Uses the ExchangeForm type that postExchange sends, so one form type serves both creation
     * and update.
     */
    @POST("/capp/v1/exchanges/update")
    fun updateExchange(@Body exchangeForm: ExchangeForm): Flowable<PostVo>

    /**
     * The id is a Long path segment, so 42 gives /capp/v1/exchanges/42.
     */
    @GET("/capp/v1/exchanges/{id}")
    fun getExchangeDetail(@Path("id") id: Long): Flowable<ExchangeDetailVo>

    /**
     * exchangeId is sent as a form field, like confirmExchange and cancelReturn, which also send
     * form-encoded Long ids.
     */
    @FormUrlEncoded
    @POST("/capp/v1/exchanges/cancel")
    fun cancelExchange(@Field("exchangeId") exchangeId: Long): Flowable<PostVo>

    //添加退换货快递
    @POST("/capp/v1/exchanges/add-logistics")
    fun addExchangeLogistic(@Body addExchangeLogisticBody: AddExchangeLogisticBody):Flowable<PostVo>

    //退换货历史记录
    @GET("/capp/v1/refunds/{exchangeId}/history")
    fun getExchangeHistory(@Path("exchangeId") exchangeId: Long): Flowable<RefundsHistoryVo>

    //取消退货
    @FormUrlEncoded
    @POST("/capp/v1/refunds/cancel")
    fun cancelReturn(@Field("refundId") refundId: Long): Flowable<PostVo>

    //确认换货
    @FormUrlEncoded
    @POST("/capp/v1/exchanges/confirm")
    fun confirmExchange(@Field("exchangeId") exchangeId: Long): Flowable<PostVo>


    //砍价列表
    @POST("/capp/v1/bargain/query")
    fun queryBargainList(@Body queryBargainBody: QueryBargainBody): Flowable<BargainVo>

    //砍一刀下单
    @POST("/capp/v1/orders/prepare")
    fun getBargainOrderPrepare(@Body bargainOrderBody: BargainPrepareOrderBody): Flowable<PrepareOrderVo>

    //砍一刀列表
    @POST("/capp/v1/bargain/query")
    fun queryListOfCutOrder(@Body basePageRequest: BasePageRequest): Flowable<BargainProductVo>

    //参与砍价的人数的名字
    @GET("/capp/v1/bargain/userJoins")
    fun queryListOfCutThatEnterName():Flowable<BargainUserJoinVo>

    //开始砍价
    @POST("/capp/v1/bargain/start")
    fun doCutOrder(@Body bargainStartRequest: BargainStartRequest): Flowable<BargainedResultVo>

    //帮助开始砍价
    @POST("/capp/v1/bargain/help")
    fun helpCutOrder(@Body bargainHelpRequest: BargainHelpRequest): Flowable<BargainedResultVo>

    //用户砍价详情
    @GET("/capp/v1/bargain/userJoin/{bargainUserJoinId}/{uid}")
    fun queryCutOrderDetail(@Path("bargainUserJoinId") bargainUserJoinId: Long?,
                            @Path("uid") id: Int?):Flowable<BargainedResultVo>

    //用户参与砍价详情
    @GET("/capp/v1/bargain/userJoin/{bargainUserJoinId}")
    fun queryUserJoinBargainDetails(@Path("bargainUserJoinId")userJoinId: Int): Flowable<BargainSuccessVo>

    //用户砍价列表
    @GET("/capp/v1/bargain/userJoins")
    fun queryUserJoinBargainList():Flowable<JoinBargainVo>

    //帮助砍价
    @POST("/capp/v1/bargain/help")
    fun helpBargain(@Body bargainHelpBody: BargainHelpBody): Flowable<BargainSuccessVo>

    //参与砍价
    @POST("/capp/v1/bargain/start")
    fun startBargain(@Body startBargainBody: startBargainBody): Flowable<BargainSuccessVo>

    //砍价下单
    @POST("/capp/v1/bargain/order")
    fun getBargainOrderBuy(@Body bargainOrderBody: BargainBuyBody): Flowable<PayVo>

    //查询砍价商品详情
    @POST("/capp/v1/bargain/detail")
    fun queryCutGoodsDetail(@Body bargainProductDetailRpcRequest: BargainProductDetailRpcRequest):Flowable<BargainGoodsDetailDataVo>

    //砍价详情
    @POST("/capp/v1/bargain/detail")
    fun getCutDetail(@Body bargainDetailBody: BargainDetailBody): Flowable<BargainProductDetailVo>

    /**
     * 拼团
     * */
    @POST("/capp/v1/group/query/priority")
    fun queryGroup(@Body queryGroupBody: QueryGroupBody):Flowable<GroupListVo>

    /**
     * Takes the same QueryGroupBody as queryGroup, which posts to the priority path; both decode
     * GroupListVo.
     */
    @POST("/capp/v1/group/query")
    fun queryNormalGroup(@Body queryGroupBody: QueryGroupBody):Flowable<GroupListVo>

    /**
     * Reuses QueryGroupBody but posts to a different path and decodes JoinGroupListVo.
     */
    @POST("/capp/v1/group/listGroupPage")
    fun queryListOfJoinGroup(@Body queryGroupBody: QueryGroupBody):Flowable<JoinGroupListVo>

    /**
     * getGroupDetail and queryJoinGroupGoodsDetail send the same GroupDetailBody type to different
     * paths and decode different types.
     */
    @POST("/capp/v1/group/detail")
    fun getGroupDetail(@Body groupDetailBody: GroupDetailBody):Flowable<GroupProductDetailVo>

    /**
     * Counterpart of getGroupDetail, decoding JoinGroupGoodsDetailVo.
     */
    @POST("/capp/v1/group/getGroupProductDetailCapp")
    fun queryJoinGroupGoodsDetail(@Body groupDetailBody: GroupDetailBody):Flowable<JoinGroupGoodsDetailVo>

    //成团详情
    @POST("/capp/v1/group/getGroupJoinUserDetail")
    fun getJoinGroupSuccess(@Body groupSuccessRequest: GroupSuccessRequest): Flowable<GroupSuccessVo>

    //用户订单数量
    @GET("/capp/v1/orders/numberByUserId")
    fun queryNewUserByUserId(@Query("uid") id: Int): Flowable<UserStatusVo>


    /**
     * prepareOrder, getComboDetailPrepare and getBargainOrderPrepare share this path and all
     * decode PrepareOrderVo. The server receives only the converted body, so the fields each body
     * type serializes are the only difference between them.
     */
    @POST("/capp/v1/orders/prepare")
    fun prepareOrder(@Body prepareOrderBody: PrepareOrderBody): Flowable<PrepareOrderVo>

    /**
     * Combo variant of the prepare call; only its body type separates it from prepareOrder on the
     * wire.
     */
    @POST("/capp/v1/orders/prepare")
    fun getComboDetailPrepare(@Body prepareOrderBody: ComboPrepareOrderBody): Flowable<PrepareOrderVo>

    /**
     * Sends a list of PrepareCartOrderBody as one body to the /batch path, yet decodes the same
     * PrepareOrderVo as the single prepare calls.
     */
    @POST("/capp/v1/orders/prepare/batch")
    fun prepareCartOrder(@Body prepareCartOrderList: List<PrepareCartOrderBody>): Flowable<PrepareOrderVo>

    //提交套装订单
    @POST("/capp/v1/orders/package")
    fun getComboOrderPackage(@Body comboOrderBody: ComboOrderBody):Flowable<PayVo>

    //成团提交订单
    @POST("/capp/v1/group/join")
    fun joinGroup(@Body joinGroupBody: JoinGroupBody):Flowable<PayVo>

    //立即拼团
    @POST("/capp/v1/group/start")
    fun startGroup(@Body startGroupBuyForm: JoinGroupBody):Flowable<PayVo>

    //快速开团
    @POST("/capp/v1/group/start/priority")
    fun startHundredGroup(@Body startGroupBuyForm: JoinGroupBody):Flowable<PayVo>

    /**
     * 足迹与收藏
     * */
    @POST("/capp/v1/footprint/query")
    fun queryFootPrint(@Body queryFootBody: QueryFootBody):Flowable<FootPrintVo>

    /**
     * The entries to remove travel in DeleteFootBody, not in the path, and the reply is a plain
     * PostVo.
     */
    @POST("/capp/v1/footprint/delete")
    fun deleteFootPrint(@Body deleteFootBody: DeleteFootBody):Flowable<PostVo>

    /**
     * Inserting a footprint takes its own body and returns PostVo, like insertCollection.
     */
    @POST("/capp/v1/footprint/insert")
    fun insertFootPrint(@Body insertFootBody: InsertFootBody):Flowable<PostVo>

    /**
     * Posts a CollectFootBody to the footprint collect path and returns PostVo.
     */
    @POST("/capp/v1/footprint/collect")
    fun collectFootPrint(@Body collectFootBody: CollectFootBody):Flowable<PostVo>

    /**
     * Collection queries use a POST with a CollectionBody rather than GET query parameters, like
     * queryFootPrint.
     */
    @POST("/capp/v1/product/collection/query")
    fun queryCollection(@Body collectionBody: CollectionBody):Flowable<CollectionVo>

    /**
     * Collection deletion decodes ConcernPostVo, unlike the other delete calls here, which decode
     * PostVo or DeleteVo.
     */
    @POST("/capp/v1/product/collection/delete")
    fun deleteCollection(@Body deleteCollectionBody: DeleteCollectionBody):Flowable<ConcernPostVo>

    /**
     * Insertion returns PostVo, like insertFootPrint.
     */
    @POST("/capp/v1/product/collection/insert")
    fun insertCollection(@Body insertCollectionBody: InsertCollectionBody):Flowable<PostVo>

    //闪购-立即购买
    @POST("/capp/v1/flashsale/buyNow")
    fun snapBuyNow(@Body snapBuyBody: SnapBuyBody):Flowable<PayVo>

    //闪购-取消
    @POST("/capp/v1/flashsale/cancel")
    fun shapCancel(@Body snapOrderVo: SnapOrderVo): Flowable<PostVo>

    //闪购详情
    @POST("/capp/v1/flashsale/detail")
    fun getSnapDetail(@Body snapDetailBody: SnapDetailBody): Flowable<ProductDetailVo>

    //退出推广
    @POST("/capp/v1/users/exitManager")
    fun exitManager(@Body form: ExitManagerForm): Flowable<PostVo>

    //成为推广
    @POST("/capp/v1/users/manager")
    fun applyForManager(@Body form: ApplyForManagerStatusForm):Flowable<PostVo>

    //添加用户银行卡
    @POST("/capp/v1/managerBank")
    fun addManagerBankCard(@Body cardData: AddBankForm):Flowable<PostVo>

    //获取用户银行卡列表
    @POST("/capp/v1/managerBank/query")
    fun queryManagerBankCard(@Body form: ManagerUidForm):Flowable<BankCardMsgVo>

    //删除用户银行卡
    @POST("/capp/v1/managerBank/delete")
    fun deleteManagerBankCard(@Body form: DeleteBankForm):Flowable<PostVo>

    //获取用户钱包信息
    @GET("/capp/v1/users/wallet/{userId}")
    fun getManagerWallet(@Path("userId") userId: Int):Flowable<WalletPostVo>

    //申请提现
    @POST("/capp/v1/managerWithdraw")
    fun applyForManagerWithdraw(@Body form: ApplyForManagerWithdrawForm):Flowable<PostVo>

    //查询提现列表
    @POST("/capp/v1/managerWithdraw/query")
    fun queryManagerWithdraw(@Body form: QueryManagerWithdrawForm):Flowable<QueryManagerWithdrawsPostVo>

    //查询工作室提现列表
    @POST("/capp/v1/studioWithdraw/query")
    fun getManagerStudioWithdrawList(@Body form: ManagerStudioWithdrawListForm):Flowable<QueryManagerWithdrawsPostVo>

    // 查询提现详情
    @GET("/capp/v1/managerWithdraw/{withdrawId}")
    fun fetchWithdrawDetail(@Path("withdrawId") id: Int):Flowable<WithdrawDetailVo>

    // 查询工作室提现详情
    @GET("/capp/v1/studioWithdraw/{withdrawId}")
    fun getManagerStudioWithdrawByWithdrawId(@Path("withdrawId") id: Int):Flowable<WithdrawDetailVo>

    // 根据用户查询工作室
    @GET("/capp/v1/managerStudio/getByUserId/{id}")
    fun getManagerStudioById(@Path("id") id: Int):Flowable<ManagerStudioContent>

    //查询用户收入支出记录
    @POST("/capp/v1/managerWalletLog/query")
    fun queryManagerBil(@Body form: ManagerUidForm):Flowable<ManagerBilPostVo>

    //查询工作室银行卡
    @GET("/capp/v1/studioBank/{id}")
    fun getManagerStudioBankById(@Path("id") id: Int):Flowable<PostVo>

    //查询工作室收入支出记录
    @POST("/capp/v1/managerStudio/getWalletLogList")
    fun getManagerStudioWallerLogList(@Body form: ManagerStudioWalletLogListForm):Flowable<ManagerBilPostVo>

    //查询工作室钱包
    @GET("/capp/v1/managerStudio/wallet/{id}")
    fun getManagerStudioWallet(@Path("id") id: Int):Flowable<ManagerStudioWallet>

    //查询工作室统计
    @GET("/capp/v1/managerStudio/count/{id}")
    fun getManagerStudioCountById(@Path("id") id: Int):Flowable<ManagerStudioCountVo>

    /**
     * The parameter is named userId but is a whole ManagerUidForm body, the same form type
     * queryManagerBankCard and queryManagerBil send.
     */
    @POST("/capp/v1/users/getManagerStatus")
    fun getManagerStatus(@Body userId: ManagerUidForm):Flowable<ManagerStatusPostVo>

    /**
     * Posts RecommendMerchantForm to the path that quertRecommendMerchants extends with /query,
     * and decodes RecommendMerchantPostVo.
     */
    @POST("/capp/v1/recommendMerchant")
    fun recommendMerchant(@Body form: RecommendMerchantForm):Flowable<RecommendMerchantPostVo>

    /**
     * Product counterpart of recommendMerchant, with its own form and response type, posting to
     * the path that quertRecommendProducts extends with /query.
     */
    @POST("/capp/v1/recommendProduct")
    fun recommendProduct(@Body form: RecommendProductForm):Flowable<RecommendProductPostVo>

    //创建会话
    @POST("/capp/v1/chats")
    fun createFirstChat(@Body createChatForm: CreateChatForm): Flowable<ChatVo>

    //刷新会话
    @GET("/capp/v1/chats/{chatId}/refresh")
    fun updateChat(@Path("chatId") chatId: Int): Flowable<ChatVo>

    //获取会话历史消息
    @GET("/capp/v1/chats/{chatId}/messages")
    fun fetchChatHistory(@Path("chatId") chatId: Int, @Query("time") time: Long, @Query("limit")limit: Int? = 20): Flowable<ChatHistoryResponseVo>

    //会话列表
    @GET("/capp/v1/chats")
    fun fetchChatList(@Query("uid") uid:Int): Flowable<ChatListVo>

    //清除未读数
    @POST("/capp/v1/chats/{chatId}/clearUserUnread")
    fun clearMsg(@Path("chatId") chatId: Int):Flowable<ResponseBody>

    /**
     * leaveAMessage, leaveOrderMessage and leaveProductMessage share this path and LMsgResponseVo.
     * They differ only in body type, so the fields each form serializes decide what the server
     * receives.
     */
    @POST("/capp/v1/chats/leaveAMessage")
    fun leaveAMessage(@Body lMsgForm: LMsgBodyForm):Flowable<LMsgResponseVo>

    /**
     * Order variant of leaving a message, sending LMsgOrderBodyForm to the shared path.
     */
    @POST("/capp/v1/chats/leaveAMessage")
    fun leaveOrderMessage(@Body lMsgForm: LMsgOrderBodyForm):Flowable<LMsgResponseVo>

    /**
     * Product variant of leaving a message, sending LMsgProductBodyForm to the shared path.
     */
    @POST("/capp/v1/chats/leaveAMessage")
    fun leaveProductMessage(@Body lMsgForm: LMsgProductBodyForm):Flowable<LMsgResponseVo>

    //推荐商品记录
    @POST("/capp/v1/recommendProduct/query")
    fun quertRecommendProducts(@Body form: QueryRecommendHistoryForm):Flowable<RecommendHistorysVo>

    //推荐商家记录
    @POST("/capp/v1/recommendMerchant/query")
    fun quertRecommendMerchants(@Body form: QueryRecommendHistoryForm):Flowable<RecommendHistorysVo>

    // 工作室提现申请
    @POST("/capp/v1/studioWithdraw")
    fun postManagerStudioWithdraw(@Body form: ManagerStudioWithdrawForm):Flowable<PostVo>

    //添加工作室银行卡
    @POST("/capp/v1/studioBank")
    fun addManagerStudioBank(@Body form: ManagerStudioBankForm):Flowable<PostVo>

    //获取工作室银行卡
    @POST("/capp/v1/studioBank/query")
    fun getManagerStudioBankList(@Body form: ManagerStudioBankListForm):Flowable<BankCardMsgVo>

    //删除工作室银行卡
    @POST("/capp/v1/studioBank/delete")
    fun deleteManagetStudioBank(@Body form: DeleteBankForm):Flowable<PostVo>

    //退款评价
    @POST("/capp/v1/refunds/review")
    fun refundsReview(@Body form: RefundsReviewForm):Flowable<PostVo>

    //换货评价
    @POST("/capp/v1/exchanges/review")
    fun exchangesReview(@Body form: ExchangesReviewForm):Flowable<PostVo>

    //获取红包
    @POST("/capp/v1/orders/getRedPacket")
    fun fetchRedPacket(@Body redPackageForm: RedPackageForm): Flowable<RedPackagetVo>

    //参与红包
    @POST("/capp/v1/orders/joinRedPacket")
    fun joinRedPackage(@Body redPackageJoinForm: RedPackageJoinForm): Flowable<RedPackageResultVo>

    //推送注册
    @POST("/capp/v1/push/registration")
    fun pushRegistration(@Body pushBody: PushBody): Flowable<PostVo>

    //删除推送注册
    @POST("/capp/v1/push/delete")
    fun deleteRegistration(@Body form: PushDeleteBody): Flowable<PostVo>


}
