package com.norvatro.baidu_tts;

import android.content.Context;
import android.os.Handler;

import com.norvatro.baidu_tts.control.MySyntherizer;

/**
 * Entry to speech prompts: builds a synthesizer that speaks through Android's TextToSpeech.
 */
public class BaiduTtsManager {
    private static BaiduTtsManager instance;

    private BaiduTtsManager() {
    }

    public static synchronized BaiduTtsManager getInstance() {
        if (instance == null) {
            instance = new BaiduTtsManager();
        }
        return instance;
    }

    /**
     * The handler gets MainHandlerConstant.INIT_SUCCESS once the engine can speak, then SPEECH_START and
     * SPEECH_FINISH around each utterance.
     */
    public MySyntherizer initTts(Context context, Handler mainHandler) {
        return new MySyntherizer(context.getApplicationContext(), mainHandler);
    }
}
