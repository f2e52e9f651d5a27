/*
 * Opens with a group's announcement passed in by start, fills the editor with its content, and
 * lets only the owner edit and publish it. Publishing trims the text, refuses empty text with a
 * toast, looks up the stored group for its name, and sends the update through the IM manager with
 * the user's IM id and the owner name passed in. Both replies run on the UI thread to hide the
 * loading indicator and show a toast; success also closes the screen.
 */
package com.zenvetia.message.ui.chat.bulletin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.announcement.interfaces.UpdateGroupAnnouncementCallback;

/**
 * A group's announcement as its owner sees it: the owner may edit and publish it.
 */
public class GroupBulletinActivity extends BaseActivity {
    /**
     * Intent extra keys, written by start and read back in onCreate.
     */
    private static final String EXTRA_IS_OWNER = "EXTRA_IS_OWNER";
    private static final String EXTRA_OWNER_NAME = "EXTRA_OWNER_NAME";
    private static final String EXTRA_BULLETIN = "EXTRA_BULLETIN";
    private static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";

    private EditText contentEdit;
    private long groupId;
    private String ownerName;

    /**
     * group must not be null because its id is read here; bulletin may be null.
     */
    public static void start(Context context, boolean isOwner, String ownerName, GroupBulletinEntity bulletin, GroupEntity group) {
        Intent intent = new Intent(context, GroupBulletinActivity.class);
        intent.putExtra(EXTRA_IS_OWNER, isOwner);
        intent.putExtra(EXTRA_OWNER_NAME, ownerName);
        intent.putExtra(EXTRA_BULLETIN, bulletin);
        intent.putExtra(EXTRA_GROUP_ID, group.getGroupId());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_group_bulletin);
        setPageTitle("群公告");
        // A missing id reads as 0.
        groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
        ownerName = getIntent().getStringExtra(EXTRA_OWNER_NAME);
        boolean isOwner = getIntent().getBooleanExtra(EXTRA_IS_OWNER, false);
        // A null bulletin leaves the editor empty.
        GroupBulletinEntity bulletin = getIntent().getParcelableExtra(EXTRA_BULLETIN);
        contentEdit = findViewById(ViewIds.bulletin_content_et);
        Button publishButton = findViewById(ViewIds.bulletin_publish_btn);
        if (bulletin != null) {
            contentEdit.setText(bulletin.getContent());
        }
        // Non-owners see the text read-only and a disabled publish button; the listener is set
        // either way, but a disabled button takes no clicks.
        contentEdit.setEnabled(isOwner);
        publishButton.setEnabled(isOwner);
        publishButton.setOnClickListener(v -> publish());
    }

    private void publish() {
        // Trimmed, so text made only of spaces counts as empty.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(this, "公告内容不能为空哦~");
            return;
        }
        // A group that is not stored sends an empty group name.
        GroupEntity group = IMDBHelper.getSingleGroupFromDB(this, groupId);
        showLoading();
        // The group id is narrowed to int for the request.
        SimpleImManager.getInstance().updateGroupAnnouncement(SimpleImManager.getInstance().getMyImId(), ownerName,
                (int) groupId, group == null ? "" : group.getGroupName(), content, new UpdateGroupAnnouncementCallback() {
                    @Override
                    public void onUpdateAnnouncementSuccess(GroupBulletinEntity announcement) {
                        runOnUiThread(() -> {
                            hideLoading();
                            ToastUtils.showShort(GroupBulletinActivity.this, "公告已发布");
                            // The screen closes only after a successful publish; on failure the
                            // text stays for another try.
                            finish();
                        });
                    }

                    @Override
                    public void onUpdateAnnouncementFailed(int errorCode, String errorMsg) {
                        runOnUiThread(() -> {
                            hideLoading();
                            ToastUtils.showShort(GroupBulletinActivity.this, "公告发布失败");
                        });
                    }
                });
    }
}
