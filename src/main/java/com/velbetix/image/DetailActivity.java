/*
 * Shows the detail screen for one picture, whose id comes from the "picid" intent extra. The
 * screen has a header with the poster's nickname, time, caption, avatar, picture, activity title,
 * like count and like state, and below it a comment list. dispatchAction(1) starts a background
 * fetch through TaskRunner, and dispatchAction(2) reads the reply held in the data map: code 1000
 * fills the views and -3 shows its description. The flags firstLoad and isRefreshing decide
 * whether the header is filled again and whether old comments are dropped; onResume sets both
 * before reloading. Buttons open the comments screen, download the original image, share it, like
 * it, or fetch the poster's profile.
 */
package com.velbetix.image;

import com.galneza.ty.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.MyLinearlayoutListView;
import com.galneza.ty.common.util.NLPullRefreshView;
import com.galneza.ty.common.util.RefreshListener;
import com.galneza.ty.common.util.RoundAngleImageView;
import com.galneza.ty.view.more.MoreBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailActivity extends MoreBaseActivity implements
        View.OnClickListener, RefreshListener {
    private ImageView pictureView;
    private NLPullRefreshView refreshView;
    private RoundAngleImageView avatarView;
    private TextView nicknameText, detailText, timeText,
            activityTitleText;
    TextView pollCountText;
    private MyLinearlayoutListView commentListView;
    private ImageView praiseButton;
    private Bundle extras;
    private com.galneza.ty.view.activity.CommentAdapter commentAdapter;
    /**
     * Comment entries shown in the list; each successful reply replaces it with the reply's
     * PicComment list, and a refresh clears it first.
     */
    private List comments = new ArrayList();
    /**
     * While true, handling a reply stops the pull-refresh indicator and clears the old comments;
     * it is reset once any reply is handled.
     */
    boolean isRefreshing = false;
    /**
     * Reply map read by action 2, with keys "des" (message), "code" (status) and "res" (payload).
     */
    Map data = new HashMap();
    /**
     * Picture id from the intent extras; sent with the detail request and passed on to the
     * comments screen.
     */
    String picId = null;
    com.galneza.ty.view.model.UserInfoModel userInfo;
    /**
     * IsPraise from the reply; 1 shows the pressed like icon, any other value the unpressed one.
     */
    int praiseState;
    /**
     * Poster id from the reply's User_ID; until a reply sets it, tapping the avatar only shows a
     * failure toast.
     */
    private String userId = null;
    private String picName; // 原始图片名(用于下载)
    /**
     * The header views are filled only while this is true; it is cleared after every handled
     * reply, and onResume sets it again.
     */
    boolean firstLoad = true;

    /**
     * Shared with each CommentAdapter, and receives the delayed message 97 posted by onRefresh.
     */
    public Handler handler = new DetailHandler(this);

    /**
     * Action 1 starts the picture fetch and action 2 applies its reply; other values do nothing.
     */
    final void dispatchAction(int what, Map data) {
        switch (what) {
        case 1:
            // Each fetch gets a new TaskRunner, pairing the picture-id request with
            // PictureDataHandler.
            com.galneza.ty.common.util.TaskRunner taskRunner = new com.galneza.ty.common.util.TaskRunner();
            taskRunner.execute(this, new PictureDetailRequest(this, picId),
                    new PictureDataHandler(this));
            break;

        case 2:
            // The refresh indicator stops before the code is checked, so a failed reply also ends
            // the pull-refresh.
            if (isRefreshing) {
                refreshView.finishRefresh();
            }

            String des = null;
            int code = 0;
            // With a null argument, des stays null and code stays 0, so no code branch runs and
            // only the flags are reset; otherwise both values are read from the data field.
            if (data != null) {
                des = this.data.get("des").toString();
                code = Integer.valueOf(this.data.get("code").toString());
            }

            // A non-1000 reply whose description contains the not-logged-in marker clears the
            // session and opens login. This runs before the code switch, so a -3 reply with that
            // text also shows its description.
            if (code != 1000 && des != null) {
                if (des.contains("未登录")) {
                    Toast.makeText(this, "该账号在另一地点登陆，请重新登陆",
                            Toast.LENGTH_SHORT).show();
                    clearSession();
                    openLogin(this);
                }
            }

            switch (code) {
            case -3:
                CommonUtils.showShortToast(this, des);

                // isRefreshing is reset here only when comments already exist; in every case it is
                // reset again after the switch.
                if (this.comments.size() != 0) {
                    if (isRefreshing == true) {
                        refreshView.finishRefresh();
                        isRefreshing = false;
                    }
                }

                break;
            case 1000:
                // Payload holding PicInfo (picture and poster data) and PicComment (the comment
                // list).
                Map res = (Map) this.data.get("res");

                // 刷新时清空旧评论
                if (isRefreshing) {
                    this.comments.clear();
                    // Both the backing list and the child views are dropped, so the refreshed list
                    // starts from an empty container.
                    commentListView.removeAllViews();
                }

                // 避免多次加载用户信息
                if (firstLoad) {

                    Map picInfo = (Map) res.get("PicInfo");

                    // 与用户昵称有关
                    Map user = (Map) picInfo.get("User");
                    // toNonEmptyString gives null for missing values, and a null leaves the
                    // existing text in place.
                    String nickname = CommonUtils.toNonEmptyString(user.get("User_nicheng"));

                    if (nickname != null) {
                        nicknameText.setText(nickname);
                    }

                    // 图片发布时间
                    String time = CommonUtils.toNonEmptyString(picInfo
                            .get("UserPicture_Time"));

                    if (time != null) {
                        // The raw publish time is shown as a time relative to now.
                        timeText.setText(CommonUtils.getRelativeTime(time));
                    }

                    // 用户id 如果用户id为空的话，就不需要加载用户信息
                    userId = user.get("User_ID").toString();

                    // 用户性别
                    int sex = (Integer) user.get("User_Sex");

                    // 图片详情
                    if (CommonUtils.toNonEmptyString(picInfo.get("UserPicture_Detail")) != null) {
                        detailText.setText(picInfo.get("UserPicture_Detail")
                                .toString());
                    }

                    // Sex 0 puts the nickname view in its disabled state; any other value enables
                    // it.
                    if (sex == 0) {
                        nicknameText.setEnabled(false);
                    }
                    else {
                        nicknameText.setEnabled(true);
                    }

                    // 用户头像
                    String avatarUrl = CommonUtils.toNonEmptyString(user
                            .get("User_touxiangBreviaryImg"));

                    // 图片原始图名
                    picName = CommonUtils.toNonEmptyString(picInfo.get(
                            "UserPicture_Img").toString());

                    // The avatar and the picture load the same way, through cache or network, with
                    // their own placeholders; picName is kept for download and share.
                    loadImage(avatarView, avatarUrl, R.drawable.avatar_load);
                    loadImage(pictureView, picName, R.drawable.picture_load);

                    // 所在活动名
                    if (picInfo.get("IsActivity").equals("1")) {
                        // The activity title is read only when IsActivity equals the string "1".
                        String activityTitle = CommonUtils.toNonEmptyString(((Map) picInfo
                                .get("Activity")).get("Activity_Title"));

                        if (activityTitle != null) {
                            activityTitleText.setText(activityTitle);
                        }
                    }

                    String pollCount = picInfo.get("UserPicture_Poll")
                            .toString();
                    // The like count is shown with a fixed suffix after the number.
                    pollCountText.setText(pollCount + "人觉得很赞");

                    praiseState = (Integer) picInfo.get("IsPraise");

                    if (praiseState == 1) {
                        praiseButton.setImageResource(R.drawable.ic_praise_down);
                    } else {
                        praiseButton.setImageResource(R.drawable.ic_praise_up);
                    }

                }

                // 评论列表
                comments = (List) res.get("PicComment");
                // An empty list sets no adapter, so whatever views are in the list stay (during a
                // refresh they were already removed).
                if (comments.size() != 0) {
                    commentAdapter = new com.galneza.ty.view.activity.CommentAdapter(
                            DetailActivity.this, comments, handler);
                    commentListView.setAdapter(commentAdapter);
                }

                break;
            }

            // Both flags are cleared whatever the code was, so a later reply fills the header only
            // if onResume sets firstLoad again.
            isRefreshing = false;
            firstLoad = false;
            break;
        }
    }

    /**
     * 加载图片，url为空时显示默认资源
     * 
     * @param view
     * @param url
     * @param defResource
     */
    private void loadImage(ImageView view, String url, int defResource) {

        // A cached URL is decoded straight from the cache; if that decode yields null, the view is
        // left unchanged. An uncached URL goes to BitmapUtils with the placeholder. A null URL
        // only sets the placeholder as the view's background.
        if (url != null) {
            if (!CommonUtils.existsInCache(url)) {
                BitmapUtils.loadImage(this, view, url, defResource);
            } else {
                Bitmap bitmap = CommonUtils.loadCachedBitmap(url);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        } else {
            view.setBackgroundResource(defResource);
        }
    }

    /**
     * 加载用户信息
     * 
     * @param userId
     */
    final void loadUserInfo(String userId) {
        // Uses a new TaskRunner with UserInfoRequest for the given id and UserInfoHandler for the
        // reply.
        com.galneza.ty.common.util.TaskRunner taskRunner = new com.galneza.ty.common.util.TaskRunner();
        taskRunner.execute(this, new UserInfoRequest(this, userId),
                new UserInfoHandler(this));
    }

    /**
     * 缓存图片
     * 
     * @param picname
     */
    private void cacheImage(final String picname) {

        // The file is read from the app name prefix plus the picture name, on a thread of its own.
        // It is saved only when not already cached.
        if (picname != null) {
            // The source file path is the app name prefix plus the picture name.
            final String filePath = CommonUtils.getFullAppName(this) + picname;

            if (!CommonUtils.existsInCache(picname)) {
                new Thread() {
                    @Override
                    public void run() {
                        Bitmap bitmap = com.galneza.ty.common.util.ImageLoader.decodeSampledBitmap(filePath, 1);

                        // A failed decode saves nothing, so the name stays uncached and a later
                        // call tries again.
                        if (bitmap != null) {
                            CommonUtils.saveBitmapSafely(bitmap, picname);
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Uses the same icon mapping as reply handling, 1 for pressed; praiseState itself is not
     * changed here.
     */
    public final void setPraised(int isPraise) {
        if (isPraise == 1) {
            praiseButton.setImageResource(R.drawable.ic_praise_down);
        } else {
            praiseButton.setImageResource(R.drawable.ic_praise_up);
        }
    }

    /**
     * On any exception the remaining fields are skipped, and the fields set before it stay set.
     */
    protected final void saveUserInfo(Map reply) {
        // userInfo is the model created in initViews, so this needs initViews to have run first. A
        // missing "res" map throws on the first get, inside the try, so no field is set.
        Map user = (Map) reply.get("res");

        try {
            if (user.get("User_touxiangBreviaryImg") != null) {
                userInfo.setAvatar(user.get("User_touxiangBreviaryImg").toString());
                // The avatar and background images are cached as soon as their names are stored.
                cacheImage(userInfo.getAvatar());
            }
            if (user.get("User_beijingBreviaryImg") != null) {
                userInfo.setBackground(user.get("User_beijingBreviaryImg").toString());
                cacheImage(userInfo.getBackground());
            }
            if (user.get("User_Sex") != null)
                userInfo.setSex(Integer.valueOf(
                        user.get("User_Sex").toString()).intValue());
            if (user.get("User_Mark") != null) {
                userInfo.setSignature(user.get("User_Mark").toString());
            }
            if (user.get("User_nicheng") != null) {
                userInfo.setNickname(user.get("User_nicheng").toString());
            }
            if (user.get("User_ID") != null)
                userInfo.setUserId(((Integer) user.get("User_ID")).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void btnChartClick(View view) {
        // Opens PLActivity for this picture id, sliding it in from the bottom.
        startActivity(new Intent(this, PLActivity.class)
                .putExtra("picid", picId));
        overridePendingTransition(R.anim.anim_from_bottom, R.anim.anim_empty);
    };

    public void btnDownloadClick(View view) {

        // This toast shows on every click, even when the name check below then reports that no
        // download is possible.
        CommonUtils.showLongToast(this, "图片正在下载...");

        // Rejects both a null name and the literal text "null".
        if (picName != null && !picName.equals("null")) {
            String cachePath = CommonUtils.getCachePath();
            // The path shown to the user is the cache root, then cacheSubDir, then the picture
            // name.
            final String path = cachePath + "/" + CommonUtils.cacheSubDir + "/"
                    + picName;

            // An image that is already cached is reported as downloaded without fetching it again.
            // Otherwise it is fetched on a thread of its own, and the result is told on the UI
            // thread: done only when the file was saved.
            if (!CommonUtils.existsInCache(picName)) {
                // Copied into a final local so the thread uses the name as it was at click time.
                final String name = picName;
                new Thread() {
                    @Override
                    public void run() {
                        // The remote URL uses the same app name prefix that cacheImage uses to
                        // build its file path.
                        String url = CommonUtils.getFullAppName(DetailActivity.this) + name;
                        Drawable drawable = com.galneza.ty.common.util.ImageLoader.loadDrawableFromUrl(url);

                        if (drawable != null) {
                            CommonUtils.saveDrawable(drawable, name);
                        }
                        // Success is judged by checking the cache after saving, so a null drawable
                        // or a failed save both report failure.
                        final boolean saved = CommonUtils.existsInCache(name);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (saved) {
                                    CommonUtils.showLongToast(DetailActivity.this, "下载完成,下载位置：" + path);
                                } else {
                                    CommonUtils.showLongToast(DetailActivity.this, "下载失败");
                                }
                            }
                        });
                    }
                }.start();
            } else {
                CommonUtils.showLongToast(this, "图片已下载，下载位置：" + path);
            }
        } else {
            CommonUtils.showLongToast(this, "无法下载图片");
        }
    };

    public void btnShareClick(View v) {
        String imageUrl = picName;
        // The share text is whatever the activity title view shows; for a picture outside an
        // activity, that is its layout text.
        String description = activityTitleText.getText().toString();

        // The shared image URL is the share_target and share_folder strings followed by the
        // original picture name.
        imageUrl = getResources().getString(R.string.share_target)
                + getResources().getString(R.string.share_folder) + imageUrl;

        OnekeyShare oks = new OnekeyShare();

        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher,
                getString(R.string.share));
        // address是接收人地址
        oks.setAddress("");
        // title标题
        oks.setTitle(getString(R.string.app_name));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.shareapp.example/InsPackage");
        // text是分享文本
        oks.setText(description);
        // imageUrl是图片的网络路径
        oks.setImageUrl(imageUrl);
        // comment是我对这条分享的评论
        oks.setComment(getString(R.string.app_name));
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.share));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.shareapp.example/InsPackage");
        // venueName是分享社区名称
        oks.setVenueName("Southeast in China");
        // venueDescription是分享社区描述
        oks.setVenueDescription("This is a beautiful place!");

        // 是否直接分享
        oks.setSilent(false);
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public final void initViews() {
        super.initViews();
        refreshView = (NLPullRefreshView) findViewById(R.id.frame_refresh);
        commentListView = (MyLinearlayoutListView) findViewById(R.id.listview_comment);

        avatarView = (RoundAngleImageView) findViewById(R.id.imageview_avatar);

        userInfo = new com.galneza.ty.view.model.UserInfoModel();
        nicknameText = (TextView) findViewById(R.id.textview_nickname);
        detailText = (TextView) findViewById(R.id.textview_detail);
        activityTitleText = (TextView) findViewById(R.id.textview_title);
        pictureView = (ImageView) findViewById(R.id.imageview_reviewpicture);
        praiseButton = (ImageView) findViewById(R.id.button_praise);

        pollCountText = (TextView) findViewById(R.id.textview_pollcount);
        timeText = (TextView) findViewById(R.id.textview_time);
    }

    @Override
    public final void initData() {
        super.initData();

        // Clicks on the avatar and the like button go to onClick; pull-to-refresh goes to
        // onRefresh.
        avatarView.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        refreshView.setRefreshListener(this);
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, picId stays null and the fetch below is still sent.
            picId = extras.get("picid").toString();
        }
        // reloadNeeded is cleared before the first load, so onResume does not start a second load.
        reloadNeeded = false;
        // Starts the first fetch; its reply fills the header because firstLoad starts true.
        dispatchAction(1, null);
    }

    @Override
    public final void onRefresh() {
        // Posts message 97 to DetailHandler after 1000 ms instead of fetching here.
        handler.sendEmptyMessageDelayed(97, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.imageview_avatar:

            // userId is empty until a reply sets it, so an early tap shows the failure toast.
            if (TextUtils.isEmpty(userId)) {
                Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
            } else {
                loadUserInfo(userId);
            }

            break;
        case R.id.button_praise:

            // Liking needs a session; a null or empty session id opens login instead of sending
            // PraiseRequest.
            if (com.galneza.ty.common.util.UserSession.sessionId == null || com.galneza.ty.common.util.UserSession.sessionId.equals("")) {
                openLogin(this);
            } else {
                com.galneza.ty.common.util.TaskRunner taskRunner = new com.galneza.ty.common.util.TaskRunner();
                taskRunner.execute(this, new PraiseRequest(this),
                        new PraiseHandler(this));
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initAll so the views exist when they are looked up.
        setContentView(R.layout.activity_detail);
        // ShareSDK is started here for the share button and stopped in onDestroy.
        ShareSDK.initSDK(this);
        initAll();
    }

    @Override
    public void onDestroy() {
        // Stops ShareSDK before the base class tears the activity down.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When reloadNeeded has been set, resuming reloads everything. The comments are replaced and
        // the header is filled again after reloading the session.
        if (reloadNeeded) {
            // Cleared first, so only one reload runs per trigger.
            reloadNeeded = false;
            // isRefreshing makes the reply replace the comments, and firstLoad makes it refill the
            // header; the session is reloaded before the request is sent.
            isRefreshing = true;
            firstLoad = true;
            loadSession();
            dispatchAction(1, null);
        }
    }

}
