/*
 * Creating the object starts the TextToSpeech engine asynchronously. onInit sets Chinese, marks
 * the engine ready and posts INIT_SUCCESS, and only after that does speak accept text. The
 * progress listener turns each utterance's start, end or error into SPEECH_START or SPEECH_FINISH
 * messages on the handler. release shuts the engine down, and speak and stop then return -1.
 */
package com.norvatro.baidu_tts.control;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.norvatro.baidu_tts.MainHandlerConstant;

import java.util.Locale;

/**
 * Speaks Chinese text with Android's TextToSpeech and reports its state to the given handler
 * (MainHandlerConstant). A new text interrupts the one being spoken.
 */
public class MySyntherizer implements MainHandlerConstant {
    private final Handler mainHandler;
    private TextToSpeech textToSpeech;
    /**
     * False until onInit succeeds, and false again after release; speak refuses text while it is
     * false.
     */
    private boolean isInitied = false;
    /**
     * Increased before each speak, so utterances get the ids "1", "2", "3" and so on. The progress
     * callbacks ignore the id.
     */
    private int utteranceId = 0;

    public MySyntherizer(Context context, Handler mainHandler) {
        this.mainHandler = mainHandler;
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The null check covers a release that happened before initialization finished.
                if (status != TextToSpeech.SUCCESS || textToSpeech == null) {
                    return;
                }
                textToSpeech.setLanguage(Locale.CHINESE);
                isInitied = true;
                sendToUiThread(INIT_SUCCESS);
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                sendToUiThread(SPEECH_START);
            }

            @Override
            public void onDone(String utteranceId) {
                sendToUiThread(SPEECH_FINISH);
            }

            @Override
            public void onError(String utteranceId) {
                // An error is reported as SPEECH_FINISH, so the handler sees an end for every
                // start, whether or not the speech succeeded.
                sendToUiThread(SPEECH_FINISH);
            }
        });
    }

    /**
     * @return 0 when the text was queued, -1 when the engine is not ready or was released
     */
    public int speak(String text) {
        if (!isInitied || textToSpeech == null) {
            return -1;
        }
        int result = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(++utteranceId));
        return result == TextToSpeech.SUCCESS ? 0 : -1;
    }

    public int stop() {
        if (textToSpeech == null) {
            return -1;
        }
        return textToSpeech.stop() == TextToSpeech.SUCCESS ? 0 : -1;
    }

    public void release() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            // Nulling the engine makes speak and stop return -1 from now on.
            textToSpeech = null;
        }
        isInitied = false;
    }

    private void sendToUiThread(int what) {
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(what);
        }
    }
}
