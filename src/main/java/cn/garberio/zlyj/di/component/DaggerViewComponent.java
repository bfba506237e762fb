/*
 * Wires presenters into the app's activities and fragments through a Dagger component that draws
 * its network dependency from an AppComponent. A caller gets a Builder from builder(), passes the
 * AppComponent and calls build(); build refuses to run without one, and the constructor copies it
 * into the appComponent field that every presenter getter reads. Each public inject overload
 * forwards to a private inject method, which asks a private getter for a new presenter and hands
 * it to that view's MembersInjector. No presenter is cached, so each injection gets its own
 * instance, while several screens reuse one presenter class. Overloads with an empty body leave
 * the view untouched.
 */
package cn.garberio.zlyj.di.component;

import cn.garberio.zlyj.ui.activity.AboutUsActivity;
import cn.garberio.zlyj.ui.activity.AboutUsActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.AddAddressActivity;
import cn.garberio.zlyj.ui.activity.AddAddressActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.AddBankCardActivity;
import cn.garberio.zlyj.ui.activity.AddBankCardActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.AfterSaleAssessActivity;
import cn.garberio.zlyj.ui.activity.AfterSaleAssessActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.AppLauncherActivity;
import cn.garberio.zlyj.ui.activity.ApplyExchangeActivity;
import cn.garberio.zlyj.ui.activity.ApplyExchangeActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ApplyForManagerActivity;
import cn.garberio.zlyj.ui.activity.ApplyForManagerActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ApplyRefundActivity;
import cn.garberio.zlyj.ui.activity.ApplyRefundActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ApplyReturnActivity;
import cn.garberio.zlyj.ui.activity.ApplyReturnActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.BaiheFlagshipActivity;
import cn.garberio.zlyj.ui.activity.BaiheFlagshipActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.BecomeManagerActivity;
import cn.garberio.zlyj.ui.activity.BecomeManagerActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.BulletinActivity;
import cn.garberio.zlyj.ui.activity.BulletinActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.BulletinDetailActivity;
import cn.garberio.zlyj.ui.activity.CartConfirmOrderActivity;
import cn.garberio.zlyj.ui.activity.CartConfirmOrderActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ChatActivity;
import cn.garberio.zlyj.ui.activity.ChatActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ChoseBankActivity;
import cn.garberio.zlyj.ui.activity.ChoseBankActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ChoseServerActivity;
import cn.garberio.zlyj.ui.activity.ClearCacheActivity;
import cn.garberio.zlyj.ui.activity.ComboDetailActivity;
import cn.garberio.zlyj.ui.activity.ComboDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.CommentActivity;
import cn.garberio.zlyj.ui.activity.CommentActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.CommentSuccessActivity;
import cn.garberio.zlyj.ui.activity.CommentSuccessActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity;
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ConsumerActivity;
import cn.garberio.zlyj.ui.activity.ConsumerActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.CouponCenterActivity;
import cn.garberio.zlyj.ui.activity.CouponCenterActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.CutActivity;
import cn.garberio.zlyj.ui.activity.CutActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.CutOrderActivity;
import cn.garberio.zlyj.ui.activity.CutOrderActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.CutOrderDetailsActivity;
import cn.garberio.zlyj.ui.activity.CutOrderDetailsActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.CutOrderGoodsDetailsActivity;
import cn.garberio.zlyj.ui.activity.CutOrderGoodsDetailsActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity;
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.CutSuccessActivity;
import cn.garberio.zlyj.ui.activity.CutSuccessActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.EditAddressActivity;
import cn.garberio.zlyj.ui.activity.EditAddressActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.EditPhoneActivity;
import cn.garberio.zlyj.ui.activity.EditPhoneActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.EditPwdActivity;
import cn.garberio.zlyj.ui.activity.EditPwdActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.EvaluateDetailActivity;
import cn.garberio.zlyj.ui.activity.EvaluateDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ExchangeActivity;
import cn.garberio.zlyj.ui.activity.ExchangeActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ExchangeCouponActivity;
import cn.garberio.zlyj.ui.activity.ExchangeCouponActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ExchangeDetailActivity;
import cn.garberio.zlyj.ui.activity.ExchangeDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.FeedBackActivity;
import cn.garberio.zlyj.ui.activity.FeedBackActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.FestivalActivity;
import cn.garberio.zlyj.ui.activity.FestivalActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.FillManagerActivity;
import cn.garberio.zlyj.ui.activity.FillManagerActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.FootActivity;
import cn.garberio.zlyj.ui.activity.FootActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ForgetPwdActivity;
import cn.garberio.zlyj.ui.activity.ForgetPwdActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.GeographicalIndicationsActivity;
import cn.garberio.zlyj.ui.activity.GeographicalIndicationsActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.GoNewActivity;
import cn.garberio.zlyj.ui.activity.GoNewActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.GroupActivity;
import cn.garberio.zlyj.ui.activity.GroupActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.GroupDetailActivity;
import cn.garberio.zlyj.ui.activity.GroupDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity;
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.GroupResultActivity;
import cn.garberio.zlyj.ui.activity.GroupResultActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.GuideActivity;
import cn.garberio.zlyj.ui.activity.HotSpringActivity;
import cn.garberio.zlyj.ui.activity.HotSpringActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.IntegralDetailActivity;
import cn.garberio.zlyj.ui.activity.IntegralDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.IntegralMissionActivity;
import cn.garberio.zlyj.ui.activity.IntegralMissionActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.InviteIntroductionActivity;
import cn.garberio.zlyj.ui.activity.InviteIntroductionActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.InviteUsersActivity;
import cn.garberio.zlyj.ui.activity.InviteUsersActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.JoinGroupGoodsDetailActivity;
import cn.garberio.zlyj.ui.activity.JoinGroupGoodsDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.LevelRuleActivity;
import cn.garberio.zlyj.ui.activity.LogicsticsDetailActivity;
import cn.garberio.zlyj.ui.activity.LogicsticsDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.LoginActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.MainActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerBankCardActivity;
import cn.garberio.zlyj.ui.activity.ManagerBankCardActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerBilActivity;
import cn.garberio.zlyj.ui.activity.ManagerBilActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerContactActivity;
import cn.garberio.zlyj.ui.activity.ManagerContactActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerExitActivity;
import cn.garberio.zlyj.ui.activity.ManagerExitActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerIntroductionActivity;
import cn.garberio.zlyj.ui.activity.ManagerIntroductionActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerInviteTeamActivity;
import cn.garberio.zlyj.ui.activity.ManagerInviteTeamActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerInviteUsersActivity;
import cn.garberio.zlyj.ui.activity.ManagerInviteUsersActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerSettingActivity;
import cn.garberio.zlyj.ui.activity.ManagerSettingActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity;
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ManagerWithdrawalActivity;
import cn.garberio.zlyj.ui.activity.ManagerWithdrawalActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MapActivity;
import cn.garberio.zlyj.ui.activity.MapActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MemberIntroductionActivity;
import cn.garberio.zlyj.ui.activity.MemberIntroductionActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MembershipIntroductionActivity;
import cn.garberio.zlyj.ui.activity.MembershipIntroductionActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MessageActivity;
import cn.garberio.zlyj.ui.activity.MessageActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MyAddressActivity;
import cn.garberio.zlyj.ui.activity.MyAddressActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MyCollectionActivity;
import cn.garberio.zlyj.ui.activity.MyCollectionActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MyCouponActivity;
import cn.garberio.zlyj.ui.activity.MyCouponActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MyCutOrderActivity;
import cn.garberio.zlyj.ui.activity.MyEvaluateActivity;
import cn.garberio.zlyj.ui.activity.MyEvaluateActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MyInviteActivity;
import cn.garberio.zlyj.ui.activity.MyInviteActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.MyOrderActivity;
import cn.garberio.zlyj.ui.activity.MyWalletActivity;
import cn.garberio.zlyj.ui.activity.MyWalletActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.NegotiateHistoryActivity;
import cn.garberio.zlyj.ui.activity.NegotiateHistoryActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.NormalProblemActivity;
import cn.garberio.zlyj.ui.activity.NormalProblemActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.NoticeLogisticActivity;
import cn.garberio.zlyj.ui.activity.NoticeLogisticActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.NoticePlatformActivity;
import cn.garberio.zlyj.ui.activity.NoticePlatformActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.OrderDetailActivity;
import cn.garberio.zlyj.ui.activity.OrderDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.OrderSearchActivity;
import cn.garberio.zlyj.ui.activity.OrderSearchActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.PaySuccessActivity;
import cn.garberio.zlyj.ui.activity.PaySuccessActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.PhoneLoginActivity;
import cn.garberio.zlyj.ui.activity.PhoneLoginActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.QrcodeActivity;
import cn.garberio.zlyj.ui.activity.QrcodeActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.RecommendHistoryActivity;
import cn.garberio.zlyj.ui.activity.RecommendHistoryActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.RecommendMerchantActivity;
import cn.garberio.zlyj.ui.activity.RecommendMerchantActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.RecommendProductActivity;
import cn.garberio.zlyj.ui.activity.RecommendProductActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.RefundDetailActivity;
import cn.garberio.zlyj.ui.activity.RefundDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.RegisterActivity;
import cn.garberio.zlyj.ui.activity.RegisterActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ReturnDetailActivity;
import cn.garberio.zlyj.ui.activity.ReturnDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SameProductsActivity;
import cn.garberio.zlyj.ui.activity.SameProductsActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SearchActivity;
import cn.garberio.zlyj.ui.activity.SearchActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SearchResultsActivity;
import cn.garberio.zlyj.ui.activity.SearchResultsActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SelectCityActivity;
import cn.garberio.zlyj.ui.activity.SettingAccountActivity;
import cn.garberio.zlyj.ui.activity.SettingActivity;
import cn.garberio.zlyj.ui.activity.SettingActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SettingGenderActivity;
import cn.garberio.zlyj.ui.activity.SettingGenderActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SettingInformationActivity;
import cn.garberio.zlyj.ui.activity.SettingInformationActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SettingNicknameActivity;
import cn.garberio.zlyj.ui.activity.SettingNicknameActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ShopActivity;
import cn.garberio.zlyj.ui.activity.ShopActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity;
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SnapUpActivity;
import cn.garberio.zlyj.ui.activity.SnapUpActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SolutionActivity;
import cn.garberio.zlyj.ui.activity.SolutionActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SpecialSellingActivity;
import cn.garberio.zlyj.ui.activity.SpecialSellingActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.SplashActivity;
import cn.garberio.zlyj.ui.activity.SplashActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.TopUpActivity;
import cn.garberio.zlyj.ui.activity.TopUpActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.TopUpDetailActivity;
import cn.garberio.zlyj.ui.activity.TopUpDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.TopupSuccessActivity;
import cn.garberio.zlyj.ui.activity.TopupSuccessActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.VipTopUpActivity;
import cn.garberio.zlyj.ui.activity.VipTopUpActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.VirtualChannelActivity;
import cn.garberio.zlyj.ui.activity.VirtualChannelActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.WalletDetailActivity;
import cn.garberio.zlyj.ui.activity.WalletDetailActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.WebActivity;
import cn.garberio.zlyj.ui.activity.WebActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.WechatBindPhoneActivity;
import cn.garberio.zlyj.ui.activity.WechatBindPhoneActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.WechatInviteBindPhoneActivity;
import cn.garberio.zlyj.ui.activity.WechatInviteBindPhoneActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.WithdrawalDetailsActivity;
import cn.garberio.zlyj.ui.activity.WithdrawalDetailsActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.WithdrawalHistoryActivity;
import cn.garberio.zlyj.ui.activity.WithdrawalHistoryActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ZoneOfMemberActivity;
import cn.garberio.zlyj.ui.activity.ZoneOfMemberActivity_MembersInjector;
import cn.garberio.zlyj.ui.activity.ZoneOfOriginActivity;
import cn.garberio.zlyj.ui.activity.ZoneOfOriginActivity_MembersInjector;
import cn.garberio.zlyj.ui.fragment.AllOrderFragment;
import cn.garberio.zlyj.ui.fragment.AllOrderFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.BaiheFlagShipFragment;
import cn.garberio.zlyj.ui.fragment.BaiheFlagShipFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.BannerFragment;
import cn.garberio.zlyj.ui.fragment.CartFragment;
import cn.garberio.zlyj.ui.fragment.CartFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.CutCancelOrderFragment;
import cn.garberio.zlyj.ui.fragment.CutCancelOrderFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.CutSuccessOrderFragment;
import cn.garberio.zlyj.ui.fragment.CutSuccessOrderFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.CuttingOrderFragment;
import cn.garberio.zlyj.ui.fragment.CuttingOrderFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.FlashSaleFragment;
import cn.garberio.zlyj.ui.fragment.FlashSaleFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.GoodsOriginListFragment;
import cn.garberio.zlyj.ui.fragment.GoodsOriginListFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.Guide1Fragment;
import cn.garberio.zlyj.ui.fragment.Guide2Fragment;
import cn.garberio.zlyj.ui.fragment.Guide3Fragment;
import cn.garberio.zlyj.ui.fragment.HomeFragment;
import cn.garberio.zlyj.ui.fragment.HomeFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.HomeSortFragment;
import cn.garberio.zlyj.ui.fragment.HomeSortFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.HomeTableFragment;
import cn.garberio.zlyj.ui.fragment.HomeTableFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.HomeTotalSortFragment;
import cn.garberio.zlyj.ui.fragment.HomeTotalSortFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.MessageFragment;
import cn.garberio.zlyj.ui.fragment.MessageFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.MineFragment;
import cn.garberio.zlyj.ui.fragment.MineFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.ShopActivityFragment;
import cn.garberio.zlyj.ui.fragment.ShopActivityFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.ShopGoodsFragment;
import cn.garberio.zlyj.ui.fragment.ShopGoodsFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.ShopHomeFragmnet;
import cn.garberio.zlyj.ui.fragment.ShopHomeFragmnet_MembersInjector;
import cn.garberio.zlyj.ui.fragment.SortFragment;
import cn.garberio.zlyj.ui.fragment.SortFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.UnassessOrderFragment;
import cn.garberio.zlyj.ui.fragment.UnassessOrderFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.UnpaidOrderFragment;
import cn.garberio.zlyj.ui.fragment.UnpaidOrderFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.UnreceiveOrderFragment;
import cn.garberio.zlyj.ui.fragment.UnreceiveOrderFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.UnshareOrderFragment;
import cn.garberio.zlyj.ui.fragment.UnshareOrderFragment_MembersInjector;
import cn.garberio.zlyj.ui.fragment.VideoFragment;
import cn.garberio.zlyj.ui.presenter.AboutUsPresenter;
import cn.garberio.zlyj.ui.presenter.AddAddressPresenter;
import cn.garberio.zlyj.ui.presenter.AddBankCardPresenter;
import cn.garberio.zlyj.ui.presenter.AfterSaleAssessPresenter;
import cn.garberio.zlyj.ui.presenter.AllOrderPresenter;
import cn.garberio.zlyj.ui.presenter.ApplyExchangePresenter;
import cn.garberio.zlyj.ui.presenter.ApplyForManagerPresenter;
import cn.garberio.zlyj.ui.presenter.ApplyRefundPresenter;
import cn.garberio.zlyj.ui.presenter.ApplyReturnPresenter;
import cn.garberio.zlyj.ui.presenter.BaiheFlagShipPresenter;
import cn.garberio.zlyj.ui.presenter.BecomeManagerPresenter;
import cn.garberio.zlyj.ui.presenter.BulletinPresenter;
import cn.garberio.zlyj.ui.presenter.CartConfirmOrderPresenter;
import cn.garberio.zlyj.ui.presenter.CartPresenter;
import cn.garberio.zlyj.ui.presenter.ChatPresenter;
import cn.garberio.zlyj.ui.presenter.ChoseBankPresenter;
import cn.garberio.zlyj.ui.presenter.ComboDetailPresenter;
import cn.garberio.zlyj.ui.presenter.CommentPresenter;
import cn.garberio.zlyj.ui.presenter.CommentSuccessPresenter;
import cn.garberio.zlyj.ui.presenter.ConfirmOrderPresenter;
import cn.garberio.zlyj.ui.presenter.ConsumerPresenter;
import cn.garberio.zlyj.ui.presenter.CouponCenterPresenter;
import cn.garberio.zlyj.ui.presenter.CutDetailPresenter;
import cn.garberio.zlyj.ui.presenter.CutGoodsDetailPresenter;
import cn.garberio.zlyj.ui.presenter.CutOrderPresenter;
import cn.garberio.zlyj.ui.presenter.CutPresenter;
import cn.garberio.zlyj.ui.presenter.CutProductDetailPresenter;
import cn.garberio.zlyj.ui.presenter.CutSuccessPresenter;
import cn.garberio.zlyj.ui.presenter.CuttingPresenter;
import cn.garberio.zlyj.ui.presenter.EditAddressPresenter;
import cn.garberio.zlyj.ui.presenter.EvaluateDetailPresenter;
import cn.garberio.zlyj.ui.presenter.ExchangeCouponPresenter;
import cn.garberio.zlyj.ui.presenter.ExchangeDetailPresenter;
import cn.garberio.zlyj.ui.presenter.ExchangePresenter;
import cn.garberio.zlyj.ui.presenter.FeedBackPresenter;
import cn.garberio.zlyj.ui.presenter.FillManagerPresenter;
import cn.garberio.zlyj.ui.presenter.FlashSalePresenter;
import cn.garberio.zlyj.ui.presenter.FootPresenter;
import cn.garberio.zlyj.ui.presenter.FotgetPwdPresenter;
import cn.garberio.zlyj.ui.presenter.GeographicalIndicationsPresenter;
import cn.garberio.zlyj.ui.presenter.GoNewPresenter;
import cn.garberio.zlyj.ui.presenter.GoodsOriginListPresenter;
import cn.garberio.zlyj.ui.presenter.GroupGoodsDetailPresenter;
import cn.garberio.zlyj.ui.presenter.GroupOrderDetailPresenter;
import cn.garberio.zlyj.ui.presenter.GroupPresenter;
import cn.garberio.zlyj.ui.presenter.GroupProductDetailPresenter;
import cn.garberio.zlyj.ui.presenter.HomePresenter;
import cn.garberio.zlyj.ui.presenter.HomeSortPresenter;
import cn.garberio.zlyj.ui.presenter.HomeTablePresenter;
import cn.garberio.zlyj.ui.presenter.HomeTotalSortPresenter;
import cn.garberio.zlyj.ui.presenter.HotSpringPresenter;
import cn.garberio.zlyj.ui.presenter.IntegralDetailPresenter;
import cn.garberio.zlyj.ui.presenter.IntegralMissionPresenter;
import cn.garberio.zlyj.ui.presenter.InviteIntroductionPresenter;
import cn.garberio.zlyj.ui.presenter.InviteUsersPresenter;
import cn.garberio.zlyj.ui.presenter.LogicsticsDetailPresenter;
import cn.garberio.zlyj.ui.presenter.LoginPresenter;
import cn.garberio.zlyj.ui.presenter.MainPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerBankCardPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerBilPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerContactPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerExitPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerIntroductionPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerInviteTeamPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerInviteUsersPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerSettingPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerWalletPresenter;
import cn.garberio.zlyj.ui.presenter.ManagerWithdrawalPresenter;
import cn.garberio.zlyj.ui.presenter.MapPresenter;
import cn.garberio.zlyj.ui.presenter.MemberIntroductionPresenter;
import cn.garberio.zlyj.ui.presenter.MembershipIntroductionPresenter;
import cn.garberio.zlyj.ui.presenter.MessagePresenter;
import cn.garberio.zlyj.ui.presenter.MinePresenter;
import cn.garberio.zlyj.ui.presenter.MyAddressPresenter;
import cn.garberio.zlyj.ui.presenter.MyCollectionPresenter;
import cn.garberio.zlyj.ui.presenter.MyCouponPresenter;
import cn.garberio.zlyj.ui.presenter.MyEvaluatePresenter;
import cn.garberio.zlyj.ui.presenter.MyInvitePresenter;
import cn.garberio.zlyj.ui.presenter.MyWalletPresenter;
import cn.garberio.zlyj.ui.presenter.NegotiateHistoryPresenter;
import cn.garberio.zlyj.ui.presenter.NormalProblemPresenter;
import cn.garberio.zlyj.ui.presenter.NoticeLogisticPresenter;
import cn.garberio.zlyj.ui.presenter.NoticePlatformPresenter;
import cn.garberio.zlyj.ui.presenter.OrderDetailPresenter;
import cn.garberio.zlyj.ui.presenter.PaySuccessPresenter;
import cn.garberio.zlyj.ui.presenter.PhoneLoginPresenter;
import cn.garberio.zlyj.ui.presenter.ProductDetailPresenter;
import cn.garberio.zlyj.ui.presenter.QrcodePresenter;
import cn.garberio.zlyj.ui.presenter.RecommendHistoryPresenter;
import cn.garberio.zlyj.ui.presenter.RecommendMerchantPresenter;
import cn.garberio.zlyj.ui.presenter.RecommendProductPresenter;
import cn.garberio.zlyj.ui.presenter.RefundDetailPresenter;
import cn.garberio.zlyj.ui.presenter.RegisterPresenter;
import cn.garberio.zlyj.ui.presenter.ReturnDetailPresenter;
import cn.garberio.zlyj.ui.presenter.SearchPresenter;
import cn.garberio.zlyj.ui.presenter.SearchResultsPresenter;
import cn.garberio.zlyj.ui.presenter.SettingAccountPresenter;
import cn.garberio.zlyj.ui.presenter.SettingInformationPresenter;
import cn.garberio.zlyj.ui.presenter.SettingPresenter;
import cn.garberio.zlyj.ui.presenter.ShopActivityPresenter;
import cn.garberio.zlyj.ui.presenter.ShopGoodsPresenter;
import cn.garberio.zlyj.ui.presenter.ShopHomePresenter;
import cn.garberio.zlyj.ui.presenter.ShopPresenter;
import cn.garberio.zlyj.ui.presenter.SnapProductDetailPresenter;
import cn.garberio.zlyj.ui.presenter.SnapUpPresenter;
import cn.garberio.zlyj.ui.presenter.SolutionPresenter;
import cn.garberio.zlyj.ui.presenter.SortPresenter;
import cn.garberio.zlyj.ui.presenter.SpecialSellingPresenter;
import cn.garberio.zlyj.ui.presenter.SplashPresenter;
import cn.garberio.zlyj.ui.presenter.TopUpDetailPresenter;
import cn.garberio.zlyj.ui.presenter.TopUpPresenter;
import cn.garberio.zlyj.ui.presenter.TopupSuccessPresenter;
import cn.garberio.zlyj.ui.presenter.UnassessOrderPresenter;
import cn.garberio.zlyj.ui.presenter.UnpaidOrderPresenter;
import cn.garberio.zlyj.ui.presenter.UnreceiveOrderPresenter;
import cn.garberio.zlyj.ui.presenter.UnshareOrderPresenter;
import cn.garberio.zlyj.ui.presenter.VipTopUpPresenter;
import cn.garberio.zlyj.ui.presenter.WebPresenter;
import cn.garberio.zlyj.ui.presenter.WechatBindPhonePresenter;
import cn.garberio.zlyj.ui.presenter.WithdrawalDetailsPresenter;
import cn.garberio.zlyj.ui.presenter.WithdrawalHistoryPresenter;
import cn.garberio.zlyj.ui.presenter.ZoneOfMemberPresenter;
import cn.garberio.zlyj.ui.presenter.ZoneOfOriginPresenter;

