package com.norvatro.baidu_tts;

/**
 * What values of the messages MySyntherizer sends to the handler given to BaiduTtsManager.initTts.
 */
public interface MainHandlerConstant {
    int SPEECH_START = 3;
    int SPEECH_FINISH = 4;
    int INIT_SUCCESS = 7;
}
