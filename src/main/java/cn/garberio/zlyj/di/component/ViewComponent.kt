/*
 * Defines the per-screen Dagger graph: its generated implementation is given an AppComponent, and
 * each overload fills the @Inject members of one activity or fragment. Objects flow one way, from
 * AppComponent's provision methods such as httpApi() into whatever the screens' fields or @Inject
 * constructors ask for. Bindings scoped @PerView are shared by every object injected through the
 * same ViewComponent instance, so how many instances a caller builds decides what screens share. A
 * screen must call its overload before it reads injected fields, and this component can inject
 * only the types listed here.
 */
package cn.garberio.zlyj.di.component

import cn.garberio.appcore.dagger.runtime.PerView
import cn.garberio.zlyj.ui.activity.AboutUsActivity
import cn.garberio.zlyj.ui.activity.AddAddressActivity
import cn.garberio.zlyj.ui.activity.AddBankCardActivity
import cn.garberio.zlyj.ui.activity.AfterSaleAssessActivity
import cn.garberio.zlyj.ui.activity.AppLauncherActivity
import cn.garberio.zlyj.ui.activity.ApplyExchangeActivity
import cn.garberio.zlyj.ui.activity.ApplyForManagerActivity
import cn.garberio.zlyj.ui.activity.ApplyRefundActivity
import cn.garberio.zlyj.ui.activity.ApplyReturnActivity
import cn.garberio.zlyj.ui.activity.BaiheFlagshipActivity
import cn.garberio.zlyj.ui.activity.BecomeManagerActivity
import cn.garberio.zlyj.ui.activity.BulletinActivity
import cn.garberio.zlyj.ui.activity.BulletinDetailActivity
import cn.garberio.zlyj.ui.activity.CartConfirmOrderActivity
import cn.garberio.zlyj.ui.activity.ChatActivity
import cn.garberio.zlyj.ui.activity.ChoseBankActivity
import cn.garberio.zlyj.ui.activity.ChoseServerActivity
import cn.garberio.zlyj.ui.activity.ClearCacheActivity
import cn.garberio.zlyj.ui.activity.ComboDetailActivity
import cn.garberio.zlyj.ui.activity.CommentActivity
import cn.garberio.zlyj.ui.activity.CommentSuccessActivity
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity
import cn.garberio.zlyj.ui.activity.ConsumerActivity
import cn.garberio.zlyj.ui.activity.CouponCenterActivity
import cn.garberio.zlyj.ui.activity.CutActivity
import cn.garberio.zlyj.ui.activity.CutOrderActivity
import cn.garberio.zlyj.ui.activity.CutOrderDetailsActivity
import cn.garberio.zlyj.ui.activity.CutOrderGoodsDetailsActivity
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity
import cn.garberio.zlyj.ui.activity.CutSuccessActivity
import cn.garberio.zlyj.ui.activity.EditAddressActivity
import cn.garberio.zlyj.ui.activity.EditPhoneActivity
import cn.garberio.zlyj.ui.activity.EditPwdActivity
import cn.garberio.zlyj.ui.activity.EvaluateDetailActivity
import cn.garberio.zlyj.ui.activity.ExchangeActivity
import cn.garberio.zlyj.ui.activity.ExchangeCouponActivity
import cn.garberio.zlyj.ui.activity.ExchangeDetailActivity
import cn.garberio.zlyj.ui.activity.FeedBackActivity
import cn.garberio.zlyj.ui.activity.FestivalActivity
import cn.garberio.zlyj.ui.activity.FillManagerActivity
import cn.garberio.zlyj.ui.activity.FootActivity
import cn.garberio.zlyj.ui.activity.ForgetPwdActivity
import cn.garberio.zlyj.ui.activity.GeographicalIndicationsActivity
import cn.garberio.zlyj.ui.activity.GoNewActivity
import cn.garberio.zlyj.ui.activity.GroupActivity
import cn.garberio.zlyj.ui.activity.GroupDetailActivity
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity
import cn.garberio.zlyj.ui.activity.GroupResultActivity
import cn.garberio.zlyj.ui.activity.GuideActivity
import cn.garberio.zlyj.ui.activity.HotSpringActivity
import cn.garberio.zlyj.ui.activity.IntegralDetailActivity
import cn.garberio.zlyj.ui.activity.IntegralMissionActivity
import cn.garberio.zlyj.ui.activity.InviteIntroductionActivity
import cn.garberio.zlyj.ui.activity.InviteUsersActivity
import cn.garberio.zlyj.ui.activity.JoinGroupGoodsDetailActivity
import cn.garberio.zlyj.ui.activity.LevelRuleActivity
import cn.garberio.zlyj.ui.activity.LogicsticsDetailActivity
import cn.garberio.zlyj.ui.activity.LoginActivity
import cn.garberio.zlyj.ui.activity.MainActivity
import cn.garberio.zlyj.ui.activity.ManagerBankCardActivity
import cn.garberio.zlyj.ui.activity.ManagerBilActivity
import cn.garberio.zlyj.ui.activity.ManagerContactActivity
import cn.garberio.zlyj.ui.activity.ManagerExitActivity
import cn.garberio.zlyj.ui.activity.ManagerIntroductionActivity
import cn.garberio.zlyj.ui.activity.ManagerInviteTeamActivity
import cn.garberio.zlyj.ui.activity.ManagerInviteUsersActivity
import cn.garberio.zlyj.ui.activity.ManagerSettingActivity
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity
import cn.garberio.zlyj.ui.activity.ManagerWithdrawalActivity
import cn.garberio.zlyj.ui.activity.MapActivity
import cn.garberio.zlyj.ui.activity.MemberIntroductionActivity
import cn.garberio.zlyj.ui.activity.MembershipIntroductionActivity
import cn.garberio.zlyj.ui.activity.MessageActivity
import cn.garberio.zlyj.ui.activity.MyAddressActivity
import cn.garberio.zlyj.ui.activity.MyCollectionActivity
import cn.garberio.zlyj.ui.activity.MyCouponActivity
import cn.garberio.zlyj.ui.activity.MyCutOrderActivity
import cn.garberio.zlyj.ui.activity.MyEvaluateActivity
import cn.garberio.zlyj.ui.activity.MyInviteActivity
import cn.garberio.zlyj.ui.activity.MyOrderActivity
import cn.garberio.zlyj.ui.activity.MyWalletActivity
import cn.garberio.zlyj.ui.activity.NegotiateHistoryActivity
import cn.garberio.zlyj.ui.activity.NormalProblemActivity
import cn.garberio.zlyj.ui.activity.NoticeLogisticActivity
import cn.garberio.zlyj.ui.activity.NoticePlatformActivity
import cn.garberio.zlyj.ui.activity.OrderDetailActivity
import cn.garberio.zlyj.ui.activity.OrderSearchActivity
import cn.garberio.zlyj.ui.activity.PaySuccessActivity
import cn.garberio.zlyj.ui.activity.PhoneLoginActivity
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.ui.activity.QrcodeActivity
import cn.garberio.zlyj.ui.activity.RecommendHistoryActivity
import cn.garberio.zlyj.ui.activity.RecommendMerchantActivity
import cn.garberio.zlyj.ui.activity.RecommendProductActivity
import cn.garberio.zlyj.ui.activity.RefundDetailActivity
import cn.garberio.zlyj.ui.activity.RegisterActivity
import cn.garberio.zlyj.ui.activity.ReturnDetailActivity
import cn.garberio.zlyj.ui.activity.SameProductsActivity
import cn.garberio.zlyj.ui.activity.SearchActivity
import cn.garberio.zlyj.ui.activity.SearchResultsActivity
import cn.garberio.zlyj.ui.activity.SelectCityActivity
import cn.garberio.zlyj.ui.activity.SettingAccountActivity
import cn.garberio.zlyj.ui.activity.SettingActivity
import cn.garberio.zlyj.ui.activity.SettingGenderActivity
import cn.garberio.zlyj.ui.activity.SettingInformationActivity
import cn.garberio.zlyj.ui.activity.SettingNicknameActivity
import cn.garberio.zlyj.ui.activity.ShopActivity
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity
import cn.garberio.zlyj.ui.activity.SnapUpActivity
import cn.garberio.zlyj.ui.activity.SolutionActivity
import cn.garberio.zlyj.ui.activity.SpecialSellingActivity
import cn.garberio.zlyj.ui.activity.SplashActivity
import cn.garberio.zlyj.ui.activity.TopUpActivity
import cn.garberio.zlyj.ui.activity.TopUpDetailActivity
import cn.garberio.zlyj.ui.activity.TopupSuccessActivity
import cn.garberio.zlyj.ui.activity.VipTopUpActivity
import cn.garberio.zlyj.ui.activity.VirtualChannelActivity
import cn.garberio.zlyj.ui.activity.WalletDetailActivity
import cn.garberio.zlyj.ui.activity.WebActivity
import cn.garberio.zlyj.ui.activity.WechatBindPhoneActivity
import cn.garberio.zlyj.ui.activity.WechatInviteBindPhoneActivity
import cn.garberio.zlyj.ui.activity.WithdrawalDetailsActivity
import cn.garberio.zlyj.ui.activity.WithdrawalHistoryActivity
import cn.garberio.zlyj.ui.activity.ZoneOfMemberActivity
import cn.garberio.zlyj.ui.activity.ZoneOfOriginActivity
import cn.garberio.zlyj.ui.fragment.AllOrderFragment
import cn.garberio.zlyj.ui.fragment.BaiheFlagShipFragment
import cn.garberio.zlyj.ui.fragment.BannerFragment
import cn.garberio.zlyj.ui.fragment.CartFragment
import cn.garberio.zlyj.ui.fragment.CutCancelOrderFragment
import cn.garberio.zlyj.ui.fragment.CutSuccessOrderFragment
import cn.garberio.zlyj.ui.fragment.CuttingOrderFragment
import cn.garberio.zlyj.ui.fragment.FlashSaleFragment
import cn.garberio.zlyj.ui.fragment.GoodsOriginListFragment
import cn.garberio.zlyj.ui.fragment.Guide1Fragment
import cn.garberio.zlyj.ui.fragment.Guide2Fragment
import cn.garberio.zlyj.ui.fragment.Guide3Fragment
import cn.garberio.zlyj.ui.fragment.HomeFragment
import cn.garberio.zlyj.ui.fragment.HomeSortFragment
import cn.garberio.zlyj.ui.fragment.HomeTableFragment
import cn.garberio.zlyj.ui.fragment.HomeTotalSortFragment
import cn.garberio.zlyj.ui.fragment.MessageFragment
import cn.garberio.zlyj.ui.fragment.MineFragment
import cn.garberio.zlyj.ui.fragment.ShopActivityFragment
import cn.garberio.zlyj.ui.fragment.ShopGoodsFragment
import cn.garberio.zlyj.ui.fragment.ShopHomeFragmnet
import cn.garberio.zlyj.ui.fragment.SortFragment
import cn.garberio.zlyj.ui.fragment.UnassessOrderFragment
import cn.garberio.zlyj.ui.fragment.UnpaidOrderFragment
import cn.garberio.zlyj.ui.fragment.UnreceiveOrderFragment
import cn.garberio.zlyj.ui.fragment.UnshareOrderFragment
import cn.garberio.zlyj.ui.fragment.VideoFragment