import dagger.internal.Preconditions;

/**
 * Implements ViewComponent with one inject overload per screen type, and callers pick the overload
 * by the static type of the argument. The only state is the AppComponent reference; everything
 * else is built on demand, so one component object can inject any number of views, one after
 * another, without carrying anything over between them.
 */
public final class DaggerViewComponent implements ViewComponent {
  /**
   * Set once by initialize from the builder and never reassigned. Every presenter getter
   * dereferences it, so it must be non-null before any inject call; build() and the builder setter
   * together guarantee that.
   */
  private AppComponent appComponent;

  /**
   * Private so the only way in is Builder.build(), which has already checked that an AppComponent
   * was supplied. The constructor does nothing but hand the builder to initialize.
   */
  private DaggerViewComponent(Builder builder) {

    // Must run before any getter is used, because the getters read appComponent without checking
    // it themselves; a component built any other way would fail on the first inject with a
    // NullPointerException.
    initialize(builder);
  }

  /**
   * Entry point for creating the component: the returned Builder starts with no AppComponent, and
   * build() throws until appComponent(...) has been called with a non-null value.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the AppComponent for httpApi() on every call and passes the result straight into a new
   * MainPresenter. If httpApi() returns null, checkNotNull throws a NullPointerException carrying
   * the message below instead of letting a presenter hold null. Only MainActivity receives this
   * presenter.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New LoginPresenter per call, feeding it the AppComponent's httpApi(); only LoginActivity is
   * wired to it, and injecting the same activity twice gives it a second, unrelated instance.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the presenter SplashActivity receives; like every getter here it calls httpApi() each
   * time rather than caching the value in a field, so what the presenter gets is whatever the
   * AppComponent returns at that moment.
   */
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by injectRegisterActivity. A null from httpApi() surfaces here as a
   * NullPointerException with the message below, before RegisterActivity is touched.
   */
  private RegisterPresenter getRegisterPresenter() {
    return new RegisterPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies ForgetPwdActivity; the presenter's class name is spelled differently from the
   * activity's, so searching for the activity name alone will not find this pairing.
   */
  private FotgetPwdPresenter getFotgetPwdPresenter() {
    return new FotgetPwdPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies PhoneLoginActivity only, one new presenter per injection.
   */
  private PhoneLoginPresenter getPhoneLoginPresenter() {
    return new PhoneLoginPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by two screens: WechatBindPhoneActivity and WechatInviteBindPhoneActivity both receive
   * this presenter type. Each injection still gets its own instance, so the two screens never see
   * each other's presenter state; changing this presenter affects both flows.
   */
  private WechatBindPhonePresenter getWechatBindPhonePresenter() {
    return new WechatBindPhonePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only SettingActivity uses this; SettingInformationActivity and the account screens get
   * different presenter classes.
   */
  private SettingPresenter getSettingPresenter() {
    return new SettingPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by SettingInformationActivity, SettingGenderActivity and SettingNicknameActivity, which
   * all receive this presenter type. Because a new object is made per call, a gender or nickname
   * screen does not share an instance with the information screen that opened it; any data must
   * travel by other means.
   */
  private SettingInformationPresenter getSettingInformationPresenter() {
    return new SettingInformationPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds EditPhoneActivity and EditPwdActivity. SettingAccountActivity's inject overload has an
   * empty body, so that activity never receives a presenter of this type from this component.
   */
  private SettingAccountPresenter getSettingAccountPresenter() {
    return new SettingAccountPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One new presenter per FeedBackActivity injection, built from httpApi().
   */
  private FeedBackPresenter getFeedBackPresenter() {
    return new FeedBackPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by AboutUsActivity alone.
   */
  private AboutUsPresenter getAboutUsPresenter() {
    return new AboutUsPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies TopUpActivity; VipTopUpActivity, TopUpDetailActivity and TopupSuccessActivity each
   * use their own presenter class, not this one.
   */
  private TopUpPresenter getTopUpPresenter() {
    return new TopUpPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies LogicsticsDetailActivity; the spelling matches the activity's, so both names must
   * change together if either is renamed.
   */
  private LogicsticsDetailPresenter getLogicsticsDetailPresenter() {
    return new LogicsticsDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by TopUpDetailActivity.
   */
  private TopUpDetailPresenter getTopUpDetailPresenter() {
    return new TopUpDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ConsumerActivity.
   */
  private ConsumerPresenter getConsumerPresenter() {
    return new ConsumerPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies MyCouponActivity; CouponCenterActivity and ExchangeCouponActivity are wired to other
   * presenter classes.
   */
  private MyCouponPresenter getMyCouponPresenter() {
    return new MyCouponPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by IntegralDetailActivity and WalletDetailActivity; the wallet detail screen has no
   * presenter class of its own here. The two screens still get separate instances.
   */
  private IntegralDetailPresenter getIntegralDetailPresenter() {
    return new IntegralDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by CouponCenterActivity and FestivalActivity, each getting its own instance per
   * injection.
   */
  private CouponCenterPresenter getCouponCenterPresenter() {
    return new CouponCenterPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by MyInviteActivity; InviteUsersActivity and the manager invite screens have their
   * own presenter classes.
   */
  private MyInvitePresenter getMyInvitePresenter() {
    return new MyInvitePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by FootActivity.
   */
  private FootPresenter getFootPresenter() {
    return new FootPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies MyAddressActivity; adding and editing addresses go through AddAddressPresenter and
   * EditAddressPresenter.
   */
  private MyAddressPresenter getMyAddressPresenter() {
    return new MyAddressPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by AddAddressActivity.
   */
  private AddAddressPresenter getAddAddressPresenter() {
    return new AddAddressPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ApplyReturnActivity; ReturnDetailActivity has its own presenter class.
   */
  private ApplyReturnPresenter getApplyReturnPresenter() {
    return new ApplyReturnPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by EditAddressActivity.
   */
  private EditAddressPresenter getEditAddressPresenter() {
    return new EditAddressPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by MyCollectionActivity.
   */
  private MyCollectionPresenter getMyCollectionPresenter() {
    return new MyCollectionPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by MyEvaluateActivity; EvaluateDetailActivity has its own presenter class.
   */
  private MyEvaluatePresenter getMyEvaluatePresenter() {
    return new MyEvaluatePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by SearchActivity and OrderSearchActivity, so both search screens get a presenter of
   * the same class, one instance each.
   */
  private SearchPresenter getSearchPresenter() {
    return new SearchPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by SearchResultsActivity.
   */
  private SearchResultsPresenter getSearchResultsPresenter() {
    return new SearchResultsPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies ShopActivity. ShopActivityFragment does not use this; it receives
   * ShopActivityPresenter, so the similar names point to different classes.
   */
  private ShopPresenter getShopPresenter() {
    return new ShopPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ProductDetailActivity; the group, snap and cut product screens each get a
   * different presenter class.
   */
  private ProductDetailPresenter getProductDetailPresenter() {
    return new ProductDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by GroupProductDetailActivity.
   */
  private GroupProductDetailPresenter getGroupProductDetailPresenter() {
    return new GroupProductDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ApplyExchangeActivity.
   */
  private ApplyExchangePresenter getApplyExchangePresenter() {
    return new ApplyExchangePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ReturnDetailActivity.
   */
  private ReturnDetailPresenter getReturnDetailPresenter() {
    return new ReturnDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ComboDetailActivity.
   */
  private ComboDetailPresenter getComboDetailPresenter() {
    return new ComboDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by EvaluateDetailActivity.
   */
  private EvaluateDetailPresenter getEvaluateDetailPresenter() {
    return new EvaluateDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies ConfirmOrderActivity; CartConfirmOrderActivity is wired to CartConfirmOrderPresenter
   * instead.
   */
  private ConfirmOrderPresenter getConfirmOrderPresenter() {
    return new ConfirmOrderPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies CutActivity only; the cut order screens and fragments use CutOrderPresenter,
   * CutGoodsDetailPresenter, CutDetailPresenter or CuttingPresenter.
   */
  private CutPresenter getCutPresenter() {
    return new CutPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ExchangeActivity; ExchangeCouponActivity and ExchangeDetailActivity have their
   * own presenter classes.
   */
  private ExchangePresenter getExchangePresenter() {
    return new ExchangePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ChatActivity.
   */
  private ChatPresenter getChatPresenter() {
    return new ChatPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by OrderDetailActivity.
   */
  private OrderDetailPresenter getOrderDetailPresenter() {
    return new OrderDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by IntegralMissionActivity.
   */
  private IntegralMissionPresenter getIntegralMissionPresenter() {
    return new IntegralMissionPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by CommentActivity.
   */
  private CommentPresenter getCommentPresenter() {
    return new CommentPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by CommentSuccessActivity.
   */
  private CommentSuccessPresenter getCommentSuccessPresenter() {
    return new CommentSuccessPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by SnapUpActivity.
   */
  private SnapUpPresenter getSnapUpPresenter() {
    return new SnapUpPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies GroupActivity; the group result and detail screens share GroupOrderDetailPresenter
   * instead.
   */
  private GroupPresenter getGroupPresenter() {
    return new GroupPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by SnapProductDetailActivity.
   */
  private SnapProductDetailPresenter getSnapProductDetailPresenter() {
    return new SnapProductDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by PaySuccessActivity.
   */
  private PaySuccessPresenter getPaySuccessPresenter() {
    return new PaySuccessPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies CutSuccessActivity only. CutSuccessOrderFragment, despite the similar name, receives
   * CuttingPresenter.
   */
  private CutSuccessPresenter getCutSuccessPresenter() {
    return new CutSuccessPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by NoticeLogisticActivity.
   */
  private NoticeLogisticPresenter getNoticeLogisticPresenter() {
    return new NoticeLogisticPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by NoticePlatformActivity.
   */
  private NoticePlatformPresenter getNoticePlatformPresenter() {
    return new NoticePlatformPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by NormalProblemActivity.
   */
  private NormalProblemPresenter getNormalProblemPresenter() {
    return new NormalProblemPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by SolutionActivity.
   */
  private SolutionPresenter getSolutionPresenter() {
    return new SolutionPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by AfterSaleAssessActivity.
   */
  private AfterSaleAssessPresenter getAfterSaleAssessPresenter() {
    return new AfterSaleAssessPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ExchangeDetailActivity.
   */
  private ExchangeDetailPresenter getExchangeDetailPresenter() {
    return new ExchangeDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by NegotiateHistoryActivity.
   */
  private NegotiateHistoryPresenter getNegotiateHistoryPresenter() {
    return new NegotiateHistoryPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ApplyRefundActivity; RefundDetailActivity has its own presenter class.
   */
  private ApplyRefundPresenter getApplyRefundPresenter() {
    return new ApplyRefundPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by RefundDetailActivity.
   */
  private RefundDetailPresenter getRefundDetailPresenter() {
    return new RefundDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by MapActivity.
   */
  private MapPresenter getMapPresenter() {
    return new MapPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by CartConfirmOrderActivity.
   */
  private CartConfirmOrderPresenter getCartConfirmOrderPresenter() {
    return new CartConfirmOrderPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies InviteUsersActivity; ManagerInviteUsersActivity is wired to
   * ManagerInviteUsersPresenter, a separate class.
   */
  private InviteUsersPresenter getInviteUsersPresenter() {
    return new InviteUsersPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by TopupSuccessActivity.
   */
  private TopupSuccessPresenter getTopupSuccessPresenter() {
    return new TopupSuccessPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by CutProductDetailActivity.
   */
  private CutProductDetailPresenter getCutProductDetailPresenter() {
    return new CutProductDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies BulletinActivity. BulletinDetailActivity's inject overload is empty, so it gets
   * nothing from this component.
   */
  private BulletinPresenter getBulletinPresenter() {
    return new BulletinPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by GoNewActivity, VirtualChannelActivity and SameProductsActivity, which all receive
   * this presenter type with one fresh instance each. Changing its constructor or behaviour
   * affects all three screens.
   */
  private GoNewPresenter getGoNewPresenter() {
    return new GoNewPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by BecomeManagerActivity.
   */
  private BecomeManagerPresenter getBecomeManagerPresenter() {
    return new BecomeManagerPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerWalletActivity; MyWalletActivity uses MyWalletPresenter.
   */
  private ManagerWalletPresenter getManagerWalletPresenter() {
    return new ManagerWalletPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerBankCardActivity.
   */
  private ManagerBankCardPresenter getManagerBankCardPresenter() {
    return new ManagerBankCardPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by AddBankCardActivity.
   */
  private AddBankCardPresenter getAddBankCardPresenter() {
    return new AddBankCardPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ChoseBankActivity.
   */
  private ChoseBankPresenter getChoseBankPresenter() {
    return new ChoseBankPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by RecommendMerchantActivity.
   */
  private RecommendMerchantPresenter getRecommendMerchantPresenter() {
    return new RecommendMerchantPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by RecommendProductActivity.
   */
  private RecommendProductPresenter getRecommendProductPresenter() {
    return new RecommendProductPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by MyWalletActivity.
   */
  private MyWalletPresenter getMyWalletPresenter() {
    return new MyWalletPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by RecommendHistoryActivity.
   */
  private RecommendHistoryPresenter getRecommendHistoryPresenter() {
    return new RecommendHistoryPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerBilActivity.
   */
  private ManagerBilPresenter getManagerBilPresenter() {
    return new ManagerBilPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerWithdrawalActivity; the withdrawal history and details screens have their
   * own presenter classes.
   */
  private ManagerWithdrawalPresenter getManagerWithdrawalPresenter() {
    return new ManagerWithdrawalPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by WithdrawalHistoryActivity.
   */
  private WithdrawalHistoryPresenter getWithdrawalHistoryPresenter() {
    return new WithdrawalHistoryPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ApplyForManagerActivity.
   */
  private ApplyForManagerPresenter getApplyForManagerPresenter() {
    return new ApplyForManagerPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by FillManagerActivity.
   */
  private FillManagerPresenter getFillManagerPresenter() {
    return new FillManagerPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by WithdrawalDetailsActivity.
   */
  private WithdrawalDetailsPresenter getWithdrawalDetailsPresenter() {
    return new WithdrawalDetailsPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerSettingActivity.
   */
  private ManagerSettingPresenter getManagerSettingPresenter() {
    return new ManagerSettingPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerExitActivity.
   */
  private ManagerExitPresenter getManagerExitPresenter() {
    return new ManagerExitPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by WebActivity.
   */
  private WebPresenter getWebPresenter() {
    return new WebPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by VipTopUpActivity.
   */
  private VipTopUpPresenter getVipTopUpPresenter() {
    return new VipTopUpPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by MemberIntroductionActivity; MembershipIntroductionActivity has a separate
   * presenter class with a similar name.
   */
  private MemberIntroductionPresenter getMemberIntroductionPresenter() {
    return new MemberIntroductionPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by MembershipIntroductionActivity.
   */
  private MembershipIntroductionPresenter getMembershipIntroductionPresenter() {
    return new MembershipIntroductionPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerIntroductionActivity.
   */
  private ManagerIntroductionPresenter getManagerIntroductionPresenter() {
    return new ManagerIntroductionPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by InviteIntroductionActivity.
   */
  private InviteIntroductionPresenter getInviteIntroductionPresenter() {
    return new InviteIntroductionPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by MessageActivity and MessageFragment: an activity and a fragment receive the same
   * presenter class, but never the same instance, since each injection makes a new one.
   */
  private MessagePresenter getMessagePresenter() {
    return new MessagePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ExchangeCouponActivity.
   */
  private ExchangeCouponPresenter getExchangeCouponPresenter() {
    return new ExchangeCouponPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerContactActivity.
   */
  private ManagerContactPresenter getManagerContactPresenter() {
    return new ManagerContactPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ZoneOfOriginActivity; GoodsOriginListFragment uses GoodsOriginListPresenter.
   */
  private ZoneOfOriginPresenter getZoneOfOriginPresenter() {
    return new ZoneOfOriginPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerInviteUsersActivity.
   */
  private ManagerInviteUsersPresenter getManagerInviteUsersPresenter() {
    return new ManagerInviteUsersPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by QrcodeActivity.
   */
  private QrcodePresenter getQrcodePresenter() {
    return new QrcodePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ManagerInviteTeamActivity.
   */
  private ManagerInviteTeamPresenter getManagerInviteTeamPresenter() {
    return new ManagerInviteTeamPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by SpecialSellingActivity.
   */
  private SpecialSellingPresenter getSpecialSellingPresenter() {
    return new SpecialSellingPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by GeographicalIndicationsActivity.
   */
  private GeographicalIndicationsPresenter getGeographicalIndicationsPresenter() {
    return new GeographicalIndicationsPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by BaiheFlagshipActivity and BaiheFlagShipFragment, whose class names differ in letter
   * case; both receive this presenter class. An activity that hosts that fragment ends up with two
   * separate instances.
   */
  private BaiheFlagShipPresenter getBaiheFlagShipPresenter() {
    return new BaiheFlagShipPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by HotSpringActivity.
   */
  private HotSpringPresenter getHotSpringPresenter() {
    return new HotSpringPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ZoneOfMemberActivity.
   */
  private ZoneOfMemberPresenter getZoneOfMemberPresenter() {
    return new ZoneOfMemberPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies CutOrderActivity. MyCutOrderActivity's inject overload is empty, so it does not
   * receive one.
   */
  private CutOrderPresenter getCutOrderPresenter() {
    return new CutOrderPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies CutOrderGoodsDetailsActivity, whose name does not match this presenter's.
   */
  private CutGoodsDetailPresenter getCutGoodsDetailPresenter() {
    return new CutGoodsDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies CutOrderDetailsActivity, whose name does not match this presenter's.
   */
  private CutDetailPresenter getCutDetailPresenter() {
    return new CutDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies JoinGroupGoodsDetailActivity, whose name does not match this presenter's.
   */
  private GroupGoodsDetailPresenter getGroupGoodsDetailPresenter() {
    return new GroupGoodsDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by GroupResultActivity and GroupDetailActivity; neither has a presenter class named
   * after it, and each injection builds a separate instance.
   */
  private GroupOrderDetailPresenter getGroupOrderDetailPresenter() {
    return new GroupOrderDetailPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by HomeFragment; the other home fragments get HomeSortPresenter,
   * HomeTotalSortPresenter or HomeTablePresenter.
   */
  private HomePresenter getHomePresenter() {
    return new HomePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies SortFragment; HomeSortFragment uses HomeSortPresenter instead.
   */
  private SortPresenter getSortPresenter() {
    return new SortPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by CartFragment; the cart checkout screen uses CartConfirmOrderPresenter.
   */
  private CartPresenter getCartPresenter() {
    return new CartPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by MineFragment.
   */
  private MinePresenter getMinePresenter() {
    return new MinePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by HomeSortFragment.
   */
  private HomeSortPresenter getHomeSortPresenter() {
    return new HomeSortPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by HomeTotalSortFragment.
   */
  private HomeTotalSortPresenter getHomeTotalSortPresenter() {
    return new HomeTotalSortPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by UnpaidOrderFragment; each order-status fragment has its own presenter class
   * except the cut-cancel fragment, which reuses AllOrderPresenter.
   */
  private UnpaidOrderPresenter getUnpaidOrderPresenter() {
    return new UnpaidOrderPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by UnshareOrderFragment.
   */
  private UnshareOrderPresenter getUnshareOrderPresenter() {
    return new UnshareOrderPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by UnreceiveOrderFragment.
   */
  private UnreceiveOrderPresenter getUnreceiveOrderPresenter() {
    return new UnreceiveOrderPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by UnassessOrderFragment.
   */
  private UnassessOrderPresenter getUnassessOrderPresenter() {
    return new UnassessOrderPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by AllOrderFragment and CutCancelOrderFragment, so the cut-cancel list is driven by the
   * same presenter class as the all-orders list, one instance per fragment.
   */
  private AllOrderPresenter getAllOrderPresenter() {
    return new AllOrderPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies ShopHomeFragmnet; the fragment's class name is spelled that way, and the presenter's
   * is not.
   */
  private ShopHomePresenter getShopHomePresenter() {
    return new ShopHomePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ShopGoodsFragment.
   */
  private ShopGoodsPresenter getShopGoodsPresenter() {
    return new ShopGoodsPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies ShopActivityFragment, a fragment despite the class name; ShopActivity itself uses
   * ShopPresenter.
   */
  private ShopActivityPresenter getShopActivityPresenter() {
    return new ShopActivityPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by CuttingOrderFragment and CutSuccessOrderFragment; the success fragment does not use
   * CutSuccessPresenter. Each fragment still gets its own instance.
   */
  private CuttingPresenter getCuttingPresenter() {
    return new CuttingPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by HomeTableFragment.
   */
  private HomeTablePresenter getHomeTablePresenter() {
    return new HomeTablePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by GoodsOriginListFragment.
   */
  private GoodsOriginListPresenter getGoodsOriginListPresenter() {
    return new GoodsOriginListPresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by FlashSaleFragment.
   */
  private FlashSalePresenter getFlashSalePresenter() {
    return new FlashSalePresenter(Preconditions.checkNotNull(appComponent.httpApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called once from the constructor. Since build() rejected a missing AppComponent and the
   * builder setter rejected null, the field is non-null from here on, which every getter above
   * relies on.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(ForgetPwdActivity activity) {
    injectForgetPwdActivity(activity);
  }

  @Override
  public void inject(PhoneLoginActivity activity) {
    injectPhoneLoginActivity(activity);
  }

  @Override
  public void inject(WechatBindPhoneActivity activity) {
    injectWechatBindPhoneActivity(activity);
  }

  @Override
  public void inject(WechatInviteBindPhoneActivity activity) {
    injectWechatInviteBindPhoneActivity(activity);
  }

  /**
   * Empty body: an AppLauncherActivity passed here receives nothing from this component, and the
   * call has no effect on it.
   */
  @Override
  public void inject(AppLauncherActivity activity) {
    
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  /**
   * Empty body: ChoseServerActivity gets no members injected, so the call is a no-op.
   */
  @Override
  public void inject(ChoseServerActivity activity) {
    
  }

  /**
   * Empty body: ClearCacheActivity is accepted but nothing is set on it.
   */
  @Override
  public void inject(ClearCacheActivity activity) {
    
  }

  /**
   * Empty body: GuideActivity receives nothing here; the Guide fragments below are handled the
   * same way.
   */
  @Override
  public void inject(GuideActivity activity) {
    
  }

  @Override
  public void inject(SettingInformationActivity activity) {
    injectSettingInformationActivity(activity);
  }

  @Override
  public void inject(SettingGenderActivity activity) {
    injectSettingGenderActivity(activity);
  }

  @Override
  public void inject(SettingNicknameActivity activity) {
    injectSettingNicknameActivity(activity);
  }

  @Override
  public void inject(EditPhoneActivity activity) {
    injectEditPhoneActivity(activity);
  }

  @Override
  public void inject(EditPwdActivity activity) {
    injectEditPwdActivity(activity);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    injectFeedBackActivity(activity);
  }

  @Override
  public void inject(AboutUsActivity activity) {
    injectAboutUsActivity(activity);
  }

  @Override
  public void inject(TopUpActivity activity) {
    injectTopUpActivity(activity);
  }

  @Override
  public void inject(LogicsticsDetailActivity activity) {
    injectLogicsticsDetailActivity(activity);
  }

  @Override
  public void inject(TopUpDetailActivity activity) {
    injectTopUpDetailActivity(activity);
  }

  @Override
  public void inject(ConsumerActivity activity) {
    injectConsumerActivity(activity);
  }

  @Override
  public void inject(MyCouponActivity activity) {
    injectMyCouponActivity(activity);
  }

  @Override
  public void inject(IntegralDetailActivity activity) {
    injectIntegralDetailActivity(activity);
  }

  @Override
  public void inject(CouponCenterActivity activity) {
    injectCouponCenterActivity(activity);
  }

  @Override
  public void inject(MyInviteActivity activity) {
    injectMyInviteActivity(activity);
  }

  @Override
  public void inject(FootActivity activity) {
    injectFootActivity(activity);
  }

  @Override
  public void inject(MyAddressActivity activity) {
    injectMyAddressActivity(activity);
  }

  @Override
  public void inject(AddAddressActivity activity) {
    injectAddAddressActivity(activity);
  }

  @Override
  public void inject(ApplyReturnActivity activity) {
    injectApplyReturnActivity(activity);
  }

  @Override
  public void inject(EditAddressActivity activity) {
    injectEditAddressActivity(activity);
  }

  @Override
  public void inject(MyCollectionActivity activity) {
    injectMyCollectionActivity(activity);
  }

  @Override
  public void inject(MyEvaluateActivity activity) {
    injectMyEvaluateActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void inject(SearchResultsActivity activity) {
    injectSearchResultsActivity(activity);
  }

  @Override
  public void inject(ShopActivity activity) {
    injectShopActivity(activity);
  }

  @Override
  public void inject(ProductDetailActivity activity) {
    injectProductDetailActivity(activity);
  }

  @Override
  public void inject(GroupProductDetailActivity activity) {
    injectGroupProductDetailActivity(activity);
  }

  @Override
  public void inject(ApplyExchangeActivity activity) {
    injectApplyExchangeActivity(activity);
  }

  @Override
  public void inject(ReturnDetailActivity activity) {
    injectReturnDetailActivity(activity);
  }

  @Override
  public void inject(ComboDetailActivity activity) {
    injectComboDetailActivity(activity);
  }

  @Override
  public void inject(EvaluateDetailActivity activity) {
    injectEvaluateDetailActivity(activity);
  }

  @Override
  public void inject(ConfirmOrderActivity activity) {
    injectConfirmOrderActivity(activity);
  }

  @Override
  public void inject(CutActivity activity) {
    injectCutActivity(activity);
  }

  @Override
  public void inject(ExchangeActivity activity) {
    injectExchangeActivity(activity);
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    injectOrderDetailActivity(activity);
  }

  @Override
  public void inject(IntegralMissionActivity activity) {
    injectIntegralMissionActivity(activity);
  }

  @Override
  public void inject(CommentActivity activity) {
    injectCommentActivity(activity);
  }

  @Override
  public void inject(CommentSuccessActivity activity) {
    injectCommentSuccessActivity(activity);
  }

  @Override
  public void inject(SnapUpActivity activity) {
    injectSnapUpActivity(activity);
  }

  @Override
  public void inject(GroupActivity activity) {
    injectGroupActivity(activity);
  }

  @Override
  public void inject(SnapProductDetailActivity activity) {
    injectSnapProductDetailActivity(activity);
  }

  @Override
  public void inject(PaySuccessActivity activity) {
    injectPaySuccessActivity(activity);
  }

  @Override
  public void inject(CutSuccessActivity activity) {
    injectCutSuccessActivity(activity);
  }

  @Override
  public void inject(NoticeLogisticActivity activity) {
    injectNoticeLogisticActivity(activity);
  }

  @Override
  public void inject(NoticePlatformActivity activity) {
    injectNoticePlatformActivity(activity);
  }

  @Override
  public void inject(NormalProblemActivity activity) {
    injectNormalProblemActivity(activity);
  }

  @Override
  public void inject(SolutionActivity activity) {
    injectSolutionActivity(activity);
  }

  @Override
  public void inject(AfterSaleAssessActivity activity) {
    injectAfterSaleAssessActivity(activity);
  }

  @Override
  public void inject(ExchangeDetailActivity activity) {
    injectExchangeDetailActivity(activity);
  }

  @Override
  public void inject(NegotiateHistoryActivity activity) {
    injectNegotiateHistoryActivity(activity);
  }

  @Override
  public void inject(ApplyRefundActivity activity) {
    injectApplyRefundActivity(activity);
  }

  @Override
  public void inject(RefundDetailActivity activity) {
    injectRefundDetailActivity(activity);
  }

  @Override
  public void inject(MapActivity activity) {
    injectMapActivity(activity);
  }

  @Override
  public void inject(CartConfirmOrderActivity activity) {
    injectCartConfirmOrderActivity(activity);
  }

  @Override
  public void inject(InviteUsersActivity activity) {
    injectInviteUsersActivity(activity);
  }

  @Override
  public void inject(TopupSuccessActivity activity) {
    injectTopupSuccessActivity(activity);
  }

  @Override
  public void inject(CutProductDetailActivity activity) {
    injectCutProductDetailActivity(activity);
  }

  @Override
  public void inject(OrderSearchActivity activity) {
    injectOrderSearchActivity(activity);
  }

  @Override
  public void inject(BulletinActivity activity) {
    injectBulletinActivity(activity);
  }

  /**
   * Empty body: unlike BulletinActivity, the detail screen gets no presenter from this component.
   */
  @Override
  public void inject(BulletinDetailActivity activity) {
    
  }

  @Override
  public void inject(GoNewActivity activity) {
    injectGoNewActivity(activity);
  }

  @Override
  public void inject(BecomeManagerActivity activity) {
    injectBecomeManagerActivity(activity);
  }

  /**
   * Empty body: LevelRuleActivity is accepted and left unchanged.
   */
  @Override
  public void inject(LevelRuleActivity activity) {
    
  }

  @Override
  public void inject(ManagerWalletActivity activity) {
    injectManagerWalletActivity(activity);
  }

  @Override
  public void inject(ManagerBankCardActivity activity) {
    injectManagerBankCardActivity(activity);
  }

  @Override
  public void inject(AddBankCardActivity activity) {
    injectAddBankCardActivity(activity);
  }

  @Override
  public void inject(ChoseBankActivity activity) {
    injectChoseBankActivity(activity);
  }

  @Override
  public void inject(RecommendMerchantActivity activity) {
    injectRecommendMerchantActivity(activity);
  }

  @Override
  public void inject(RecommendProductActivity activity) {
    injectRecommendProductActivity(activity);
  }

  @Override
  public void inject(MyWalletActivity activity) {
    injectMyWalletActivity(activity);
  }

  /**
   * Routes VirtualChannelActivity to its private inject method, which gives it a GoNewPresenter
   * rather than a class named after the screen.
   */
  @Override
  public void inject(VirtualChannelActivity activity) {
    injectVirtualChannelActivity(activity);
  }

  /**
   * WalletDetailActivity is wired through to an IntegralDetailPresenter.
   */
  @Override
  public void inject(WalletDetailActivity activity) {
    injectWalletDetailActivity(activity);
  }

  @Override
  public void inject(SameProductsActivity activity) {
    injectSameProductsActivity(activity);
  }

  @Override
  public void inject(RecommendHistoryActivity activity) {
    injectRecommendHistoryActivity(activity);
  }

  @Override
  public void inject(ManagerBilActivity activity) {
    injectManagerBilActivity(activity);
  }

  @Override
  public void inject(ManagerWithdrawalActivity activity) {
    injectManagerWithdrawalActivity(activity);
  }

  @Override
  public void inject(WithdrawalHistoryActivity activity) {
    injectWithdrawalHistoryActivity(activity);
  }

  @Override
  public void inject(ApplyForManagerActivity activity) {
    injectApplyForManagerActivity(activity);
  }

  @Override
  public void inject(FillManagerActivity activity) {
    injectFillManagerActivity(activity);
  }

  @Override
  public void inject(WithdrawalDetailsActivity activity) {
    injectWithdrawalDetailsActivity(activity);
  }

  @Override
  public void inject(ManagerSettingActivity activity) {
    injectManagerSettingActivity(activity);
  }

  @Override
  public void inject(ManagerExitActivity activity) {
    injectManagerExitActivity(activity);
  }

  @Override
  public void inject(WebActivity activity) {
    injectWebActivity(activity);
  }

  @Override
  public void inject(VipTopUpActivity activity) {
    injectVipTopUpActivity(activity);
  }

  @Override
  public void inject(MemberIntroductionActivity activity) {
    injectMemberIntroductionActivity(activity);
  }

  @Override
  public void inject(MembershipIntroductionActivity activity) {
    injectMembershipIntroductionActivity(activity);
  }

  @Override
  public void inject(ManagerIntroductionActivity activity) {
    injectManagerIntroductionActivity(activity);
  }

  @Override
  public void inject(InviteIntroductionActivity activity) {
    injectInviteIntroductionActivity(activity);
  }

  @Override
  public void inject(MessageActivity activity) {
    injectMessageActivity(activity);
  }

  @Override
  public void inject(ExchangeCouponActivity activity) {
    injectExchangeCouponActivity(activity);
  }

  @Override
  public void inject(ManagerContactActivity activity) {
    injectManagerContactActivity(activity);
  }

  @Override
  public void inject(ZoneOfOriginActivity activity) {
    injectZoneOfOriginActivity(activity);
  }

  @Override
  public void inject(ManagerInviteUsersActivity activity) {
    injectManagerInviteUsersActivity(activity);
  }

  @Override
  public void inject(QrcodeActivity activity) {
    injectQrcodeActivity(activity);
  }

  @Override
  public void inject(ManagerInviteTeamActivity activity) {
    injectManagerInviteTeamActivity(activity);
  }

  @Override
  public void inject(SpecialSellingActivity activity) {
    injectSpecialSellingActivity(activity);
  }

  @Override
  public void inject(GeographicalIndicationsActivity activity) {
    injectGeographicalIndicationsActivity(activity);
  }

  @Override
  public void inject(BaiheFlagshipActivity activity) {
    injectBaiheFlagshipActivity(activity);
  }

  @Override
  public void inject(HotSpringActivity activity) {
    injectHotSpringActivity(activity);
  }

  @Override
  public void inject(ZoneOfMemberActivity activity) {
    injectZoneOfMemberActivity(activity);
  }

  /**
   * Empty body: MyCutOrderActivity receives nothing, even though CutOrderActivity next to it is
   * injected with a presenter.
   */
  @Override
  public void inject(MyCutOrderActivity activity) {
    
  }

  @Override
  public void inject(CutOrderActivity activity) {
    injectCutOrderActivity(activity);
  }

  @Override
  public void inject(CutOrderGoodsDetailsActivity activity) {
    injectCutOrderGoodsDetailsActivity(activity);
  }

  @Override
  public void inject(CutOrderDetailsActivity activity) {
    injectCutOrderDetailsActivity(activity);
  }

  @Override
  public void inject(JoinGroupGoodsDetailActivity activity) {
    injectJoinGroupGoodsDetailActivity(activity);
  }

  @Override
  public void inject(GroupResultActivity activity) {
    injectGroupResultActivity(activity);
  }

  @Override
  public void inject(GroupDetailActivity activity) {
    injectGroupDetailActivity(activity);
  }

  /**
   * Empty body: MyOrderActivity gets no presenter; the order fragments are injected separately
   * through their own overloads.
   */
  @Override
  public void inject(MyOrderActivity activity) {
    
  }

  /**
   * FestivalActivity ends up with a CouponCenterPresenter through its private inject method.
   */
  @Override
  public void inject(FestivalActivity activity) {
    injectFestivalActivity(activity);
  }

  /**
   * Empty body: SelectCityActivity is accepted and left unchanged.
   */
  @Override
  public void inject(SelectCityActivity activity) {
    
  }

  /**
   * Empty body: although a SettingAccountPresenter getter exists, it is used for EditPhoneActivity
   * and EditPwdActivity, and SettingAccountActivity itself receives nothing here.
   */
  @Override
  public void inject(SettingAccountActivity activity) {
    
  }

  /**
   * Fragment overloads follow the same forwarding pattern as the activity ones; the argument's
   * static type picks the overload, so a fragment passed as a more general type does not reach
   * this method.
   */
  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(SortFragment fragment) {
    injectSortFragment(fragment);
  }

  @Override
  public void inject(MessageFragment fragment) {
    injectMessageFragment(fragment);
  }

  @Override
  public void inject(CartFragment fragment) {
    injectCartFragment(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  /**
   * Empty body: BannerFragment is accepted but no presenter is set on it.
   */
  @Override
  public void inject(BannerFragment fragment) {
    
  }

  @Override
  public void inject(HomeSortFragment fragment) {
    injectHomeSortFragment(fragment);
  }

  @Override
  public void inject(HomeTotalSortFragment fragment) {
    injectHomeTotalSortFragment(fragment);
  }

  @Override
  public void inject(UnpaidOrderFragment fragment) {
    injectUnpaidOrderFragment(fragment);
  }

  @Override
  public void inject(UnshareOrderFragment fragment) {
    injectUnshareOrderFragment(fragment);
  }

  @Override
  public void inject(UnreceiveOrderFragment fragment) {
    injectUnreceiveOrderFragment(fragment);
  }

  @Override
  public void inject(UnassessOrderFragment fragment) {
    injectUnassessOrderFragment(fragment);
  }

  @Override
  public void inject(AllOrderFragment fragment) {
    injectAllOrderFragment(fragment);
  }

  /**
   * Parameter and method keep the fragment class's own spelling; the private helper called below
   * uses it too.
   */
  @Override
  public void inject(ShopHomeFragmnet fragmnet) {
    injectShopHomeFragmnet(fragmnet);
  }

  @Override
  public void inject(ShopGoodsFragment fragment) {
    injectShopGoodsFragment(fragment);
  }

  @Override
  public void inject(ShopActivityFragment fragment) {
    injectShopActivityFragment(fragment);
  }

  @Override
  public void inject(CuttingOrderFragment fragment) {
    injectCuttingOrderFragment(fragment);
  }

  @Override
  public void inject(CutSuccessOrderFragment fragment) {
    injectCutSuccessOrderFragment(fragment);
  }

  @Override
  public void inject(CutCancelOrderFragment fragment) {
    injectCutCancelOrderFragment(fragment);
  }

  /**
   * Empty body: Guide1Fragment receives nothing.
   */
  @Override
  public void inject(Guide1Fragment fragment) {
    
  }

  /**
   * Empty body: Guide2Fragment receives nothing.
   */
  @Override
  public void inject(Guide2Fragment fragment) {
    
  }

  /**
   * Empty body: Guide3Fragment receives nothing.
   */
  @Override
  public void inject(Guide3Fragment fragment) {
    
  }

  @Override
  public void inject(HomeTableFragment fragment) {
    injectHomeTableFragment(fragment);
  }

  @Override
  public void inject(GoodsOriginListFragment fragment) {
    injectGoodsOriginListFragment(fragment);
  }

  @Override
  public void inject(FlashSaleFragment fragment) {
    injectFlashSaleFragment(fragment);
  }

  @Override
  public void inject(BaiheFlagShipFragment fragment) {
    injectBaiheFlagShipFragment(fragment);
  }

  /**
   * Empty body: VideoFragment is accepted and left unchanged.
   */
  @Override
  public void inject(VideoFragment fragment) {
    
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Each private inject method has this shape: build a fresh presenter through its getter, pass
    // it with the view to the view's MembersInjector, which under Dagger's convention stores it in
    // the view's mPresenter member, then return the same view. A second injection of the same view
    // replaces the first presenter with a new one.
    MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
    return instance;
  }

  private ForgetPwdActivity injectForgetPwdActivity(ForgetPwdActivity instance) {
    // ForgetPwdActivity is paired with FotgetPwdPresenter, spelled that way in its class name.
    ForgetPwdActivity_MembersInjector.injectMPresenter(instance, getFotgetPwdPresenter());
    return instance;
  }

  private PhoneLoginActivity injectPhoneLoginActivity(PhoneLoginActivity instance) {
    PhoneLoginActivity_MembersInjector.injectMPresenter(instance, getPhoneLoginPresenter());
    return instance;
  }

  private WechatBindPhoneActivity injectWechatBindPhoneActivity(WechatBindPhoneActivity instance) {
    WechatBindPhoneActivity_MembersInjector.injectMPresenter(instance, getWechatBindPhonePresenter());
    return instance;
  }

  private WechatInviteBindPhoneActivity injectWechatInviteBindPhoneActivity(WechatInviteBindPhoneActivity instance) {
    // Reuses the WechatBindPhonePresenter getter, so the invite variant of the bind-phone screen
    // gets the same presenter class as the plain one.
    WechatInviteBindPhoneActivity_MembersInjector.injectMPresenter(instance, getWechatBindPhonePresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    return instance;
  }

  private SettingInformationActivity injectSettingInformationActivity(SettingInformationActivity instance) {
    SettingInformationActivity_MembersInjector.injectMPresenter(instance, getSettingInformationPresenter());
    return instance;
  }

  private SettingGenderActivity injectSettingGenderActivity(SettingGenderActivity instance) {
    // SettingGenderActivity is given a SettingInformationPresenter; it has no presenter of its
    // own.
    SettingGenderActivity_MembersInjector.injectMPresenter(instance, getSettingInformationPresenter());
    return instance;
  }

  private SettingNicknameActivity injectSettingNicknameActivity(SettingNicknameActivity instance) {
    // SettingNicknameActivity is given a SettingInformationPresenter too, so all three
    // profile-setting screens share the class.
    SettingNicknameActivity_MembersInjector.injectMPresenter(instance, getSettingInformationPresenter());
    return instance;
  }

  private EditPhoneActivity injectEditPhoneActivity(EditPhoneActivity instance) {
    // EditPhoneActivity gets the account-settings presenter.
    EditPhoneActivity_MembersInjector.injectMPresenter(instance, getSettingAccountPresenter());
    return instance;
  }

  private EditPwdActivity injectEditPwdActivity(EditPwdActivity instance) {
    // EditPwdActivity gets the same account-settings presenter class as EditPhoneActivity, in its
    // own instance.
    EditPwdActivity_MembersInjector.injectMPresenter(instance, getSettingAccountPresenter());
    return instance;
  }

  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    FeedBackActivity_MembersInjector.injectMPresenter(instance, getFeedBackPresenter());
    return instance;
  }

  private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
    AboutUsActivity_MembersInjector.injectMPresenter(instance, getAboutUsPresenter());
    return instance;
  }

  private TopUpActivity injectTopUpActivity(TopUpActivity instance) {
    TopUpActivity_MembersInjector.injectMPresenter(instance, getTopUpPresenter());
    return instance;
  }

  private LogicsticsDetailActivity injectLogicsticsDetailActivity(LogicsticsDetailActivity instance) {
    LogicsticsDetailActivity_MembersInjector.injectMPresenter(instance, getLogicsticsDetailPresenter());
    return instance;
  }

  private TopUpDetailActivity injectTopUpDetailActivity(TopUpDetailActivity instance) {
    TopUpDetailActivity_MembersInjector.injectMPresenter(instance, getTopUpDetailPresenter());
    return instance;
  }

  private ConsumerActivity injectConsumerActivity(ConsumerActivity instance) {
    ConsumerActivity_MembersInjector.injectMPresenter(instance, getConsumerPresenter());
    return instance;
  }

  private MyCouponActivity injectMyCouponActivity(MyCouponActivity instance) {
    MyCouponActivity_MembersInjector.injectMPresenter(instance, getMyCouponPresenter());
    return instance;
  }

  private IntegralDetailActivity injectIntegralDetailActivity(IntegralDetailActivity instance) {
    IntegralDetailActivity_MembersInjector.injectMPresenter(instance, getIntegralDetailPresenter());
    return instance;
  }

  private CouponCenterActivity injectCouponCenterActivity(CouponCenterActivity instance) {
    CouponCenterActivity_MembersInjector.injectMPresenter(instance, getCouponCenterPresenter());
    return instance;
  }

  private MyInviteActivity injectMyInviteActivity(MyInviteActivity instance) {
    MyInviteActivity_MembersInjector.injectMPresenter(instance, getMyInvitePresenter());
    return instance;
  }

  private FootActivity injectFootActivity(FootActivity instance) {
    FootActivity_MembersInjector.injectMPresenter(instance, getFootPresenter());
    return instance;
  }

  private MyAddressActivity injectMyAddressActivity(MyAddressActivity instance) {
    MyAddressActivity_MembersInjector.injectMPresenter(instance, getMyAddressPresenter());
    return instance;
  }

  private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
    AddAddressActivity_MembersInjector.injectMPresenter(instance, getAddAddressPresenter());
    return instance;
  }

  private ApplyReturnActivity injectApplyReturnActivity(ApplyReturnActivity instance) {
    ApplyReturnActivity_MembersInjector.injectMPresenter(instance, getApplyReturnPresenter());
    return instance;
  }

  private EditAddressActivity injectEditAddressActivity(EditAddressActivity instance) {
    EditAddressActivity_MembersInjector.injectMPresenter(instance, getEditAddressPresenter());
    return instance;
  }

  private MyCollectionActivity injectMyCollectionActivity(MyCollectionActivity instance) {
    MyCollectionActivity_MembersInjector.injectMPresenter(instance, getMyCollectionPresenter());
    return instance;
  }

  private MyEvaluateActivity injectMyEvaluateActivity(MyEvaluateActivity instance) {
    MyEvaluateActivity_MembersInjector.injectMPresenter(instance, getMyEvaluatePresenter());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
    return instance;
  }

  private SearchResultsActivity injectSearchResultsActivity(SearchResultsActivity instance) {
    SearchResultsActivity_MembersInjector.injectMPresenter(instance, getSearchResultsPresenter());
    return instance;
  }

  private ShopActivity injectShopActivity(ShopActivity instance) {
    ShopActivity_MembersInjector.injectMPresenter(instance, getShopPresenter());
    return instance;
  }

  private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
    ProductDetailActivity_MembersInjector.injectMPresenter(instance, getProductDetailPresenter());
    return instance;
  }

  private GroupProductDetailActivity injectGroupProductDetailActivity(GroupProductDetailActivity instance) {
    GroupProductDetailActivity_MembersInjector.injectMPresenter(instance, getGroupProductDetailPresenter());
    return instance;
  }

  private ApplyExchangeActivity injectApplyExchangeActivity(ApplyExchangeActivity instance) {
    ApplyExchangeActivity_MembersInjector.injectMPresenter(instance, getApplyExchangePresenter());
    return instance;
  }

  private ReturnDetailActivity injectReturnDetailActivity(ReturnDetailActivity instance) {
    ReturnDetailActivity_MembersInjector.injectMPresenter(instance, getReturnDetailPresenter());
    return instance;
  }

  private ComboDetailActivity injectComboDetailActivity(ComboDetailActivity instance) {
    ComboDetailActivity_MembersInjector.injectMPresenter(instance, getComboDetailPresenter());
    return instance;
  }

  private EvaluateDetailActivity injectEvaluateDetailActivity(EvaluateDetailActivity instance) {
    EvaluateDetailActivity_MembersInjector.injectMPresenter(instance, getEvaluateDetailPresenter());
    return instance;
  }

  private ConfirmOrderActivity injectConfirmOrderActivity(ConfirmOrderActivity instance) {
    ConfirmOrderActivity_MembersInjector.injectMPresenter(instance, getConfirmOrderPresenter());
    return instance;
  }

  private CutActivity injectCutActivity(CutActivity instance) {
    CutActivity_MembersInjector.injectMPresenter(instance, getCutPresenter());
    return instance;
  }

  private ExchangeActivity injectExchangeActivity(ExchangeActivity instance) {
    ExchangeActivity_MembersInjector.injectMPresenter(instance, getExchangePresenter());
    return instance;
  }

  private ChatActivity injectChatActivity(ChatActivity instance) {
    ChatActivity_MembersInjector.injectMPresenter(instance, getChatPresenter());
    return instance;
  }

  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    OrderDetailActivity_MembersInjector.injectMPresenter(instance, getOrderDetailPresenter());
    return instance;
  }

  private IntegralMissionActivity injectIntegralMissionActivity(IntegralMissionActivity instance) {
    IntegralMissionActivity_MembersInjector.injectMPresenter(instance, getIntegralMissionPresenter());
    return instance;
  }

  private CommentActivity injectCommentActivity(CommentActivity instance) {
    CommentActivity_MembersInjector.injectMPresenter(instance, getCommentPresenter());
    return instance;
  }

  private CommentSuccessActivity injectCommentSuccessActivity(CommentSuccessActivity instance) {
    CommentSuccessActivity_MembersInjector.injectMPresenter(instance, getCommentSuccessPresenter());
    return instance;
  }

  private SnapUpActivity injectSnapUpActivity(SnapUpActivity instance) {
    SnapUpActivity_MembersInjector.injectMPresenter(instance, getSnapUpPresenter());
    return instance;
  }

  private GroupActivity injectGroupActivity(GroupActivity instance) {
    GroupActivity_MembersInjector.injectMPresenter(instance, getGroupPresenter());
    return instance;
  }

  private SnapProductDetailActivity injectSnapProductDetailActivity(SnapProductDetailActivity instance) {
    SnapProductDetailActivity_MembersInjector.injectMPresenter(instance, getSnapProductDetailPresenter());
    return instance;
  }

  private PaySuccessActivity injectPaySuccessActivity(PaySuccessActivity instance) {
    PaySuccessActivity_MembersInjector.injectMPresenter(instance, getPaySuccessPresenter());
    return instance;
  }

  private CutSuccessActivity injectCutSuccessActivity(CutSuccessActivity instance) {
    CutSuccessActivity_MembersInjector.injectMPresenter(instance, getCutSuccessPresenter());
    return instance;
  }

  private NoticeLogisticActivity injectNoticeLogisticActivity(NoticeLogisticActivity instance) {
    NoticeLogisticActivity_MembersInjector.injectMPresenter(instance, getNoticeLogisticPresenter());
    return instance;
  }

  private NoticePlatformActivity injectNoticePlatformActivity(NoticePlatformActivity instance) {
    NoticePlatformActivity_MembersInjector.injectMPresenter(instance, getNoticePlatformPresenter());
    return instance;
  }

  private NormalProblemActivity injectNormalProblemActivity(NormalProblemActivity instance) {
    NormalProblemActivity_MembersInjector.injectMPresenter(instance, getNormalProblemPresenter());
    return instance;
  }

  private SolutionActivity injectSolutionActivity(SolutionActivity instance) {
    SolutionActivity_MembersInjector.injectMPresenter(instance, getSolutionPresenter());
    return instance;
  }

  private AfterSaleAssessActivity injectAfterSaleAssessActivity(AfterSaleAssessActivity instance) {
    AfterSaleAssessActivity_MembersInjector.injectMPresenter(instance, getAfterSaleAssessPresenter());
    return instance;
  }

  private ExchangeDetailActivity injectExchangeDetailActivity(ExchangeDetailActivity instance) {
    ExchangeDetailActivity_MembersInjector.injectMPresenter(instance, getExchangeDetailPresenter());
    return instance;
  }

  private NegotiateHistoryActivity injectNegotiateHistoryActivity(NegotiateHistoryActivity instance) {
    NegotiateHistoryActivity_MembersInjector.injectMPresenter(instance, getNegotiateHistoryPresenter());
    return instance;
  }

  private ApplyRefundActivity injectApplyRefundActivity(ApplyRefundActivity instance) {
    ApplyRefundActivity_MembersInjector.injectMPresenter(instance, getApplyRefundPresenter());
    return instance;
  }

  private RefundDetailActivity injectRefundDetailActivity(RefundDetailActivity instance) {
    RefundDetailActivity_MembersInjector.injectMPresenter(instance, getRefundDetailPresenter());
    return instance;
  }

  private MapActivity injectMapActivity(MapActivity instance) {
    MapActivity_MembersInjector.injectMPresenter(instance, getMapPresenter());
    return instance;
  }

  private CartConfirmOrderActivity injectCartConfirmOrderActivity(CartConfirmOrderActivity instance) {
    CartConfirmOrderActivity_MembersInjector.injectMPresenter(instance, getCartConfirmOrderPresenter());
    return instance;
  }

  private InviteUsersActivity injectInviteUsersActivity(InviteUsersActivity instance) {
    InviteUsersActivity_MembersInjector.injectMPresenter(instance, getInviteUsersPresenter());
    return instance;
  }

  private TopupSuccessActivity injectTopupSuccessActivity(TopupSuccessActivity instance) {
    TopupSuccessActivity_MembersInjector.injectMPresenter(instance, getTopupSuccessPresenter());
    return instance;
  }

  private CutProductDetailActivity injectCutProductDetailActivity(CutProductDetailActivity instance) {
    CutProductDetailActivity_MembersInjector.injectMPresenter(instance, getCutProductDetailPresenter());
    return instance;
  }

  private OrderSearchActivity injectOrderSearchActivity(OrderSearchActivity instance) {
    // OrderSearchActivity reuses the SearchPresenter getter, so order search and product search
    // share a presenter class.
    OrderSearchActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
    return instance;
  }

  private BulletinActivity injectBulletinActivity(BulletinActivity instance) {
    BulletinActivity_MembersInjector.injectMPresenter(instance, getBulletinPresenter());
    return instance;
  }

  private GoNewActivity injectGoNewActivity(GoNewActivity instance) {
    GoNewActivity_MembersInjector.injectMPresenter(instance, getGoNewPresenter());
    return instance;
  }

  private BecomeManagerActivity injectBecomeManagerActivity(BecomeManagerActivity instance) {
    BecomeManagerActivity_MembersInjector.injectMPresenter(instance, getBecomeManagerPresenter());
    return instance;
  }

  private ManagerWalletActivity injectManagerWalletActivity(ManagerWalletActivity instance) {
    ManagerWalletActivity_MembersInjector.injectMPresenter(instance, getManagerWalletPresenter());
    return instance;
  }

  private ManagerBankCardActivity injectManagerBankCardActivity(ManagerBankCardActivity instance) {
    ManagerBankCardActivity_MembersInjector.injectMPresenter(instance, getManagerBankCardPresenter());
    return instance;
  }

  private AddBankCardActivity injectAddBankCardActivity(AddBankCardActivity instance) {
    AddBankCardActivity_MembersInjector.injectMPresenter(instance, getAddBankCardPresenter());
    return instance;
  }

  private ChoseBankActivity injectChoseBankActivity(ChoseBankActivity instance) {
    ChoseBankActivity_MembersInjector.injectMPresenter(instance, getChoseBankPresenter());
    return instance;
  }

  private RecommendMerchantActivity injectRecommendMerchantActivity(RecommendMerchantActivity instance) {
    RecommendMerchantActivity_MembersInjector.injectMPresenter(instance, getRecommendMerchantPresenter());
    return instance;
  }

  private RecommendProductActivity injectRecommendProductActivity(RecommendProductActivity instance) {
    RecommendProductActivity_MembersInjector.injectMPresenter(instance, getRecommendProductPresenter());
    return instance;
  }

  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
    MyWalletActivity_MembersInjector.injectMPresenter(instance, getMyWalletPresenter());
    return instance;
  }

  private VirtualChannelActivity injectVirtualChannelActivity(VirtualChannelActivity instance) {
    // VirtualChannelActivity receives a GoNewPresenter.
    VirtualChannelActivity_MembersInjector.injectMPresenter(instance, getGoNewPresenter());
    return instance;
  }

  private WalletDetailActivity injectWalletDetailActivity(WalletDetailActivity instance) {
    // WalletDetailActivity receives an IntegralDetailPresenter.
    WalletDetailActivity_MembersInjector.injectMPresenter(instance, getIntegralDetailPresenter());
    return instance;
  }

  private SameProductsActivity injectSameProductsActivity(SameProductsActivity instance) {
    // SameProductsActivity also receives a GoNewPresenter, the third screen wired to that class.
    SameProductsActivity_MembersInjector.injectMPresenter(instance, getGoNewPresenter());
    return instance;
  }

  private RecommendHistoryActivity injectRecommendHistoryActivity(RecommendHistoryActivity instance) {
    RecommendHistoryActivity_MembersInjector.injectMPresenter(instance, getRecommendHistoryPresenter());
    return instance;
  }

  private ManagerBilActivity injectManagerBilActivity(ManagerBilActivity instance) {
    ManagerBilActivity_MembersInjector.injectMPresenter(instance, getManagerBilPresenter());
    return instance;
  }

  private ManagerWithdrawalActivity injectManagerWithdrawalActivity(ManagerWithdrawalActivity instance) {
    ManagerWithdrawalActivity_MembersInjector.injectMPresenter(instance, getManagerWithdrawalPresenter());
    return instance;
  }

  private WithdrawalHistoryActivity injectWithdrawalHistoryActivity(WithdrawalHistoryActivity instance) {
    WithdrawalHistoryActivity_MembersInjector.injectMPresenter(instance, getWithdrawalHistoryPresenter());
    return instance;
  }

  private ApplyForManagerActivity injectApplyForManagerActivity(ApplyForManagerActivity instance) {
    ApplyForManagerActivity_MembersInjector.injectMPresenter(instance, getApplyForManagerPresenter());
    return instance;
  }

  private FillManagerActivity injectFillManagerActivity(FillManagerActivity instance) {
    FillManagerActivity_MembersInjector.injectMPresenter(instance, getFillManagerPresenter());
    return instance;
  }

  private WithdrawalDetailsActivity injectWithdrawalDetailsActivity(WithdrawalDetailsActivity instance) {
    WithdrawalDetailsActivity_MembersInjector.injectMPresenter(instance, getWithdrawalDetailsPresenter());
    return instance;
  }

  private ManagerSettingActivity injectManagerSettingActivity(ManagerSettingActivity instance) {
    ManagerSettingActivity_MembersInjector.injectMPresenter(instance, getManagerSettingPresenter());
    return instance;
  }

  private ManagerExitActivity injectManagerExitActivity(ManagerExitActivity instance) {
    ManagerExitActivity_MembersInjector.injectMPresenter(instance, getManagerExitPresenter());
    return instance;
  }

  private WebActivity injectWebActivity(WebActivity instance) {
    WebActivity_MembersInjector.injectMPresenter(instance, getWebPresenter());
    return instance;
  }

  private VipTopUpActivity injectVipTopUpActivity(VipTopUpActivity instance) {
    VipTopUpActivity_MembersInjector.injectMPresenter(instance, getVipTopUpPresenter());
    return instance;
  }

  private MemberIntroductionActivity injectMemberIntroductionActivity(MemberIntroductionActivity instance) {
    MemberIntroductionActivity_MembersInjector.injectMPresenter(instance, getMemberIntroductionPresenter());
    return instance;
  }

  private MembershipIntroductionActivity injectMembershipIntroductionActivity(MembershipIntroductionActivity instance) {
    MembershipIntroductionActivity_MembersInjector.injectMPresenter(instance, getMembershipIntroductionPresenter());
    return instance;
  }

  private ManagerIntroductionActivity injectManagerIntroductionActivity(ManagerIntroductionActivity instance) {
    ManagerIntroductionActivity_MembersInjector.injectMPresenter(instance, getManagerIntroductionPresenter());
    return instance;
  }

  private InviteIntroductionActivity injectInviteIntroductionActivity(InviteIntroductionActivity instance) {
    InviteIntroductionActivity_MembersInjector.injectMPresenter(instance, getInviteIntroductionPresenter());
    return instance;
  }

  private MessageActivity injectMessageActivity(MessageActivity instance) {
    MessageActivity_MembersInjector.injectMPresenter(instance, getMessagePresenter());
    return instance;
  }

  private ExchangeCouponActivity injectExchangeCouponActivity(ExchangeCouponActivity instance) {
    ExchangeCouponActivity_MembersInjector.injectMPresenter(instance, getExchangeCouponPresenter());
    return instance;
  }

  private ManagerContactActivity injectManagerContactActivity(ManagerContactActivity instance) {
    ManagerContactActivity_MembersInjector.injectMPresenter(instance, getManagerContactPresenter());
    return instance;
  }

  private ZoneOfOriginActivity injectZoneOfOriginActivity(ZoneOfOriginActivity instance) {
    ZoneOfOriginActivity_MembersInjector.injectMPresenter(instance, getZoneOfOriginPresenter());
    return instance;
  }

  private ManagerInviteUsersActivity injectManagerInviteUsersActivity(ManagerInviteUsersActivity instance) {
    ManagerInviteUsersActivity_MembersInjector.injectMPresenter(instance, getManagerInviteUsersPresenter());
    return instance;
  }

  private QrcodeActivity injectQrcodeActivity(QrcodeActivity instance) {
    QrcodeActivity_MembersInjector.injectMPresenter(instance, getQrcodePresenter());
    return instance;
  }

  private ManagerInviteTeamActivity injectManagerInviteTeamActivity(ManagerInviteTeamActivity instance) {
    ManagerInviteTeamActivity_MembersInjector.injectMPresenter(instance, getManagerInviteTeamPresenter());
    return instance;
  }

  private SpecialSellingActivity injectSpecialSellingActivity(SpecialSellingActivity instance) {
    SpecialSellingActivity_MembersInjector.injectMPresenter(instance, getSpecialSellingPresenter());
    return instance;
  }

  private GeographicalIndicationsActivity injectGeographicalIndicationsActivity(GeographicalIndicationsActivity instance) {
    GeographicalIndicationsActivity_MembersInjector.injectMPresenter(instance, getGeographicalIndicationsPresenter());
    return instance;
  }

  private BaiheFlagshipActivity injectBaiheFlagshipActivity(BaiheFlagshipActivity instance) {
    // The activity's class spells it Flagship while the presenter spells it FlagShip; both names
    // are kept as they stand.
    BaiheFlagshipActivity_MembersInjector.injectMPresenter(instance, getBaiheFlagShipPresenter());
    return instance;
  }

  private HotSpringActivity injectHotSpringActivity(HotSpringActivity instance) {
    HotSpringActivity_MembersInjector.injectMPresenter(instance, getHotSpringPresenter());
    return instance;
  }

  private ZoneOfMemberActivity injectZoneOfMemberActivity(ZoneOfMemberActivity instance) {
    ZoneOfMemberActivity_MembersInjector.injectMPresenter(instance, getZoneOfMemberPresenter());
    return instance;
  }

  private CutOrderActivity injectCutOrderActivity(CutOrderActivity instance) {
    CutOrderActivity_MembersInjector.injectMPresenter(instance, getCutOrderPresenter());
    return instance;
  }

  private CutOrderGoodsDetailsActivity injectCutOrderGoodsDetailsActivity(CutOrderGoodsDetailsActivity instance) {
    // CutOrderGoodsDetailsActivity is paired with CutGoodsDetailPresenter.
    CutOrderGoodsDetailsActivity_MembersInjector.injectMPresenter(instance, getCutGoodsDetailPresenter());
    return instance;
  }

  private CutOrderDetailsActivity injectCutOrderDetailsActivity(CutOrderDetailsActivity instance) {
    // CutOrderDetailsActivity is paired with CutDetailPresenter.
    CutOrderDetailsActivity_MembersInjector.injectMPresenter(instance, getCutDetailPresenter());
    return instance;
  }

  private JoinGroupGoodsDetailActivity injectJoinGroupGoodsDetailActivity(JoinGroupGoodsDetailActivity instance) {
    // JoinGroupGoodsDetailActivity is paired with GroupGoodsDetailPresenter.
    JoinGroupGoodsDetailActivity_MembersInjector.injectMPresenter(instance, getGroupGoodsDetailPresenter());
    return instance;
  }

  private GroupResultActivity injectGroupResultActivity(GroupResultActivity instance) {
    // GroupResultActivity receives a GroupOrderDetailPresenter.
    GroupResultActivity_MembersInjector.injectMPresenter(instance, getGroupOrderDetailPresenter());
    return instance;
  }

  private GroupDetailActivity injectGroupDetailActivity(GroupDetailActivity instance) {
    // GroupDetailActivity receives the same presenter class as GroupResultActivity, in a separate
    // instance.
    GroupDetailActivity_MembersInjector.injectMPresenter(instance, getGroupOrderDetailPresenter());
    return instance;
  }

  private FestivalActivity injectFestivalActivity(FestivalActivity instance) {
    // FestivalActivity receives a CouponCenterPresenter, the same class CouponCenterActivity gets.
    FestivalActivity_MembersInjector.injectMPresenter(instance, getCouponCenterPresenter());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  private SortFragment injectSortFragment(SortFragment instance) {
    SortFragment_MembersInjector.injectMPresenter(instance, getSortPresenter());
    return instance;
  }

  private MessageFragment injectMessageFragment(MessageFragment instance) {
    // MessageFragment receives a MessagePresenter, the same class MessageActivity gets, but never
    // the same object.
    MessageFragment_MembersInjector.injectMPresenter(instance, getMessagePresenter());
    return instance;
  }

  private CartFragment injectCartFragment(CartFragment instance) {
    CartFragment_MembersInjector.injectMPresenter(instance, getCartPresenter());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    MineFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    return instance;
  }

  private HomeSortFragment injectHomeSortFragment(HomeSortFragment instance) {
    HomeSortFragment_MembersInjector.injectMPresenter(instance, getHomeSortPresenter());
    return instance;
  }

  private HomeTotalSortFragment injectHomeTotalSortFragment(HomeTotalSortFragment instance) {
    HomeTotalSortFragment_MembersInjector.injectMPresenter(instance, getHomeTotalSortPresenter());
    return instance;
  }

  private UnpaidOrderFragment injectUnpaidOrderFragment(UnpaidOrderFragment instance) {
    UnpaidOrderFragment_MembersInjector.injectMPresenter(instance, getUnpaidOrderPresenter());
    return instance;
  }

  private UnshareOrderFragment injectUnshareOrderFragment(UnshareOrderFragment instance) {
    UnshareOrderFragment_MembersInjector.injectMPresenter(instance, getUnshareOrderPresenter());
    return instance;
  }

  private UnreceiveOrderFragment injectUnreceiveOrderFragment(UnreceiveOrderFragment instance) {
    UnreceiveOrderFragment_MembersInjector.injectMPresenter(instance, getUnreceiveOrderPresenter());
    return instance;
  }

  private UnassessOrderFragment injectUnassessOrderFragment(UnassessOrderFragment instance) {
    UnassessOrderFragment_MembersInjector.injectMPresenter(instance, getUnassessOrderPresenter());
    return instance;
  }

  private AllOrderFragment injectAllOrderFragment(AllOrderFragment instance) {
    AllOrderFragment_MembersInjector.injectMPresenter(instance, getAllOrderPresenter());
    return instance;
  }

  private ShopHomeFragmnet injectShopHomeFragmnet(ShopHomeFragmnet instance) {
    ShopHomeFragmnet_MembersInjector.injectMPresenter(instance, getShopHomePresenter());
    return instance;
  }

  private ShopGoodsFragment injectShopGoodsFragment(ShopGoodsFragment instance) {
    ShopGoodsFragment_MembersInjector.injectMPresenter(instance, getShopGoodsPresenter());
    return instance;
  }

  private ShopActivityFragment injectShopActivityFragment(ShopActivityFragment instance) {
    ShopActivityFragment_MembersInjector.injectMPresenter(instance, getShopActivityPresenter());
    return instance;
  }

  private CuttingOrderFragment injectCuttingOrderFragment(CuttingOrderFragment instance) {
    CuttingOrderFragment_MembersInjector.injectMPresenter(instance, getCuttingPresenter());
    return instance;
  }

  private CutSuccessOrderFragment injectCutSuccessOrderFragment(CutSuccessOrderFragment instance) {
    // CutSuccessOrderFragment receives a CuttingPresenter, matching CuttingOrderFragment rather
    // than CutSuccessActivity.
    CutSuccessOrderFragment_MembersInjector.injectMPresenter(instance, getCuttingPresenter());
    return instance;
  }

  private CutCancelOrderFragment injectCutCancelOrderFragment(CutCancelOrderFragment instance) {
    // CutCancelOrderFragment receives an AllOrderPresenter, the same class as AllOrderFragment.
    CutCancelOrderFragment_MembersInjector.injectMPresenter(instance, getAllOrderPresenter());
    return instance;
  }

  private HomeTableFragment injectHomeTableFragment(HomeTableFragment instance) {
    HomeTableFragment_MembersInjector.injectMPresenter(instance, getHomeTablePresenter());
    return instance;
  }

  private GoodsOriginListFragment injectGoodsOriginListFragment(GoodsOriginListFragment instance) {
    GoodsOriginListFragment_MembersInjector.injectMPresenter(instance, getGoodsOriginListPresenter());
    return instance;
  }

  private FlashSaleFragment injectFlashSaleFragment(FlashSaleFragment instance) {
    FlashSaleFragment_MembersInjector.injectMPresenter(instance, getFlashSalePresenter());
    return instance;
  }

  private BaiheFlagShipFragment injectBaiheFlagShipFragment(BaiheFlagShipFragment instance) {
    // The fragment spells it FlagShip like the presenter, unlike the activity; both end up with a
    // BaiheFlagShipPresenter.
    BaiheFlagShipFragment_MembersInjector.injectMPresenter(instance, getBaiheFlagShipPresenter());
    return instance;
  }

  /**
   * Collects the one dependency the component needs. It is mutable and keeps no record of builds,
   * so one builder can produce several independent components that all share the same
   * AppComponent.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() treats null as "not provided".
     */
    private AppComponent appComponent;

    /**
     * Private so instances come only from DaggerViewComponent.builder().
     */
    private Builder() {
    }

    /**
     * The return type is the ViewComponent interface, so callers cannot reach this class's private
     * helpers.
     */
    public ViewComponent build() {
      if (appComponent == null) {
        // Fails with IllegalStateException naming AppComponent's canonical class name when the
        // setter was never called; because the setter rejects null, this is the only way to reach
        // here with a null field.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the whole builder in; the constructor reads only appComponent from it.
      return new DaggerViewComponent(this);
    }

    /**
     * Returns this so calls can chain, as builder().appComponent(x).build(). Calling it again
     * overwrites the earlier value, and only the last one is used.
     */
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, at setup, rather than later in build()
      // or on the first injection.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
