/*
 * Checks what the order detail screen shows and where its controls lead. The first test checks
 * every field of order 1001, both of its pictures, and the voice note, which gets a fake 2000 ms
 * length through ShadowMediaPlayer. Other tests cover navigation to a geo intent, the history and
 * trim screens with their extras, a detail without an id (address tap and rebuild), and a detail
 * destroyed before its first answer arrives. One test counts the RxBus subscribers before and
 * after a full lifecycle. History tests check the row count, opening another order, and a retry of
 * a failed page with a page size set to 3 by reflection.
 */
package com.dralenia.itmanager;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.ui.activity.order.HistoryActivity;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.ui.activity.order.TrimCostActivity;
import com.dralenia.itmanager.utils.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailTest extends AppTest {

    @Test
    public void detailShowsTheOrderItsPicturesAndPlaysItsVoice() {
        signIn();
        // The voice URL carries the session token as a query parameter. The provider gives only
        // that exact data source a 2000 ms length and returns null for any other, so the "2s"
        // label proves the player was given this URL.
        String voiceUrl = "http://service.example:8094/files/voice1.wav?access_token=" + GlobalToken.getToken();
        ShadowMediaPlayer.setMediaInfoProvider(source -> voiceUrl.equals(ReflectionHelpers.getField(source, "dataSource"))
                ? new ShadowMediaPlayer.MediaInfo(2000, 0) : null);
        OrderDetailActivity detail = open(1001);
        String shown = text(detail);
        // The expected appointment is today at 14:00, built from LocalDate.now(), so the test
        // holds on any run date.
        for (String field : new String[]{"已派单，等待接单", "确认接单", LocalDate.now() + " 14:00", "王敏", "13900001111",
                "上海市浦东新区张江路100号", "激光打印机", "LP-M403", "PHBQ100231", "打印任务卡在队列中，打印机指示灯闪烁",
                "华东服务部", "无法打印", "华东科技有限公司", "企业客户", "保内", "李强", "13911112222", "021-55550001",
                "不收费", "¥  0", "月结", "91310000MA1FL00001", "招商银行上海分行", "6214830000000001"}) {
            assertTrue(field, shown.contains(field));
        }
        RecyclerView pictures = (RecyclerView) detail.findViewById(R.id.gird_pic);
        // Each picture cell must have a drawable, which shows that both images were loaded.
        waitUntil("two pictures", () -> pictures.getChildCount() == 2
                && ((ImageView) pictures.getChildAt(0).findViewById(R.id.img_pic)).getDrawable() != null
                && ((ImageView) pictures.getChildAt(1).findViewById(R.id.img_pic)).getDrawable() != null);
        TextView voice = (TextView) detail.findViewById(R.id.media);
        waitUntil("the voice's length", () -> "2s".equals(voice.getText().toString()));
        click(detail, R.id.media);
        // Playing the voice starts the animation drawn left of its text.
        assertTrue(((AnimationDrawable) voice.getCompoundDrawables()[0]).isRunning());
    }

    @Test
    public void addressHistoryAndTrimOpenNavigationAndTheirScreens() {
        signIn();
        // A fake maps activity with a geo VIEW filter is registered so that the address tap has an
        // activity to resolve to.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Navi");
        ShadowPackageManager apps = shadowOf(app().getPackageManager());
        apps.addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        apps.addIntentFilterForActivity(maps, geo);
        OrderDetailActivity detail = open(1008);
        click(detail, R.id.txt_detail_address);
        Intent navi = nextStarted();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        // The address is URI-encoded into a geo query at coordinates 0,0.
        assertEquals("geo:0,0?q=" + Uri.encode("北京市海淀区学院路20号"), navi.getDataString());
        click(detail, R.id.title_right);
        assertEquals("1008", follow(HistoryActivity.class).getIntent().getStringExtra("orderId"));
        click(detail, R.id.txt_trim);
        TrimCostActivity trim = follow(TrimCostActivity.class);
        // The array holds pairs of extra key and expected string value, so the loop steps by 2 and
        // reads the key at i and the value at i + 1.
        String[] charges = {"door", "50", "soft", "30", "hard", "0", "other", "0", "id", "1008"};
        for (int i = 0; i < charges.length; i += 2) {
            assertEquals(charges[i + 1], trim.getIntent().getStringExtra(charges[i]));
        }
    }

    @Test
    public void theAddressTappedWithoutAnOrderSaysTheDestinationIsMissing() {
        signIn();
        // Without an id extra nothing loads, so the address tap finds no destination and shows its
        // own toast.
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class));
        waitUntil("the missing id", () -> "缺少订单id".equals(toast()));
        click(detail, R.id.txt_detail_address);
        assertEquals("缺失目的地", toast());
    }

    @Test
    public void aRotationOfADetailWithoutAnOrderRebuildsThePage() {
        signIn();
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class)).setup();
        waitUntil("the missing id", () -> "缺少订单id".equals(toast()));
        // recreate tears the activity down and builds it again, as a rotation does, and the
        // rebuilt page must still set its title.
        screen.recreate();
        settle();
        assertEquals("订单详情", ((TextView) screen.get().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void leavingBeforeTheSessionIsRenewedClosesQuietly() {
        signIn();
        // The activity is created and destroyed at once, before any answer arrives. After settle,
        // no activity may have been started.
        Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("id", 1002L)).create().destroy();
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void aClosedDetailLeavesNoListenerOnTheEventBus() {
        signIn();
        // Equal counts before and after the pause, stop and destroy show that the detail removes
        // its bus subscription.
        int before = busListeners();
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("id", 1002L)).setup();
        TextView state = (TextView) screen.get().findViewById(R.id.txt_order_state);
        waitUntil("the order", () -> state.getText().length() > 0);
        screen.pause().stop().destroy();
        assertEquals(before, busListeners());
    }

    @Test
    public void historyListsTheDevicesOtherOrdersAndARowOpensOne() {
        signIn();
        OrderDetailActivity detail = open(1001);
        click(detail, R.id.title_right);
        HistoryActivity history = follow(HistoryActivity.class);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.list);
        // The history of order 1001 has four rows, and showing the last row asks for no more.
        waitUntil("four rows", () -> list.getAdapter().getItemCount() == 4);
        list.scrollToPosition(3);
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        settle();
        assertTrue(text(list.getChildAt(0)).contains("激光打印机 | 卡纸"));
        clickRow(list, 0);
        OrderDetailActivity other = follow(OrderDetailActivity.class);
        // Row 0 opens order 1009, which is recognised by its address.
        waitUntil("order 1009", () -> text(other).contains("南京市鼓楼区中山路300号"));
    }

    /** The subscribers the app's event bus holds. */
    private static int busListeners() {
        // Reaches through RxBus's "bus" field to its "actual" subject and reads the length of the
        // "subscribers" array held in an AtomicReference, so it depends on those private field
        // names.
        Object subject = ReflectionHelpers.getField(ReflectionHelpers.getField(RxBus.getInstance(), "bus"), "actual");
        return ((Object[]) ((AtomicReference<?>) ReflectionHelpers.getField(subject, "subscribers")).get()).length;
    }

    @Test
    public void historyAsksAFailedPageAgainAndAFailedOrEmptyRefreshStopsTheSpinner() {
        signIn();
        // The activity is built but not yet set up, so the "rows" field can be changed before its
        // creation uses it.
        ActivityController<HistoryActivity> screen = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(app(), HistoryActivity.class).putExtra("orderId", "1001"));
        ReflectionHelpers.setField(screen.get(), "rows", "3"); // pages of 3, so the 4 rows take two
        HistoryActivity history = screen.setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.list);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 3);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        failedPageAskedAgain(list);
        // After the failed page is asked for again, page 2 adds the fourth row.
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 4);

        failedAndEmptyPullsStopTheSpinner(history, list, 3, "orders");
    }

    private static OrderDetailActivity open(long id) {
        // The id goes as a long extra, and the detail is returned once its state label is filled
        // and pending work has settled.
        OrderDetailActivity detail = launch(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("id", id));
        TextView state = (TextView) detail.findViewById(R.id.txt_order_state);
        waitUntil("the order", () -> state.getText().length() > 0);
        settle();
        return detail;
    }
}