import dagger.Component

@PerView
@Component(dependencies = [AppComponent::class])
interface ViewComponent {
    /** 启动页 */
    fun inject(activity: AppLauncherActivity)

    fun inject(activity: SplashActivity)

    /**
     * If a screen keeps injected values in Kotlin lateinit properties, reading one before this
     * call throws UninitializedPropertyAccessException, so the call has to come first in the
     * screen's setup.
     */
    fun inject(activity: GuideActivity)

    fun inject(activity: SpecialSellingActivity)

    /**
     * Parameter names play no part in Dagger's matching; only the type HomeFragment selects this
     * overload.
     */
    fun inject(activity: HomeFragment)

    fun inject(fragment: BannerFragment)

    fun inject(fragment: CartFragment)

    fun inject(fragment: MineFragment)

    fun inject(fragment: VideoFragment)

    /**
     * Removing an overload makes the matching screen's inject call fail to compile, because no
     * other overload accepts that type.
     */
    fun inject(fragment: MessageFragment)

    /** 首页: 秒杀 */
    fun inject(fragment: FlashSaleFragment)

    /**
     * Dagger treats activities and fragments as plain classes, so when each is injected within the
     * Android lifecycle is entirely up to the caller.
     */
    fun inject(activity: MainActivity)
    /**
     * Injecting a fragment's host activity does not inject the fragment, so each fragment needs
     * its own call to its own overload.
     */
    fun inject(fragment: HomeTableFragment)

