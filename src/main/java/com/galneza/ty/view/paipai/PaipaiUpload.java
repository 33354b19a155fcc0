/*
 * Uploads up to nine images with a comment for an activity. Paths come from the launching intent
 * or the gallery picker and are kept in imagePaths. A fresh ImageGridAdapter shows them after each
 * change, and UploadTask sends that same list. The upload button checks the session, a non-empty
 * list and, off Wi-Fi, the traffic reminder. TaskRunner then runs UploadTask, and UploadHandler
 * handles the reply.
 */
package com.galneza.ty.view.paipai;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.net.TrafficMonitor;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.LoginActivity;
import com.galneza.ty.view.more.MoreBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PaipaiUpload extends MoreBaseActivity implements View.OnClickListener {
    GridView imageGrid = null;
    List imagePaths;
    int activityId = 0;
    int levelId = 0;
    EditText contentEdit = null;
    String action;
    private Button uploadButton;
    /**
     * Created on each upload attempt; UploadHandler stops it when the reply arrives.
     */
    TrafficMonitor trafficMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_upload);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras none of this runs, so the grid and the upload button are not wired.
        if (bundle != null) {
            action = bundle.getString("action");
            // Coming from the activity list, the screen starts empty and ignores any passed list;
            // the same action value decides where UploadHandler goes after success.
            if (action != null && action.equals("activityAdapter")) {
                imagePaths = new ArrayList();
            } else {
                imagePaths = (List) bundle.get("list");
            }
            if (imagePaths == null) {
                imagePaths = new ArrayList();
            }
            // Both ids default to 0 when absent and are sent with the upload.
            activityId = intent.getIntExtra("Activity_ID", 0);
            levelId = intent.getIntExtra("fk_levelID", 0);
            imageGrid = (GridView) findViewById(R.id.photo_upload_gridview);
            contentEdit = (EditText) findViewById(R.id.photo_upload_comments);
            showImages(imageGrid, imagePaths);
            uploadButton = (Button) findViewById(R.id.photo_upload_upload);
            uploadButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data, whatever its request code, has its "list" paths appended;
        // showImages then trims the list to nine.
        if (resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            List picked = (List) bundle.get("list");
            imagePaths.addAll(picked);
            showImages(imageGrid, imagePaths);
        }
    }

    void showImages(GridView gridView, List images) {
        if (images != null) {
            // The list is cut to its first 9 in place, so 12 paths leave 9 to show and to send.
            if (images.size() > 9) {
                CommonUtils.showShortToast(this, "图片只能上传9张");
                // 最多保留前9张
                images.subList(9, images.size()).clear();
            }
            // Dropping the old adapter and building a new one makes the grid recount its cells
            // from the list as it is now.
            gridView.setAdapter(null);
            gridView.setAdapter(new ImageGridAdapter(this, this, images));
        }
    }

    public final void upload(final String sessionId, final String comments) {

        new TaskRunner().execute(PaipaiUpload.this, new UploadTask(PaipaiUpload.this, sessionId, comments), new UploadHandler(PaipaiUpload.this));

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down outside the focused edit text the keyboard is hidden; the event is always
        // passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtils.isTouchOutsideEditText(v, ev)) {
                CommonUtils.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.photo_upload_upload:
            String comments = contentEdit.getText().toString().trim();
            String sessionId = UserSession.sessionId;
            // With no session the login screen opens and nothing is uploaded.
            if (sessionId == null || sessionId.equals("")) {
                Intent i = new Intent(PaipaiUpload.this, LoginActivity.class);
                startActivity(i);
            } else {
                if (imagePaths.size() <= 0) {
                    Toast.makeText(this, "没有图片需要上传", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Created before the traffic check because UploadHandler calls stop on it even
                // when the check is skipped.
                trafficMonitor = new TrafficMonitor(this);

                // 获取上传提醒的流量值(MB)
                long uploadImageSize = (long) (1048576F * UploadConfig.getUploadSize(this));
                boolean isOutSizeLimit = false;
                // Traffic is checked only when Wi-Fi is not connected and the reminder flag is on;
                // otherwise the upload starts directly.
                if (CommonUtils.isWifiConnected(this) != 1 && UploadConfig.getUploadJkFlag(this)) {
                    isOutSizeLimit = trafficMonitor.checkTraffic(uploadImageSize);
                }
                // 非wifi且开启了上传提醒时，超出设置值需用户确认
                if (isOutSizeLimit) {
                    CommonUtils.showConfirmDialog(this, "温馨提示", "上传的图片超出您设置的提醒上线", "继续上传", "取消上传", new UploadClickListener(this, sessionId, comments));
                } else {
                    upload(sessionId, comments);
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void goBack(View v) {
        // The list is emptied and the grid rebuilt before the screen closes.
        if (imagePaths.size() != 0) {
            imagePaths.clear();
            showImages(imageGrid, imagePaths);
        }
        this.finish();
    }
}
