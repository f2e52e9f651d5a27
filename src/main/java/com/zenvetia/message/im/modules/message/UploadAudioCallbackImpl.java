package com.zenvetia.message.im.modules.message;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.upload.AudioUploadTask;
import com.zenvetia.message.im.modules.upload.model.AudioLinkModel;

/**
 * Hands an audio upload's result back to the sender of the message it belongs to.
 */
class UploadAudioCallbackImpl implements AudioUploadTask.UploadFileCallback {
    private final MessageEntity mEntity;
    private final BaseMessageSender mSender;
    private final SimpleImManager.BaseSendMessageCallback mCallback;

    UploadAudioCallbackImpl(MessageEntity entity, BaseMessageSender sender, SimpleImManager.BaseSendMessageCallback callback) {
        mEntity = entity;
        mSender = sender;
        mCallback = callback;
    }

    @Override
    public void onUploadSuccess(AudioLinkModel linkModel) {
        // the voice lasts as long as it was recorded, whatever the upload's answer says
        if (mEntity.getMessageExtra() != null && mEntity.getMessageExtra().getDuration() > 0) {
            linkModel.setDuration(mEntity.getMessageExtra().getDuration());
        }
        mSender.handleUploadAudioSuccess(mEntity, linkModel, mCallback);
    }

    @Override
    public void onUploadFailed() {
        mSender.handleUploadAudioFailed(mEntity, mCallback);
    }

    @Override
    public void onProgressChanged(float progress) {
        mSender.handleUploadProgressChanged(progress, mCallback);
    }
}