    fun inject(activity: GroupActivity)
    fun inject(activity: SnapProductDetailActivity)
    fun inject(fragment: HomeTotalSortFragment)

    fun inject(activity: GoodsOriginListFragment)

    fun inject(activity: MapActivity)
    /**
     * Adding a screen means importing it and adding one overload here. The order of the overloads
     * does not change how the generated code behaves.
     */
    fun inject(activity: ProductDetailActivity)
    fun inject(fragment: HomeSortFragment)

    fun inject(fragment: ShopGoodsFragment)
    fun inject(fragment: ShopHomeFragmnet)
    fun inject(fragment: ShopActivityFragment)

    fun inject(fragment: SortFragment)

    fun inject(fragment: Guide1Fragment)

    fun inject(fragment: Guide2Fragment)

    fun inject(fragment: Guide3Fragment)

    fun inject(fragment: UnpaidOrderFragment)

    fun inject(fragment: UnshareOrderFragment)

    fun inject(fragment: UnreceiveOrderFragment)

    fun inject(fragment: UnassessOrderFragment)

    fun inject(fragment: AllOrderFragment)

    fun inject(activity: LoginActivity)

    fun inject(activity: AddAddressActivity)

    fun inject(activity: PhoneLoginActivity)

    /**
     * Each overload takes one non-null argument, writes into that object and returns nothing, so
     * the caller keeps using its own reference.
     */
    fun inject(activity: ConfirmOrderActivity)


