package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Services;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.elbevik.android4g2.ui.BindWechatActivity;
import com.elbevik.android4g2.ui.FriendsActivity;
import com.elbevik.android4g2.ui.LoginActivity;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.MsgActivity;
import com.elbevik.android4g2.ui.PraiseAndCommentsActivity;
import com.elbevik.android4g2.ui.RankActivity;
import com.elbevik.android4g2.ui.RequsetMsgActivity;
import com.elbevik.android4g2.ui.ShareDetailActivity;
import com.elbevik.android4g2.ui.SysNoticeMsgActivity;
import com.elbevik.android4g2.ui.WebLoadActivity;
import com.elbevik.android4g2.ui.WeiboAuthActivity;
import com.elbevik.android4g2.ui.group.GroupCityPickActivity;
import com.elbevik.android4g2.ui.group.GroupCreateOrEditActivity;
import com.elbevik.android4g2.ui.group.GroupJoinReasonActivity;
import com.elbevik.android4g2.ui.group.GroupListActivity;
import com.elbevik.android4g2.ui.group.GroupMemberListActivity;
import com.elbevik.android4g2.ui.group.GroupProfileActivity;
import com.elbevik.android4g2.ui.group.GroupRankActivity;
import com.elbevik.android4g2.ui.group.GroupSearchActivity;
import com.elbevik.android4g2.ui.group.PersonStateInfoActivity;
import com.elbevik.android4g2.ui.group.PersonZoneActivity;
import com.elbevik.android4g2.widget.SwitchView;
import com.elbevik.android4g2.widget.wheel.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Friends, rankings, groups and messages from the Find tab. Other accounts act through the server stand-in as their
 * own phones would; the user under test acts on the screens. Each test has its own sandbox: a fresh app and server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SocialTest {
    private static final String ME = AppLauncher.PHONE, BELLA = "13900139000", CARL = "13700137000";
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private AppHost host;
    private Services server;

    @Test
    @Config(instrumentedPackages = "social.feed")
    public void feedPostLikeCommentReplyDeleteAndShareDetail() throws Exception {
        accounts();
        String bella = server.signIn(BELLA), carl = server.signIn(CARL);
        call(bella, "user.setPhoto", "{photo:'" + png(Color.RED) + "'}");
        call(bella, "user.shareByClient", "{platform:'S',remark:'Easy Sunday',tableName:'step_count',"
                + "content:'{\"totalStep\":\"8000\",\"totalMetre\":\"5600\",\"totalKcal\":\"310\",\"totalMinute\":\"75\"}'}");
        int easy = shares(bella, "user.queryNewMyShare").get(0).getAsJsonObject().get("id").getAsInt();
        call(carl, "user.shareByClient", "{platform:'G',remark:'Hill repeats',tableName:'gps_locus',"
                + "content:'{\"locus\":{\"totalMetre\":\"6400\",\"totalSecond\":\"1920\",\"totalKcal\":\"420\",\"paceSpeed\":300}}'}");
        int hills = shares(carl, "user.queryNewMyShare").get(0).getAsJsonObject().get("id").getAsInt();
        for (int i = 0; i < 11; i++) {
            call(i % 2 == 0 ? bella : carl, "user.shareComment", "{action:'1',shareId:" + hills + ",content:'Go " + i + "'}");
        }
        MainActivity main = logIn();
        host.click(main.findViewById(R.id.layout_runfriend));
        FriendsActivity feed = host.until(FriendsActivity.class, 5000);
        host.advance(2000);
        ListView list = feed.findViewById(R.id.listview);
        View row = row(list, "Easy Sunday");
        assertTrue(text(row).contains("8000"));
        assertTrue(((ImageView) row.findViewById(R.id.icon)).getDrawable() instanceof BitmapDrawable);
        assertTrue(text(row(list, "Hill repeats")).contains("|00:32:00|"));

        host.click(feed.findViewById(R.id.titlebar_btn_right));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.share_input)).setText("First run with the app");
        host.click(d.findViewById(R.id.share_submit_iv));
        host.advance(2000);
        String me = server.signIn(ME);
        JsonObject mine = shares(me, "user.queryNewMyShare").get(0).getAsJsonObject();
        assertEquals("First run with the app", mine.get("remark").getAsString());
        assertNotNull(row(list, "First run with the app"));

        host.click(row(list, "Easy Sunday").findViewById(R.id.praise_click_parent));
        host.advance(1000);
        assertEquals("[\"" + ME + "\"]", praise(bella, easy));
        assertTrue(text(row(list, "Easy Sunday")).contains("|Liked|"));
        host.click(row(list, "Easy Sunday").findViewById(R.id.praise_click_parent));
        host.advance(1000);
        assertEquals("[]", praise(bella, easy));
        assertTrue(text(row(list, "Easy Sunday")).contains("|Like|"));

        host.click(row(list, "Easy Sunday").findViewById(R.id.comment_click_parent));
        ((TextView) feed.findViewById(R.id.et_comment_input)).setText("Nice pace");
        host.click(feed.findViewById(R.id.btn_comment_submit));
        host.advance(1000);
        assertTrue(comments(bella, easy).contains("\"loginId\":\"" + ME + "\",\"nickName\":\"Runner\",\"content\":\"Nice pace\""));
        assertTrue(text(row(list, "Easy Sunday")).contains("Runner: Nice pace"));

        call(bella, "user.shareComment", "{action:'1',shareId:" + mine.get("id") + ",content:'Welcome aboard'}");
        list.setSelection(0);
        host.advance(200);
        host.click(list.findViewById(R.id.user_avatar));
        FriendsActivity myShares = host.until(FriendsActivity.class, 5000);
        host.advance(1500);
        ListView myList = myShares.findViewById(R.id.listview);
        host.click(find(row(myList, "Welcome aboard"), "Bella: Welcome aboard"));
        assertEquals("Reply to Bella", ((TextView) myShares.findViewById(R.id.et_comment_input)).getHint().toString());
        ((TextView) myShares.findViewById(R.id.et_comment_input)).setText("Thanks");
        host.click(myShares.findViewById(R.id.btn_comment_submit));
        host.advance(1000);
        assertTrue(comments(me, mine.get("id").getAsInt()).contains("\"content\":\"Thanks\",\"retLoginId\":\"" + BELLA + "\""));
        assertTrue(text(row(myList, "Welcome aboard")).contains("Runner replied to Bella: Thanks"));

        host.click(row(myList, "First run").findViewById(R.id.del_tv));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        host.advance(1000);
        assertEquals(0, shares(me, "user.queryNewMyShare").size());
        host.back();

        host.click(find(row(list, "Hill repeats"), "Show all 11 comments"));
        ShareDetailActivity detail = host.until(ShareDetailActivity.class, 5000);
        assertTrue(host.screen("ShareDetail").matches(".*Hill repeats, 6.40, Distance, .*00:32:00, .*Carl: Go 9.*"));
        for (String liked : new String[] {"[\"" + ME + "\"]", "[]", "[\"" + ME + "\"]"}) {
            host.click(detail.findViewById(R.id.praise_click_parent));
            host.advance(1000);
            assertEquals(liked, praise(carl, hills));
            assertEquals(liked.length() > 2 ? "Liked" : "Like", ((TextView) detail.findViewById(R.id.tv_praise)).getText().toString());
        }
    }

    @Test
    @Config(instrumentedPackages = "social.rank")
    public void rankTodayWeekMonthOfSAndGSeriesAndShareIt() throws Exception {
        accounts();
        Calendar c = Calendar.getInstance();
        String today = DAY.format(c.getTime()), me = server.signIn(ME), carl = server.signIn(CARL);
        c.add(Calendar.DAY_OF_MONTH, -7);
        boolean weekAgoThisMonth = c.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        rows(server.signIn(BELLA), "step_count", "totalStep", "['" + today + "',9000]");
        rows(carl, "step_count", "totalStep", "['" + today + "',3000]", "['" + DAY.format(c.getTime()) + "',20000]");
        rows(me, "step_count", "totalStep", "['" + today + "',5000]");
        rows(server.signIn(BELLA), "gps_locus", "totalMetre", "['" + today + "',2500]");
        rows(me, "gps_locus", "totalMetre", "['" + today + "',3200]");
        call(me, "user.userWatch", "{action:'add',uuid:'C0:11:22:33:44:66',type:'G2',name:'G2'}");
        MainActivity main = logIn();
        host.click(main.findViewById(R.id.layout_rank));
        RankActivity rank = host.until(RankActivity.class, 5000);
        host.advance(2000);
        TextView myRank = rank.findViewById(R.id.tv_user_no);
        ListView list = rank.findViewById(R.id.list_rank);
        assertEquals("No. 1", myRank.getText().toString());
        assertTrue(text(list), text(list).contains("Runner|3.2|") && text(list).contains("Bella|2.5|"));

        host.click(rank.findViewById(R.id.title_step));
        host.advance(2000);
        assertEquals("No. 2", myRank.getText().toString());
        assertTrue(text(list), text(list).matches(".*Bella\\|9000\\|.*Runner\\|5000\\|.*Carl\\|3000\\|.*"));
        host.click(rank.findViewById(R.id.tv_week));
        assertEquals("No. 2", myRank.getText().toString());
        host.click(rank.findViewById(R.id.tv_curr_month));
        assertEquals(weekAgoThisMonth ? "No. 3" : "No. 2", myRank.getText().toString());
        assertEquals(weekAgoThisMonth, text(list).contains("Carl|23000|"));

        host.click(rank.findViewById(R.id.titlebar_btn_right));
        GridView platforms = Shadows.shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.share_gridview);
        platforms.performItemClick(null, 0, 0);
        host.advance(1500);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.share_input)).setText("My week");
        host.click(d.findViewById(R.id.share_submit_iv));
        host.advance(500);
        assertTrue(ShareSDK.SHARED.toString(), ShareSDK.SHARED.toString().matches(".*SinaWeibo: .*text \"My week\", image .*jpeg \\(360x\\d+\\).*"));
    }

    @Test
    @Config(instrumentedPackages = "social.groups")
    public void groupsCreateFindSearchJoinLeaveMembersAndApproveRequests() throws Exception {
        accounts();
        String bella = server.signIn(BELLA), carl = server.signIn(CARL);
        call(bella, "user.createGroup", "{groupInfo:{province:'北京市',city:'北京市',groupName:'Harbour Runners',watchType:0,joinType:0}}");
        call(carl, "user.createGroup", "{groupInfo:{province:'广东省',city:'深圳市',groupName:'Night Owls',watchType:1,joinType:1}}");
        rows(bella, "gps_locus", "totalMetre", "['" + DAY.format(new Date()) + "',4000]");
        call(bella, "user.shareByClient", "{platform:'S',remark:'Harbour loop'}");
        MainActivity main = logIn();
        Shadows.shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Address beijing = new Address(Locale.CHINA);
        beijing.setAdminArea("北京市");
        beijing.setLocality("北京市");
        PhoneGeocoder.place(beijing);
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        host.click(main.findViewById(R.id.layout_group));
        GroupListActivity groups = host.until(GroupListActivity.class, 5000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        Shadows.shadowOf(lm).simulateLocation(fix);
        assertTrue(groups.findViewById(R.id.parent_nodata).isShown());

        host.answer(Intent.ACTION_PICK, request -> new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        host.click(groups.findViewById(R.id.titlebar_btn_right));
        GroupCreateOrEditActivity create = host.until(GroupCreateOrEditActivity.class, 5000);
        ((TextView) create.findViewById(R.id.group_name)).setText("Lakeside Joggers");
        host.click(create.findViewById(R.id.group_type_step));
        host.click(create.findViewById(R.id.group_location_pick));
        GroupCityPickActivity pick = host.until(GroupCityPickActivity.class, 5000);
        wheelTo(first(pick.getWindow().getDecorView(), WheelView.class), 2);
        host.click(pick.findViewById(R.id.titlebar_btn_right_tv));
        host.click(create.findViewById(R.id.group_join_spinner));
        wheelTo(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class), 1);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        host.click(create.findViewById(R.id.img_avatar_pic));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.select_bg_photo));
        host.click(create.findViewById(R.id.titlebar_btn_right_tv));
        host.until(GroupListActivity.class, 5000);
        String me = server.signIn(ME);
        JsonObject mine = call(me, "user.queryGroupList", "{queryType:1}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("上海市 上海市 Lakeside Joggers 1 1", fields(mine, "province", "city", "groupName", "watchType", "joinType"));
        assertTrue(call(me, "user.queryPicInfo", "{picType:['group'],groupId:" + mine.get("id") + "}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("fileSize").getAsInt() > 0);
        assertNotNull(row(groups.findViewById(R.id.mygroupListView), "Lakeside Joggers"));

        host.click(groups.findViewById(R.id.title_find));
        host.advance(1000);
        ListView found = groups.findViewById(R.id.allGroupListView);
        assertTrue(text(found), text(found).contains("Harbour Runners") && !text(found).contains("Night Owls"));

        host.click(groups.findViewById(R.id.layout_search));
        GroupSearchActivity search = host.until(GroupSearchActivity.class, 5000);
        TextView input = search.findViewById(R.id.et_search);
        input.setText("Owls");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.advance(1000);
        pickRow(search.findViewById(R.id.listview_search_result), "Night Owls");
        GroupRankActivity owls = host.until(GroupRankActivity.class, 5000);
        host.click(owls.findViewById(R.id.titlebar_btn_right));
        GroupJoinReasonActivity reason = host.until(GroupJoinReasonActivity.class, 5000);
        ((TextView) reason.findViewById(R.id.tv_join_reason)).setText("I run at night");
        host.click(reason.findViewById(R.id.titlebar_btn_right_tv));
        host.until(GroupRankActivity.class, 5000);
        assertTrue(call(carl, "user.queryAllMsg", "{msgType:['joinMsg']}").toString().contains("\"applicationReason\":\"I run at night\""));
        host.back();
        host.back();

        pickRow(found, "Harbour Runners");
        GroupRankActivity harbour = host.until(GroupRankActivity.class, 5000);
        assertTrue(text(harbour.findViewById(R.id.list_rank)).contains("Bella|4.0|"));
        host.click(harbour.findViewById(R.id.titlebar_btn_right));
        String harbourId = call(bella, "user.queryGroupList", "{queryType:1}").getAsJsonArray("data").get(0).getAsJsonObject().get("id").toString();
        assertTrue(members(bella, harbourId).contains(ME));
        host.click(harbour.findViewById(R.id.parent_profile_info));
        GroupProfileActivity profile = host.until(GroupProfileActivity.class, 5000);
        host.click(profile.findViewById(R.id.parent_members_click));
        GroupMemberListActivity memberList = host.until(GroupMemberListActivity.class, 5000);
        pickRow(memberList.findViewById(R.id.memberListView), "Bella");
        PersonStateInfoActivity person = host.until(PersonStateInfoActivity.class, 5000);
        assertEquals("4.00", ((TextView) person.findViewById(R.id.tv_user_sport_distance)).getText().toString());
        host.click(person.findViewById(R.id.tv_person_zone));
        PersonZoneActivity zone = host.until(PersonZoneActivity.class, 5000);
        assertNotNull(row(zone.findViewById(R.id.listview), "Harbour loop"));
        host.back();
        host.back();
        host.back();
        host.click(profile.findViewById(R.id.action_btn));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        host.until(GroupListActivity.class, 5000);
        assertTrue(!members(bella, harbourId).contains(ME));

        call(carl, "user.joinGroup", "{groupId:" + mine.get("id") + ",applicationReason:'Lake runs'}");
        call(bella, "user.joinGroup", "{groupId:" + mine.get("id") + ",applicationReason:'Me too'}");
        host.back();
        host.click(main.getSupportFragmentManager().findFragmentByTag("Find").getView().findViewById(R.id.titlebar_btn_right));
        host.click(host.until(MsgActivity.class, 5000).findViewById(R.id.layout_request));
        RequsetMsgActivity requests = host.until(RequsetMsgActivity.class, 5000);
        ListView list = requests.findViewById(R.id.listview_msg);
        host.click(row(list, "Lake runs").findViewById(R.id.tv_action_agree));
        assertEquals(2, list.getAdapter().getCount());
        host.click(row(list, "Me too").findViewById(R.id.tv_action_ignore));
        assertTrue(text(row(list, "Lake runs")).contains("Approved") && text(row(list, "Me too")).contains("Ignored"));
        String members = members(me, mine.get("id").toString());
        assertTrue(members, members.contains(CARL) && !members.contains(BELLA));
        assertEquals("[]", call(me, "user.queryAllMsg", "{msgType:['joinMsg']}").getAsJsonObject("data").get("joinMsg").toString());
    }

    @Test
    @Config(instrumentedPackages = "social.messages")
    public void messagesBadgeLikesCommentsReplyJoinRequestNoticesAndWebPages() throws Exception {
        accounts();
        String me = server.signIn(ME), bella = server.signIn(BELLA), carl = server.signIn(CARL);
        call(me, "user.shareByClient", "{platform:'S',remark:'Evening walk'}");
        int walk = shares(me, "user.queryNewMyShare").get(0).getAsJsonObject().get("id").getAsInt();
        call(bella, "user.sharePraise", "{action:'1',shareId:" + walk + "}");
        Thread.sleep(1100);
        call(bella, "user.shareComment", "{action:'1',shareId:" + walk + ",content:'Lovely'}");
        call(carl, "user.shareComment", "{action:'1',shareId:" + walk + ",content:'Where?'}");
        int group = call(me, "user.createGroup", "{groupInfo:{province:'北京市',city:'北京市',groupName:'Lakeside',watchType:1,joinType:1}}")
                .getAsJsonObject("data").get("id").getAsInt();
        call(carl, "user.joinGroup", "{groupId:" + group + ",applicationReason:'Hi'}");
        server.postNotice("Maintenance tonight");
        MainActivity main = logIn();
        View find = main.getSupportFragmentManager().findFragmentByTag("Find").getView();
        assertEquals("5", ((TextView) find.findViewById(R.id.tv_msg_count)).getText().toString());
        host.click(find.findViewById(R.id.titlebar_btn_right));
        MsgActivity msg = host.until(MsgActivity.class, 5000);
        assertEquals("3|1|1|", badges(msg));

        host.click(msg.findViewById(R.id.layout_zan));
        PraiseAndCommentsActivity likes = host.until(PraiseAndCommentsActivity.class, 5000);
        ListView list = likes.findViewById(R.id.listview_msg);
        assertTrue(text(list), text(list).matches("Bella\\|Lovely\\|.*Carl\\|Where\\?\\|.*\\|Bella\\|Just now\\|Evening walk\\|.*"));
        pickRow(list, "Where?");
        ShareDetailActivity detail = host.until(ShareDetailActivity.class, 5000);
        TextView input = detail.findViewById(R.id.et_comment_input);
        assertEquals("Reply to Carl", input.getHint().toString());
        input.setText("By the lake");
        host.click(detail.findViewById(R.id.btn_comment_submit));
        host.advance(1000);
        assertTrue(comments(me, walk).contains("\"content\":\"By the lake\",\"retLoginId\":\"" + CARL + "\""));
        assertTrue(call(carl, "user.queryNewMsgTip", "{}").toString().contains("\"content\":\"By the lake\""));
        host.back();
        host.back();
        assertEquals("0|1|1|", badges(msg));
        assertEquals("2", ((TextView) find.findViewById(R.id.tv_msg_count)).getText().toString());
        host.click(msg.findViewById(R.id.layout_servermsg));
        host.until(SysNoticeMsgActivity.class, 5000);
        host.back();
        host.back();

        String[] pages = {"http://www.brand.example/huodong", "http://www.shop.example/youzan", "http://www.brand.example/lessons"};
        int[] items = {R.id.layout_activities, R.id.layout_mall, R.id.layout_class};
        for (int i = 0; i < items.length; i++) {
            host.click(find.findViewById(items[i]));
            WebLoadActivity web = host.until(WebLoadActivity.class, 5000);
            assertEquals(pages[i], Shadows.shadowOf(first(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
            host.back();
        }
    }

    @Test
    @Config(instrumentedPackages = "social.link")
    public void bindWechatByItsQrTicketAndLinkWeibo() throws Exception {
        accounts();
        AppLauncher.firstRun(host);
        LoginActivity login = (LoginActivity) host.top();
        ((TextView) login.findViewById(R.id.activity_login_edt_account)).setText(ME);
        ((TextView) login.findViewById(R.id.activity_login_edt_password)).setText(AppLauncher.PASSWORD);
        host.click(login.findViewById(R.id.activity_login_btn_login));
        BindWechatActivity wechat = host.until(BindWechatActivity.class, 10000);
        host.click(wechat.findViewById(R.id.bg_wechat_down));
        MainActivity main = host.until(MainActivity.class, 5000);
        String ticket = call(server.signIn(ME), "user.queryWeixinQrcode", "{}").getAsJsonObject("data").get("qrcode").getAsString();
        assertTrue(WXAPIFactory.SENT.toString(), WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1).endsWith("extMsg=" + ticket + "}"));

        ShareSDK.setAccount(SinaWeibo.NAME, "sina-7", "Runner on Weibo", "m", null);
        host.click(main.findViewById(R.id.tab_set));
        View item = find(main.getSupportFragmentManager().findFragmentByTag("Setting").getView(), "Weibo link");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        host.click(item);
        WeiboAuthActivity weibo = host.until(WeiboAuthActivity.class, 5000);
        SwitchView sina = weibo.findViewById(R.id.fragment_weibo_auth_sina_btn_switch);
        host.click(sina);
        host.advance(500);
        assertTrue(sina.isChecked() && new SinaWeibo().isAuthValid());
        host.click(sina);
        assertTrue(!sina.isChecked() && !new SinaWeibo().isAuthValid());
    }

    /** the numbers on the message page's three items: likes and comments, join requests, system notices */
    private static String badges(MsgActivity msg) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[] {R.id.layout_zan, R.id.layout_request, R.id.layout_servermsg}) {
            TextView n = msg.findViewById(id).findViewById(R.id.find_item_msg);
            sb.append(n.isShown() ? n.getText() : "0").append('|');
        }
        return sb.toString();
    }

    // ---- the other phones, through the server stand-in

    private void accounts() throws Exception {
        host = AppHost.start();
        server = host.server.services();
        server.addUser(ME, "Runner", AppLauncher.PASSWORD);
        server.addUser(BELLA, "Bella", "secret2");
        server.addUser(CARL, "Carl", "secret3");
    }

    private JsonObject call(String sid, String service, String json) throws Exception {
        JsonObject r = server.call(service, sid, JsonParser.parseString(json).getAsJsonObject(), null);
        assertEquals(r.toString(), "200", r.get("type").getAsString());
        return r;
    }

    /** rows of a synced table as a phone uploads them: day and one value each */
    private void rows(String sid, String table, String field, String... items) throws Exception {
        call(sid, "sync.syncTable", "{tableName:'" + table + "',fields:['day','" + field + "'],items:[" + String.join(",", items) + "]}");
    }

    private static String fields(JsonObject o, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            sb.append(sb.length() == 0 ? "" : " ").append(o.get(n).getAsString());
        }
        return sb.toString();
    }

    private String members(String sid, String groupId) throws Exception {
        return call(sid, "user.queryGroupMembers", "{groupId:" + groupId + "}").get("data").toString();
    }

    private JsonArray shares(String sid, String service) throws Exception {
        return call(sid, service, "{page:0,pageSize:20}").getAsJsonObject("data").getAsJsonArray("shares");
    }

    private JsonObject share(String sid, int id) throws Exception {
        return call(sid, "user.queryNewShareInfo", "{page:0,pageSize:1,id:" + id + "}").getAsJsonObject("data");
    }

    private String praise(String sid, int id) throws Exception {
        JsonArray p = share(sid, id).getAsJsonArray("praise");
        return p.size() == 0 ? "[]" : p.get(0).getAsJsonObject().get("idList").toString();
    }

    private String comments(String sid, int id) throws Exception {
        return share(sid, id).getAsJsonArray("comments").toString();
    }

    private static String png(int color) {
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- the user's side

    private MainActivity logIn() {
        AppLauncher.firstRun(host);
        AppLauncher.logIn(host);
        MainActivity main = AppLauncher.toMain(host);
        host.click(main.findViewById(R.id.tab_find));
        return main;
    }

    /** the shown texts of a view and its children */
    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.isShown() && v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** the shown view whose text holds the given text */
    private static View find(View v, String start) {
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(start)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** taps the list's row showing the text */
    private void pickRow(ListView list, String text) {
        View row = row(list, text);
        list.performItemClick(row, list.getPositionForView(row), 0);
        host.advance(300);
    }

    /** a finger drags the wheel upwards, slowly, until the item is in the middle */
    private void wheelTo(WheelView wheel, int item) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        int i = 0;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        while (wheel.getCurrentItem() != item && ++i < 500) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 4, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 100, MotionEvent.ACTION_UP, x, y - i * 4, 0));
        host.advance(800);
        assertEquals(item, wheel.getCurrentItem());
    }

    private static <T> T first(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the list's row showing the text, scrolled to as the user would */
    private View row(ListView list, String start) {
        for (int p = 0; p <= list.getCount(); p++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), start) != null) {
                    return list.getChildAt(i);
                }
            }
            list.setSelection(p);
            host.advance(100);
        }
        throw new AssertionError("no row " + start + " in " + text(list));
    }
}
