/*
 * Follows the wallet flow for a signed-in user whose seeded balance is 200.00. The first test
 * binds a card from the no-card prompt and adds a second through the card list. It picks that
 * second card on the withdraw screen, withdraws the whole balance and finds both the withdrawal
 * and the top-up in the bill list. The second test walks the bind and withdraw forms through each
 * refusal in the order the screens check them. It then shows that an amount above the balance is
 * refused and the server balance is left unchanged. Child screens return their results only
 * through the receiveResult calls made here.
 */
package com.telbetix.hs.ui.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.telbetix.hs.R;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.MineScreenTest;
import com.telbetix.hs.ui.mine.bank.BankcardSelectActivity;
import com.telbetix.hs.ui.mine.bank.BindBankcardActivity;
import com.telbetix.hs.ui.mine.bank.MyBankActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WalletActivityTest extends MineScreenTest {

    @Test
    public void addsCardsThenWithdrawsTheBalance() {
        signIn();
        Activity wallet = fromMine(R.id.tv_mine_qianbao);
        assertTrue(wallet instanceof WalletActivity);
        assertTrue(texts(wallet).contains("￥200.00"));
        // With no card bound, withdraw shows a prompt instead of opening the withdraw screen; the
        // prompt's positive button opens the bind form.
        click(wallet, R.id.tv_withdraw);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未绑定银行卡，请先绑定"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.base_btn_positive));
        Activity bind = openNext(wallet);
        assertTrue(bind instanceof BindBankcardActivity);
        bindCard(wallet, bind, "6222020000001234");
        waitFor(() -> texts(wallet).contains("中国工商银行 | 6222020000001234"));

        click(wallet, R.id.tv_all_bankcard);
        Activity banks = openNext(wallet);
        assertTrue(banks instanceof MyBankActivity);
        waitFor(() -> texts(banks).contains("中国工商银行"));
        click(toolbarAction(banks));
        bindCard(banks, openNext(banks), "6227000000005678");
        waitFor(() -> texts(banks).contains("中国建设银行 | 6227000000005678"));

        // A card now exists, so the same button opens the withdraw screen, which first shows the
        // card that was bound first.
        click(wallet, R.id.tv_withdraw);
        Activity withdraw = openNext(wallet);
        assertTrue(withdraw instanceof WithdrawActivity);
        waitFor(() -> texts(withdraw).contains("中国工商银行 | 6222020000001234"));
        assertTrue(texts(withdraw).contains("可提现金额:200.00元"));
        click(withdraw, R.id.rl_select_bankcard);
        Activity select = openNext(withdraw);
        assertTrue(select instanceof BankcardSelectActivity);
        waitFor(() -> texts(select).contains("中国建设银行"));
        // The picker marks the card currently chosen on the withdraw screen; tapping the other row
        // finishes the picker with that card as its result.
        assertTrue(((CheckBox) row(select, "中国工商银行").findViewById(R.id.cb_bankcard)).isChecked());
        assertFalse(((CheckBox) row(select, "中国建设银行").findViewById(R.id.cb_bankcard)).isChecked());
        click(row(select, "中国建设银行"));
        assertTrue(select.isFinishing());
        shadowOf(withdraw).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Lets the withdraw screen apply the returned card before its text is checked.
        idle(50);
        assertTrue(texts(withdraw).contains("中国建设银行 | 6227000000005678"));

        // Filling in the whole balance and submitting takes the server balance from 200.00 to 0.00
        // and adds a -200.00 bill beside the +200.00 top-up.
        click(withdraw, R.id.tv_all_withdraw);
        click(withdraw, R.id.tv_withdraw);
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交", toast());
        assertEquals("0.00", server.user(PHONE).get("balance").getAsString());

        click(toolbarAction(wallet));
        Activity bills = openNext(wallet);
        assertTrue(bills instanceof BillActivity);
        waitFor(() -> texts(bills).contains("提现到中国建设银行(尾号5678)"));
        assertTrue(texts(bills).contains("-200.00"));
        assertTrue(texts(bills).contains("账户充值"));
        assertTrue(texts(bills).contains("+200.00"));
    }

    @Test
    public void formsCheckTheirFieldsAndShowRefusals() {
        signIn();
        Activity wallet = open(WalletActivity.class);
        BindBankcardActivity.start(wallet, WalletActivity.BINDCARD_CODE);
        Activity bind = openNext(wallet);
        // Blank spaces count as an empty name. The form checks the name, then the number, then the
        // phone, and only then does the refusal of the card number arrive, which is why that last
        // toast is waited for.
        type(bind, R.id.et_cardholder, "  ");
        click(bind, R.id.tv_confirm);
        assertEquals("请输入持卡人姓名", toast());
        type(bind, R.id.et_cardholder, "小红");
        click(bind, R.id.tv_confirm);
        assertEquals("请输入卡号", toast());
        type(bind, R.id.et_bankcard_number, "1234");
        click(bind, R.id.tv_confirm);
        assertEquals("请输入预留手机号", toast());
        type(bind, R.id.et_phone, "13800138000");
        click(bind, R.id.tv_confirm);
        waitFor(() -> "银行卡号格式不正确".equals(toast()));
        assertFalse(bind.isFinishing());

        // Opened with 200.00 available: an empty amount, 0 and a lone dot are refused before the
        // missing card is.
        WithdrawActivity.start(wallet, "200.00");
        Activity withdraw = openNext(wallet);
        click(withdraw, R.id.tv_withdraw);
        assertEquals("请输入提现金额", toast());
        type(withdraw, R.id.et_withdraw_money, "0");
        click(withdraw, R.id.tv_withdraw);
        assertEquals("请输入正确的提现金额", toast());
        type(withdraw, R.id.et_withdraw_money, ".");
        click(withdraw, R.id.tv_withdraw);
        assertEquals("请输入正确的提现金额", toast());
        type(withdraw, R.id.et_withdraw_money, "50");
        click(withdraw, R.id.tv_withdraw);
        assertEquals("请先添加银行卡", toast());

        // Adding the card through the service and reopening the screen gets past the card check,
        // leaving 500, which is above the 200.00 balance, to be refused.
        RetrofitClient.getUserService().addBankCard("6222020000001234", "小红", PHONE).blockingFirst();
        WithdrawActivity.start(wallet, "200.00");
        Activity again = openNext(wallet);
        waitFor(() -> texts(again).contains("中国工商银行"));
        type(again, R.id.et_withdraw_money, "500");
        click(again, R.id.tv_withdraw);
        waitFor(() -> "余额不足".equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals("200.00", server.user(PHONE).get("balance").getAsString());
    }

    /**
     * Fills the form with the seeded phone and waits for the bind screen to finish. It hands the
     * result to the screen that opened it and idles 100 ms so that screen can refresh its card
     * text.
     */
    private void bindCard(Activity from, Activity bind, String number) {
        type(bind, R.id.et_cardholder, "小红");
        type(bind, R.id.et_bankcard_number, number);
        type(bind, R.id.et_phone, PHONE);
        click(bind, R.id.tv_confirm);
        waitFor(bind::isFinishing);
        shadowOf(from).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        idle(100);
    }
}