    fun inject(activity: FootActivity)

    fun inject(activity: VipTopUpActivity)

    fun inject(activity: BaiheFlagshipActivity)

    fun inject(activity: BaiheFlagShipFragment)

    fun inject(activity: GeographicalIndicationsActivity)

    fun inject(activity: RecommendMerchantActivity)

    fun inject(activity: ComboDetailActivity)

    fun inject(activity: HotSpringActivity)

    fun inject(activity: OrderDetailActivity)

    fun inject(activity: ZoneOfMemberActivity)

    fun inject(activity: ZoneOfOriginActivity)

    /** 充值中心 */
    fun inject(activity: ExchangeActivity)

    fun inject(activity: TopUpActivity)

    fun inject(activity: TopUpDetailActivity)

    fun inject(activity: ChoseServerActivity)

    fun inject(activity: QrcodeActivity)

    fun inject(activity: ChoseBankActivity)

    fun inject(activity: ExchangeDetailActivity)

    fun inject(activity: VirtualChannelActivity)

    fun inject(activity: RecommendProductActivity)

    fun inject(activity: FillManagerActivity)

    fun inject(activity: PaySuccessActivity)

    fun inject(activity: SolutionActivity)

    fun inject(activity: SameProductsActivity)

    fun inject(activity: WebActivity)

    fun inject(activity: EditPhoneActivity)

    fun inject(activity: EditPwdActivity)

    fun inject(activity: ForgetPwdActivity)

    fun inject(activity: RegisterActivity)

    fun inject(activity: SelectCityActivity)
    fun inject(activity: MessageActivity)
    fun inject(activity: SearchActivity)
    fun inject(activity: ShopActivity)
    fun inject(activity: SettingActivity)

    fun inject(activity: NegotiateHistoryActivity)

    fun inject(activity: BulletinDetailActivity)

    fun inject(activity: BulletinActivity)

    fun inject(activity: CouponCenterActivity)

    fun inject(activity: AboutUsActivity)

    fun inject(activity: ClearCacheActivity)

    fun inject(activity: MyOrderActivity)

    fun inject(activity: SearchResultsActivity)

    fun inject(activity: ApplyReturnActivity)

    fun inject(activity: ApplyRefundActivity)

    fun inject(activity: ApplyExchangeActivity)

    fun inject(activity: ReturnDetailActivity)

    fun inject(activity: RefundDetailActivity)

    fun inject(activity: MemberIntroductionActivity)

