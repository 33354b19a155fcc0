/*
 * Collects a comment, with emoji picked from a grid, for the picture in "picid". It posts the
 * comment through TaskRunner, with CommentPostRequest doing the request and CommentResultHandler
 * receiving the reply. posted decides in finish whether reloadNeeded is set for the screen
 * underneath. PLHandler receives message 101 300 ms after creation.
 */
package com.velbetix.image;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.view.home.IconAdapter;
import com.galneza.ty.view.more.MoreBaseActivity;

/**
 * Writes a comment, with emoji, on the picture given as "picid", and posts it.
 */
public class PLActivity extends MoreBaseActivity implements View.OnClickListener {

    IconAdapter emojiAdapter;
    EditText inputText;
    InputMethodManager inputMethodManager;
    /** The picture the comment is for (CommentPostRequest sends it as UserPicture_ID). */
    String picId;
    /**
     * Checked by finish to decide whether reloadNeeded is set.
     */
    boolean posted = false;
    Handler handler = new PLHandler(this);
    private GridView emojiGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl_activity);
        // getExtras() must not be null; a missing picid becomes the text "null".
        picId = String.valueOf(getIntent().getExtras().get("picid"));
        inputText = (EditText) findViewById(R.id.comment_content);
        emojiGrid = (GridView) findViewById(R.id.gv);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        emojiAdapter = new IconAdapter(this);
        emojiGrid.setAdapter(emojiAdapter);
        emojiGrid.setOnItemClickListener(new PLEmojiClickListener(this));
        findViewById(R.id.btn_emoji).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        handler.sendEmptyMessageDelayed(101, 300);
    }

    @Override
    public void onClick(View view) {
        // The emoji button only toggles the grid; every other click is handled as send.
        if (view.getId() == R.id.btn_emoji) {
            emojiGrid.setVisibility(emojiGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        String text = inputText.getText().toString().trim();
        // The session is checked before the text, so a signed-out user goes to login even with an
        // empty input.
        if (getSessionId() == null) {
            openLogin(this);
        } else if (text.length() == 0) {
            CommonUtils.showShortToast(this, "请输入评论内容");
        } else {
            new TaskRunner().execute(this, new CommentPostRequest(this, text), new CommentResultHandler(this));
        }
    }

    /** A posted comment makes the detail that opened this screen reload when it shows again. */
    @Override
    public void finish() {
        // reloadNeeded comes from MoreBaseActivity and is only set here, never cleared.
        if (posted) {
            reloadNeeded = true;
        }
        super.finish();
    }

    /** Empties the input and hides the emoji grid. */
    final void resetInput(PLActivity activity) {
        activity.inputText.setText("");
        activity.emojiGrid.setVisibility(View.GONE);
    }
}
