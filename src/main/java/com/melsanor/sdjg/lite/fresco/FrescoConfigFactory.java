package com.melsanor.sdjg.lite.fresco;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The image pipeline's settings: downsampling on, and Java memory, decoding and transcoding, so the
 * pipeline needs none of Fresco's native libraries (which BaseApplication may fail to load).
 */
public class FrescoConfigFactory {

    public static ImagePipelineConfig create(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
    }
}