    /**
     * Dagger resolves every field type of every listed class at compile time, so a binding missing
     * for any one screen fails the whole build, not only that screen.
     */
    fun inject(activity: WechatInviteBindPhoneActivity)

    fun inject(activity: MyAddressActivity)

    fun inject(activity: MyWalletActivity)

    fun inject(activity: WalletDetailActivity)

    fun inject(activity: WithdrawalDetailsActivity)

    /**
     * Qualifiers on fields must match a binding exactly: an unqualified HttpApi field is fed by
     * httpApi(), while a qualified one is not.
     */
    fun inject(activity: BecomeManagerActivity)

    fun inject(activity: WechatBindPhoneActivity)

    fun inject(activity: ManagerInviteTeamActivity)

    fun inject(activity: ManagerWithdrawalActivity)

    fun inject(activity: ApplyForManagerActivity)

    fun inject(activity: ManagerBilActivity)

    fun inject(activity: InviteIntroductionActivity)

    fun inject(acticity: JoinGroupGoodsDetailActivity)

    fun inject(acticity: GroupResultActivity)

    fun inject(activity: GroupProductDetailActivity)

    fun inject(acticity: CutProductDetailActivity)

    fun inject(activity: CutActivity)

    fun inject(activity: CutSuccessActivity)

    fun inject(acticity: GroupDetailActivity)

    /**
     * Injection happens when this method runs, not when the screen is constructed, so the screen's
     * constructor and property initializers see no injected values.
     */
    fun inject(activity: ChatActivity)

    fun inject(activity: CartConfirmOrderActivity)

    fun inject(activity: AddBankCardActivity)

    fun inject(activity: ConsumerActivity)

    fun inject(activity: ManagerIntroductionActivity)

    fun inject(acticity: FestivalActivity)

    fun inject(acticity: CutOrderActivity)

    fun inject(acticity: CutOrderDetailsActivity)

    fun inject(fragment: CuttingOrderFragment)

    fun inject(fragment: CutSuccessOrderFragment)

    fun inject(fragment: CutCancelOrderFragment)

    fun inject(acticity: CutOrderGoodsDetailsActivity)

    fun inject(activity: TopupSuccessActivity)

    fun inject(activity: CommentActivity)

    fun inject(activity: EditAddressActivity)

    fun inject(activity: MyCutOrderActivity)

    fun inject(activity: GoNewActivity)

    fun inject(activity: MyCouponActivity)

    fun inject(activity: WithdrawalHistoryActivity)

    fun inject(activity: MyEvaluateActivity)

    fun inject(activity: EvaluateDetailActivity)

    fun inject(activity: SettingInformationActivity)

    fun inject(activity: CommentSuccessActivity)

    fun inject(activity: SettingGenderActivity)

    fun inject(activity: SettingNicknameActivity)

    fun inject(activity: LogicsticsDetailActivity)

    fun inject(activity: MembershipIntroductionActivity)

    fun inject(activity: IntegralMissionActivity)

    fun inject(activity: LevelRuleActivity)

    fun inject(activity: MyCollectionActivity)

    /**
     * The overloads differ only by parameter type, so each listed type can appear just once. A
     * second overload for the same type is a conflicting declaration and does not compile.
     */
    fun inject(activity: OrderSearchActivity)

    fun inject(activity: ExchangeCouponActivity)

    fun inject(activity: MyInviteActivity)

    fun inject(activity: RecommendHistoryActivity)

    fun inject(activity: InviteUsersActivity)

    fun inject(activity: ManagerSettingActivity)

    fun inject(activity: ManagerInviteUsersActivity)

    fun inject(activity: ManagerExitActivity)

    fun inject(activity: IntegralDetailActivity)

    fun inject(activity: ManagerWalletActivity)

    fun inject(activity: ManagerContactActivity)

    fun inject(activity: NoticeLogisticActivity)

    fun inject(activity: ManagerBankCardActivity)

    fun inject(activity: NoticePlatformActivity)

    fun inject(activity: SettingAccountActivity)

    fun inject(activity: NormalProblemActivity)

    fun inject(activity: FeedBackActivity)

    fun inject(activity: AfterSaleAssessActivity)

    fun inject(activity: SnapUpActivity)
}
