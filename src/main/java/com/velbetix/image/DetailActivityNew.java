/*
 * Shows one picture with its author, praise count and comments, and lets the signed-in user praise
 * it or post a comment. Every load goes through loader with one callback chain,
 * CommentAwareCallback wrapping PictureLoadCallback. The mode that load sets just before each
 * request is read again when the results arrive. Clicks and post-load steps hand further work to
 * handler, a DetailNewHandler, as numbered messages. Praise goes separately through TaskRunner:
 * PraiseTask makes the network call and PraiseResultHandler updates the icon and the count.
 */
package com.velbetix.image;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.request.RequestManager;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.MyLinearlayoutListView;
import com.galneza.ty.common.util.RefreshListener;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.activity.CommentAdapter;
import com.galneza.ty.view.home.IconAdapter;
import com.galneza.ty.view.model.UserInfoModel;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.my.MyScrollView;
import com.galneza.ty.view.request.ApiClient;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One picture with its author, praise and comments (extra "picid"). mode picks what the loader
 * does: 0 loads the picture, 1 the tapped user's profile, 2 posts a comment.
 */
public class DetailActivityNew extends MoreBaseActivity implements View.OnClickListener {

    Context context = this;
    /**
     * Receives the numbered messages sent from onClick and from CommentAwareCallback.onFinish.
     */
    Handler handler = new DetailNewHandler(this);
    RequestManager loader;
    RequestCallback callback;
    /**
     * CommentAwareCallback reads this when results arrive, so it must still hold the mode of the
     * request in flight.
     */
    int mode = 0;
    String pictureId;
    int selectedUserId;
    String commentText;
    /**
     * True from a pull-to-refresh until the next mode-0 request finishes.
     */
    boolean refreshing = false;
    MyScrollView scrollView;

    MyLinearlayoutListView commentListView;
    CommentAdapter commentAdapter;
    List<Object> comments = new ArrayList<Object>();
    TextView nicknameText;
    TextView timeText;
    TextView pollCountText;
    ImageView avatarView;
    ImageView pictureView;
    EditText inputText;
    InputMethodManager inputMethodManager;
    IconAdapter emojiAdapter;
    private GridView emojiGrid;
    private ImageView praiseButton;

