/*
 * Ties one outgoing picture message and its send callback to a sender, so each of the upload
 * task's three events is forwarded with that message and callback attached.
 */
package com.zenvetia.message.im.modules.message;

import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.image.ImageUploadTask;

/**
 * Hands a picture upload's result back to the sender of the message it belongs to.
 */
class UploadImageCallbackImpl implements ImageUploadTask.ProgressUploadImageCallback {
    /**
     * Success and failure both pass this message back, so the sender knows which message the
     * upload result belongs to.
     */
    private final MessageEntity mEntity;
    private final BaseMessageSender mSender;
    private final SimpleImManager.BaseSendMessageCallback mCallback;

    UploadImageCallbackImpl(MessageEntity entity, BaseMessageSender sender, SimpleImManager.BaseSendMessageCallback callback) {
        mEntity = entity;
        mSender = sender;
        mCallback = callback;
    }

    @Override
    public void onUploadSuccess(ImageLinkEntity linkEntity) {
        mSender.handleUploadImageSuccess(mEntity, linkEntity, mCallback);
    }

    @Override
    public void onUploadFailed() {
        mSender.handleUploadImageFailed(mEntity, mCallback);
    }

    @Override
    public void onProgressChanged(float progress) {
        // Progress carries no message, only the caller's callback.
        mSender.handleUploadProgressChanged(progress, mCallback);
    }
}
