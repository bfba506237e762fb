/*
 * Robolectric tests that drive the manager screens end to end through Jobs helpers. Each test
 * signs in a seeded BackendStub account, reaches a screen by tapping or by an explicit Intent, and
 * checks the views, the latest toast, the Intent a click started and the BackendStub tables the
 * screen wrote. tap returns the started Intent, or null when the click started nothing, and open
 * launches that Intent as the next screen. Pickers are bridged by hand: the test reads the Intent
 * recorded for startActivityForResult, opens and taps it, then hands the picker's result Intent
 * back with receiveResult. Many assertions compare against fixed seed counts, so each test needs
 * the fresh state set up in reset().
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.count;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.row;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
import static cn.garberio.zlyj.Jobs.type;
import static cn.garberio.zlyj.Jobs.uploaded;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.ui.activity.AddBankCardActivity;
import cn.garberio.zlyj.ui.activity.ApplyForManagerActivity;
import cn.garberio.zlyj.ui.activity.BecomeManagerActivity;
import cn.garberio.zlyj.ui.activity.ChoseBankActivity;
import cn.garberio.zlyj.ui.activity.FillManagerActivity;
import cn.garberio.zlyj.ui.activity.InviteUsersActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.ManagerBankCardActivity;
import cn.garberio.zlyj.ui.activity.ManagerBilActivity;
import cn.garberio.zlyj.ui.activity.ManagerContactActivity;
import cn.garberio.zlyj.ui.activity.ManagerExitActivity;
import cn.garberio.zlyj.ui.activity.ManagerIntroductionActivity;
import cn.garberio.zlyj.ui.activity.ManagerInviteTeamActivity;
import cn.garberio.zlyj.ui.activity.ManagerInviteUsersActivity;
import cn.garberio.zlyj.ui.activity.ManagerSettingActivity;
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity;
import cn.garberio.zlyj.ui.activity.ManagerWithdrawalActivity;
import cn.garberio.zlyj.ui.activity.MyInviteActivity;
import cn.garberio.zlyj.ui.activity.RecommendHistoryActivity;
import cn.garberio.zlyj.ui.activity.RecommendMerchantActivity;
import cn.garberio.zlyj.ui.activity.RecommendProductActivity;
import cn.garberio.zlyj.ui.activity.TopUpActivity;
import cn.garberio.zlyj.ui.activity.WebActivity;
import cn.garberio.zlyj.ui.activity.WithdrawalDetailsActivity;
import cn.garberio.zlyj.ui.activity.WithdrawalHistoryActivity;
import cn.garberio.zlyj.widget.UrAgreementTextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Area K: the manager programme, its wallet, bank cards, withdrawals, bills, studio, invites, recommendations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaKJobsTest {
  /** Manager status 4, owner of the studio 百合联络处 (7). */
  private static final String MANAGER = "13800000003";

  @Before
  public void reset() throws Exception {
    // The tests add rows to and edit rows in BackendStub's tables, and they count rows against
    // seed sizes (two cards, two withdrawals, one recommendation of each kind). Those counts only
    // hold when every test starts from this call.
    Jobs.reset();
  }

  /** K1: Me's manager icon → the introduction → "申请" opens the screen of the account's status (0: apply). */
  @Test
  public void managerIconOpensTheScreenOfTheStatus() throws Exception {
    MainActivity main = Jobs.signIn("13800000001", "123456");
    // The introduction is reached from the manager icon on Me, the same entry a signed-in member
    // uses, not by building its Intent directly.
    Intent intro = tap(main, Jobs.mine(main).findViewById(R.id.rl_manager_icon));
    assertOpens(ManagerIntroductionActivity.class, intro);
    Activity screen = open(intro);
    // For this status 0 account the apply button leads to the apply screen. The introduction also
    // finishes, so going back skips it.
    assertOpens(ApplyForManagerActivity.class, tap(screen, R.id.iv_apply_manager));
    assertTrue(screen.isFinishing());
  }

  /** K1 rules: 1 and 2 open the status page, 3 and 4 the wallet; the wallet sends other statuses away. */
  @Test
  public void statusRouting() throws Exception {
    // The account at index i is paired with the class at the same index. The first two expect the
    // status page and the last two expect the wallet.
    String[] phones = {"13800000004", "13800000005", "13800000006", MANAGER};
    Class<?>[] screens = {BecomeManagerActivity.class, BecomeManagerActivity.class, ManagerWalletActivity.class,
        ManagerWalletActivity.class};
    for (int i = 0; i < phones.length; i++) {
      Jobs.signIn(phones[i], "123456");
      Intent next = tap(open(screen(ManagerIntroductionActivity.class)), R.id.iv_apply_manager);
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
      // Worked values: i = 0 and 1 expect status 0 (0 is also getIntExtra's default, so a missing
      // extra passes too), i = 2 expects 3 and i = 3 expects 4. This assumes these accounts hold
      // statuses 1, 2, 3 and 4 in order.
      assertEquals(i < 2 ? 0 : i + 1, next.getIntExtra("status", 0));
    }
    Jobs.signIn("13800000001", "123456");
    // Opening the wallet directly as a status 0 account shows that the wallet checks the status
    // itself. It toasts and finishes instead of showing money.
    Activity wallet = open(screen(ManagerWalletActivity.class));
    assertEquals("您还没有申请店长", toast());
    assertTrue(wallet.isFinishing());
  }

  /** K2: a member fills the form with an ID and a face photo (uploaded to the stand-in) and is under review. */
  @Test
  public void memberAppliesWithPhotos() throws Exception {
    Jobs.signIn("13800000001", "123456");
    Activity apply = open(tap(open(screen(ManagerIntroductionActivity.class)), R.id.iv_apply_manager));
    Intent fill = tap(apply, R.id.tv_btn_applyfor_manager);
    assertOpens(FillManagerActivity.class, fill);
    FillManagerActivity form = (FillManagerActivity) open(fill);
    // Each upload list gets one gallery photo. Its returned link must be the only entry in that
    // list, which the next two lines check.
    String idCard = pickFromGallery(form, R.id.rv_upload_idcard, form.getIdcardList());
    String face = pickFromGallery(form, R.id.rv_upload_face, form.getFaceList());
    assertEquals(Collections.singletonList(idCard), form.getIdcardList());
    assertEquals(Collections.singletonList(face), form.getFaceList());
    // The counter in the face list's second cell shows one of three after a single upload.
    assertEquals("1/3", text(row(form.findViewById(R.id.rv_upload_face), 1), R.id.tv_pic_num));
    byte[] photo = Files.readAllBytes(Jobs.photo().toPath());
    // The uploaded link's path is looked up in BackendStub's stored files. The bytes must match
    // the gallery photo exactly.
    assertArrayEquals(photo, BackendStub.file(new URL(idCard).getPath()));
    assertArrayEquals(photo, BackendStub.file(new URL(face).getPath()));

    type(form, R.id.et_realname, "王百合");
    type(form, R.id.et_wechat, "wx_lily");
    type(form, R.id.et_idcard, "620102199001010011");
    // Submitting a complete form opens the status page and closes the form. It also writes status
    // 1 and the audit record into the account's row.
    Intent become = tap(form, R.id.tv_btn_fill_manager);
    assertOpens(BecomeManagerActivity.class, become);
    assertTrue(form.isFinishing());
    // Row 1 is the account signed in above; its status and audit data are read straight from the
    // table.
    JsonObject user = user(1);
    assertEquals(1, user.get("managerStatus").getAsInt());
    assertEquals("620102199001010011", user.getAsJsonObject("managerAuditRecordDto").get("idCard").getAsString());
    Activity status = open(become);
    assertEquals("审核中", text(status, R.id.tv_review_text));
    assertEquals("平台审核中，审核通过后为注册店长", text(status, R.id.tv_become_manager_title));
    // Only a non-empty apply time is checked, since its value comes from the moment of submission.
    assertFalse(text(status, R.id.tv_applyTime).isEmpty());
  }

  /** K2 rules: level 0 gets the member dialog (→ TopUp); the form wants the agreement, then its three fields. */
  @Test
  public void applyRules() throws Exception {
    // A level 0 account cannot apply. The click opens a member dialog instead of the form, so tap
    // returns null.
    Jobs.signIn("13800000010", "123456");
    Activity apply = open(screen(ApplyForManagerActivity.class));
    assertNull(tap(apply, R.id.tv_btn_applyfor_manager));
    Dialog member = ShadowDialog.getLatestDialog();
    assertTrue(member.isShowing());
    // Confirming the dialog starts the top-up screen only after settle(), and the apply screen
    // finishes along with it.
    member.findViewById(R.id.rl_confirm).performClick();
    settle();
    assertOpens(TopUpActivity.class, started(apply));
    assertTrue(apply.isFinishing());

    Jobs.signIn("13800000001", "123456");
    Activity form = open(screen(FillManagerActivity.class));
    UrAgreementTextView agreement = form.findViewById(R.id.utxt_tip);
    // One ACTION_UP near the left edge of the agreement text toggles it. After the first touch the
    // submit is refused for the agreement; after the second, the checks move on to the fields.
    agreement.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 5, 0));
    assertNull(tap(form, R.id.tv_btn_fill_manager));
    assertEquals("请选中晓百合《店长注册协议》", toast());
    agreement.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 5, 0));
    // Each pair holds the expected toast and the value typed before that attempt. Trace: i = 0
    // types nothing and expects the name toast; i = 1 types a name into ids[0] and expects the
    // WeChat toast; i = 2 types a WeChat id into ids[1] and expects the ID toast.
    String[][] fields = {{"请输入真实姓名", null}, {"请输入微信号", "王百合"}, {"请输入身份证号", "wx_lily"}};
    int[] ids = {R.id.et_realname, R.id.et_wechat};
    for (int i = 0; i < fields.length; i++) {
      if (i > 0) {
        type(form, ids[i - 1], fields[i][1]);
      }
      assertNull(tap(form, R.id.tv_btn_fill_manager));
      assertEquals(fields[i][0], toast());
    }
    // None of the refused submits changed the account's status.
    assertEquals(0, user(1).get("managerStatus").getAsInt());
    Spanned text = (Spanned) agreement.getText();
    // The agreement text carries at least two clickable spans. The second one opens WebActivity
    // titled with the agreement's name.
    text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(agreement);
    Intent page = started(form);
    assertOpens(WebActivity.class, page);
    assertEquals("店长注册协议", page.getStringExtra("title"));
  }

  /** K3: the status page reads the status on each resume; a rejection shows its reason and "重新申请". */
  @Test
  public void statusPageFollowsTheReview() throws Exception {
    Jobs.signIn("13800000005", "123456");
    // A controller is built by hand here so the test can pause and resume the same page later,
    // which open() would not allow.
    ActivityController<BecomeManagerActivity> c = Robolectric.buildActivity(BecomeManagerActivity.class).setup();
    settle();
    BecomeManagerActivity page = c.get();
    assertEquals("审核不通过", text(page, R.id.tv_review_text));
    assertEquals("身份证照片不清晰，请重新上传", text(page, R.id.tvFailReason));
    assertTrue(page.findViewById(R.id.tv_btn_apply_for_again).isShown());
    assertOpens(FillManagerActivity.class, tap(page, R.id.tv_btn_apply_for_again));

    // The review result is changed behind the page. The next resume must read it again and switch
    // to the approved texts, hiding the retry button and the reason.
    user(5).addProperty("managerStatus", 3);
    c.pause().resume();
    settle();
    assertEquals("审核通过", text(page, R.id.tv_review_text));
    assertEquals("平台审核通过", text(page, R.id.tv_become_manager_title));
    assertFalse(page.findViewById(R.id.tv_btn_apply_for_again).isShown());
    assertFalse(page.findViewById(R.id.tvFailReason).isShown());
  }

  /** K4: Me's manager panel opens the wallet: its money and invitees from the stand-in, and its links. */
  @Test
  public void walletShowsMoneyInviteesAndLinks() throws Exception {
    MainActivity main = Jobs.signIn(MANAGER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.rl_manager));
    assertOpens(ManagerWalletActivity.class, intent);
    Activity wallet = open(intent);
    // The money and invite count come from the manager's BackendStub wallet: 12.5 not yet
    // received, 88 withdrawable, 3 invitees.
    assertEquals("￥12.5", text(wallet, R.id.tv_unReceiveMoney));
    assertEquals("￥88", text(wallet, R.id.tv_unWithdrawMoney));
    assertEquals("当前邀请人数：3人", text(wallet, R.id.tv_invite_nums));
    assertTrue(wallet.findViewById(R.id.tv_managerTabreal).isShown());
    Object[][] links = {{R.id.include_manager_my_bankcard, ManagerBankCardActivity.class},
        {R.id.tv_bill, ManagerBilActivity.class}, {R.id.tv_withdrawal, ManagerWithdrawalActivity.class},
        {R.id.tv_toInvite, ManagerInviteUsersActivity.class}, {R.id.rl_my_invite, MyInviteActivity.class},
        {R.id.rl_recommendMerchant, RecommendMerchantActivity.class},
        {R.id.rl_recommendProduct, RecommendProductActivity.class}, {R.id.tv_setting, ManagerSettingActivity.class}};
    for (Object[] link : links) {
      View view = wallet.findViewById((Integer) link[0]);
      // Each link must be shown and laid out with a positive size, so a link that is present but
      // collapsed fails before its click is tested.
      assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
      // The array mixes ids and classes, so each element is cast back to its type.
      @SuppressWarnings("unchecked")
      Class<? extends Activity> next = (Class<? extends Activity>) link[1];
      assertOpens(next, tap(wallet, view));
    }

    // A status 3 account without a studio sees the other tab, and its invite link leads to
    // InviteUsersActivity instead of the studio invite screen.
    Jobs.signIn("13800000006", "123456"); // no studio: J9's invite screen
    wallet = open(screen(ManagerWalletActivity.class).putExtra("status", 3));
    assertTrue(wallet.findViewById(R.id.tv_managerTab).isShown());
    assertOpens(InviteUsersActivity.class, tap(wallet, R.id.tv_toInvite));
  }

  /** K5: the wallet's cards; a card is added with a bank picked from the list, and the list shows it. */
  @Test
  public void bankCardIsAdded() throws Exception {
    Jobs.signIn(MANAGER, "123456");
    Intent intent = tap(open(screen(ManagerWalletActivity.class)), R.id.include_manager_my_bankcard);
    // The card list is kept in a controller so it can be resumed after the add form closes and
    // must then show the new card.
    ActivityController<ManagerBankCardActivity> c = Robolectric.buildActivity(ManagerBankCardActivity.class, intent);
    ManagerBankCardActivity list = c.setup().get();
    settle();
    assertEquals(2, count(list, R.id.rv_bankCard));
    View first = row(list.findViewById(R.id.rv_bankCard), 0);
    assertEquals("中国工商银行兰州城关支行", text(first, R.id.tv_bank_name));
    // The card number is masked down to its last four digits.
    assertEquals("**** **** **** 0123", text(first, R.id.tv_bank_num));

    Intent add = tap(list, R.id.rl_addBankCard);
    assertOpens(AddBankCardActivity.class, add);
    Activity form = open(add);
    // A complete form with a picked bank and a 19-digit number passes every check below.
    fillCard(form, "招商银行", "6225881234567890123");
    tap(form, R.id.tv_commit);
    assertEquals("添加银行卡成功", toast());
    assertTrue(form.isFinishing());
    // The list learns of the new card only by reloading on resume. The new card is appended as the
    // third row, its bank name joined with the branch typed in fillCard.
    c.pause().resume();
    settle();
    assertEquals(3, count(list, R.id.rv_bankCard));
    assertEquals("招商银行兰州分行", text(row(list.findViewById(R.id.rv_bankCard), 2), R.id.tv_bank_name));
    JsonObject card = last("managerBanks");
    // The new card belongs to user 3, the manager signed in above.
    assertEquals(3, card.get("userId").getAsInt());
    assertEquals("6225881234567890123", card.get("bankNum").getAsString());
  }

  /** K5 rules: the number must have 16 to 19 digits, then every field; nothing reaches the stand-in. */
  @Test
  public void bankCardChecks() throws Exception {
    Jobs.signIn(MANAGER, "123456");
    Activity form = open(screen(AddBankCardActivity.class));
    // fillCard with a null bank leaves the bank unpicked, so the number is the first thing
    // checked.
    fillCard(form, null, "622588123456789");
    // Worked lengths: 15 digits and 20 digits fail the 16 to 19 digit rule. The 16-digit number
    // passes it and then fails on the missing bank.
    String[][] cases = {{"622588123456789", "银行卡位数不正确"}, {"62258812345678901234", "银行卡位数不正确"},
        {"6225881234567890", "请填写完整信息"}};
    for (String[] c : cases) {
      type(form, R.id.et_bankCardNum, c[0]);
      tap(form, R.id.tv_commit);
      assertEquals(c[1], toast());
    }
    // With the holder name cleared and a bank now picked, the form still refuses for missing
    // information.
    type(form, R.id.et_name, "");
    pickBank(form, "中国银行");
    tap(form, R.id.tv_commit);
    assertEquals("请填写完整信息", toast());
    assertFalse(form.isFinishing());
    // Nothing was written: the card table keeps its two seeded rows.
    assertEquals(2, BackendStub.table("managerBanks").size());
  }

  /** K5 for a studio: the studio withdrawal's card picker lists the studio's cards, adds one, and returns the chosen card. */
  @Test
  public void studioCardIsAddedAndChosen() throws Exception {
    Jobs.signIn(MANAGER, "123456");
    // managerType 1 together with studio()'s studio id makes the card picker list the studio's
    // cards.
    Activity withdrawal = open(studio().putExtra("managerType", 1));
    tap(withdrawal, R.id.rl_manager_card);
    // The card row starts the picker for a result. Robolectric records that Intent, and the test
    // opens it itself.
    Intent pick = shadowOf(withdrawal).getNextStartedActivityForResult().intent;
    assertOpens(ManagerBankCardActivity.class, pick);
    ActivityController<ManagerBankCardActivity> c = Robolectric.buildActivity(ManagerBankCardActivity.class, pick);
    ManagerBankCardActivity cards = c.setup().get();
    settle();
    assertEquals(1, count(cards, R.id.rv_bankCard));
    Activity form = open(tap(cards, R.id.rl_addBankCard));
    fillCard(form, "中国银行", "6013821234567890");
    tap(form, R.id.tv_commit);
    assertEquals("添加银行卡成功", toast());
    // A card added from the studio picker goes to the studio card table under studio 7, not to the
    // manager's cards.
    assertEquals(7, last("studioBanks").get("studioId").getAsInt());
    c.pause().resume();
    settle();
    assertEquals(2, count(cards, R.id.rv_bankCard));
    View added = row(cards.findViewById(R.id.rv_bankCard), 1);
    // Rows in this picker show no delete button.
    assertFalse(added.findViewById(R.id.tv_delete).isShown());

    // Tapping a row in picking mode finishes the picker with a result. The card's bank, branch,
    // number and reserved phone come back into the withdrawal form.
    tap(cards, added);
    assertTrue(cards.isFinishing());
    shadowOf(withdrawal).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
    assertEquals("中国银行兰州分行(6013821234567890)", text(withdrawal, R.id.tv_card_name));
    assertEquals("预留手机号：13800000003", text(withdrawal, R.id.tv_card_phone));
  }

  /** K6: all the money, a card, "申请提现成功"; the history lists it and opens it; the stand-in holds it as pending. */
  @Test
  public void withdrawalMovesMoneyToPending() throws Exception {
    Jobs.signIn(MANAGER, "123456");
    Activity withdrawal = open(tap(open(screen(ManagerWalletActivity.class)), R.id.tv_withdrawal));
    assertEquals("可提现金额￥88元，", text(withdrawal, R.id.tv_can_withdrawal));
    // The all-money button copies the 88 shown into the amount. The test then types 30 to withdraw
    // part of it.
    tap(withdrawal, R.id.tv_all_withdrawal);
    assertEquals("88", text(withdrawal, R.id.et_enablemony));
    type(withdrawal, R.id.et_enablemony, "30");
    // Card index 1 of the picker is the seeded card whose bank and number the detail screen shows
    // later.
    chooseCard(withdrawal, 1);
    Intent history = tap(withdrawal, R.id.tv_btn_withdrawal);
    assertEquals("申请提现成功", toast());
    assertOpens(WithdrawalHistoryActivity.class, history);
    assertTrue(withdrawal.isFinishing());
    JsonObject wallet = BackendStub.table("wallets").get(0).getAsJsonObject();
    // The 30 moves from withdrawable to pending: 88 − 30 = 58, and 12.5 + 30 = 42.5.
    assertEquals(58, wallet.get("enableMoney").getAsInt());
    assertEquals(42.5, wallet.get("unableMoney").getAsDouble(), 0);

    Activity list = open(history);
    // The history had two seeded rows, so the new request is the third row, index 2.
    assertEquals(3, count(list, R.id.rv_withdrawal));
    View row = row(list.findViewById(R.id.rv_withdrawal), 2);
    assertEquals("￥30", text(row, R.id.tv_withdrawal_money));
    assertEquals("待审核", text(row, R.id.tv_withdrawal_status));
    Intent detail = tap(list, row);
    assertOpens(WithdrawalDetailsActivity.class, detail);
    Activity shown = open(detail);
    assertEquals("￥30", text(shown, R.id.tv_withdrawal_details_money));
    assertEquals("中国建设银行兰州七里河支行(6217001234567890)", text(shown, R.id.tv_withdrawal_details_name));
    assertEquals("平台待审核", text(shown, R.id.tv_withdrawal_details_status));
    // The detail shows the bill id of the newest row in the withdrawal table.
    assertEquals(last("managerWithdraws").get("billId").getAsString(), text(shown, R.id.tv_withdrawal_details_billid));
  }

  /** K6 rules: an amount, above 0, capped at the money shown, and a card; the stand-in refuses more than the wallet. */
  @Test
  public void withdrawalChecks() throws Exception {
    Jobs.signIn(MANAGER, "123456");
    // The money the form caps against is passed in as the enableMoney extra, just as the wallet
    // passes it.
    Activity withdrawal = open(screen(ManagerWithdrawalActivity.class).putExtra("enableMoney", "88"));
    // Trace: an empty amount and a lone "." both count as no amount, and 0 fails the above-zero
    // rule. 100 passes those checks but stops on the missing card.
    String[][] cases = {{"", "请输入提现金额"}, {".", "请输入提现金额"}, {"0", "提现金额必须大于0"}, {"100", "请完整填写信息"}};
    for (String[] c : cases) {
      type(withdrawal, R.id.et_enablemony, c[0]);
      assertNull(tap(withdrawal, R.id.tv_btn_withdrawal));
      assertEquals(c[1], toast());
    }
    // After the attempt with 100, the amount field holds 88: an amount above the money shown is
    // cut down to it.
    assertEquals("88", text(withdrawal, R.id.et_enablemony));
    // The wallet row is lowered to 10 after the screen has read 88. The form's own check passes,
    // but BackendStub refuses the request.
    BackendStub.table("wallets").get(0).getAsJsonObject().addProperty("enableMoney", 10);
    chooseCard(withdrawal, 0);
    assertNull(tap(withdrawal, R.id.tv_btn_withdrawal));
    assertEquals("可提现金额不足", toast());
    // The refused request added no row; the two seeded withdrawals remain.
    assertEquals(2, BackendStub.table("managerWithdraws").size());
  }

  /** K7: the bill lists the wallet log and the withdrawals; a withdrawal row opens its detail. */
  @Test
  public void billListsLogAndWithdrawals() throws Exception {
    Jobs.signIn(MANAGER, "123456");
    Activity bill = open(tap(open(screen(ManagerWalletActivity.class)), R.id.tv_bill));
    // The income tab's first row is an order cashback of +8.8, and the first withdrawal shows −50.
    assertBill(bill, "订单返现", "+￥8.8", "-￥50");
    // The helper above left the bill on the withdrawals tab, so row 0 here is the first
    // withdrawal.
    Intent detail = tap(bill, row(bill.findViewById(R.id.rv_bil_data), 0));
    assertOpens(WithdrawalDetailsActivity.class, detail);
    Activity shown = open(detail);
    assertEquals("已提现", text(shown, R.id.tv_withdrawal_details_status));
    assertEquals("中国工商银行兰州城关支行(6222021234567890123)", text(shown, R.id.tv_withdrawal_details_name));
  }

  /** K8: Me → 联络处: the team, earnings and money; the eye hides them and is remembered; the earnings note. */
  @Test
  public void studioShowsTeamAndEarnings() throws Exception {
    MainActivity main = Jobs.signIn(MANAGER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.ll_manager_contact));
    assertOpens(ManagerContactActivity.class, intent);
    Activity studio = open(intent);
    assertEquals("联络处(百合联络处)", text(studio, R.id.tv_toolbar_title));
    assertEquals("66.6", text(studio, R.id.tv_can_withdrawal_money));
    assertEquals("今日收益 12.5", text(studio, R.id.tv_today_earnings));
    assertEquals("累计收益 236.8", text(studio, R.id.tv_total_earnings));
    assertEquals(2, count(studio, R.id.recycler_my_manamger_team));
    View member = row(studio.findViewById(R.id.recycler_my_manamger_team), 1);
    assertEquals("预备店长小王", text(member, R.id.tv_user_name));
    assertEquals("累计销售额(元) 14600", text(member, R.id.tv_earnings_total));

    // The eye masks the money and earnings with four asterisks and stores 1 in preferences.
    tap(studio, R.id.iv_eye);
    assertEquals("****", text(studio, R.id.tv_can_withdrawal_money));
    assertEquals("****", text(studio, R.id.tv_total_earnings));
    assertEquals(1, GenApp.preferencesHelper.getIntConfig("manager_contact_eye"));
    // Reopening the screen reads the stored flag, so today's earnings start masked too.
    studio = open(intent);
    assertEquals("****", text(studio, R.id.tv_today_earnings));
    assertFalse(studio.findViewById(R.id.tv_btn_withdrawal).isShown());
    // Tapping the eye again unmasks the values and stores 0.
    tap(studio, R.id.iv_eye);
    assertEquals("66.6", text(studio, R.id.tv_can_withdrawal_money));
    assertEquals(0, GenApp.preferencesHelper.getIntConfig("manager_contact_eye"));
    tap(studio, R.id.rl_earnings_instructions);
    AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
    // The earnings note is a plain AlertDialog, read through its standard message view.
    assertTrue(((TextView) note.findViewById(android.R.id.message)).getText().toString().contains("0.8%"));

    Jobs.signIn("13800000006", "123456");
    // A manager without a studio is sent away: the studio screen finishes and toasts.
    assertTrue(open(screen(ManagerContactActivity.class)).isFinishing());
    assertEquals("您还没有成立工作室", toast());
  }

  /** K7/K8 for a studio: its bill (income and withdrawals) and a withdrawal from its own wallet. */
  @Test
  public void studioBillAndWithdrawal() throws Exception {
    MainActivity main = Jobs.signIn(MANAGER, "123456");
    Activity studio = open(tap(main, Jobs.mine(main).findViewById(R.id.ll_manager_contact)));
    Intent intent = tap(studio, R.id.tv_bill);
    assertOpens(ManagerBilActivity.class, intent);
    Activity bill = open(intent);
    // Opened from the studio, the bill's first tab is labelled as income and lists the studio's
    // earnings.
    assertEquals("收入", text(bill, R.id.tv_bil_cashback));
    assertBill(bill, "联络处收益", "+￥12.5", "-￥100");
    // After assertBill the bill is on the withdrawals tab, so row 1 is the studio's second
    // withdrawal.
    Activity detail = open(tap(bill, row(bill.findViewById(R.id.rv_bil_data), 1)));
    assertEquals("￥30", text(detail, R.id.tv_withdrawal_details_money));

    intent = tap(studio, R.id.tv_btn_withdrawal);
    assertOpens(ManagerWithdrawalActivity.class, intent);
    Activity withdrawal = open(intent);
    // The all-money button fills in the 66.6 that the studio screen passed on.
    tap(withdrawal, R.id.tv_all_withdrawal);
    assertEquals("66.6", text(withdrawal, R.id.et_enablemony));
    chooseCard(withdrawal, 0);
    Intent history = tap(withdrawal, R.id.tv_btn_withdrawal);
    assertEquals("申请提现成功", toast());
    assertOpens(WithdrawalHistoryActivity.class, history);
    // Two seeded studio withdrawals plus the new one make three history rows.
    assertEquals(3, count(open(history), R.id.rv_withdrawal));
    JsonObject record = last("studioWithdraws");
    assertEquals(7, record.get("studioId").getAsInt());
    assertEquals(0, record.get("status").getAsInt());
    JsonObject wallet = BackendStub.table("studios").get(0).getAsJsonObject();
    // All 66.6 moved to pending. The delta allows for double rounding when BackendStub adds to the
    // pending sum.
    assertEquals(0, wallet.get("enableMoney").getAsInt());
    assertEquals(66.6, wallet.get("unableMoney").getAsDouble(), 1e-9);
  }

  /** K9: Me → 我的邀请 of a studio: its name, code and QR; the code is copied; WeChat is asked to share; "我的邀请". */
  @Test
  public void studioInvitesThroughWeChat() throws Exception {
    // WeChat is registered before sign-in so the share dialog's WeChat entry can start its
    // activity.
    Jobs.installWeChat();
    MainActivity main = Jobs.signIn(MANAGER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.iv_me_invite));
    assertOpens(ManagerInviteUsersActivity.class, intent);
    // The Me entry passes the studio id, which the invite screen uses to load the studio's name,
    // code and QR image.
    assertEquals(7, intent.getIntExtra("managerStudioId", 0));
    Activity invite = open(intent);
    assertEquals("百合联络处", text(invite, R.id.tv_company_name));
    assertEquals("邀请码：INV003", text(invite, R.id.tv_invite_code_value));
    assertNotNull(((ImageView) invite.findViewById(R.id.iv_code)).getDrawable());

    tap(invite, R.id.tv_invite_code_value);
    assertEquals("邀请码复制成功!", toast());
    ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
    // The copied clip holds the bare code, without the label shown on screen.
    assertEquals("INV003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    tap(invite, R.id.iv_invite_btn);
    // The share dialog's WeChat row starts WeChat with the account's studio share link as the
    // webpage extra.
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
    Intent wechat = started(invite);
    assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    assertEquals(user(3).get("studioShareUrl").getAsString(), wechat.getStringExtra("_wxwebpageobject_webpageUrl"));

    Intent team = tap(invite, R.id.tv_manager_team);
    assertOpens(MyInviteActivity.class, team);
    // The team link passes the same studio id on.
    assertEquals(7, team.getIntExtra("managerStudioId", 0));
  }

  /** K9 rules: without a share link no dialog opens; the team screen, opened by its Intent, lists the team. */
  @Test
  public void inviteRules() throws Exception {
    // The account's share link is emptied before sign-in, so the invite screen has no link to
    // share.
    user(3).addProperty("shareUrl", "");
    Jobs.signIn(MANAGER, "123456");
    Activity invite = open(screen(ManagerInviteUsersActivity.class).putExtra("managerStudioId", 7));
    // Dialogs are counted before the tap so the check proves that no new dialog was shown,
    // whatever earlier tests left open.
    int dialogs = ShadowDialog.getShownDialogs().size();
    tap(invite, R.id.iv_invite_btn);
    assertEquals("未获取到邀请链接", toast());
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

    Activity team = open(screen(ManagerInviteTeamActivity.class).putExtra("managerStudioId", 7));
    assertEquals(2, count(team, R.id.recycler_my_manamger_team));
    assertEquals("店长小李", text(row(team.findViewById(R.id.recycler_my_manamger_team), 0), R.id.tv_user_name));
    // Without a studio id extra the team screen finishes at once.
    assertTrue(open(screen(ManagerInviteTeamActivity.class)).isFinishing());
  }

  /** K10: a merchant, "继续推荐" clears the form; a product with a photo; the history lists both kinds. */
  @Test
  public void recommendationsAreListed() throws Exception {
    Jobs.signIn(MANAGER, "123456");
    Activity wallet = open(screen(ManagerWalletActivity.class));
    Activity merchant = open(tap(wallet, R.id.rl_recommendMerchant));
    String[] values = {"兰州百合食品公司", "陈经理", "13900003333", "百合深加工"};
    int[] ids = {R.id.et_companyName, R.id.et_merchantName, R.id.et_phone, R.id.et_range};
    for (int i = 0; i < ids.length; i++) {
      type(merchant, ids[i], values[i]);
    }
    // A full submit swaps the commit button for the continue button and stores the merchant.
    tap(merchant, R.id.tv_commit);
    assertTrue(merchant.findViewById(R.id.tv_continue).isShown());
    assertFalse(merchant.findViewById(R.id.tv_commit).isShown());
    assertEquals("兰州百合食品公司", last("recommendMerchants").get("companyName").getAsString());
    // Continue brings the commit button back and empties the fields, so a second merchant starts
    // from a blank form.
    tap(merchant, R.id.tv_continue);
    assertTrue(merchant.findViewById(R.id.tv_commit).isShown());
    assertEquals("", text(merchant, R.id.et_companyName));
    assertEquals("", text(merchant, R.id.et_range));

    RecommendProductActivity product = (RecommendProductActivity) open(tap(wallet, R.id.rl_recommendProduct));
    fillProduct(product);
    // The product photo is picked through the selector's local entry. Its uploaded link must
    // become the stored product picture.
    String url = Jobs.pickFromSelector(product, R.id.rv_pic, R.id.rl_local, product.getProductImgs());
    tap(product, R.id.tv_commit);
    assertTrue(product.findViewById(R.id.tv_continue).isShown());
    assertEquals(url, last("recommendProducts").get("productPicture").getAsString());
    assertArrayEquals(Files.readAllBytes(Jobs.photo().toPath()), BackendStub.file(new URL(url).getPath()));

    // The merchant screen is still open and leads to the shared history.
    Intent intent = tap(merchant, R.id.tv_recommendHistory);
    assertOpens(RecommendHistoryActivity.class, intent);
    Activity history = open(intent);
    // The history opens on merchants: one seeded row plus the new one, which is row 1.
    assertEquals(2, count(history, R.id.rv_recommand_history));
    assertEquals("【推荐商家】兰州百合食品公司 百合深加工",
        text(row(history.findViewById(R.id.rv_recommand_history), 1), R.id.tv_recommend_history));
    // The product tab also shows two rows. Row 0 is a seeded product that is still pending, not
    // the one added above.
    tap(history, R.id.rl_recommend_product);
    assertEquals(2, count(history, R.id.rv_recommand_history));
    View first = row(history.findViewById(R.id.rv_recommand_history), 0);
    assertEquals("【推荐商品】百合干 七里河", text(first, R.id.tv_recommend_history));
    assertEquals("待处理", text(first, R.id.tv_recommend_status));
  }

  /** K10 rules: each form wants all its fields, the product one a photo too ("请完整填写信息"). */
  @Test
  public void recommendChecks() throws Exception {
    Jobs.signIn(MANAGER, "123456");
    Activity merchant = open(screen(RecommendMerchantActivity.class));
    type(merchant, R.id.et_companyName, "兰州百合食品公司");
    type(merchant, R.id.et_merchantName, "陈经理");
    type(merchant, R.id.et_phone, "13900003333");
    // The merchant form lacks its business range, so it is refused.
    tap(merchant, R.id.tv_commit);
    assertEquals("请完整填写信息", toast());
    Activity product = open(screen(RecommendProductActivity.class));
    // The product form has every text field filled but no photo, so it is refused for the photo
    // alone.
    fillProduct(product);
    tap(product, R.id.tv_commit);
    assertEquals("请完整填写信息", toast());
    // Neither refusal wrote a row; each table keeps its single seed.
    assertEquals(1, BackendStub.table("recommendMerchants").size());
    assertEquals(1, BackendStub.table("recommendProducts").size());
  }

  /** K11: settings → 退出店长: the hand-held ID photo is required; then "已提交申请" and the stand-in keeps it. */
  @Test
  public void quitWithAnIdPhoto() throws Exception {
    Jobs.signIn(MANAGER, "123456");
    // The wallet forwards its status extra to the settings screen.
    Intent intent = tap(open(screen(ManagerWalletActivity.class).putExtra("status", 4)), R.id.tv_setting);
    assertOpens(ManagerSettingActivity.class, intent);
    assertEquals(4, intent.getIntExtra("status", 0));
    intent = tap(open(intent), R.id.rl_exitmanager);
    assertOpens(ManagerExitActivity.class, intent);
    ManagerExitActivity exit = (ManagerExitActivity) open(intent);
    // Submitting before any photo is picked toasts the photo rule and keeps the screen open.
    tap(exit, R.id.tv_btn_exit_manager);
    assertEquals("请上传本人手持身份证照片", toast());
    // A picked photo is uploaded, and its link is what the exit request stores.
    String url = Jobs.pickFromSelector(exit, R.id.rv_pic, R.id.rl_local, exit.getIdImages());
    tap(exit, R.id.tv_btn_exit_manager);
    assertEquals("已提交申请", toast());
    assertTrue(exit.isFinishing());
    JsonObject request = last("managerExits");
    assertEquals(3, request.get("userId").getAsInt());
    assertEquals(url, request.get("idCardPicture").getAsString());
  }

  private static Intent screen(Class<? extends Activity> cls) {
    // An explicit Intent against the Robolectric application that is not started yet. Callers add
    // extras and hand it to open().
    return new Intent(RuntimeEnvironment.getApplication(), cls);
  }

  /** The studio's withdrawal screen as 联络处 opens it. */
  private static Intent studio() {
    // These extras are the ones the studio screen passes: studio 7 and its withdrawable 66.6 as a
    // string.
    return screen(ManagerWithdrawalActivity.class).putExtra("managerStudioId", 7).putExtra("enableMoney", "66.6");
  }

  /** The bill's first tab (income: first row's words and money), then its withdrawals tab (first row's money). */
  private static void assertBill(Activity bill, String des, String money, String withdrawn) throws Exception {
    // Row 0 is read before the count is checked. The count then checks that the income tab holds
    // exactly two rows.
    View first = row(bill.findViewById(R.id.rv_bil_data), 0);
    assertEquals(2, count(bill, R.id.rv_bil_data));
    assertEquals(des, text(first, R.id.tv_bil_des));
    assertEquals(money, text(first, R.id.tv_bil_money));
    // Switching tabs reloads the same RecyclerView. Row 0 must be read again, because the earlier
    // view may belong to the old list.
    tap(bill, R.id.rl_bil_withdrawal);
    assertEquals(2, count(bill, R.id.rv_bil_data));
    first = row(bill.findViewById(R.id.rv_bil_data), 0);
    assertEquals("提现申请", text(first, R.id.tv_bil_des));
    assertEquals(withdrawn, text(first, R.id.tv_bil_money));
  }

  /** The bank picked in ChoseBankActivity (request 256) and handed back to the form. */
  private static void pickBank(Activity form, String bank) throws Exception {
    // The bank row starts ChoseBankActivity for a result, and its recorded Intent is opened by
    // hand.
    tap(form, R.id.rl_bankName);
    Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
    assertOpens(ChoseBankActivity.class, pick);
    Activity chose = open(pick);
    RecyclerView banks = chose.findViewById(R.id.rv_bankName);
    // Every row is checked and each row whose name matches is tapped. If no row matches, nothing
    // finishes and the isFinishing assertion fails.
    for (int i = 0; i < banks.getAdapter().getItemCount(); i++) {
      View row = row(banks, i);
      if (text(row, R.id.tv_bankName).equals(bank)) {
        tap(chose, row);
      }
    }
    assertTrue(chose.isFinishing());
    // Passing back the picker's result Intent is what puts the bank name into the form.
    shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(chose).getResultIntent());
    assertEquals(bank, text(form, R.id.tv_bankName));
  }

  /** Fills the card form: the bank (if any) from the picker, the number, and branch, holder and phone. */
  private static void fillCard(Activity form, String bank, String number) throws Exception {
    // A null bank skips the picker, so callers can test a form without a bank.
    if (bank != null) {
      pickBank(form, bank);
    }
    // Branch, holder and phone are always filled, so a refusal comes from the bank or the number.
    type(form, R.id.et_brachBankName, "兰州分行");
    type(form, R.id.et_bankCardNum, number);
    type(form, R.id.et_name, "李店长");
    type(form, R.id.et_phone, "13800000003");
  }

  /** The withdrawal's card row, and card i of the picker it opens (request 101). */
  private static void chooseCard(Activity withdrawal, int i) throws Exception {
    // The picker opened here for a result lists the account's cards; i picks the row by position.
    tap(withdrawal, R.id.rl_manager_card);
    Intent pick = shadowOf(withdrawal).getNextStartedActivityForResult().intent;
    Activity cards = open(pick);
    tap(cards, row(cards.findViewById(R.id.rv_bankCard), i));
    // Without this result the withdrawal form would still have no card.
    shadowOf(withdrawal).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
  }

  private static void fillProduct(Activity product) {
    // Values pair with ids by index. No photo is added, so the form stays incomplete until a
    // picture is picked.
    String[] values = {"七里河百合厂", "13900002222", "百合粉", "七里河", "29.9", "兰州百合磨粉"};
    int[] ids = {R.id.et_merchantName, R.id.et_phone, R.id.et_productName, R.id.et_productBrand,
        R.id.et_productPrice, R.id.et_desc};
    for (int i = 0; i < ids.length; i++) {
      type(product, ids[i], values[i]);
    }
  }

  /** An upload list's add cell, "从相册选择" and the gallery's photo; returns the uploaded link. */
  private static String pickFromGallery(Activity screen, int list, List<String> urls) throws Exception {
    // Tapping the list's add cell and its local entry must start a gallery pick.
    Intent pick = Jobs.addPhoto(screen, list, R.id.rl_local);
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // The gallery's answer is simulated as an Intent carrying the test photo's file URI.
    // uploaded() returns the link the screen stored after uploading it.
    return uploaded(screen, pick, new Intent().setData(Uri.fromFile(Jobs.photo())), urls);
  }

  private static JsonObject user(int id) {
    // Linear scan over the users table by numeric id. The row returned is the table's own object,
    // so edits made through it change BackendStub's state.
    for (JsonElement e : BackendStub.table("users")) {
      if (e.getAsJsonObject().get("id").getAsInt() == id) {
        return e.getAsJsonObject();
      }
    }
    // An unknown id fails the test at once instead of returning null.
    throw new AssertionError("no account " + id);
  }

  private static JsonObject last(String table) {
    JsonArray rows = BackendStub.table(table);
    // The newest row of the table, which assumes the table has at least one row.
    return rows.get(rows.size() - 1).getAsJsonObject();
  }
}