    /**
     * While this is null, an avatar click sends nothing.
     */
    Integer authorId;
    String pictureUrl;
    String activityTitle;
    /**
     * 1 selects ic_praise_down in showPraise; any other value selects ic_praise_up.
     */
    int praiseState;
    UserInfoModel userInfo = new UserInfoModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activitynew);
        initAll();
    }

    @Override
    public final void initViews() {
        scrollView = (MyScrollView) findViewById(R.id.detail_scroll);
        // The picture and comment views live in a separately inflated layout added to the scroll
        // view, so they are looked up on content. The input and emoji views are looked up on the
        // activity itself.
        View content = LayoutInflater.from(this).inflate(R.layout.detail_activitynew_content, null);
        scrollView.addContentView(content);
        avatarView = (ImageView) content.findViewById(R.id.imageview_avatar);
        nicknameText = (TextView) content.findViewById(R.id.textview_nickname);
        timeText = (TextView) content.findViewById(R.id.textview_time);
        pictureView = (ImageView) content.findViewById(R.id.imageview_reviewpicture);
        pollCountText = (TextView) content.findViewById(R.id.textview_pollcount);
        praiseButton = (ImageView) content.findViewById(R.id.button_praise);
        commentListView = (MyLinearlayoutListView) content.findViewById(R.id.listview_comment);
        inputText = (EditText) findViewById(R.id.comment_content);
        emojiGrid = (GridView) findViewById(R.id.gv);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        emojiAdapter = new IconAdapter(this);
        emojiGrid.setAdapter(emojiAdapter);
    }

    @Override
    public final void initListeners() {
        // getExtras() must not be null; String.valueOf turns a missing picid into the text "null".
        pictureId = String.valueOf(getIntent().getExtras().get("picid"));
        loader = new RequestManager(this);
        // One callback object serves every mode. The wrapper adds the post-comment reload and the
        // praise icon around the picture callback.
        callback = new CommentAwareCallback(new PictureLoadCallback(this));
        emojiGrid.setOnItemClickListener(new EmojiItemClickListener(this));
        final RefreshListener delayedRefresh = new DelayedRefreshCallback(this);
        scrollView.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // The reload that a pull starts closes the header when it finishes.
                refreshing = true;
                delayedRefresh.onRefresh();
            }
        });
        avatarView.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        findViewById(R.id.btn_emoji).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        // The first picture load runs only after all listeners and the loader are in place.
        load(0);
    }

    /**
     * mode is set before execute so that the callback sees the mode of this request. The progress
     * dialog is shown for every mode.
     */
    private void load(int newMode) {
        mode = newMode;
        CommonUtils.showProgressDialog(this);
        loader.execute(callback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_avatar:
                if (authorId != null) {
                    // Message 7777 carries the author id as its obj for the handler.
                    handler.sendMessage(handler.obtainMessage(7777, authorId));
                }
                break;
            case R.id.button_praise:
                // Without a session the user is sent to log in instead of praising.
                if (getSessionId() == null) {
                    openLogin(this);
                } else {
                    // A static flag, cleared here and set back to true by PraiseResultHandler when
                    // the reply arrives.
                    TaskRunner.loading = false;
                    new TaskRunner().execute(this, new PraiseTask(), new PraiseResultHandler());
                }
                break;
            case R.id.btn_emoji:
                emojiGrid.setVisibility(emojiGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_send:
                // Trimmed, so a comment of only spaces counts as empty.
                String text = inputText.getText().toString().trim();
                if (getSessionId() == null) {
                    openLogin(this);
                } else if (text.length() == 0) {
                    CommonUtils.showShortToast(this, "请输入评论内容");
                } else {
                    // Kept in a field for the mode-2 request that load starts next.
                    commentText = text;
                    load(2);
                }
                break;
        }
    }

    /** Empties the comment list before a reload. */
    final void clearComments(DetailActivityNew activity) {
        activity.comments.clear();
        activity.commentListView.removeAllViews();
    }

    /** Empties the comment input and hides the emoji grid. */
    final void resetInput(DetailActivityNew activity) {
        activity.inputText.setText("");
        activity.emojiGrid.setVisibility(View.GONE);
        // Passing the input's window token closes the soft keyboard for that window.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.inputText.getWindowToken(), 0);
    }

    /** Shows the praise icon that praiseState says. */
    private void showPraise() {
        praiseButton.setImageResource(praiseState == 1 ? R.drawable.ic_praise_down : R.drawable.ic_praise_up);
    }

    /** After a comment is posted, clears the input and reloads the picture with its comments. */
    private final class CommentAwareCallback implements RequestCallback {
        private final PictureLoadCallback inner;
        /**
         * Records whether the request that just succeeded was a comment post. onStart resets it,
         * so a failed post after a successful one does not reload again.
         */
        private boolean posted;

        CommentAwareCallback(PictureLoadCallback inner) {
            this.inner = inner;
        }

        @Override
        public void onStart(ApiClient api, Handler h, Context c) {
            posted = false;
            inner.onStart(api, h, c);
        }

        @Override
        public void onError(String error) {
            inner.onError(error);
        }

        @Override
        public void onSuccess(Map result) {
            // Mode 2 means this success was a comment post.
            posted = mode == 2;
            inner.onSuccess(result);
            // Only a picture load redraws the praise icon, and it does so after the inner callback
            // has handled the result.
            if (mode == 0) {
                showPraise();
            }
        }

        @Override
        public void onFinish() {
            inner.onFinish();
            if (mode == 0) {
                // Only a picture load ends the pull-to-refresh state; a profile load or a post
                // leaves it alone.
                refreshing = false;
            }
            if (posted) {
                // After a successful post, messages 100 and then 97 are queued in that order, and
                // the handler's looper processes them in sequence.
                handler.sendEmptyMessage(100);
                handler.sendEmptyMessage(97);
            }
        }
    }

    /** Toggles the signed-in user's praise of this picture. */
    private final class PraiseTask implements BackgroundTask {
        @Override
        public Object execute() {
            // Posts the session id and picture id as a form and parses the reply text into a map
            // with JsonMapper.
            List params = new ArrayList();
            params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));
            params.add(new BasicNameValuePair("UserPicture_ID", pictureId));
            // The praise toggle uses the URL_GetPictureComment resource, the same address
            // PraiseRequest posts to.
            String url = getString(R.string.BASE_URL1) + getString(R.string.URL_GetPictureComment);
            return JsonMapper.parseMap(HttpUtil.postForm(url, params));
        }
    }

    /**
     * Created in onClick on the main thread, so it handles the reply on that thread's looper,
     * reading the map stored under "key".
     */
    private final class PraiseResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Restores the flag that onClick cleared, on every reply, failures included.
            TaskRunner.loading = true;
            Map reply = (Map) msg.getData().getSerializable("key");
            if (reply == null) {
                CommonUtils.showShortToast(DetailActivityNew.this, "加载失败");
            } else if (Integer.valueOf(1000).equals(reply.get("code"))) {
                Map res = (Map) reply.get("res");
                // The cast requires res to hold an Integer IsPraise. The poll count is shown with
                // the suffix appended as text.
                praiseState = (Integer) res.get("IsPraise");
                pollCountText.setText(res.get("UserPicture_Poll") + "赞");
                showPraise();
            } else {
                CommonUtils.showShortToast(DetailActivityNew.this, String.valueOf(reply.get("des")));
                // When the description contains the text checked here, the stored session is
                // cleared and the login screen opens after the toast.
                if (String.valueOf(reply.get("des")).contains("未登录")) {
                    clearSession();
                    openLogin(DetailActivityNew.this);
                }
            }
        }
    }
}
