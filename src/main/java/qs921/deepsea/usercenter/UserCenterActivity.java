/*
 * Hosts several user-center pages in one activity. onCreate first fills the msg, gift, zone and
 * bbs URLs from AlertDialogBuilder's URL list, then shows the page named by the "status" extra.
 * The "usercenter" page is native, with account details, entry icons and a user-info request,
 * while the other four load their URL in a web view through baseSetContentView. showPopupWindow
 * builds a menu whose buttons call showSelectView again to switch pages, and it hides entries
 * whose URL stayed empty. onClick routes the icons, the close button and the menu buttons.
 */
package qs921.deepsea.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;
import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;

/**
 * 个人中心界面
 */
public class UserCenterActivity extends BaseUserActivity implements View.OnClickListener {

    TextView tv_userId, tv_userName;
    ImageView iv_modify_pwd, iv_band_email, iv_band_phone, iv_certification, iv_custody;
    Map<String, Object> mapData;
    /**
     * Empty by default, which isShowButton treats as no such page; getUrlData overwrites only the
     * types it finds.
     */
    String msgUrl="",giftUrl="",zoneUrl="",bbsUrl="";
    PopupWindow popupWindow=null;
    Button userBtn,msgBtn,giftBtn,prefectureBtn,forumBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before showSelectView so that a web page gets its URL rather than the empty
        // default.
        getUrlData(AlertDialogBuilder.getURLLIST());
        getLeftButton().setVisibility(View.INVISIBLE);
        // Replaces the listener the base class set, so the hidden left button no longer finishes
        // the activity.
        getLeftButton().setOnClickListener(new PopupClickListener(UserCenterActivity.this));
        // The extras must exist and carry "status", since showSelectView calls equals on it.
        Bundle bundle=getIntent().getExtras();
        String status=bundle.getString("status");
        String download=bundle.getString("url");
        showSelectView(status);
    }

    /**
     * Parses each list entry into a map and keeps its "url" by "type". A later entry of the same
     * type overwrites an earlier one, and unknown types are skipped. Every entry needs a "type"
     * value, and matched ones need a "url", or the lookup throws.
     */
    private void getUrlData(List<String> urlList){
        for(int i=0;i<AlertDialogBuilder.getURLLIST().size();i++){
            mapData= AlertDialogBuilder.getJsonData(AlertDialogBuilder.getURLLIST().get(i));
            if (mapData.get("type").equals("msg")){
                msgUrl=mapData.get("url").toString();
            }else if (mapData.get("type").equals("gift")){
                giftUrl=mapData.get("url").toString();
            }else if (mapData.get("type").equals("zone")){
                zoneUrl=mapData.get("url").toString();
            }else if (mapData.get("type").equals("bbs")){
                bbsUrl=mapData.get("url").toString();
            }
        }
    }
    /**
     * The four web pages share one layout and differ only in URL; an unrecognised status changes
     * nothing.
     */
    private void showSelectView(String status){
        if(status.equals("usercenter")){
            baseSetContentView(ResourceUtil.getLayoutId(UserCenterActivity.this, "nto_sh_user_center"),null);
            initView();
            // Runs on every switch back to this page, so the user info is requested again each
            // time.
            requestUserInfo(SdkConfig.token);
        }else if (status.equals("msg")){
            baseSetContentView(ResourceUtil.getLayoutId(UserCenterActivity.this, "nto_sh_user_gift"),msgUrl);
        }else if (status.equals("gift")) {
            baseSetContentView(ResourceUtil.getLayoutId(UserCenterActivity.this, "nto_sh_user_gift"),giftUrl);
        }else if (status.equals("zone")){
            baseSetContentView(ResourceUtil.getLayoutId(UserCenterActivity.this, "nto_sh_user_gift"),zoneUrl);
        }else if(status.equals("bbs")){
            baseSetContentView(ResourceUtil.getLayoutId(UserCenterActivity.this, "nto_sh_user_gift"),bbsUrl);
        }
    }

    private void initView() {
        tv_userId = (TextView) findViewById(ResourceUtil.getId(UserCenterActivity.this, "tv_user_id"));
        tv_userName = (TextView) findViewById(ResourceUtil.getId(UserCenterActivity.this, "tv_user_name"));
        // Each label is a localized prefix followed by the raw SdkConfig value.
        tv_userId.setText(getString(ResourceUtil.getStringId(UserCenterActivity.this, "nto_shsdk_player921_text"))+SdkConfig.uid);
        tv_userName.setText(getString(ResourceUtil.getStringId(UserCenterActivity.this, "nto_shsdk_account_text"))+SdkConfig.userName);

        iv_modify_pwd = (ImageView) findViewById(ResourceUtil.getId(UserCenterActivity.this, "iv_modify_pwd"));
        iv_band_email = (ImageView) findViewById(ResourceUtil.getId(UserCenterActivity.this, "iv_band_email"));
        iv_band_phone = (ImageView) findViewById(ResourceUtil.getId(UserCenterActivity.this, "iv_band_phone"));
        iv_certification = (ImageView) findViewById(ResourceUtil.getId(UserCenterActivity.this, "iv_certification"));
        iv_custody = (ImageView) findViewById(ResourceUtil.getId(UserCenterActivity.this, "iv_custody"));

        iv_modify_pwd.setOnClickListener(this);
        iv_band_email.setOnClickListener(this);
        iv_band_phone.setOnClickListener(this);
        iv_certification.setOnClickListener(this);
        iv_custody.setOnClickListener(this);
    }

    /**
     * Replaces the base handler without calling it, so the close button is handled here through
     * ib_center_close.
     */
    @Override
    public void onClick(View v) {
        int resId=v.getId();
        Bundle bundle=new Bundle();
        if (resId==ResourceUtil.getId(UserCenterActivity.this, "iv_modify_pwd")) {
            Utils.startActivity(this, UserCenterModifyPwd.class, null);
        } else if (resId==ResourceUtil.getId(UserCenterActivity.this, "iv_band_email")) {
            // The bound flags pick the unbind screen when a value is already bound and the bind
            // screen otherwise.
            if(SdkConfig.mailBound){
                Utils.startActivity(this, UserCenterUnbandEmail.class, null);
            }else {
                Utils.startActivity(this, UserCenterBandEmail.class, null);
            }
        } else if (resId==ResourceUtil.getId(UserCenterActivity.this, "iv_band_phone")) {
            if (SdkConfig.phoneBound){
                Utils.startActivity(this, UserCenterUnbandPhone.class, null);
            }else {
                Utils.startActivity(this, UserCenterBandPhone.class, null);
            }
        }else if (resId==ResourceUtil.getId(UserCenterActivity.this, "ib_center_close")){
            super.finish();
        } else if (resId==ResourceUtil.getId(UserCenterActivity.this, "bt_user")){
            // Menu buttons dismiss the popup before switching; showPopupWindow sets popupWindow
            // before any of them can be clicked.
            popupWindow.dismiss();
            showSelectView("usercenter");
        }else if (resId==ResourceUtil.getId(UserCenterActivity.this, "bt_msg")){
            popupWindow.dismiss();
            showSelectView("msg");
        }else if (resId==ResourceUtil.getId(UserCenterActivity.this, "bt_gift")){
            popupWindow.dismiss();
            showSelectView("gift");
        }else if (resId==ResourceUtil.getId(UserCenterActivity.this, "bt_forum")){
            // bt_forum leads to the zone page and bt_prefecture to bbs, the same pairing
            // showPopupWindow uses when deciding whether to hide them.
            popupWindow.dismiss();
            showSelectView("zone");
        }else if (resId==ResourceUtil.getId(UserCenterActivity.this, "bt_prefecture")){
            popupWindow.dismiss();
            showSelectView("bbs");
        }else if (resId==ResourceUtil.getId(UserCenterActivity.this, "iv_certification")) {
            // Game code, channel code and token are packed by ParamBuilder, Base64-encoded, and
            // sent as the query parameter of the URL passed to UserCertification in the "url"
            // extra.
            String url=ParamBuilder.getDecodeParams(new String[]{SdkConfig.gameCode,SdkConfig.channelCode,SdkConfig.token});
            bundle.putString("url", "http://api.sdk-portal.example/userExt/realname?param="+Utils.getBase64(url));
            Utils.startActivity(this, UserCertification.class, bundle);
        } else if(resId==ResourceUtil.getId(UserCenterActivity.this, "iv_custody")) {
            // Reuses UserCertification with a fixed page and no token.
            bundle.putString("url", "http://wap.sdk-portal.example/parent/?hidetop=1");
            Utils.startActivity(this, UserCertification.class, bundle);
        }
    }
    /**
     * 检测用户信息是否绑定：网络请求
     * @param token
     */
    private void requestUserInfo(String token) {
        // Packs SdkConfig.token alone, Base64-encodes it into the single "param" field and posts
        // asynchronously; UserInfoCallback receives the reply.
        HashMap<String, String> map=new HashMap<>();
        String param= ParamBuilder.getDecodeParams(new String[]{SdkConfig.token,});
        map.put("param", Utils.getBase64(param));
        HttpUtil.doPostAsync(1, "userExt/info", map, new UserInfoCallback(UserCenterActivity.this, null, getApplicationContext().getString(ResourceUtil.getStringId(getApplicationContext(), "nto_shsdk_modify_pwd_ing"))));
    }

    final void showPopupWindow(final View v) {
        // Each call inflates a fresh menu and creates a new PopupWindow, replacing the previous
        // one held in popupWindow.
        View view=getLayoutInflater().inflate(ResourceUtil.getLayoutId(UserCenterActivity.this,"nto_sh_popwindow_view"),null);
        userBtn=(Button)view.findViewById(ResourceUtil.getId(UserCenterActivity.this,"bt_user"));
        msgBtn=(Button)view.findViewById(ResourceUtil.getId(UserCenterActivity.this,"bt_msg"));
        giftBtn=(Button)view.findViewById(ResourceUtil.getId(UserCenterActivity.this,"bt_gift"));
        prefectureBtn=(Button)view.findViewById(ResourceUtil.getId(UserCenterActivity.this,"bt_forum"));
        forumBtn=(Button)view.findViewById(ResourceUtil.getId(UserCenterActivity.this,"bt_prefecture"));
        userBtn.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
        prefectureBtn.setOnClickListener(this);
        forumBtn.setOnClickListener(this);
        // Only the four URL-backed entries can be hidden; the user-center entry always shows.
        isShowButton(msgUrl,msgBtn);
        isShowButton(giftUrl,giftBtn);
        isShowButton(zoneUrl,prefectureBtn);
        isShowButton(bbsUrl,forumBtn);
        popupWindow =new PopupWindow(UserCenterActivity.this);
        popupWindow.setContentView(view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable combined with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
        // Anchored below the view passed in.
        popupWindow.showAsDropDown(v);
    }
    private void isShowButton(String url,Button btn){
        // Only the exact empty string hides the button. The URL fields are never null, since they
        // start as "" and getUrlData stores toString results.
        if (url.equals("")){
            btn.setVisibility(View.GONE);
        }
    }
}
